/**
 * Wraps one answer's text as MixedText and renders it in several forms. A string goes through
 * loadData, which drops a leading "a:" marker when the trimmed text begins with it. The stored
 * MixedText then feeds toString (which puts the marker back), printReport, printHtml (a dd
 * element) and printDocBook (answer and para elements). isAnswer accepts every string, so loadData
 * replaces the contents for any non-null text, and isGood only records that result. main is a
 * command-line check that prints three of the renditions for its first argument.
 */
public class Answer
{
    //---------------------
    // Constants and globals
    //---------------------

    private static String NEWLINE = System.getProperty("line.separator");
    
    //---------------------
    // Member data
    //---------------------

    private MixedText contents = new MixedText();

    //---------------------
    // Formatting
    //---------------------

    public static String TERMINATOR = "";
    /**
     * The marker that toString writes before the contents and that loadData strips from trimmed
     * input; its length is the substring offset used there.
     */
    public static String INDICATOR = "a:";
    private boolean isGood;
 
    //---------------------
    // Constructors
    //---------------------

    public Answer()
    {
    }

    public Answer (String text)
    {
        this();
        // Loading through loadData applies the "a:" handling here too; a null text reaches
        // text.trim() in loadData and throws NullPointerException.
        loadData(text);
    }

    //---------------------
    // Load data
    //---------------------

    public void loadData (String text)
    {
        isGood = isAnswer(text);
        if (!isGood)
            return;
        if (text.trim().startsWith(INDICATOR))
        {
            // Example: "  a: yes " trims to "a: yes", and substring(2) leaves " yes", so the space
            // after the marker is kept.
            contents = new MixedText (text.trim().substring(INDICATOR.length()));
        }
        else
        {
            // Text without the marker is stored untrimmed, unlike the branch above.
            contents = new MixedText (text);
        }
    }

    //---------------------
    // Access to fields
    //---------------------

    public MixedText getContents()
    {
        return contents; 
    }

    public void setContents (String text)
    {
        contents = new MixedText(text);
    }

    //---------------------
    // string recog
    //---------------------

    // any text is accepted as an answer
    public static boolean isAnswer (String text)
    {
        return true;
    }

    //---------------------
    // Report
    //---------------------

    public String toString()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append (INDICATOR);
        // Prefixing INDICATOR lets text produced here be fed back to loadData, which strips the
        // same marker again.
        buf.append (contents.toString());
        buf.append (TERMINATOR);
        return buf.toString();
    }

    public String printReport()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("Answer Indicator >");
        buf.append (INDICATOR);
        buf.append (NEWLINE);
        buf.append ("Answer Terminator>");
        buf.append (TERMINATOR);
        buf.append (NEWLINE);
        buf.append ("Answer contents  >");
        buf.append (contents.toString());
        buf.append (NEWLINE);
        return buf.toString();        
    }

    
    //---------------------
    // Html rendition
    //---------------------

    
    public String printHtml()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("<dd class='faq-answer'>");
        buf.append (NEWLINE);
        // The MixedText HTML is trimmed so the dd tags sit on their own lines with no stray blank
        // space inside.
        buf.append (contents.printHtml().trim());
        buf.append (NEWLINE);
        buf.append ("</dd>");
        return buf.toString();
    }

    public String printDocBook()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("<answer>");
        buf.append ("<para>");
        buf.append (NEWLINE);
        // DocBook output uses the plain toString of the contents, not its HTML form.
        buf.append (contents.toString().trim());
        buf.append (NEWLINE);
        buf.append ("</para>");
        buf.append ("</answer>");
        return buf.toString();
    }


    public String print()
    {
        return toString();
    }

    public static void main (String [] args) throws Exception
    {
        StringBuffer usage = new StringBuffer ("");
        usage.append ("test usage: java Answer text");
        usage.append (NEWLINE);
        usage.append (" eg  java Answer \" just because\" ");
        usage.append (NEWLINE);
        
        // not enough args
        if (args.length==0)
        {
            System.out.println(usage);
            // Exits with status -1 before args[0] is read, so a missing argument never causes an
            // index exception.
            System.exit(-1);
        }
        Answer ans = new Answer(args[0]);
        System.out.println(".printHtml()");
        System.out.println(ans.printHtml());
        System.out.println("");
        System.out.println(".toString()");
        System.out.println(ans.toString());

        System.out.println("");
        System.out.println(".printReport()");
        System.out.println(ans.printReport());
    }
}

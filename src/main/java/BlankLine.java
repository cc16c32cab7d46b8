/**
 * Holds one blank line of a document as a DocumentElement. loadData stores the given text only
 * when isBlankLine accepts it; otherwise the earlier contents, two line separators by default,
 * stay in place. toString wraps the contents in the INDICATOR and TERMINATOR separators, while
 * printHtml and printDocBook ignore the contents and emit an empty paragraph marker. recognize
 * asks BlankText.lastLineIsBlank whether a whole document ends on a blank line.
 */
public class BlankLine
    implements DocumentElement
{
    //---------------------
    // Constants and globals
    //---------------------

    private static String NEWLINE = System.getProperty("line.separator");

    //---------------------
    // Member data
    //---------------------

    // the contents of all the element 
    private String contents =
        NEWLINE +
        NEWLINE;

    //---------------------
    // Formatting
    //---------------------

    public static String TERMINATOR = NEWLINE;
    /**
     * Both markers are the platform line separator, so a blank line is whitespace bounded on each
     * side by a separator.
     */
    public static String INDICATOR = NEWLINE;
    private boolean isGood;
 
    //---------------------
    // Constructors
    //---------------------

    public BlankLine()
    {
    }

    public BlankLine (String text)
    {
        this();
        loadData(text);
    }

    //---------------------
    // Load data
    //---------------------

    public void loadData (String text)
    {
        isGood = isBlankLine(text);
        if (!isGood)
            return;
        // Only reached for accepted text; a rejected string leaves contents unchanged while isGood
        // turns false.
        contents = text;
    }

    //---------------------
    // Access to fields
    //---------------------

    public String getContents()
    {
        return contents; 
    }

    public void setContents (String text)
    {
        contents = text;
    }

    //---------------------
    // string recog
    //---------------------

    public static boolean recognize (String document)
    {
        // ends with a blank line
        return BlankText.lastLineIsBlank(document);
    }

    public static boolean isBlankLine (String text)
    {
        // it has to start and end with a newline and hold only whitespace
        if (!text.startsWith(INDICATOR))
            return false;
        if (!text.endsWith(TERMINATOR))
            return false;
        // trim drops every character up to a space, so separators, tabs and spaces all count as
        // blank. Example where the separator is "\n": "\n   \n" passes all three checks, and so
        // does a lone "\n", which both starts and ends with it.
        if (text.trim().length()!=0)
            return false;
        return true;
    }

    //---------------------
    // Report
    //---------------------

    public String toString()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append (INDICATOR);
        // With the default contents the result is four line separators in a row.
        buf.append (contents);
        buf.append (TERMINATOR);
        return buf.toString();
    }

    public String printReport()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("BlankLine Indicator :");
        buf.append (INDICATOR);
        buf.append (NEWLINE);
        buf.append ("BlankLine Terminator:");
        buf.append (TERMINATOR);
        buf.append (NEWLINE);
        buf.append ("BlankLine contents:");
        buf.append (contents);
        buf.append (NEWLINE);
        return buf.toString();        
    }


    //---------------------
    // Html rendition
    //---------------------

    public String printHtml()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append (NEWLINE);
        // A bare <p> with no closing tag marks the break in HTML.
        buf.append ("<p>"); 
        buf.append (NEWLINE);
        return buf.toString();
    }

    public String printDocBook()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append (NEWLINE);
        buf.append ("<para></para>"); 
        buf.append (NEWLINE);
        return buf.toString();
    }


    public String print()
    {
        return toString();
    }

    public static void main (String [] args) throws Exception
    {
        StringBuffer usage = new StringBuffer ("");
        // The argument is required but its value is never read; the test text is built below.
        usage.append ("test usage: java BlankLine .");
        usage.append (NEWLINE);
        
        // not enough args
        if (args.length==0)
        {
            System.out.println(usage);
            System.exit(-1);
        }
        // Separator, four spaces, separator: text that isBlankLine accepts, so the element stores
        // it.
        String text = NEWLINE +
                "    " +
                NEWLINE;
        BlankLine el = new BlankLine(text);
        System.out.println(".printHtml()");        
        System.out.println(el.printHtml());
        
        System.out.println(NEWLINE);

        System.out.println(".toString()");
        System.out.println(el.toString());
        System.out.println(NEWLINE);        

        System.out.println(el.printReport());
    }
}

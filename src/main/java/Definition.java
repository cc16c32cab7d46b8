/**
 * Wraps the text of one glossary definition as MixedText and renders it as text, a report, an HTML
 * dd element or a DocBook glossdef. Loading and rendering follow the same steps as an answer, but
 * INDICATOR and TERMINATOR are empty, so no marker is stripped or added. isDefinition accepts
 * every string, so loadData replaces the contents for any non-null text. recognize tests whether a
 * document's tail fits a definition, and main prints all four renditions for its first argument.
 */
public class Definition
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
     * Empty, so every string starts and ends with it, and recognize, loadData and toString behave
     * as if no marker existed.
     */
    public static String INDICATOR = "";
    private boolean isGood;
 
    //---------------------
    // Constructors
    //---------------------

    public Definition()
    {
    }

    public Definition (String text)
    {
        this();
        loadData(text);
    }

    //---------------------
    // Load data
    //---------------------

    public void loadData (String text)
    {
        isGood = isDefinition(text);
        if (!isGood)
            return;
        // Since INDICATOR is empty this test holds for any text, so the trimmed text is stored and
        // substring(0) returns it whole. Example: "  not an enhancement " becomes "not an
        // enhancement".
        if (text.trim().startsWith(INDICATOR))
        {
            contents = new MixedText (text.trim().substring(INDICATOR.length()));
        }
        else
        {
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

    public static boolean recognize (String document)
    {
        // it should end with the indicator,
        // but not with a single-quote before the indicator
        if (!document.endsWith (INDICATOR))
            return false;
        // With INDICATOR empty this reduces to a check for a trailing single quote, the only case
        // in which recognize answers false. Example: "term'" gives false and "term" gives true.
        if (document.endsWith ("'"+INDICATOR))
            return false;
        return true;
    }

    // any text is accepted as a definition
    public static boolean isDefinition (String text)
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
        buf.append (contents.toString());
        // Both markers are empty, so the result is just the contents' own toString.
        buf.append (TERMINATOR);
        return buf.toString();
    }

    public String printReport()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("Definition Indicator >");
        buf.append (INDICATOR);
        buf.append (NEWLINE);
        buf.append ("Definition Terminator>");
        buf.append (TERMINATOR);
        buf.append (NEWLINE);
        buf.append ("Definition contents  >");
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
        buf.append ("<dd class='glossary-def'>");
        buf.append (NEWLINE);
        // Trimmed so the dd tags enclose the definition without leading or trailing blank space.
        buf.append (contents.printHtml().trim());
        buf.append (NEWLINE);
        buf.append ("</dd>");
        return buf.toString();
    }

    public String printDocBook()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("<glossdef>");
        buf.append (NEWLINE);
        buf.append ("<para>");
        buf.append (contents.toString().trim());
        buf.append ("</para>");
        buf.append (NEWLINE);
        // otherterm is always written empty; no cross-reference target is filled in.
        buf.append ("<glossseealso otherterm=\"\"/>");
        buf.append (NEWLINE);
        buf.append ("</glossdef>");
        return buf.toString();
    }


    public String print()
    {
        return toString();
    }

    public static void main (String [] args) throws Exception
    {
        StringBuffer usage = new StringBuffer ("");
        usage.append ("test usage: java Definition text");
        usage.append (NEWLINE);
        usage.append (" eg  java Definition \" not an enhancement\" ");
        usage.append (NEWLINE);
        
        // not enough args
        if (args.length==0)
        {
            System.out.println(usage);
            // Exits with status -1 before args[0] is read.
            System.exit(-1);
        }
        Definition def = new Definition(args[0]);
        System.out.println(".printHtml()");
        System.out.println(def.printHtml());
        System.out.println(".printDocBook()");
        System.out.println(def.printDocBook());

        System.out.println("");
        System.out.println(".toString()");
        System.out.println(def.toString());

        System.out.println("");        
        System.out.println(".printReport()");
        System.out.println(def.printReport());
    }
}

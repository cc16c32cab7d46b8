/**
 * Holds one example block: an introducing phrase from startTokens followed by the example text,
 * which must close on a blank line. isExample decides whether a string qualifies, and loadData
 * then splits it into indicatorText and contents using EndText. The render methods put the encoded
 * phrase ahead of a preformatted block (pre in HTML, programlisting in DocBook). recognize and
 * startToken look for one of the same phrases at the end of a document, and returnEndToken gives
 * the blank line that closes an example.
 */
public class Example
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
    private String contents="";

    //---------------------
    // Formatting
    //---------------------

    // the start token found at the beginning of the loaded text
    private String indicatorText = "";

    public static String TERMINATOR = "";    

    /**
     * Lower-case phrases that can open an example; the same array is passed to the prefix checks
     * in isExample and loadData and to the suffix checks in recognize and startToken.
     */
    public static String [] startTokens =
        {"for example:",
        "for example-",
        "type:",
        "type-",
          "try-",  
         "por ejemplo:",
         "por ejemplo-"
        };
    
    private boolean isGood;
    private String returnToken = "";

    //---------------------
    // Constructors
    //---------------------

    public Example()
    {
    }

    public Example (String text)
    {
        this();
        loadData(text);
    }

    //---------------------
    // Load data
    //---------------------

    public void loadData (String text)
    {
        // isGood is overwritten on every call, but a rejected text leaves indicatorText and
        // contents as they were, so printReport can show old data beside "false".
        isGood =isExample(text);
        if (!isGood)
            return;
        // Runs only after isExample has passed, so the trimmed text has already matched one of
        // startTokens.
        indicatorText = EndText.getPrefix(text,startTokens);
        contents = EndText.removePrefix(text,indicatorText);
    }

    //---------------------
    // string recog
    //---------------------

        
    public static boolean recognize (String document)
    {
        // must have an indicatorText
        if (!TextTool.endsWithIgnoreCase(document,startTokens))
            return false;
        // If indicatorText is preceded by a single-quote, its not an indicatorText
        if (EndText.removeSuffix (document,EndText.getSuffix(document,startTokens))
                .endsWith("'"))
            return false;
        // Reached when the document ends with a phrase not preceded by a single quote, so a quoted
        // phrase such as 'try- is not taken as the start of an example.
        return true;
    }        

    public static String startToken (String document)
    {
        return EndText.getSuffix (document,startTokens);
    }

    public static String returnEndToken (String text)
    {
        // The argument is ignored; the result is always two line separators, the blank line that
        // isExample requires at the end.
        return (new StringBuffer (NEWLINE).append(NEWLINE).toString());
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

    // there must be a start indicatorText
    public static boolean isExample (String text)
    {
        // no text
        if (text.trim().length()==0)
            return false;
        if (!TextTool.startsWithIgnoreCase(text.trim(),startTokens))
            return false;
        // and it cant equal the prefix
        String indicatorText = EndText.getPrefix (text,startTokens);
        // Rejects text that is only the phrase, such as "type:" with nothing after it.
        if (text.trim().equals (indicatorText))
            return false;
        // The final line must be blank: BlankText.lastLineIsBlank wants the text to end with a
        // line separator, with only whitespace since the separator before it.
        if (!BlankText.lastLineIsBlank(text))
        {
            return false;
        }        
        return true;
    }

    //---------------------
    // Report
    //---------------------

    public String toString()
    {
        // indicatorText is set only by a successful loadData. Before that it is "".
        StringBuffer buf = new StringBuffer ("");
        buf.append (indicatorText);
        buf.append (NEWLINE);
        buf.append (contents);
        buf.append (NEWLINE);
        // The second separator ends the output on a blank line, matching the rule isExample
        // enforces if the text is loaded again.
        buf.append (NEWLINE);        
        return buf.toString();
    }

    public String printReport()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append ("The indicator text>");        
        buf.append (indicatorText);
        buf.append (NEWLINE);
        buf.append ("Example contents  >");        
        buf.append (contents);
        buf.append (NEWLINE);
        buf.append ("Last data ok      >");        
        buf.append (isGood);
        buf.append (NEWLINE);        
        return buf.toString();
    }

    
    //---------------------
    // Html rendition
    //---------------------

    public String printHtml()
    {
        StringBuffer buf = new StringBuffer ("");
        // Html.encode is applied to both parts before they go into markup; the DocBook rendition
        // below does the same.
        buf.append (Html.encode(indicatorText.trim()));
        buf.append (NEWLINE);
        // the new lines dont get displayed, so add the tag
        buf.append ("<pre>");
        buf.append (NEWLINE);
        buf.append (Html.encode(contents.trim()));
        buf.append (NEWLINE);
        buf.append ("</pre> ");
        buf.append (NEWLINE);
        return buf.toString();
    }

    public String printDocBook()
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append (Html.encode(indicatorText.trim()));
        buf.append (NEWLINE);
        buf.append ("<example>");
        buf.append ("<title>");
        // The title element is written empty.
        buf.append ("</title>");
        buf.append ("<programlisting>"); 
        buf.append (NEWLINE);
        buf.append (Html.encode(contents.trim()));
        buf.append (NEWLINE);
        buf.append ("</programlisting>");
        buf.append ("</example> ");
        buf.append (NEWLINE);
        return buf.toString();
    }    

    public String print()
    {
        return toString();
    }



    //stress testing
    public static void main (String [] args) throws Exception
    {
        StringBuffer usage = new StringBuffer ("");
        usage.append ("test usage: java Example .");
        usage.append (NEWLINE);

        // not enough args
        if (args.length==0)
        {
            System.out.println(usage);
            // Exits with status -1; the argument's value is never used afterwards.
            System.exit(-1);
        }
        StringBuffer sample = new StringBuffer ("");
        sample.append("For example: ");
        sample.append(NEWLINE);
        sample.append(" java FaqDocument text-file > htmlfile ");
        sample.append(NEWLINE);
        // The second separator leaves a blank last line, so the sample can pass isExample.
        sample.append(NEWLINE);

        System.out.println("using text:");
        System.out.println(sample);

        Example example = new Example(sample.toString());
        System.out.println(".printHtml()");

        System.out.println(example.printHtml());
        System.out.println(".toString()");
        System.out.println(example.toString());
        System.out.println(".printReport()");
        System.out.println(example.printReport());
    }    

}

public class BlankText
{
    //---------------------
    // Constants and globals
    //---------------------

    private static String NEWLINE = System.getProperty("line.separator");

    //---------------------
    // Member data
    //---------------------

    // member data
    private String text;
    
    //---------------------
    // Constructors
    //---------------------

    public BlankText()
    {
        super();
        this.text="";
    }

    public BlankText (String text)
    {
        this.text=text;
    }

    //---------------------
    // string recog
    //---------------------

    public static boolean lastLineIsBlank (String document)
    {
        // the document cant be empty
        if (document.length() == 0)
            return false;
        // the last character displayed has to be a NEWLINE
        if (!document.endsWith (NEWLINE))
            return false;
        
        // With the final NEWLINE removed, trailing whitespace is stripped one character at a time
        // until an earlier NEWLINE appears. For example, "abc\n  \n" becomes "abc\n  " and then
        // "abc\n", which gives true.
        document = EndText.removeSuffix (document, NEWLINE);
        // Text that is whitespace only, such as "  \n", runs out of characters without finding an
        // earlier NEWLINE and gives false.
        while (document.length() > 0)
        {
            // if the document ends with a a NEWLINE, the line is blank. 
            if (document.endsWith (NEWLINE))
                return true;
            // if it ends in a non-whitespace char, the line is not blank.
            if (!Character.isWhitespace (document.charAt(document.length()-1)))
                return false;
            // remove the current ending string, which is whitespace
            document = EndText.removeLast(document);
        }
        // nothing but blank document
        return false;
    }

    public static boolean lastCharacterIsBlank (String document)
    {
        // Empty input gives false rather than throwing, and so does firstCharacterIsBlank.
        if (document.length() == 0)
            return false;
        // check the last character
        if (Character.isWhitespace (document.charAt(document.length()-1)))
            return true;
        return false;
    }

    public static boolean firstCharacterIsBlank (String document)
    {
        if (document.length() == 0)
            return false;
        // check the first character
        if (Character.isWhitespace (document.charAt(0)))
            return true;
        return false;
    }
  
    //---------------------
    // string manip
    //---------------------

    // make line breaks, spaces and tabs visible in the text
    public static String displayBlanks (String text)
    {
        StringBuffer buf = new StringBuffer ("");
        buf.append (NEWLINE);
        buf.append ("<start-text>");
        for (int ix=0;ix<text.length();ix++)
        {
            char c = text.charAt(ix);
            // The marker is followed by the real character, so the output keeps its original line
            // breaks.
            if (c=='\n')
            {
                buf.append("\\n");
                buf.append(c);
            }
            else
            if (c=='\r')
            {
                buf.append("\\r");
                buf.append(c);
            }
            else
            if (c==' ')
            {
                // Spaces and tabs become '.' and ','. Any real dots and commas in the text
                // therefore cannot be told apart from them.
                buf.append(".");
            }
            else
            if (c=='\t')
            {
                buf.append(",");
            }
            else
            {
                buf.append(c);
            }
        }
        buf.append ("<end-text>");
        return buf.toString();
    }

    // replace one character with text
    public static String replace (String text,char repChr,String rep)
    {
        StringBuffer buf = new StringBuffer ("");
        // When the character is absent, the same string is returned without building a new one.
        if (text.indexOf(repChr)==-1)
            return text;
        for (int ix=0;ix<text.length();ix++)
        {
            char c = text.charAt(ix);
            if (c==repChr)
            {
                buf.append(rep);
            }
            else
            {
                buf.append(c);
            }
        }
        return buf.toString();
    }
    
    //stress testing
    public static void main (String [] args) throws Exception
    {
        StringBuffer usage = new StringBuffer ("");
        usage.append ("test usage: java BlankText .");
        usage.append (NEWLINE);
                
        // not enough args
        if (args.length==0)
        {
            System.out.println(usage);
            System.exit(-1);
        }
        StringBuffer sample = new StringBuffer ("");
        sample.append("This is the first line ");
        sample.append(NEWLINE);
        sample.append("This is the second line ");
        sample.append(NEWLINE);
        sample.append(" more writing here ");
        sample.append(NEWLINE);
        // the last line is blank
        sample.append("      ");
        sample.append(NEWLINE);

        char delim = args[0].charAt(0);
        
        System.out.println("Using text:");
        System.out.println(sample);
        
        System.out.println("");
        System.out.print(".displayBlanks()         >");
        System.out.println(displayBlanks(sample.toString()));

        System.out.print(".lastLineIsBlank()       >");
        System.out.println(lastLineIsBlank(sample.toString()));
        System.out.print(".firstCharacterIsBlank() >");
        System.out.println(firstCharacterIsBlank(sample.toString()));
        System.out.print(".lastCharacterIsBlank()  >");
        System.out.println(lastCharacterIsBlank(sample.toString()));
    }

}

/**
  * A class to Title Blocks.
  *
  */
public class Title
{
    private static String NEWLINE = System.getProperty("line.separator");
    private String contents = "";

    public static String INDICATOR  = "**";
    public static String TERMINATOR ="**";

    //validation fields
    private boolean isGood;


    //an empty Title Block.
    public Title()
    {
    }

    public Title( String txt )
    {
        this();
        this.loadData(txt);
    }

    /** Load data into the title.
      * if the passed in text is not a title ignore it.
      * if the passed in text is an empty title clear the Title.
      *@param txt The text to load into the title.
      */
    public void loadData(String txt)
    {
        // The validity flag is set before the early return, so a rejected input leaves the earlier
        // contents in place but marks the title as not good.
        isGood = isTitle(txt);

        if (!isGood)
        {
            return;//ignore the invalid input.
        }

        // Trimming here matches the trimmed checks in isTitle, so the markers are sought at the
        // trimmed ends.
        String temp = txt.trim();//tidy up.

        //strip the indicator and terminator off the text.
        contents = temp.substring( INDICATOR.length(),
                                             temp.length() - TERMINATOR.length());
    }

    /** get the contents.
      *@return String The contents.
      */
    public String getContents()
    {return contents;}

    /** Set the contents.
      *@param contents The text to replace the current contents.
      */
    public void setContents(String contents)
    {
        this.contents = contents;
    }

    /** Always recognizes the text.
      */
    public static boolean recognize( String txt )
    {
        return true;
    }

    public static boolean isTitle ( String text)
    {
        if (text.trim().length() == 0){ return false; }
        // The text must be long enough to hold both markers, so with the two-character markers
        // anything under four characters fails.
        if (text.trim().length() < INDICATOR.length() + TERMINATOR.length()){ return false; }
        if (text.trim().startsWith(INDICATOR) == false){ return false;}
        // A lone indicator is refused even if a longer indicator string would otherwise pass the
        // length check.
        if (text.trim().equalsIgnoreCase(INDICATOR)){ return false;}
        if (text.trim().endsWith(TERMINATOR) == false){ return false;}

        //if we reach here in the code, then we found title Text!
        return true;
    }

    /** Generate the string representation of the title.
      * Example output: **title**
      *@return String The string representation of the title.
      */
    public String toString()
    {
        // An empty or blank title prints as nothing instead of a bare pair of markers.
        if (contents.trim().equals(""))
        {return "";}

        StringBuffer sb = new StringBuffer();

        sb.append(INDICATOR);
        sb.append(contents);
        sb.append(TERMINATOR);

        return sb.toString();
    }

    /** Generate a debugging report on the Title.
      */
    public String printReport()
    {
        //setup the buffers to work with.
        StringBuffer sb = new StringBuffer();

        sb.append("Title Indicator  >");
            sb.append(INDICATOR);
            sb.append(NEWLINE);
        sb.append("Title Terminator >");
            sb.append(TERMINATOR);
            sb.append(NEWLINE);
        sb.append("contents         >");
            sb.append(contents);
            sb.append(NEWLINE);
        sb.append("Last data was ok >");
            sb.append(isGood);
            sb.append(NEWLINE);

        return sb.toString();
    }

    /** Generate the html output for the title.
      * This is the title as an h2 heading.
      *@return String The html for the title.
      */
    public String printHtml()
    {
        if (contents.trim().equals(""))
        {return "";}

        StringBuffer sb = new StringBuffer();
        sb.append("<h2 class='title'>");
        // Contents are trimmed and encoded before they go into the heading, so spaces just inside
        // the markers do not reach the HTML.
        sb.append(Html.encode(contents.trim()));
        sb.append("</h2>");
        return sb.toString();
    }

    /** Generate the docbook output for the title.
      *@return String the docbook representation of the title,
      * This is just the content of the title.
      */
    public String printDocBook()
    {
        if (contents.trim().equals(""))
        {return "";}

        StringBuffer sb = new StringBuffer();
        sb.append("<title>");
        sb.append(Html.encode(contents.trim()));
        sb.append("</title>");
        return sb.toString();
    }


    /** generate the standard text representation.
      * otherwize when called leaves the title intact, exactly as it was loaded.
      * This is an adapter to print standard text.
      *@return String The standard text representation of the title. this is the same as calling the toString() method.
      */
    public String print()
    {
        // The output is exactly that of toString.
        return toString();
    }


    /** tests the title block.
      * example usage:  java Title text
      */
    public static void main(String[] argv)
    throws Exception
    {
        StringBuffer usage = new StringBuffer();
        usage.append("test usage: java Title text");
        usage.append(NEWLINE);
        usage.append(" eg  java Title \"");
        usage.append(INDICATOR );
        usage.append(" Title Text \"");
        usage.append(TERMINATOR );
        usage.append(NEWLINE);

        if (argv.length == 0)
        {
            System.out.println(usage);
            System.exit(-1);
        }

        String testText = argv[0];

        Title title = new Title(testText);
        System.out.println(title.printHtml());
        // println adds its own line break after NEWLINE, so each section is followed by a blank
        // line.
        System.out.println(NEWLINE);
        System.out.println(title.toString());
        System.out.println(NEWLINE);
        System.out.println(title.printReport());
    }
}

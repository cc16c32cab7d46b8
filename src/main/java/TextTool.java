import java.util.Vector;

/** 
  * Text tool.
  * Splits text into space delimited words and checks text against lists of prefixes and suffixes.
  *@see Title
  *@see Value
  */
public class TextTool
{
    private static String NEWLINE = System.getProperty("line.separator");
    private String text = "";

    public TextTool()
    {text = "";}

    public TextTool( String txt )
    {text = txt;}

	/** isolate each space delimited character sequence and return them as words.
	  *@param text The string of text to split.
	  *@return String[] an array of words.
	  */
	public static String[] splitOnSpace(String text)
	{
        StringBuffer sb = new StringBuffer();
        Vector vOut = new Vector();

        // Whitespace-only input gives an empty array, while a null text throws before any
        // splitting starts.
        if (text.trim().length() == 0)
        {
            return new String[0];//if the string is empty return empty.
        }

        // Trimming first means the text starts and ends with a non-whitespace character, so only
        // inner runs of whitespace separate words.
        String txt = text.trim();

        char ch;

        for(int i = 0;i < txt.length();i++ )
        {
            ch = txt.charAt(i);
            // Any whitespace character separates words, not just a space, so tabs and newlines
            // split too.
            if (Character.isWhitespace(ch))
            {
                // Runs of several whitespace characters give no empty words, because the buffer is
                // only flushed when it holds something.
                if (!sb.toString().trim().equals(""))
                {
                    vOut.addElement(sb.toString());
                    sb.setLength(0);
                }
            }
            else
            {sb.append(ch);}
        }

        //add the last string to the output
        if (!sb.toString().trim().equals(""))
        {
            vOut.addElement(sb.toString());
            sb.setLength(0);
        }
        
        String[] temp;
        
        temp = new String[vOut.size()];  

		// The Vector holds raw objects, so each element is cast back to String while the array is
		// filled in order.
		for(int i = 0;i < temp.length;i++)
		{
			temp[i] = (String)vOut.elementAt(i);
		}

		return temp;
	}
	
	/** Isolate the first space delimited sequence of characters from the sequence of characters following.
	  * an array of 2 is returned.  the first element is the first word, the second is the remaining characters.
	  *@param text A string representing text.
	  *@return String[] The first space delimited character sequence is found and separated from the remaining character sequence.  They are both put into an String[] with length 2.  when only one space delimited character sequence is found an array of length 1 will be returned.  When there is nothing but whitespace an array of length 0 will be returned.
	  */
	public static String[] splitOnFirstSpace(String text)
	{
		String leader,tail;
		leader = "";
		tail  = "";

		StringBuffer sb = new StringBuffer();
		//check for empty string.
		if(text.trim().length() == 0)
		{
			return new String[0];
		}

		String txt = text.trim();

		char ch;
		
		// The loop stops at the first whitespace, so for "a  b c" the result is {"a", "b c"}.
		for(int i = 0;i < txt.length();i++)
		{
			ch  = txt.charAt(i);
			if(Character.isWhitespace(ch))
			{
				leader = sb.toString();
				// The tail keeps its inner spacing and is trimmed only at the ends, which drops
				// the whitespace run after the first word.
				tail = txt.substring(i).trim();

				String[] temp = new String[2];
				temp[0] = leader;
				temp[1] = tail;
				sb.setLength(0);
				return temp;
			}
			else
			{
				sb.append(ch);
			}
		}
		// Reached only when the trimmed text has no whitespace at all, so the single element is
		// the whole trimmed word.
		String[] temp = new String[1];
		temp[0] = txt;
		return temp;
	}
	
	/** Check a string to see if it startswith case sensitively a list of prefixes..
	  * if it does return true, if not return false
	  *@param text A string of text to check.
	  *@param prefixes A list of prefixes to test for.
	  *@return boolean If the string startswith any prefix in the list true is returned, false otherwise.
	  */
	public static boolean startsWith(String text, String[] prefixes)
	{
		// An empty prefix array gives false, and an empty string in the array matches any text.
		for(int i = 0;i < prefixes.length;i++)
		{
			if(text.startsWith(prefixes[i]) == true)
			{return true;}
		}
		return false;
	}
		
	/** Check a string to see if it startswith case insensitively a list of prefixes.
	  * If it does return true, if not return false.
	  *@param text A string of text to check.
	  *@param prefixes A list of prefixes to test for.
	  *@return boolean If the string startswith any prefix in the list true is returned, false otherwise.
	  */
	public static boolean startsWithIgnoreCase(String text, String[] prefixes)
	{
		for(int i = 0;i < prefixes.length;i++)
		{
			// Both sides are lowercased with the default locale, so the match depends on the
			// platform locale.
			if(text.toLowerCase().startsWith(prefixes[i].toLowerCase()) == true)
			{return true;}
		}
		return false;
	}
	
	/** Check a string to see if it endswith case sensitively a list of suffixes..
	  * if it does return true, if not return false
	  *@param text A string of text to check.
	  *@param suffixes A list of suffixes to test for.
	  *@return boolean If the string endswith any suffix in the list true is returned, false otherwise.
	  */
	public static boolean endsWith(String text, String[] suffixes)
	{
		// An empty array gives false.
		for(int i = 0;i < suffixes.length;i++)
		{
			if(text.endsWith(suffixes[i]) == true)
			{return true;}
		}
		return false;
	}	

	/** Check a string to see if it endswith case insensitively a list of suffixes..
	  * if it does return true, if not return false
	  *@param text A string of text to check.
	  *@param suffixes A list of suffixes to test for.
	  *@return boolean If the string endswith any suffix in the list true is returned, false otherwise.
	  */	
    public static boolean endsWithIgnoreCase(String text, String[] suffixes)
    {
        for(int i = 0;i < suffixes.length;i++)
        {
            if(text.toLowerCase().endsWith(suffixes[i].toLowerCase()) == true)
            {return true;}
        }
        return false;
    }


    /** tests the text tool.
      * example usage:  java TextTool text
      */
    public static void main(String[] argv)
    throws Exception
    {
        StringBuffer usage = new StringBuffer();
        usage.append("test usage: java TextTool text");
        usage.append(NEWLINE);

        if (argv.length == 0)
        {
            System.out.println(usage);
            System.exit(-1);
        }

        String[] testList = {"why","Here","now","NO"};

        // Only the first argument is tested, so text with spaces must be quoted as one shell
        // argument.
        String testText = argv[0];
        
        System.out.println("Using list:");
        for(int i = 0;i < testList.length;i++)
        {System.out.print(testList[i] + ", ");}
        System.out.println("");
        System.out.println("Test String: " + testText);
        System.out.print(".startsWith()          >");
        System.out.println(TextTool.startsWith(testText,testList));
        System.out.print(".startsWithIgnoreCase()>");
        System.out.println(TextTool.startsWithIgnoreCase(testText, testList));
        System.out.print(".endsWith()            >");
        System.out.println(TextTool.endsWith(testText, testList));
        System.out.print(".endsWithIgnoreCase()  >");
        System.out.println(TextTool.endsWithIgnoreCase(testText, testList));
        
        
        System.out.println("TextTool.splitOnSpace()");

        String[] temp = TextTool.splitOnSpace(testText);
        for(int i = 0;i < temp.length;i++)
        {System.out.println(temp[i]);}

        System.out.println("TextTool.splitOnFirstSpace()");

        temp = TextTool.splitOnFirstSpace(testText);
        for(int i = 0;i < temp.length;i++)
        {System.out.println(temp[i]);}


    }
}

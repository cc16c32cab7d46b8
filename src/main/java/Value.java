/** 
  * A Value block.
  *
  */
public class Value
{
    private String content = "";               //the content of the value
    private char quoteCharacter;            // the actual character used to quote the value.
    private boolean isQuoted;               //does the value start with a quote.
    private boolean isGood;                 //if during the parse a syntax error crops up we will set this to false.
    private boolean mismatchedQuotes;

    public static boolean strictQuotes = true;
    public static boolean mustHaveQuotes = false;//default to not have all values quoted.
    public static Character STANDARD_QUOTE = new Character('\'');//the quote that will be put onto this value object.
    private static String NEWLINE = System.getProperty("line.separator");


    //an empty Value object.  
    public Value()
    {}

    public Value( String txt )
    {
        this();
        loadData(txt);
    }

    /** Load data into the value.
      * if the passed in text is not a value clear the value.
      * if the passed in text is an empty value clear the value.
      *@param txt The text to load into the value.
      */
    public void loadData(String txt)
    {
        //set the validity.
        this.isGood = isValue(txt);

        // Unlike Title, a rejected input clears the content, but the quote flags from an earlier
        // load remain.
        if (!isGood)
        {
            //ignore the invalid input.
            content = "";
            return;//we are done, leave safely
        }

        String temp = txt.trim();//tidy up.

        char first = temp.charAt(0);
        char last = temp.charAt(temp.length()-1);

        // A lone quote never reaches here because isValue refuses it, so one character is either a
        // bare '>' or a plain character.
        if (temp.length() == 1)
        {
            if (first == '>')
            {
                //this is a > with no value.
                content = "";
                isQuoted = false;
                return;
            }
            else
            {//we permit a single character with no quotes.
                content = temp;
                isQuoted = false;
                return;
            }
        }

        //two character value, a pair of quotes.
        if (temp.length() == 2)
        {//two character values are special.
            // isValue has already required the second character to equal the first, so this is a
            // matched empty quote pair such as ''.
            if (isQuote(first))//i.e. the value is a pair of quotes.
            {
                content = "";//an empty but quoted value.
                isQuoted=true;
                quoteCharacter = first;
                return;
            }
            else
            {//we permit two characters with no quotes.
                content = temp;
                isQuoted = false;
                return;
            }
        }

        // isValue has already checked that the last character equals the opening quote, so
        // stripping one character from each end leaves the inner text. For example, "'abc'" gives
        // abc.
        if (isQuote(first))//proceed assuming there is a quote in first char.
        {//the first character is a quote.
            isQuoted=true;
            quoteCharacter = first;
            //assume the last character is a quote if this is true we have matching quotes.

            content = temp.substring(1,temp.length()-1);
            return;
        }

        //assume any other character at the beginning of the expression is an unquoted value.
        isQuoted=false;

        //see if we can strip the > off the end of the expression.
        if (last == '>')
        {
            // The '>' closes an unquoted value and is not kept, so "abc>" gives abc.
            content = temp.substring(0,temp.length()-1);
            return;
        }

        // we give up, the value is the actual content loaded.
        content = temp;

    }

    /** get the value.
      *@return String The value.
      */
    public String getContent()
    {return content;}

    /** Set the value.
      *@param content The new value.
      */
    public void setContent(String content)
    {this.content = content;}


    /** factory check*/
    public static boolean isValue( String text )
    {
        // The tests on length, first and last character use the trimmed text, so leading and
        // trailing whitespace does not count.
        String temp = text.trim();//tidy up.

        if (temp.length() == 0){return false;}

        char first = temp.charAt(0);
        char last = temp.charAt(temp.length()-1);

        if (temp.length() == 1)
        {
            // A single quote character alone cannot be balanced, so it is rejected.
            if (Value.isQuote(first))
            {//quotes against them, single character when quoted is disallowed.
                return false;
            }

            if (first == '>')
            {return true;}
            else
            {
                //we will permit single character values.
                return true;
            }

        }

        if (temp.length() == 2)
        {//pair of characters based test.
            if (Value.isQuote(first))//the beginning of the char sequence is a quote.
            {
                //see if it ends with a quote.
                if (first == last)
                {return true;}
                else
                {return false;}
            }
        }

        // For three or more characters, a quoted value must open and close with the same quote
        // character.
        if (Value.isQuote(first))//proceed assuming there is a quote in first char.
        {
            //we have quotes, they must be balanced for the value to be good.
            if (first == last)
            {return true;}
            else
            {return false;}

        }

        // This uses the untrimmed text on purpose, since trailing whitespace, which trimming
        // removes, is what makes an unquoted value acceptable.
        char testLast = text.charAt(text.length()-1);

        //if we have an unquoted value, the last
        //character must be whitespace, or greater than character.
        if((Character.isWhitespace(testLast) == true)||(testLast == '>'))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

   /** check if a character is a valid quote character.
     * if it is a quote return true, otherwize return false
     * All other characters will cause this method to return false.
     *@param test The character to test.
     *@return boolean True if the character is a quote character, false otherwize.
     */
    public static boolean isQuote(char test)
    {
        // Only the single and double quote count as quotes, and no other delimiters are accepted.
        switch (test)
        {
            case('\''):
            {return true;}//single quote.

            case('"'):
            {return true;}//double quote.

            default :
            {return false;}
        }
    }
 

    /** attempts to generate the value back as a string.
      *@return String A reconstituted copy of the Value.
      */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        // Output always uses the standard quote, not the character that was read, and any quote in
        // the content is not escaped.
        sb.append(STANDARD_QUOTE + content + STANDARD_QUOTE);
        return sb.toString();
    }

    /** attempts to generate the value back as a string.
      *@return String A reconstituted copy of the Value.
      */
    public String toStringNoQuotes()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(content);
        return sb.toString();
    }


    /**generate the value back out.
      *@return String The textual representation of the value.
      */
    public String print()
    {
        StringBuffer sb  = new StringBuffer();
        sb.append(STANDARD_QUOTE + content + STANDARD_QUOTE);
        return sb.toString();
    }


    public String printReport()
    {
        //setup the stringbuffers to work with.
        StringBuffer report = new StringBuffer();

        report.append("Content of the value:" + content);
        report.append(NEWLINE);
        report.append("Value is in good format:" + isGood);
        report.append(NEWLINE);
        report.append("The value is quoted:" + isQuoted);
        report.append(NEWLINE);
        // Before any quoted value is loaded this field holds the char default of zero.
        report.append("The Quote character is:" + quoteCharacter);
        report.append(NEWLINE);
        report.append("The standard quote is:" + STANDARD_QUOTE);
        report.append(NEWLINE);

        return report.toString();
    }

    /** tests the value block.
      * example usage:  java Value [Value text]
      */
    public static void main(String[] argv)
    throws Exception
    {
        StringBuffer usage = new StringBuffer();
        usage.append("test usage: java Value [Value text]");
        usage.append(NEWLINE);
        usage.append(" eg  java Value 'hello' ");
        usage.append(NEWLINE);

        if (argv.length == 0)
        {
            System.out.println(usage);
            System.exit(-1);
        }

        String testText = argv[0];

        Value setting = new Value(testText);

        StringBuffer temp = new StringBuffer();
        temp.append(setting.print());
        temp.append(NEWLINE);
        temp.append(setting.printReport());
        System.out.println(temp);
    }
}

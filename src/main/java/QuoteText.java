/**
 * Static helpers that decide whether a trimmed string is wrapped in quote characters, and that
 * strip them. Both ' and " count as quotes; isQuoted accepts any pair of them, while
 * isQuotedStrict needs the same character at both ends.
 */
public class QuoteText {

    private static String NEWLINE = System.getProperty("line.separator"); 

    private String text;

    public QuoteText(){
	text = "";
    }

    public QuoteText(String txt){
	text = txt;
    }



    public static boolean isQuote(char ch){
	if( ( ch!='\'' ) && ( ch!='"' )  ) return false;
	return true;
    }


    public static String popQuotes(String str){
	//remove quotes from string
	if(  isQuoted( str  )!=true   ) return str;

	// Strips one character from each end of the trimmed text, e.g. '  "ab"  ' gives 'ab'; mixed
	// pairs such as 'ab" are stripped too, because the loose test is used.
	return str.trim().substring(1,str.trim().length()-1 );
    }


    public static boolean isQuoted( String str ){
	// The length floor stops a single quote character from counting as both the opening and the
	// closing quote.
	if( str.trim().length() < 2 ) return false;
	if( isQuote( str.trim().charAt(0) ) != true) return false;

	
	if( isQuote( str.trim().charAt( str.trim().length() - 1)) != true) return false;
	return true;
    }

    public static boolean isQuotedStrict( String str ){
	if( str.trim().length() < 2 ) return false;
	char beg = str.trim().charAt(0);

	if( isQuote( beg) != true) return false;
	char end = str.trim().charAt( str.trim().length() - 1);
	if( isQuote( end) != true) return false;
	// For example, 'ab' passes, while 'ab" has two quote ends that differ and fails.
	if(beg==end) return true;
	return false;
    }



    public static void main(String[] args ) throws Exception{
	StringBuffer str = new StringBuffer("");
	str.append("test usage: java TextTool text");
	str.append(NEWLINE);

	if(args.length==0) {
	    System.out.println(str);
	    System.exit(-1);
	}

	String [] items = {"why","Here","now","NO"};
	String testStr = args[0];

	System.out.println("Using list:");
	for(int i =0; i<items.length; i++){
	    System.out.print( items[i] + ", ");
	}
	System.out.println("");

	System.out.println("Test String: " + testStr);

	System.out.print(".isQuoted()       >");
	System.out.println( isQuoted( testStr) );


	System.out.print(".isQuotedStrict() >");
	System.out.println( isQuotedStrict( testStr) );

	System.out.print(".popQuotes()      >");
	System.out.println( popQuotes( testStr) );

    }

}//end QuoteText

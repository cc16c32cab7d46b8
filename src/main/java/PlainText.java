/**
 * Holds one string and renders it unchanged, HTML-encoded through Html.encode, or HTML-encoded
 * inside a DocBook para element. Because isPlainText accepts every input, loadData always stores
 * what it is given; the constructors, loadData and setText are the only writers of text.
 */
public class PlainText implements DocumentElement{

    private static String NEWLINE = System.getProperty("line.separator");


    //store the text
    private String text;
    private boolean isGood;


    public PlainText(){
	text="";
    }

    public PlainText( String someText ){
	this();
	this.loadData(someText);
    }


    /**
     * isGood is always true here, so the early return never fires and any string, including an
     * empty one, replaces text.
     */
    public void loadData(String someText){
	isGood = PlainText.isPlainText(someText);
	if(isGood==false) return;

	this.text = someText;
    }


    public String getText(){
	return text;
    }

    public void setText( String txt){
	text = txt;
    }


    /**
     * Throws NullPointerException if text was set to null through setText or loadData.
     */
    public int getLength(){
	return text.length();
    }


    public static boolean isPlainText(String data){
	/*
	  expected one big string that may be mixed in case
	*/
	return true;
    }


    public String toString(){

	StringBuffer str = new StringBuffer("");
	str.append(text);
	return str.toString();
    }


    /**
     * Two lines, e.g. text "hi" gives 'Contents >hi' and then 'Length   >2'; the second line has
     * no trailing separator.
     */
    public String printReport(){
	StringBuffer str = new StringBuffer("");
	str.append("Contents >");
	str.append(text);
	str.append(NEWLINE);
	str.append("Length   >");
	str.append( String.valueOf( this.getLength() ) );
	return str.toString();
    }


    public String printHtml(){
	StringBuffer str = new StringBuffer("");
	str.append( Html.encode( text ) );
	return str.toString();
    }

    public String printDocBook(){
	StringBuffer str = new StringBuffer("");
	str.append("<para>");
	str.append( Html.encode( text ) );
	str.append("</para>");
	return str.toString();
    }

    public String print(){
	StringBuffer str = new StringBuffer("");
	str.append(this.toString());
	return str.toString();
    }




    /******************************************************************************
     *main
     ******************************************************************************/
    public static void main(String[] args ) throws Exception{
	StringBuffer str = new StringBuffer("");
	str.append("test usage: java PlainText text");
	str.append(NEWLINE);
	str.append("eg: java PlainText \"text here\" ");
	str.append(NEWLINE);

	// Needs one argument, which becomes the text; with none it prints usage and exits with status
	// -1.
	if( args.length == 0  ){ System.out.println( str) ; System.exit(-1);}

	PlainText ptext = new PlainText( args[0] );

	System.out.println(".printHtml()");
	System.out.println( ptext.printHtml() );

	System.out.println(".toString()");
	System.out.println( ptext.toString()  );


	System.out.println(".printReport()");
	System.out.println(ptext.printReport()   );
    }


}

/**
 * Parses one step of a how-to: text that begins with 'step:' and ends either with another 'step:'
 * or with HowTo.TERMINATOR. loadData checks the form with isProcedureStep, strips the opening
 * marker and then either closing marker, and keeps the rest as a MixedText. Every renderer starts
 * from that MixedText: a list item, an anchored block for an indexed page, a DocBook step, or a
 * plain report.
 */
public class ProcedureStep{ 

    private static String NEWLINE = System.getProperty("line.separator");
    /**
     * Result of isProcedureStep on the last load; when false, text keeps its earlier value.
     */
    private boolean isGood;
    private String errors = "";

    /**
     * INDICATOR and TERMINATOR are equal, so the same 'step:' text serves as both opener and
     * closer.
     */
    public static String INDICATOR = "step:";
    public static String TERMINATOR = "step:";

    private MixedText text ;

    public ProcedureStep(){
	text = new MixedText();
    }

    public ProcedureStep( String str){
	this();
	this.loadData( str );
    }

    
    public void loadData(String str){
	//load data into object
	//check data is well formed

	isGood = ProcedureStep.isProcedureStep( str );
	// A rejected string leaves text as the empty MixedText from the constructor, or as the
	// previous step's text on a reload.
	if( isGood == false ) return;

	// the text between "step:" and the closing "step:" or "[/howto]"
	String step = EndText.removePrefix( str.trim(), INDICATOR );
	// The step terminator is stripped before HowTo.TERMINATOR. For example, main's sample trims to
	// 'step: type all.txt ... step:', and only the two lines between the markers are kept.
	text = new MixedText( EndText.removeSuffix( EndText.removeSuffix( step, TERMINATOR ), HowTo.TERMINATOR ) );
    }




    /**
     * Examples: 'run it step:' gives true; "say 'step:" gives false.
     */
    public static boolean recognize(String str){
	//does the string end with the indicator (and not a quoted one)

	if( str.endsWith( INDICATOR ) != true ) return false;

	if( str.endsWith( "'" + INDICATOR) == true) return false;

	return true;
    }



    public static boolean isProcedureStep(String str){
	//check that str is well formed

	if( str.trim().length() == 0) return false;

	if( str.trim().startsWith( INDICATOR ) != true ) return false;
	// A lone 'step:' would pass both the start and end tests because one marker opens and closes,
	// so it is rejected here as a step with no body.
	if( str.trim().equals( INDICATOR )) return false;

	// Checked on the trimmed string, so trailing spaces or a newline after the closing marker are
	// accepted.
	if( str.trim().endsWith( INDICATOR ) != true && str.trim().endsWith( HowTo.TERMINATOR  ) != true ) return false;

	return true;
    }




    public boolean hasContents(){
	return true;
    }


    public String toString(){
	StringBuffer str = new StringBuffer("");
	str.append( text.toString() );

	str.append( NEWLINE );
	return str.toString();
    }



    public String printHtml(){
	//convert to html representation

	StringBuffer str = new StringBuffer("");
	str.append( "<li>" );
	str.append( text.printHtml() );  
	str.append( "</li>" );
	str.append( NEWLINE );
	return str.toString();
    }

    /**
     * Same text as printHtml but without the <li> wrapper, after the anchor that the index links
     * to: num=3 gives <a name='q3'>.
     */
    public String printIndexedHtml(int num){

	StringBuffer str = new StringBuffer("");
	str.append( "<a name='q" + num + "'></a>" );
	str.append( text.printHtml() );  
	str.append( NEWLINE );
	return str.toString();
    }





    public String printDocBook(){
	//convert to docbook representation
	StringBuffer str = new StringBuffer("");

	str.append( "<step>" );
	str.append( "<para>" );
	// Appends the MixedText through its toString, whereas printHtml uses MixedText.printHtml.
	str.append( text );  
	str.append( "</para>" );
	str.append( "</step>" );
	return str.toString();
    }


    public String printReport(){
	//text based report

	StringBuffer str = new StringBuffer("");
	str.append("");
	str.append( NEWLINE );
	str.append("ProcedureStep :");
	str.append( text.toString() );
	str.append(NEWLINE);
	str.append("start token :");
	str.append(INDICATOR );
	str.append(NEWLINE);
	str.append("end token   :");
	str.append(TERMINATOR);
	str.append(NEWLINE);
	str.append("Errors :");
	str.append( errors );
	str.append( NEWLINE );
	return str.toString();
    }

    /**
     * Returns an empty string whatever was loaded; toString gives the text instead.
     */
    public String print(){
	StringBuffer str = new StringBuffer("");
	str.append("");
	return str.toString();
    }



    /************************************************
     *main
     ************************************************/
    public static void main(String[] args) throws Exception{
	StringBuffer str = new StringBuffer("");
	str.append("test usage: java ProcedureStep .");
	str.append(NEWLINE);
	str.append(" tests from standard in");
	str.append(NEWLINE);
	// Any argument runs the demo on the built-in sample; the arguments themselves are not read.
	if( args.length == 0  ){ System.out.println( str) ; System.exit(-1);}

	StringBuffer data = new StringBuffer("");

	data.append(" step: type all.txt ");
	data.append(NEWLINE);
	data.append(" an interface is a type");
	data.append(NEWLINE);
	data.append(" step:");
	data.append(NEWLINE);


	System.out.println("Using data:");
	System.out.println(NEWLINE);
	System.out.println(data);

	ProcedureStep item = new ProcedureStep( data.toString() );

	System.out.println(".printHtml()");
	System.out.println(   item.printHtml() );

	System.out.println(".printDocBook()");
	System.out.println(   item.printDocBook() );

	System.out.println(".toString()");
	System.out.println(   item.toString() );

	System.out.println(NEWLINE);
	System.out.println(  item.printReport() );

    }



}//end ProcedureStep

/*
 * Parses a block of text into a list of ListItem objects and renders that list back as marked-up
 * text, HTML or DocBook. loadData first checks the whole block with isPlainList, takes the list
 * type from its opening token, then reads the block one character at a time, adding a ListItem
 * each time the buffer forms a complete item. The render methods read only listItems and listType,
 * so loadData must run before them for the output to hold any items. Load timing, the validity
 * flag and any read error are kept for printReport.
 */
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class PlainList implements DocumentElement{
    

    /**
     * Platform line separator, used for every line break this class writes.
     */
    private static String NEWLINE = System.getProperty("line.separator");

    /**
     * Result of the isPlainList check in the last loadData call; false until data is loaded.
     */
    private boolean isGood;
    /**
     * Holds the IO error text from loadData; stays empty when reading succeeds.
     */
    private String errors = "";
    private String title;
    /**
     * Stays UNORDERED unless loadData finds ' o- ' or ' 1- ' at the start of the block.
     */
    private int    listType;
    //store the underlying ListItem  objects
    private Vector listItems = new Vector();


    /**
     * Both stamps are set on every loadData call, including its early exits, so getLoadDuration
     * always measures a whole load.
     */
    private Date startTime;
    private Date finishTime;

    /**
     * Written as the first line of toString output.
     */
    public static String INDICATOR = "   ";

    /**
     * ' u- ', ' o- ' and ' 1- ' map to UNORDERED, ORDERED_ALPHABETIC and ORDERED_NUMERIC in
     * loadData, and back again in toString.
     */
    public static String [] startTokens = {" u- "," o- "," 1- "};

    //String terminator
    public static String TERMINATOR = NEWLINE + NEWLINE ;

    public static int UNORDERED = 1;
    public static int ORDERED_ALPHABETIC = 2;
    public static int ORDERED_NUMERIC = 3;
    public static int ORDERED_ROMAN = 4;


    /************************************************
     * ctors
     *************************************************/
    public PlainList() {

	title="";
	listType = UNORDERED;

    }

    public PlainList(String lines){
	this();
	this.loadData(lines);
    }

    /**
     * Milliseconds between the start and end stamps of the last load, e.g. a start at 1000 ms and
     * a finish at 1004 ms gives 4; returns 0 before any load.
     */
    public long getLoadDuration(){
	//length of time to load data into object
	if(finishTime==null) return 0;
	if(startTime==null) return 0;
	return finishTime.getTime()-startTime.getTime();
    }

    public void setTitle(String txt){
	title = txt;
    }
    public String getTitle(){
	return title;
    }

    /**
     * True when item ends with one of startTokens, compared through TextTool.endsWithIgnoreCase;
     * the trailing-match counterpart of the leading-match test in isPlainList.
     */
    public static boolean recognize(String item){ 
	if( TextTool.endsWithIgnoreCase(item,startTokens) ) return true;
	return false;
    }

    public static String returnToken(String item){
	return EndText.getSuffix(item,startTokens);
    }



    public void loadData(String lines){
	startTime = new Date();
	// Invalid input leaves listItems and listType untouched but still stamps finishTime, so the
	// duration is recorded.
	isGood = PlainList.isPlainList(lines);
	if(isGood==false) {
	    finishTime = new Date();
	    return;
	}

	// determine list type
	if(lines.toLowerCase().startsWith(" u- ")) listType = UNORDERED; 
	// At most one of these tests can match because the tokens differ in their second character;
	// with none matching, the constructor's UNORDERED stays.
	if(lines.toLowerCase().startsWith(" o- ")) listType = ORDERED_ALPHABETIC;
	if(lines.toLowerCase().startsWith(" 1- ")) listType = ORDERED_NUMERIC;

	StringReader reader = new StringReader(lines);
	int i=0;
	StringBuffer buf = new StringBuffer("");
	// The loop ends when read returns -1; every real character has already been appended and
	// tested on an earlier pass.
	while(i != -1){
	    buf.append( (char) i );    
	    // The item test runs before the reset below, so it sees the buffer still holding the
	    // characters that made ListItem.recognize match.
	    if( ListItem.isListItem( buf.toString() ) ){
		listItems.addElement( new ListItem( buf.toString() )  );
	    }//end if isListItem

	    // When the buffer ends with a ListItem start, it is replaced by ListItem.INDICATOR, so the
	    // next item is gathered in a fresh buffer that begins with that marker.
	    if(ListItem.recognize( buf.toString() ) ){
		buf.setLength(0);
		buf.append(ListItem.INDICATOR);
	    }

	    try{
		i = reader.read();
	    }catch(IOException io){
		// On a read failure the message is kept for printReport, and any items already added stay
		// in the list.
		errors = new StringBuffer("An IO Exception occurred while reading ").append(io) .toString() ;
		finishTime = new Date();
		return;
	    }
	}//end while
	reader.close();
	finishTime = new Date();
    }


    /**
     * Applies three rules in order: the text is not blank, it starts with a start token (per
     * TextTool.startsWithIgnoreCase), and it passes BlankText.lastLineIsBlank. A null argument
     * throws NullPointerException at the first trim call.
     */
    public static boolean isPlainList(String lines){

	//test for minimum size of lines
	if ( lines.trim().length() == 0 ) return false;

	// test for first line presence of INDICATOR 
	if( TextTool.startsWithIgnoreCase (lines , startTokens  ) != true) return false;

	//test last line = blank
	if( BlankText.lastLineIsBlank( lines ) != true) return false;

	return true;
    }


    /**
    Test for ListItem present
    */
    public boolean isEmpty(){
	if(listItems.size()==0) return true;
	return false;
    }

    /**
       Count the number of list items present
    */
    public int countItems(){
	return listItems.size();
    }


    public String toString(){
	StringBuffer str = new StringBuffer("");
	
	// Without this guard, the nextElement call below would throw NoSuchElementException on an
	// empty list.
	if(listItems.size()==0) return "";

	str.append( INDICATOR );
	str.append(NEWLINE);

	Enumeration enumeration = listItems.elements();
	
	if(listType==UNORDERED){ 
	    str.append(" u- ");
	} else if (listType == ORDERED_ALPHABETIC){
	    str.append(" o- ");
	} else if (listType == ORDERED_NUMERIC){
	    str.append(" 1- ");
	}

	// Only the first item carries the list-type marker, followed by its bare contents; later items
	// are written through ListItem.toString.
	str.append( ((ListItem)enumeration.nextElement()).getContents() );
	str.append(NEWLINE);

	while( enumeration.hasMoreElements() ){
	    str.append( ((ListItem)enumeration.nextElement()).toString() );
	    str.append(NEWLINE);
	}//end while
	// TERMINATOR ends the output with an empty line.
	str.append( TERMINATOR );

	return str.toString();
    }


    /**
     * Wraps each item's printHtml in an opening list tag picked from listType, between <p>
     * markers; the closing tag is </ul> for UNORDERED and </ol> for every other value.
     */
    public String printHtml(){
	StringBuffer str = new StringBuffer("");
	ListItem item = new ListItem();

	str.append(NEWLINE);
	str.append("<p>");
	str.append(NEWLINE);

	if(listType==UNORDERED){
	    str.append("<ul>");
	}else if(listType==ORDERED_ALPHABETIC){
	    str.append("<ol type='a'>");
	}else if(listType==ORDERED_NUMERIC){
	    str.append("<ol type='1'>");
	}

	str.append(NEWLINE);
	
	Enumeration enumeration = listItems.elements();
	while( enumeration.hasMoreElements() ){
	    
	    item = (ListItem) enumeration.nextElement();
	    
	    str.append( item.printHtml() );
	    str.append(NEWLINE);
	}//end while

	if(listType==UNORDERED){
	    str.append("</ul>");
	}else{    
	    str.append("</ol>");
	}
	str.append(NEWLINE);
	str.append("<p>");

	return str.toString();
    }


    /**
     * Same walk as printHtml, but only UNORDERED becomes itemizedlist and every other type becomes
     * orderedlist, so the alphabetic or numeric style is not carried into DocBook.
     */
    public String printDocBook(){
	StringBuffer str = new StringBuffer("");
	ListItem item = new ListItem();

	str.append(NEWLINE);
	if(listType==UNORDERED){
	    str.append("<itemizedlist>");
	}else{
	    str.append("<orderedlist>");
	}

	str.append(NEWLINE);
	
	Enumeration enumeration = listItems.elements();
	while( enumeration.hasMoreElements() ){
	    
	    item = (ListItem) enumeration.nextElement();
	    str.append( item.printDocBook() );
	    str.append(NEWLINE);
	}//end while

	if(listType==UNORDERED){
	    str.append("</itemizedlist>");
	}else{    
	    str.append("</orderedlist>");
	}
	str.append(NEWLINE);

	return str.toString();
    }




    public String printReport(){
	StringBuffer str = new StringBuffer("");
	str.append("");
	str.append(NEWLINE);
	str.append("PlainList title  >");
	str.append( getTitle() );
	str.append(NEWLINE);
	str.append("Number of items  >");
	str.append( countItems() );
	str.append(NEWLINE);
	str.append("Type of list     >");
	// Printed as its numeric constant, e.g. 3 for ORDERED_NUMERIC.
	str.append( listType );
	str.append(NEWLINE);
	str.append("Start tokens     >");
	str.append(NEWLINE);
	str.append( StringArray.display( startTokens ) );
	str.append(NEWLINE);
	str.append("Load time        >");
	str.append( this.getLoadDuration() );
	str.append(NEWLINE);
	str.append("last data good   >");
	str.append( isGood );
	str.append(NEWLINE);
	str.append("error messages   >");
	str.append( errors );
	str.append(NEWLINE);
	return str.toString();
    }


    public String print(){
	StringBuffer str = new StringBuffer("");
	str.append( this.toString() );
	return str.toString();
    }





    /************************************************
     *main
     ************************************************/
    public static void main(String[] args ) throws Exception{
	StringBuffer str = new StringBuffer("");
	str.append("test usage: java PlainList . ");
	str.append(NEWLINE);
	// Any argument runs the demo; exactly two arguments also echo the input and print toString and
	// printReport.
	if( args.length == 0   ){ System.out.println( str) ; System.exit(-1);}

	StringBuffer data = new StringBuffer("");

	// The sample opens with ' 1- ', so loadData picks ORDERED_NUMERIC, and its final line holds
	// only spaces.
	data.append(" 1- The first item");
	data.append(NEWLINE);
	data.append("  - The second item");
	data.append(NEWLINE);
	data.append("  - another point to make");
	data.append(NEWLINE);
	data.append("  - and another");
	data.append(NEWLINE);
	data.append("  - then go back");
	data.append(NEWLINE);
	data.append("  - finally");
	data.append(NEWLINE);
	data.append("  ");
	data.append(NEWLINE);

	if(args.length ==2){
	    System.out.println("Using data");
	    System.out.println(NEWLINE);
	    System.out.println(data.toString());
	}

	PlainList list =   new PlainList( data.toString() );

	System.out.println(".printHtml()");
	System.out.println( list.printHtml() );

	System.out.println(".printDocBook()");
	System.out.println( list.printDocBook() );


	if(args.length ==2){
	    System.out.println(NEWLINE);
	    System.out.println(".toString()");
	    System.out.println( list.toString()  );

	    System.out.println(NEWLINE);
	    System.out.println(".printReport()");
	    System.out.println( list.printReport()   );
	}
    }


}//end PlainList

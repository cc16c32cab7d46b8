/**
 * One item of a PlainList: the text after an INDICATOR, up to the next INDICATOR or a blank last
 * line.
 */
public class ListItem{

    private static String NEWLINE = System.getProperty("line.separator");

    private String contents;
    private boolean isGood;

    /**
     * The end of each of PlainList's start tokens and of a continuation line "  - ".
     */
    public static String INDICATOR = "- ";


    public ListItem(){
	contents = "";
    }

    public ListItem(String text){
	this();
	this.loadData(text);
    }


    public void loadData(String text){
	isGood = ListItem.isListItem(text);
	if(isGood==false) return;

	// This drops the leading "- " and the "- " that starts the next item, then trims: "- milk\n- "
	// gives "milk".
	contents = EndText.removeSuffix( EndText.removePrefix(text, INDICATOR), INDICATOR ).trim();
    }


    public String getContents(){
	return contents;
    }


    /**
     * True when the text ends with the indicator.
     */
    public static boolean recognize(String text){
	return text.endsWith(INDICATOR);
    }


    /**
     * The text starts with the indicator, is more than the bare indicator, and ends with the next
     * indicator or with a blank last line.
     */
    public static boolean isListItem(String text){
	if( text.startsWith(INDICATOR) != true ) return false;
	// A bare "- " is only the start of an item, with no contents yet.
	if( text.equals(INDICATOR) ) return false;
	// Ending with the indicator means the next item has begun, so this one is complete.
	if( text.endsWith(INDICATOR) ) return true;
	return BlankText.lastLineIsBlank(text);
    }


    public String toString(){
	StringBuffer str = new StringBuffer("");
	str.append(INDICATOR);
	// The contents were trimmed, so their original whitespace is not reproduced.
	str.append(contents);
	return str.toString();
    }


    public String printHtml(){
	StringBuffer str = new StringBuffer("");
	str.append("<li>");
	str.append( Html.encode(contents) );
	str.append("</li>");
	return str.toString();
    }


    public String printDocBook(){
	StringBuffer str = new StringBuffer("");
	str.append("<listitem><para>");
	str.append( Html.encode(contents) );
	str.append("</para></listitem>");
	return str.toString();
    }

}//end ListItem

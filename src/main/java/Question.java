/**
 * Parses a one-line FAQ question of the form 'q: ... ?' and keeps the text between the two
 * markers. toString restores 'q:' and '?', while the HTML and DocBook forms trim and encode the
 * contents and re-append only '?'. printIndexedHtml adds a named anchor and a back link to '#toc'
 * for pages that carry a table of contents.
 */
public class Question{

    private static String NEWLINE = System.getProperty("line.separator");

    /**
     * Starts empty and keeps its old value when a load is rejected.
     */
    private String contents = "";   //the question

    public static String TERMINATOR = "?";        //string terminator
    public static String INDICATOR = "q:";
	
    private boolean isGood;

    public Question(){
	contents="";
    }

    public Question(String line){
	this();
	this.loadData(line);
    }



    public void loadData(String line){	
	isGood = isQuestion(line);
	if(isGood==false) return;
	String l = line.trim();
	// Cuts the markers from the trimmed line, e.g. '  q: why java ? ' becomes ' why java '.
	// isQuestion has already ensured a trimmed length of at least three, so the substring bounds
	// never cross.
	contents = l.substring( INDICATOR.length() , l.length() - TERMINATOR.length() );
    }


    public String getContents(){
	return contents;
    }


    public void setContents(String inStr){
	contents = inStr;
    }




    public static boolean isQuestion(String line){
	//test for correct format
	if( line.trim().length() == 0) return false;
	// Both marker checks are case-sensitive, so lines starting with 'Q:' are rejected.
	if( line.trim().startsWith(INDICATOR) != true ) return false;
	if( line.trim().endsWith( TERMINATOR ) != true ) return false;
	return true;
    }






    /**
     * Reverses loadData for trimmed input: contents ' why java ' gives back 'q: why java ?'.
     */
    public String toString(){
	StringBuffer str = new StringBuffer("");
	str.append(Question.INDICATOR);
	str.append( contents );
	str.append(Question.TERMINATOR);
	return str.toString();
    }


    public String printReport(){
	StringBuffer str = new StringBuffer("");
	str.append("Question Indicator :");
	str.append(INDICATOR);
	str.append(NEWLINE);
	str.append("Question Terminator:");
	str.append(TERMINATOR);
	str.append(NEWLINE);
	str.append("Question contents:");
	str.append(contents);
	str.append(NEWLINE);
	return str.toString();
    }

    public String printHtml(){
	StringBuffer str = new StringBuffer("");
	str.append("<dt class='faq-question'><em>");
	// Contents are trimmed here, so ' why java ' renders as 'why java?'.
	str.append( Html.encode( contents.trim() ));
	str.append(Question.TERMINATOR);
	str.append("</em></dt>");
	return str.toString();
    }

    public String printIndexedHtml(int i){
	//generate the correct number of the question
	
	StringBuffer str = new StringBuffer("");
	str.append("<dt class='faq-question'>");
	str.append(NEWLINE);
	str.append("<a href='#toc' class='faq-back-link' title='table of contents'>");
	str.append(NEWLINE);
	str.append("<small>(*)</small>");
	str.append("</a>");
	str.append(NEWLINE);
	// Anchor names are 'q' plus the number, the same pattern ProcedureStep.printIndexedHtml
	// writes.
	str.append("<a name='q" + i + "'></a>");
	str.append(NEWLINE);
	str.append("<em>");
	str.append( Html.encode( contents.trim()));
	str.append(Question.TERMINATOR);
	str.append("</em></dt>");
	return str.toString();
    }


    public String printDocBook(){
	StringBuffer str = new StringBuffer("");
	str.append("<question>");
	str.append("<para>");
	str.append( Html.encode( contents.trim() ));
	str.append(Question.TERMINATOR);
	str.append("</para>");
	str.append("</question>");
	return str.toString();
    }


    public String print(){
	StringBuffer str = new StringBuffer("");
	str.append(this.toString());
	return str.toString();
    }




    /**********************************************
     *main
     ***********************************************/
    public static void main(String[] args ) throws Exception{
	StringBuffer str = new StringBuffer("");
	str.append("test usage: java Question text");
	str.append(NEWLINE);
	str.append(" eg  java Question \"q: why java ?\" ");
	str.append(NEWLINE);
	if( args.length == 0  ){ System.out.println( str) ; System.exit(-1);}

	Question q = new Question( args[0] );
	System.out.println(   q.printHtml() );
	System.out.println(NEWLINE);
	System.out.println(  q.toString()  );
	System.out.println(NEWLINE);
	System.out.println(  q.printReport() );
    }



}//end Question

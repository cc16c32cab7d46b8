/**
 * Parses an 'href = value' string and keeps everything after the first '=' as a Value target.
 * isReference checks the form, loadData builds the target from it, and the accessors and printers
 * read or change that target. A rejected string still gets an empty Value, so the target is null
 * only on an object built with the no-argument constructor and never loaded.
 */
public class Reference{

    private static String NEWLINE = System.getProperty("line.separator");

    private Value target  ;

    private boolean isGood;

    public Reference(){
    }

    public Reference(String data){
	this();
	this.loadData(data);
    }


    public void loadData(String data){
	//check format is good

	isGood = isReference(data);
	if(isGood==false) {
	    target = new Value();
	    return;
	}
	target = new Value(  data.substring( data.indexOf("=")+1 ) );
    }


    public String getPointer(){
	//return the target pointer
	return target.getContent();
    }

    public Value getTarget(){
	//return the target
        return target;	
    }     

    public void setTarget(String data){
	target.setContent(data);
    }



    public static boolean isReference( String data ){
	//test format (must contain href & equal sign)
	if(data.trim().length()==0) return false;

	if( data.indexOf("=")==-1) return false;

	if( data.toLowerCase().trim().startsWith("href") != true) return false;

	// Skips the four letters matched above and requires '=' next after any spaces, so 'hrefx=1'
	// and 'href x=1' both fail.
	if( data.trim().substring(  "HREF".length() ).trim().startsWith("=") != true) return false;
	


	// The first '=' in the original string is the one the previous test found right after 'href',
	// since only spaces can come before it.
	if( Value.isValue( data.substring( data.indexOf("=") +1 ) ) != true) return false;

	return true;
    }



    public String toString(){
	StringBuffer str = new StringBuffer("");
	str.append( new StringBuffer("href=").append(  target.toString()  ).toString() );
	return str.toString();
    }

    public String printReport(){
	StringBuffer str = new StringBuffer("");

	str.append( new StringBuffer("Content of the target:").append( target.getContent()  ).toString() );
	str.append(NEWLINE);
	str.append( new StringBuffer("Reference is in good format:").append(  isGood  ).toString() );
	str.append(NEWLINE);


	return str.toString();
    }


    public String print(){
	StringBuffer str = new StringBuffer("");
	// Appends the Value as an object, so an unloaded target prints as 'target=null' rather than
	// throwing.
	str.append( new StringBuffer("target=").append( target ).toString() );
	return str.toString();
    }




	
	
    /******************************************************************************
     *main
     ******************************************************************************/
    public static void main(String[] args ) throws Exception{
	StringBuffer str = new StringBuffer("");
	str.append("test usage: java Reference test");
	str.append(NEWLINE);
	str.append(" eg  java Reference 'href = http://site.example' ");
	str.append(NEWLINE);


	if( args.length == 0  ){ System.out.println( str) ; System.exit(-1);}

	Reference ref = new Reference( args[0]);
	StringBuffer data = new StringBuffer("");
	data.append( ref.print()  );
	data.append( NEWLINE );

	data.append( ref.printReport() );
	System.out.println( data ) ;
    }
	
}//end Reference

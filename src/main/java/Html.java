//---------------------------------------------------------------------------
//----------
//---------- Html class
//----------
//---------- encodes text for use in html.
//----------
//---------------------------------------------------------------------------
public class Html {
  //-------------------------------------------------------------------------
  //----- private member data:
  //-------------------------------------------------------------------------
  private static String NEWLINE      =System.getProperty("line.separator");

  private String text =""; //the text buffer
  
  //-------------------------------------------------------------------------
  //----- public  methods
  //-------------------------------------------------------------------------
  public static String encode (String _text) {
    // Each of the five characters <, >, &, double quote and single quote becomes an entity, and
    // every other character is copied as is, so 'a<b & c' becomes 'a&lt;b &amp; c'. The doubled
    // capacity only presizes the buffer, which still grows for longer results. A null argument
    // throws NullPointerException at length().
    StringBuffer buf =new StringBuffer(_text.length() * 2);
    int          ix  =0;
    char         c;

    while (ix < _text.length()) {
      c =_text.charAt(ix);
      if (c =='<') {
	buf.append("&lt;");
      } else if (c =='>') {
	buf.append("&gt;");
      }  else if (c =='&') {
	buf.append("&amp;");
      } else if (c =='"') {
	buf.append("&quot;");
      } else if (c =='\'') {
	// The single quote uses a numeric character reference, which both HTML and XML accept.
	buf.append("&#39;");
      } else {
	buf.append(c);
      }
      ix++;
    } //--- while
    return buf.toString();
  } //--- encode
  //-------------------------------------------------------------------------
  public static void main (String[] args) throws Exception {
    StringBuffer errVal =new StringBuffer("");

    errVal.append("test usage: java Html text");
    errVal.append(NEWLINE);
    
    //----- check arguments
    if (args.length ==0) {
      System.out.println(errVal);
      System.exit(-1);
    }

    // Prints the escaped form of the first argument only.
    System.out.println(Html.encode(args[0]));
    System.out.println(NEWLINE);
    
  } //--- main
    //-------------------------------------------------------------------------------------------
} //--- class Html

//---------------------------------------------------------------------------
//----------
//---------- InsertText 
//----------
//---------- represents an InsertText operation, which inserts
//---------- additional text before or after a character.
//----------
//---------------------------------------------------------------------------
public class InsertText {

  //-------------------------------------------------------------------------
  //-------------------------------------------------------------------------
  private static String NEWLINE =System.getProperty("line.separator");

  //-------------------------------------------------------------------------
  //-------------------------------------------------------------------------
  private String text;

  //-------------------------------------------------------------------------

  public InsertText() {
    text ="";
  }
  //-------------------------------------------------------------------------
  public InsertText(String _text) {
    text =_text;
  } //-------------------------------------- ctor

  //-------------------------------------------------------------------------
  public static String insertBefore(String _text, char _char, String _newData) {
    // Copies the text character by character, writing _newData ahead of every occurrence of _char,
    // so insertBefore('a-b-c', '-', '+') gives 'a+-b+-c'. A null _newData is appended by
    // StringBuffer as the four letters null.
    StringBuffer retValue =new StringBuffer("");
    int ix =0; //--- index into while loop:
    
    // When there is no match, the original string is returned as is instead of a rebuilt copy; a
    // null _text throws NullPointerException here.
    if (_text.indexOf(_char) ==-1) {
      return _text;
    }
    char c;
    while (ix < _text.length()) {
      c =_text.charAt(ix);

      if (c ==_char) {
	retValue.append(_newData);
	retValue.append(_char);
      } else {
	retValue.append(c);
      }
      ix++;
    } //--- while
    
    return retValue.toString();
  } //----- insertBefore
  //-------------------------------------------------------------------------
  public static String insertAfter(String _text, char _char, String _newData) {
    // Mirror of insertBefore with _newData written after each match, so insertAfter('a-b-c', '-',
    // '+') gives 'a-+b-+c'; an empty _newData returns an equal string.
    StringBuffer retValue =new StringBuffer("");
    int ix =0; //--- index into while loop:
    
    if (_text.indexOf(_char) ==-1) {
      return _text;
    }
    char c;
    while (ix < _text.length()) {
      c =_text.charAt(ix);

      if (c ==_char) {
	retValue.append(_char);
	retValue.append(_newData);
      } else {
	retValue.append(c);
      }
      ix++;
    } //--- while

    return retValue.toString();
  } //----- insertAfter

  //-------------------------------------------------------------------------
  //-------------------------------------------------------------------------
  public static void main (String[] args) throws Exception {
    StringBuffer errVal =new StringBuffer("");

    errVal.append("test usage: java InsertText char string");
    errVal.append(NEWLINE);
    
    //----- check arguments
    if (args.length <2) {
      // Both a character and a string argument are required; with fewer arguments the usage is
      // printed and the JVM exits with -1.
      System.out.println(errVal);
      System.exit(-1);
    }

    String test           ="This is the old text";
    // Only the first character of the first argument is used; an empty first argument throws
    // StringIndexOutOfBoundsException.
    char   c  =(args[0].charAt(0));
    String str=args[1];
    
    System.out.println("Using string:");
    System.out.println(test);

    System.out.println("");
    System.out.print(".insertBefore() >");
    // Both methods run on the same fixed sample sentence, so their outputs can be compared side by
    // side.
    System.out.println(InsertText.insertBefore(test, c, str));
    System.out.print(".insertAfter()  >");
    System.out.println(InsertText.insertAfter(test, c, str));
  } //--- main
    //-------------------------------------------------------------------------------------------
} //--- class InsertText

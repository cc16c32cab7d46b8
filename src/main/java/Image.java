//---------------------------------------------------------------------------
//----------
//---------- Image:
//----------
//---------- is the representation of an image.
//----------
//---------------------------------------------------------------------------
public class Image {

  //-------------------------------------------------------------------------
  //-------------------------------------------------------------------------
  private static String NEWLINE =System.getProperty("line.separator");

  //-------------------------------------------------------------------------
  private boolean isGood;
  private String  errors ="";
  /**
   * Text between the markers after trimming, or a fixed default address when that text is empty; a
   * rejected load leaves it unchanged.
   */
  private String  imageUrl   ="";

  //-------------------------------------------------------------------------

  public static String INDICATOR  ="[image";
  /**
   * The opening marker has no trailing space, so '[image pic.png]' and '[imagepic.png]' both parse
   * to 'pic.png'.
   */
  public static String TERMINATOR ="]";

  //-------------------------------------------------------------------------

  public Image() {
  }  
  //-------------------------------------------------------------------------
  public Image(String _imageText) {
    this();
    // Parsing runs inside the constructor, so the getters and printers reflect the argument right
    // away.
    loadData (_imageText);
    return;
  } //-------------------------------------- ctor
  //-------------------------------------------------------------------------
  public String getAbsoluteName() {
    String  retValue ="";

    // The absolute and canonical names are both the stored URL unchanged, and both are empty when
    // the last load was rejected.
    if (!isGood) {
      return "";
    }

    retValue =imageUrl;
    return retValue;
  } //--- getAbsoluteName
  //-------------------------------------------------------------------------
  public String getCanonicalName() {
    String  retValue ="";

    if (!isGood) {
      return "";
    }

    retValue =imageUrl;
    return retValue;
  } //--- getCanonicalName
  //-------------------------------------------------------------------------
  public String getImageName() {
    // Unlike the two getters above, this returns the stored value even after a rejected load.
    return imageUrl;
  } //--- getImageName
  //-------------------------------------------------------------------------
  public void setImageName(String _imageName) {
    // Setting the name does not change isGood, so the printers keep returning empty text until a
    // valid block has been loaded.
    imageUrl =_imageName;
    return;
  }
  //-------------------------------------------------------------------------
  public static boolean recognize(String _token) {
    //----- see if ends with indicator
    if (!_token.endsWith(INDICATOR)) {
      // Only the end of the token is tested: a token ending in '[image' is recognized unless a
      // single quote comes just before the marker, which marks it as escaped.
      return false;
    }
    //----- if indicator is quoted, then return false
    if (_token.endsWith(new StringBuffer("'").append(INDICATOR).toString())) {
      return false;
    }

    return true;
  }  //recognize
  
  //-------------------------------------------------------------------------
  public void loadData (String _imageText) {
    //----- check to see if indicators are correct:

    isGood =isImage(_imageText);

    if (!isGood) {
      // A rejected item returns here, so imageUrl keeps its previous value.
      return;
    }
    //----- grab the contents delimited by indicators:
    imageUrl =_imageText.trim().substring(INDICATOR.length(),_imageText.trim().length() -TERMINATOR.length()).trim();
    // The substring above drops the six-character opening marker and the one-character closing
    // bracket, then trims, so '[image  pic.png ]' gives 'pic.png'. An empty result, as from
    // '[image]', is replaced by a fixed default address.
    if (imageUrl.equals("")) {
      imageUrl ="http://sourceforge.net/sflogo.php?group_id=group_id=15255";
    }
    return;
  } //------------------------------ loadData
  //-------------------------------------------------------------------------
  public static boolean isImage(String _item) {
    //----- is empty:
    if (_item.trim().length() ==0) {
      // A null item throws NullPointerException at trim; whitespace-only text is rejected.
      return false;
    }
    //----- not open with our indicator:
    if (!_item.trim().startsWith(INDICATOR)) {
      return false;
    }
    //----- not close with out terminator:
    if (!_item.trim().endsWith(TERMINATOR)) {
      // The opening marker does not end with a bracket, so any accepted item has at least seven
      // characters, as in '[image]', and the substring in loadData always gets a valid range.
      return false;
    }

    return true;
  } //--- isImage
  //-------------------------------------------------------------------------

  public String toString() {
    // Writes the marker, a space, the URL and the bracket, e.g. '[image pic.png]'; loadData reads
    // this back to the same URL because it trims.
    StringBuffer retValue =new StringBuffer("");

    retValue.append(INDICATOR);

    retValue.append(" ");

    retValue.append(imageUrl);

    retValue.append(TERMINATOR);

    return retValue.toString();
  } //--- toString
  //-------------------------------------------------------------------------
  //-------------------------------------------------------------------------
  public String printHtml() {
    // Nothing is printed for a rejected block. The URL is escaped, so a single quote in it becomes
    // &#39; and cannot end the single-quoted src attribute early.
    if (!isGood) {
      return "";
    }

    StringBuffer retValue =new StringBuffer("");
    String       tempName ="";

    tempName =Html.encode(imageUrl);
    retValue.append(new StringBuffer("<img src='").append(tempName).append("'>").toString());

    return retValue.toString();
  } //-------------------------------------- printHtml
  //-------------------------------------------------------------------------
  public String printDocBook() {
    if (!isGood) {
      return "";
    }

    StringBuffer retValue =new StringBuffer("");
    String       tempName ="";

    tempName =Html.encode(imageUrl);
    //------------- Print the image start:
    retValue.append("<mediaobject>");
    retValue.append("<imageobject>");
    retValue.append("<imagedata fileref=\"");
    retValue.append(tempName);
    retValue.append("\"");
    // The format attribute is always written empty.
    retValue.append(" format=\"\">");
    retValue.append("</imageobject>");
    retValue.append("</mediaobject>");

    return retValue.toString();
  } //-------------- printDocbook
  //-------------------------------------------------------------------------
  public String printReport() {
    // Diagnostic listing; the two name lines are blank after a rejected load while the raw URL
    // line still shows the stored value.
    StringBuffer retValue =new StringBuffer("");

    retValue.append("");
    retValue.append(NEWLINE);
    retValue.append("Image Url   >");
    retValue.append(imageUrl);
    retValue.append(NEWLINE);
    retValue.append("Absolute name    >");
    retValue.append(getAbsoluteName());
    retValue.append(NEWLINE);
    retValue.append("Canonical name   >");
    retValue.append(getCanonicalName());
    retValue.append(NEWLINE);
    retValue.append("last data good   >");
    retValue.append(isGood);
    retValue.append(NEWLINE);
    retValue.append("error messages   >");
    retValue.append(errors);
    retValue.append(NEWLINE);
    
    return retValue.toString();
  } //--- printReport
    //-------------------------------------------------------------------------
  public String print() {

    return toString();
  } //--- print
  //-------------------------------------------------------------------------
  public static void main (String[] args) throws Exception {
    StringBuffer errVal =new StringBuffer("");

    errVal.append("test usage: java Image image-text");
    errVal.append(NEWLINE);
    errVal.append(NEWLINE);

    if (args.length ==0) {
      System.out.println(errVal);
      System.exit(-1);
    }

    // Parses the first argument; text without the markers gives empty HTML output.
    Image        image     =new Image(args[0]);

    System.out.println(image.printHtml());
    System.out.println(NEWLINE);

    System.out.println(image.toString());
    System.out.println(NEWLINE);
    System.out.println(image.printReport());

  } //--- main
    //-------------------------------------------------------------------------------------------
} //--- class Image

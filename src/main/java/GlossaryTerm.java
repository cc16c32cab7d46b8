//---------------------------------------------------------------------------
//----------
//---------- GlossaryTerm:
//----------
//---------- represents a glossary term, written as +term;
//----------
//---------------------------------------------------------------------------
public class GlossaryTerm {
  //-------------------------------------------------------------------------
  //----- private member data:
  //-------------------------------------------------------------------------
  private static String NEWLINE =System.getProperty("line.separator");

  /**
   * Text between the markers, as parsed by loadData or set directly; it is empty until a valid
   * term is loaded, and loadData leaves it unchanged when it rejects its input.
   */
  private String contents ="";

  //-------------------------------------------------------------------------
  //----- public static constants
  //-------------------------------------------------------------------------
  public static String TERMINATOR =";";
  /**
   * Neither marker is final, so reassigning one changes what isGlossaryTerm accepts, how many
   * characters loadData strips from each end, and what toString and main write.
   */
  public static String INDICATOR  ="+";

  //-------------------------------------------------------------------------
  //----- public  methods
  //-------------------------------------------------------------------------

  private boolean isGood;
  //-------------------------------------------------------------------------
  public GlossaryTerm() {
  } //--- ctor
  //-------------------------------------------------------------------------
  public GlossaryTerm(String _glossaryTermText) {
    this();
    // Parsing runs inside the constructor, so contents is already filled in when it returns, or
    // still empty if the text was rejected.
    loadData(_glossaryTermText);
    return;
  } //--- ctor
  //-------------------------------------------------------------------------
  public void loadData(String _glossaryTermText) {
    // Validation comes first, so a rejected input returns before any trimming and contents keeps
    // its earlier value rather than being cleared.
    isGood =isGlossaryTerm(_glossaryTermText);

    if (!isGood) {
      return;
    }
    // Trimming here matches the trimmed checks in isGlossaryTerm, so whitespace around the markers
    // never lands in contents.
    String tempParam =_glossaryTermText.trim();

    // One marker length is cut from each end: ' +fire; ' trims to '+fire;', and substring(1, 5)
    // gives 'fire'; '+;' gives an empty string.
    contents =tempParam.substring(INDICATOR.length(),tempParam.length() -TERMINATOR.length());
    return;
  } //--- loadData

  //-------------------------------------------------------------------------
  public String getContents() {
    return contents;
  }
  public void setContents(String _contents) {
    // Nothing is checked here, so toString and the printers emit whatever is set between the
    // markers.
    contents =_contents;
  }
  //-------------------------------------------------------------------------
  public static boolean recognize(String _token) {
    //----- see if ends with indicator
    if (!_token.endsWith(INDICATOR)) {
      // Only the end of the token is tested, so a token like 'abc+' is recognized whatever comes
      // before the marker.
      return false;
    }
    //----- if indicator is quoted, then return false
    if (_token.endsWith(new StringBuffer("'").append(INDICATOR).toString())) {
      // A marker preceded by a single quote counts as escaped, so a token ending in a quote
      // followed by the plus sign is rejected.
      return false;
    }

    return true;
  }  //recognize

  //-------------------------------------------------------------------------
  public static boolean isGlossaryTerm(String _item) {
    //----- is empty:
    if (_item.trim().length() ==0) {
      // A null item throws NullPointerException at trim; whitespace-only text is rejected here.
      return false;
    }
    //----- not open with our indicator:
    if (!_item.trim().startsWith(INDICATOR)) {
      return false;
    }
    //----- not close with out terminator:
    if (!_item.trim().endsWith(TERMINATOR)) {
      // An item passing all three checks has at least two characters, because it must start with
      // the plus sign and end with the semicolon, so the substring in loadData always gets a valid
      // range.
      return false;
    }

    return true;
  } //-- isGlossaryTerm
  //-------------------------------------------------------------------------
  public String toString() {
    // Rebuilds the marked form, so a term loaded from ' +fire; ' prints back as '+fire;';
    // whitespace outside the markers is not kept.
    StringBuffer retValue =new StringBuffer("");

    //----- print indicator:
    retValue.append(INDICATOR);
    //----- print contents:
    retValue.append(contents);
    //----- print terminator:
    retValue.append(TERMINATOR);
    
    return retValue.toString();
  }
  //-------------------------------------------------------------------------
  public String printReport() {
    // Plain-text diagnostic listing both markers and the untrimmed contents, each on its own line
    // with the platform line separator.
    StringBuffer retValue =new StringBuffer("");

    retValue.append("GlossaryTerm Indicator :");
    retValue.append(INDICATOR);
    retValue.append(NEWLINE);
    retValue.append("GlossaryTerm Terminator:");
    retValue.append(TERMINATOR);
    retValue.append(NEWLINE);

    
    retValue.append("glossary term contents:");
    retValue.append(contents);
    retValue.append(NEWLINE);
    
    return retValue.toString();
  } //---- printReport
  //-------------------------------------------------------------------------
  public String printHtml() {
    // Contents are trimmed and HTML-escaped before going inside the em element, so a term like
    // 'a<b' renders as text rather than markup.
    StringBuffer retValue =new StringBuffer("");

    //--- format of html
    //--- <dt><em>fire</em></dt>

    retValue.append("<dt class='glossary-term'>");
    //----- overly emphasize it
    retValue.append("<em>");
    //----- add the glossary term contents
    retValue.append(Html.encode(contents.trim()));
    //----- finish the emphasis
    retValue.append("</em>");
    //----- finish the term
    retValue.append("</dt>");
    
    return retValue.toString();
  }
  //-------------------------------------------------------------------------
  public String printIndexedHtml(int _indexEntry) {
    // Same term markup as printHtml, plus a back link to the 'toc' anchor and an empty named
    // anchor ahead of the emphasized term; index 16 yields <a name='t16'></a>, which a link to
    // '#t16' can target.
    StringBuffer retValue =new StringBuffer("");

    //--- format of html
    //--- <a name='t16'>
    //--- <dt><em>fire</em></dt>

    //----- emphasize term
    retValue.append("<dt class='glossary-term'>"); 
    //---- make a link back to the toc
    retValue.append(NEWLINE);
    retValue.append("<a href='#toc' class='glossary-back-link' title='table of contents'>");
    retValue.append(NEWLINE);
    retValue.append("<small>(*)</small>");
    retValue.append("</a>");
    retValue.append(NEWLINE);
    //---- add the tN
    retValue.append("<a name='" + "t" +_indexEntry +"'" +"></a>");
    retValue.append(NEWLINE);
    //----- overly emphasize it
    retValue.append("<em>");
    //----- add the glossary term contents
    retValue.append(Html.encode(contents.trim()));
    //----- finish the emphasis
    retValue.append("</em>");
    retValue.append("</dt>");
    
    return retValue.toString();
  } //---- printIndexedHtml
  //-------------------------------------------------------------------------
  public String printDocBook() {
    StringBuffer retValue =new StringBuffer("");

    //----- emphasize term
    retValue.append("<glossterm>");     
    //----- add the glossary term contents
    retValue.append("<para>");
    // The HTML escaper is reused for DocBook output, since the same characters are markup in XML.
    retValue.append(Html.encode(contents.trim()));
    retValue.append("</para>");
    retValue.append("</glossterm>");
    //---- empty acronym element
    retValue.append("<acronym>");
    // An empty acronym element always follows the glossterm.
    retValue.append("</acronym>");
    
    return retValue.toString();
  }
  //-------------------------------------------------------------------------
  public String print() {

    // Delegates to toString, so print gives the marker form.
    return toString();
  } //--- print
  
  //-------------------------------------------------------------------------
  public static void main (String[] args) throws Exception {
    StringBuffer errVal =new StringBuffer("");

    errVal.append("test usage: java GlossaryTerm text");
    errVal.append(NEWLINE);
    errVal.append(" eg  java GlossaryTerm \"" +INDICATOR +"an enhancement" +TERMINATOR +"\"");
    errVal.append(NEWLINE);
    
    //----- check arguments
    if (args.length ==0) {
      System.out.println(errVal);
      // Without an argument the usage text is printed and the JVM exits with status -1.
      System.exit(-1);
    }
    // Only the first argument is parsed; text without the markers still prints, with empty
    // contents, because a fresh object keeps its initial empty contents on rejection.
    GlossaryTerm t =new GlossaryTerm(args[0]);
    
    System.out.println(".printHtml()");
    System.out.println(t.printHtml());
    System.out.println(".printDocBook()");
    System.out.println(t.printDocBook());

    System.out.println(".toString()");
    System.out.println(t.toString());    
    System.out.println(".printReport()");
    System.out.println(t.printReport());
  } //--- main
    //-------------------------------------------------------------------------------------------
} //--- class GlossaryTerm

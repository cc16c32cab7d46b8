/*
 * Parses a block delimited by [howto] and [/howto] into an ordered list of ProcedureStep objects.
 * It writes that list back out as marker text, as HTML with an optional linked table of contents,
 * as DocBook, or as a plain diagnostic report. loadData validates the whole block with isHowTo,
 * then scans the text after the opening marker one character at a time. Each accumulated chunk
 * that ProcedureStep.isProcedureStep accepts becomes a new step in the steps vector. The printers
 * only walk that vector, and each load records start and finish times that getLoadDuration and
 * printReport turn into an elapsed time.
 */
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

//---------------------------------------------------------------------------
//----------
//---------- HowTo:
//----------
//---------- represents a HowTo list.
//----------
//---------------------------------------------------------------------------
public class HowTo {
  //-------------------------------------------------------------------------
  //----- private member data:
  //-------------------------------------------------------------------------
  private static String NEWLINE =System.getProperty("line.separator");

  /**
   * Result of the last isHowTo check in loadData; printReport shows it.
   */
  private boolean isGood;
  /**
   * Only an IOException from the reader sets this, and a later load does not clear it.
   */
  private String errors ="";

  //-------------------------------------------------------------------------
  //----- public  methods
  //-------------------------------------------------------------------------
  public long getLoadDuration () {
    // Both timestamps come from loadData, so a HowTo that was never loaded reports 0 instead of
    // failing on a null Date.
    if (finishTime ==null) {
      return 0;
    }
    if (startTime ==null) {
      return 0;
    }
    long retValue =0;

    // Milliseconds between the two Date values; a load that started at 1000 and finished at 1012
    // gives 12.
    retValue =finishTime.getTime() -startTime.getTime();
    
    return retValue;
  }
  //-------------------------------------------------------------------------

  private String title;

  public void setTitle(String _title) {
    // loadData never sets the title, so it comes only from here. It must not be null, because
    // printHtml calls trim on it.
    title =_title;
    return;
  }
  public String getTitle() {
    return title;
  }
  //-------------------------------------------------------------------------
  private Vector steps =new Vector();

  //-------------------------------------------------------------------------
  private Date startTime;
  /**
   * Set on every exit from loadData, including the rejected and failed-read paths, so
   * getLoadDuration works after any load.
   */
  private Date finishTime;

  //-------------------------------------------------------------------------
  //----- public data
  //-------------------------------------------------------------------------

  public static String INDICATOR  ="[howto]";
  /**
   * Both markers are public and not final; isHowTo, the prefix cut in loadData and toString all
   * read their current values.
   */
  public static String TERMINATOR ="[/howto]";


  //-------------------------------------------------------------------------
  public static boolean recognize(String _token) {
    //----- see if ends with indicator
    if (!_token.endsWith(INDICATOR)) {
      // Only the end of the token is tested, so 'text[howto]' is recognized; the next check treats
      // a marker preceded by a single quote as escaped.
      return false;
    }
    //----- if indicator is quoted, then return false
    if (_token.endsWith(new StringBuffer("'").append(INDICATOR).toString())) {
      return false;
    }

    return true;
  }  //recognize

  //-------------------------------------------------------------------------

  public HowTo() {
    // The title starts as an empty string so the trim check in printHtml works before setTitle is
    // called.
    title ="";
  } //-- ctor()
  //-------------------------------------------------------------------------
  public HowTo(String _HowToText) {
    this();
    loadData(_HowToText);
    return;
  } //-------------------------------------- ctor()
  //-------------------------------------------------------------------------
  public void loadData(String _HowToText) {
    // Timing starts before validation, so a rejected block still gets a measured duration.
    startTime =new Date();

    // The steps vector is not cleared here, so loading a second block into the same object appends
    // its steps after the earlier ones.
    isGood =isHowTo(_HowToText);

    if (!isGood) {
      finishTime =new Date();
      return;
    }
    // Only the opening marker is cut off; the closing [/howto] stays and is scanned like the rest.
    // For '[howto] a [/howto]' the reader sees ' a [/howto]'.
    String tempParam =_HowToText.trim().substring(INDICATOR.length());
    StringReader reader          =new StringReader(tempParam);
    int          charCode        =0;
    StringBuffer text            =new StringBuffer("");

    //---- while still additional characters to be read:
    while (charCode != -1) {
      // Both checks run after every appended character, in this order: a chunk accepted by
      // isProcedureStep is stored as a step, then a buffer ending in a step marker per
      // ProcedureStep.recognize is reset to just that marker. This drops loose text between steps,
      // and each next step starts already opened.
      text.append((char)charCode);

      //----- recognize Indicator
      if (ProcedureStep.isProcedureStep(text.toString())) {
	//----- add the step to the vector of steps
	steps.addElement(new ProcedureStep(text.toString()));
	//----- reset the text
	text.setLength(0);

	//----- Set the step indicator to be restarted from
	text.append(ProcedureStep.INDICATOR);
      }
      //----- recognize Indicator
      if (ProcedureStep.recognize(text.toString())) {

	//----- reset the text
	text.setLength(0);

	//----- Add the step indicator
	text.append(ProcedureStep.INDICATOR);
      }
      //----- read the next character:
      try {
	// read returns -1 at the end of the string, which ends the loop at the next test.
	charCode =reader.read();
      }
      catch (IOException ioExc) {
	// On a read failure the steps gathered so far are kept, and only the message and finish time
	// are recorded.
	errors ="An IO Exception occurred while reading " + ioExc;
	finishTime =new Date();
	return;
      }
    } //--- while chars remain

    // Closing a StringReader releases no outside resource; it only marks the reader closed.
    reader.close();

    finishTime =new Date();
    
    return;
  } //-------------------------------------- loadData
  //-------------------------------------------------------------------------
  public static boolean isHowTo(String _item) {
    //----- is empty:
    if (_item.trim().length() ==0) {
      return false;
    }
    //----- not open with our indicator:
    if (!_item.trim().startsWith(INDICATOR)) {
      return false;
    }
    //----- not close with out terminator:
    if (!_item.trim().endsWith(TERMINATOR)) {
      return false;
    }
    //---- see if terminator is quoted
    if (_item.trim().endsWith(new StringBuffer("'").append(TERMINATOR).toString()))  {
      // A closing marker preceded by a single quote counts as escaped, so the whole block is
      // rejected.
      return false;
    }
    

    return true;
  } //--- isHowTo
  //-------------------------------------------------------------------------
  public boolean isEmpty() {
    boolean retValue =false;

    if (steps.size() ==0) {
      retValue =true;
    }
    return retValue;
  }
  //-------------------------------------------------------------------------
  public int countItems() {
    int retValue =0;

    // countItems and countSteps both report the number of stored steps.
    retValue =steps.size();

    return retValue;
  }
  //-------------------------------------------------------------------------
  public int countSteps() {
    int retValue =0;

    retValue =steps.size();

    return retValue;
  }
  //-------------------------------------------------------------------------

  public String toString() {
    StringBuffer retValue =new StringBuffer("");
    // Writes the opening marker, each step's own text form on its own line, then the closing
    // marker, giving the same syntax loadData reads.
    ProcedureStep tempStep =new ProcedureStep();

    retValue.append(INDICATOR);

    retValue.append(NEWLINE);

    Enumeration handle =steps.elements();

    while (handle.hasMoreElements()) {
      tempStep =((ProcedureStep)handle.nextElement());

      retValue.append(tempStep.toString());
      retValue.append(NEWLINE);
    }
    //----- write out the terminator

    retValue.append(TERMINATOR);

    return retValue.toString();
  }
  //-------------------------------------------------------------------------
  public String printHtml() {

    return printHtml(true);
  }
  //-------------------------------------------------------------------------
  public String printHtml(boolean _printTableOfContents) {
    StringBuffer retValue =new StringBuffer("");
    ProcedureStep tempStep =new ProcedureStep();
    int           counter   =1;

    //----- If title is present, print it:
    if (!title.trim().equals("")) {
      // Only a non-blank title produces a heading, and the title is written as given.
      retValue.append("<h3 class='document-title'>");
      retValue.append(title);
      retValue.append("</h3>");
      retValue.append(NEWLINE);
    }

    //---- write html comment:
    retValue.append("<!-- HowTo generated on ");
    // The current Date is embedded in an HTML comment, so output differs between calls made at
    // different times.
    retValue.append(new Date());
    retValue.append(" -->");
    retValue.append(NEWLINE);

    // With a table of contents, each step is listed inside a link to '#q' plus its 1-based
    // position, so the third step links to '#q3'.
    if (_printTableOfContents) {
      //---- write out named anchor
      retValue.append("<a name='toc'></a>");
      retValue.append(NEWLINE);


      retValue.append("<ul class='HowTo-index'>");
      retValue.append(NEWLINE);

      Enumeration handle =steps.elements();

      while (handle.hasMoreElements()) {

	tempStep =((ProcedureStep)handle.nextElement());

	retValue.append("<li class='HowTo-index-item'>");

	//----- write the link
	retValue.append(new StringBuffer("<a href='#q").append(counter).append("'>").toString());
	//---- write the step
	retValue.append(tempStep.printHtml());

	retValue.append("</a>");
    
	retValue.append("</li>");

	retValue.append(NEWLINE);
	
	counter +=1;
      }

      retValue.append("</ul>");

      retValue.append(NEWLINE);
    } //----------------------- if print TOC.

    // Numbering restarts at 1 so each body entry gets the same position as its table-of-contents
    // link.
    counter =1;
    //---- start definition list
    retValue.append("<dl class='HowTo'>");

    retValue.append(NEWLINE);

    Enumeration handle =steps.elements();

    while (handle.hasMoreElements()) {

      tempStep =((ProcedureStep)handle.nextElement());
      //----- newline
      retValue.append(NEWLINE);
      
      if (_printTableOfContents) {
	// In table-of-contents mode each step gets printIndexedHtml with its 1-based position;
	// otherwise it gets plain printHtml.
	retValue.append(tempStep.printIndexedHtml(counter));
      } else {
	retValue.append(tempStep.printHtml());
      }
      //----- newline
      retValue.append(NEWLINE);
      retValue.append(NEWLINE);
      
      counter +=1;
    }

    //---- Close definition list
    retValue.append("</dl>");

    //--- newline
    retValue.append(NEWLINE);

    //---- output  tags that return user to the top of the document:
    if (_printTableOfContents) {
      // The trailing top link targets the 'toc' anchor, which is written only in this mode.
      retValue.append("<a href='#toc'>(top)</a>");
    }

    return retValue.toString();
  } //---- printHtml
  //-------------------------------------------------------------------------
  public String printDocBook() {
    StringBuffer retValue =new StringBuffer("");
    ProcedureStep tempStep =new ProcedureStep();

    //---- start question and answer set
    retValue.append(NEWLINE);
    // All steps' DocBook output goes inside one qandaset element; the title is not written.
    retValue.append("<qandaset>");
    retValue.append(NEWLINE);

    Enumeration handle =steps.elements();

    while (handle.hasMoreElements()) {

      tempStep =((ProcedureStep)handle.nextElement());
      //----- newline
      retValue.append(NEWLINE);
      
      retValue.append(tempStep.printDocBook());
      //----- newline
      retValue.append(NEWLINE);
    }

    //--- newline
    retValue.append(NEWLINE);
    retValue.append("</qandaset>");

    return retValue.toString();
  } //---- printDocBook
  //-------------------------------------------------------------------------
  public String printReport() {
    StringBuffer retValue =new StringBuffer("");

    retValue.append("");
    retValue.append(NEWLINE);
    retValue.append("HowTo title        >");
    retValue.append(getTitle());
    retValue.append(NEWLINE);
    retValue.append("Number of items  >");
    retValue.append(countItems());
    retValue.append(NEWLINE);
    retValue.append("Number of answers>");
    retValue.append(countSteps());
    retValue.append(NEWLINE);
    retValue.append("Load time        >");
    // Elapsed load time in milliseconds, 0 before any load.
    retValue.append(getLoadDuration ());
    retValue.append(NEWLINE);
    retValue.append("last data good   >");
    retValue.append(isGood);
    retValue.append(NEWLINE);
    retValue.append("HowTo is empty     >");
    retValue.append(isEmpty());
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

    errVal.append("test usage: java HowTo HowTo-file [all]");
    errVal.append(NEWLINE);

    //----- check arguments
    if (args.length ==0) {
      System.out.println(errVal);
      System.exit(-1);
    }
    if (args.length ==2) {
      System.out.println("Using data");
      System.out.println(NEWLINE);
      // With exactly two arguments the raw file contents are echoed first, and the marker form and
      // report follow the HTML.
      System.out.println(BufferLoad.loadBuffer(args[0]));
    }
    // The file is loaded again here even when it was just echoed, and its text is parsed as a
    // HowTo.
    HowTo t =new HowTo(BufferLoad.loadBuffer(args[0]));

    System.out.println(t.printHtml());
    if (args.length ==2) {
      System.out.println(NEWLINE);
      System.out.println(t.toString());    
      System.out.println(NEWLINE);
      System.out.println(t.printReport());
    }
  } //--- main
    //-------------------------------------------------------------------------------------------
} //--- class HowTo

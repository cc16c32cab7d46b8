/*
 * Turns a "[link-folder file]" marker into an HTML list of the href targets found in that bookmark
 * file. loadData validates the marker with isLinkFolder, keeps the trimmed file name between
 * "[link-folder" and "]", and sets isGood. getAbsoluteName and printHtml check isGood first.
 * recognize only reports whether scanned text has just reached the opening token. printHtml gets
 * the file's text from BufferLoad, hands it to ReferenceDocument and prints one list item for each
 * Reference it returns.
 */
import java.io.File;
import java.io.StringReader;

//---------------------------------------------------------------------------
//----------
//---------- LinkFolder:
//----------
//---------- is a local html file of bookmarks, written as
//---------- [link-folder name], shown as a list of the links it holds.
//----------
//---------------------------------------------------------------------------
public class LinkFolder {

  //-------------------------------------------------------------------------
  private static String NEWLINE =System.getProperty("line.separator");

  /**
   * Stays false until loadData accepts a marker, so an unloaded object prints "" from printHtml
   * and getAbsoluteName.
   */
  private boolean isGood;
  private String  fileName ="";

  public static String INDICATOR  ="[link-folder";
  public static String TERMINATOR ="]";

  //-------------------------------------------------------------------------
  public LinkFolder() {
  }
  //-------------------------------------------------------------------------
  public LinkFolder(String _linkFolderText) {
    this();
    loadData(_linkFolderText);
  } //-------------------------------------- ctor
  //-------------------------------------------------------------------------
  public void loadData(String _linkFolderText) {
    isGood =isLinkFolder(_linkFolderText);

    if (!isGood) {
      return;
    }
    //----- grab the contents delimited by indicators:
    String tempText =_linkFolderText.trim();
    // The token "[link-folder" is 12 characters long, so "[link-folder links.html]" gives
    // substring(12, 23) = " links.html", which trims to "links.html".
    fileName =tempText.substring(INDICATOR.length(), tempText.length() -TERMINATOR.length()).trim();
  } //------------------------------ loadData
  //-------------------------------------------------------------------------
  public String getAbsoluteName() {
    if (!isGood) {
      return "";
    }
    return new File(fileName).getAbsolutePath();
  } //--- getAbsoluteName
  //-------------------------------------------------------------------------
  public static boolean recognize(String _token) {
    //----- see if ends with indicator
    if (!_token.endsWith(INDICATOR)) {
      return false;
    }
    //----- if indicator is quoted, then return false
    if (_token.endsWith("'" +INDICATOR)) {
      return false;
    }
    return true;
  }  //recognize
  //-------------------------------------------------------------------------
  public static boolean isLinkFolder(String _item) {
    if (_item.trim().length() ==0) {
      return false;
    }
    if (!_item.trim().startsWith(INDICATOR)) {
      return false;
    }
    if (!_item.trim().endsWith(TERMINATOR)) {
      return false;
    }
    return true;
  } //--- isLinkFolder
  //-------------------------------------------------------------------------
  public String toString() {
    // Writes the marker back as "[link-folder " plus the name plus "]", which loadData reads to
    // the same name.
    StringBuffer retValue =new StringBuffer("");

    retValue.append(INDICATOR);
    retValue.append(" ");
    retValue.append(fileName);
    retValue.append(TERMINATOR);

    return retValue.toString();
  } //--- toString
  //-------------------------------------------------------------------------
  public String printHtml() {
    if (!isGood) {
      return "";
    }
    //----- collect the href targets of the bookmark file:
    ReferenceDocument links =new ReferenceDocument(new StringReader(BufferLoad.loadBuffer(fileName)));
    Reference[] references =links.getReferences();

    StringBuffer retValue =new StringBuffer("");

    retValue.append("<ul class='link-folder'>");
    retValue.append(NEWLINE);
    for (int ix =0; ix < references.length; ix++) {
      retValue.append("<li><a href='");
      retValue.append(Html.encode(references[ix].getPointer()));
      retValue.append("'>");
      // The pointer is both the link target and its visible text, so each item shows the address,
      // not the words the bookmark file linked.
      retValue.append(Html.encode(references[ix].getPointer()));
      retValue.append("</a></li>");
      retValue.append(NEWLINE);
    }
    retValue.append("</ul>");

    return retValue.toString();
  } //-------------------------------------- printHtml
} //--- class LinkFolder

/*
 * Turns a "[folder name]" marker into an HTML list that links to each file in that directory.
 * loadData checks the whole marker with isFolder, keeps the trimmed name between "[folder" and
 * "]", and sets isGood. getAbsoluteName and printHtml check isGood before they touch the file
 * system. recognize only tells whether scanned text has just reached the opening token. toString
 * writes the marker back in a form that loadData reads to the same name.
 */
import java.io.File;
import java.util.Arrays;

//---------------------------------------------------------------------------
//----------
//---------- Folder:
//----------
//---------- is a local directory, written as [folder name], shown as a
//---------- list of links to its files.
//----------
//---------------------------------------------------------------------------
public class Folder {

  //-------------------------------------------------------------------------
  private static String NEWLINE =System.getProperty("line.separator");

  /**
   * Stays false until loadData accepts a marker, so an object from the no-argument constructor
   * prints "" from printHtml and getAbsoluteName.
   */
  private boolean isGood;
  private String  folderName ="";

  public static String INDICATOR  ="[folder";
  public static String TERMINATOR ="]";

  //-------------------------------------------------------------------------
  public Folder() {
  }
  //-------------------------------------------------------------------------
  public Folder(String _folderText) {
    this();
    loadData(_folderText);
  } //-------------------------------------- ctor
  //-------------------------------------------------------------------------
  public void loadData(String _folderText) {
    // A rejected marker sets isGood to false and leaves folderName as it was.
    isGood =isFolder(_folderText);

    if (!isGood) {
      return;
    }
    //----- grab the contents delimited by indicators:
    String tempText =_folderText.trim();
    // The marker is trimmed before the slice, so "  [folder docs ]  " becomes "[folder docs ]",
    // and substring(7, 13) gives " docs ", trimmed to "docs"; "[folder]" gives an empty name.
    folderName =tempText.substring(INDICATOR.length(), tempText.length() -TERMINATOR.length()).trim();
  } //------------------------------ loadData
  //-------------------------------------------------------------------------
  public String getAbsoluteName() {
    if (!isGood) {
      return "";
    }
    // A relative name is resolved against the working directory of the running process.
    return new File(folderName).getAbsolutePath();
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
  public static boolean isFolder(String _item) {
    if (_item.trim().length() ==0) {
      return false;
    }
    // Only the opening token is matched, so "[folderx]" passes too and gives the name "x".
    if (!_item.trim().startsWith(INDICATOR)) {
      return false;
    }
    if (!_item.trim().endsWith(TERMINATOR)) {
      return false;
    }
    return true;
  } //--- isFolder
  //-------------------------------------------------------------------------
  public String toString() {
    StringBuffer retValue =new StringBuffer("");

    // There is no isGood check here, so an object that never loaded data still prints "[folder ]".
    retValue.append(INDICATOR);
    retValue.append(" ");
    retValue.append(folderName);
    retValue.append(TERMINATOR);

    return retValue.toString();
  } //--- toString
  //-------------------------------------------------------------------------
  public String printHtml() {
    if (!isGood) {
      return "";
    }
    String[] files =new File(folderName).list();
    // A folder that is missing or can't be read gives no list.
    if (files ==null) {
      return "";
    }
    // Names sort by character code, so "B.txt" comes before "a.txt", and the list does not depend
    // on the order the file system returns.
    Arrays.sort(files);

    StringBuffer retValue =new StringBuffer("");

    retValue.append("<ul class='folder'>");
    retValue.append(NEWLINE);
    for (int ix =0; ix < files.length; ix++) {
      retValue.append("<li><a href='");
      // The link is the folder name as written, then "/" and the file name, so a relative folder
      // gives relative links.
      retValue.append(Html.encode(folderName +"/" +files[ix]));
      retValue.append("'>");
      retValue.append(Html.encode(files[ix]));
      retValue.append("</a></li>");
      retValue.append(NEWLINE);
    }
    retValue.append("</ul>");

    return retValue.toString();
  } //-------------------------------------- printHtml
} //--- class Folder

/*
 * Splits a page of text into its marked parts, a title, an image, a logo, a folder, a link folder
 * and an FAQ block, plus the plain text between them, and renders the whole as HTML, DocBook,
 * plain text or a report. loadData reads the page one character at a time into a buffer. For the
 * image, logo, folders and FAQ, a recognize method tells when the part's opening indicator has
 * just been read, so the text before it moves to text. An isX method tells when the buffer holds a
 * whole part, which goes to that part's constructor. Parts the page lacks keep the empty objects
 * made by the no-argument constructor.
 */
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

/**
 * FaqDocument takes a page of text and recognizes
 * it according to its various interesting parts.
 * It recognizes :
 *  faq.FAQ
 *  faq.Folder
 *  faq.LinkFolder
 *  faq.Image
 *  faq.SourceForgeLogo
 *  faq.Title
 *  and plain old text.
 * FaqDocument also renders a faq.FaqDocument view as html
 * FaqDocument also provides a debug report of it's capacities
 * and related statistics.
 *
 */
public class FaqDocument {

   /**
    * Platform line separator used in every output built here.
    */
   private static
      String NEWLINE = System.getProperty("line.separator");//Not sure is i should use this...

   /**
    * Set from isFaqDocument, which returns true for any data, so it is true after every load.
    */
   private boolean isGood;/** used to record the most recent status of the data*/
   private String errors="";
   private FAQ faq;
   private Folder folder;
   private LinkFolder linkFolder;
  private Date startTime,finishTime;
  /**
   * Plain text of the page: the pieces outside any recognized part, joined in page order; loadData
   * appends to it and never clears it.
   */
  private StringBuffer text;
   private Title title;
   private Image image;
   private SourceForgeLogo sourceForgeLogo;
   /**
    * Fixed stylesheet path linked from printHtml's head; nothing here changes it after the
    * constructor.
    */
   private String styleSheet;
  /** Creates a new instance of FaqDocument */
  public FaqDocument(){
   errors="";
   faq=new FAQ();
   folder =new Folder();
   linkFolder =new LinkFolder();
   text=new StringBuffer("");
   title=new Title();
   image=new Image();
   sourceForgeLogo=new SourceForgeLogo();
   styleSheet="/style.css";
  }
  public FaqDocument(String data){
    this();
    loadData(data);
  }
    public long getLoadDuration(){
    if(finishTime==null)return 0L;
    if(startTime==null)return 0L;
    return finishTime.getTime()-startTime.getTime();
  }

  public void loadData(String data){
        startTime=new Date();
        isGood=isFaqDocument(data);
        if(!isGood){
          finishTime=new Date();
          return;
        }
        data=data.trim();

        StringReader reader=new StringReader(data);
        int ch=0;
        StringBuffer buffer=new StringBuffer("");
        // True from the moment an FAQ opening indicator is read until the whole block parses;
        // while set, image, logo and folder indicators are not split off, so they stay inside the
        // FAQ's text.
        boolean isInAfaq=false;
        while(ch!=-1){
          // the 0 that ch starts with is not a character of the data
          if(ch!=0)buffer.append((char)ch);
          // The whole buffer goes to Title and is then cleared, so any text read before the title
          // is not added to text.
          if(Title.isTitle(buffer.toString().trim())){
            title=new Title(buffer.toString());
            buffer.setLength(0);
          }
          if(!isInAfaq){
            // When the buffer ends with a part's opening indicator, what precedes it joins text
            // and the buffer restarts with just the indicator, so the isX checks below see the
            // part from its start.
            if(Image.recognize(buffer.toString())){
              text.append(
                EndText.removeSuffix(buffer.toString(),Image.INDICATOR)
              );
              buffer.setLength(0);
              buffer.append(Image.INDICATOR);
            }
            if(SourceForgeLogo.recognize(buffer.toString())){
              text.append(
                EndText.removeSuffix(buffer.toString(),SourceForgeLogo.INDICATOR)
              );
              buffer.setLength(0);
              buffer.append(SourceForgeLogo.INDICATOR);
            }
            if(Folder.recognize(buffer.toString())){
              text.append(
                EndText.removeSuffix(buffer.toString(),Folder.INDICATOR)
              );
              buffer.setLength(0);
              buffer.append(Folder.INDICATOR);
            }
            if(LinkFolder.recognize(buffer.toString())){
              text.append(
                EndText.removeSuffix(buffer.toString(),LinkFolder.INDICATOR)
              );
              buffer.setLength(0);
              buffer.append(LinkFolder.INDICATOR);
            }
          }//!isInAFaq
          // Example: buffer "Welcome [faq]" sends EndText.removeSuffix("Welcome [faq]", "[faq]")
          // to text and leaves "[faq]" in the buffer.
          if(FAQ.recognize(buffer.toString())){
            text.append(
              EndText.removeSuffix(buffer.toString(),FAQ.INDICATOR)
            );
            buffer.setLength(0);
            buffer.append(FAQ.INDICATOR);
            isInAfaq=true;
          }
          // Each complete part replaces its field, so a page with two images keeps only the last;
          // the buffer is emptied and scanning goes on.
          if(Image.isImage(buffer.toString())){
            image=new Image(buffer.toString());
            buffer.setLength(0);
          }
          if(SourceForgeLogo.isSourceForgeLogo(buffer.toString())){
            sourceForgeLogo=new SourceForgeLogo(buffer.toString());
            buffer.setLength(0);
          }
          if(Folder.isFolder(buffer.toString())){
            folder =new Folder(buffer.toString());
            buffer.setLength(0);
          }
          if(LinkFolder.isLinkFolder(buffer.toString())){
            linkFolder=new LinkFolder(buffer.toString());
            buffer.setLength(0);
          }
          // isFAQ needs the terminator at the end, so this fires once the block closes; clearing
          // isInAfaq lets indicators split the text again.
          if(FAQ.isFAQ(buffer.toString())){
            faq=new FAQ(buffer.toString());
            buffer.setLength(0);
            isInAfaq=false;
          }
          // On a read failure the message goes to errors; parts and text found so far are kept,
          // but the buffer's contents never reach text.
          try{ch=reader.read();}
          catch(IOException e){errors="An IO Exception occurred while reading "+e;finishTime=new Date();return;}
        }
        // text after the last part, or a page with no part at all
        text.append(buffer);
        reader.close();
        finishTime=new Date();
  }
  public static boolean isFaqDocument(String data){
     return true;
  }
   /**
    * False both when no FAQ was found and when one was found but yielded no items.
    */
   public boolean hasFAQ(){
    if(faq.isEmpty())return false;
    return true;
   }
    public String toString(){
      StringBuffer rString=new StringBuffer("");
      rString.append(NEWLINE);
      rString.append(title);
      rString.append(NEWLINE);
      rString.append(image);
      rString.append(NEWLINE);
      rString.append(text);
      rString.append(NEWLINE);
      rString.append(folder.toString());
      rString.append(NEWLINE);
      rString.append(linkFolder.toString());
      rString.append(NEWLINE);
      rString.append(faq.toString());
      rString.append(NEWLINE);
      rString.append(sourceForgeLogo);
      return rString.toString();
    }
    /**
     * Title and image sit above a one-row table whose first cell holds the FAQ and second the link
     * folder and folder, with the logo below; the plain text is written just after the row opens,
     * ahead of the first cell.
     */
    public String printHtml(){
      StringBuffer rString;
      rString=new StringBuffer("");
      rString.append("<html>");
      rString.append(NEWLINE);
      rString.append("<head>");
      rString.append(NEWLINE);
      rString.append("<link href='");
      rString.append(styleSheet);
      rString.append("' rel='stylesheet' type='text/css'>");
      rString.append(NEWLINE);
      rString.append("<title>");
      rString.append(title.getContents());
      rString.append("</title>");
      rString.append(NEWLINE);
      rString.append("</head>");
      rString.append(NEWLINE);
      rString.append("<body>");
      rString.append(NEWLINE);
      rString.append(title.printHtml());
      rString.append(NEWLINE);
      rString.append(image.printHtml());
      rString.append(NEWLINE);

      rString.append("<table>");
      rString.append("<tr>");
      rString.append(NEWLINE);
         rString.append(text);
         rString.append("<br/>");
         rString.append(NEWLINE);
         rString.append("<td valign='top'>");
         rString.append(NEWLINE);
            rString.append(faq.printHtml());
         rString.append(NEWLINE);
         rString.append("</td>");
         rString.append(NEWLINE);
         rString.append("<td valign='top'>");
         rString.append(NEWLINE);
         rString.append(linkFolder.printHtml());
         rString.append(NEWLINE);
         rString.append(folder.printHtml());
         rString.append(NEWLINE);
         rString.append("</td>");
      rString.append(NEWLINE);
      rString.append("</tr></table>");
      rString.append(NEWLINE);
      rString.append(sourceForgeLogo.printHtml());
      rString.append(NEWLINE);
      rString.append("</body>");
      rString.append(NEWLINE);
      rString.append("</html>");
      return rString.toString();
    }
    /**
     * DocBook 4.1.2 article holding the title, image, the plain text as one para and the FAQ;
     * folders and logo are not written.
     */
    public String printDocBook(){
      StringBuffer rString;
      rString=new StringBuffer("");
      rString.append("<?xml version=\"1.0\"?>");
      rString.append("<!DOCTYPE article PUBLIC \"-//OASIS//DTD DocBook XML V4.1.2//EN\"");
      rString.append(" \"http://www.oasis-open.org/docbook/xml/4.1.2/docbookx.dtd\">");
      rString.append(NEWLINE);
      rString.append("<article>");
      rString.append(NEWLINE);
      rString.append("<articleinfo>");
      rString.append("<title>");
      rString.append(title.getContents());
      rString.append("</title>");
      rString.append("</articleinfo>");
      rString.append(NEWLINE);
      rString.append(NEWLINE);
      rString.append(image.printDocBook());
      rString.append(NEWLINE);
      rString.append("<para>");
      rString.append(text);
      rString.append("</para>");
      rString.append(NEWLINE);
      rString.append(faq.printDocBook());
      rString.append(NEWLINE);
      rString.append(NEWLINE);
      rString.append(NEWLINE);
      rString.append(NEWLINE);
      rString.append(NEWLINE);


      rString.append("</article>");
      return rString.toString();
    }

    public String printReport(){
      StringBuffer rString=new StringBuffer("");
      rString.append("");
      rString.append(NEWLINE);
      rString.append("Document title  >");
      rString.append(title.toString());
      rString.append(NEWLINE);
      rString.append("has an faq      >");
      rString.append(hasFAQ());
      rString.append(NEWLINE);
      rString.append("folder listing  >");
      rString.append(folder.getAbsoluteName());
      rString.append(NEWLINE);
      rString.append("link folder list>");
      rString.append(linkFolder.getAbsoluteName());
      rString.append(NEWLINE);
      rString.append("Load time       >");
      rString.append(getLoadDuration());
      rString.append(NEWLINE);
      rString.append("last data good  >");
      rString.append(isGood);
      rString.append(NEWLINE);
      rString.append("error messages  >");
      rString.append(errors);
      rString.append(NEWLINE);
      return rString.toString();
    }
    public String print(){
      return toString();
    }
    /**
     * Same driver as FAQ.main: usage and status -1 with no arguments, and raw data, toString and
     * report added when there are exactly two.
     */
    public static void main(String args[])throws Exception{
     StringBuffer rBuffer=new StringBuffer("");
     rBuffer.append("test usage: java FaqDocument faq-file [show]");
     rBuffer.append(NEWLINE);
     rBuffer.append("");
     rBuffer.append(NEWLINE);
     if(args.length==0){
      System.out.println(rBuffer);
      System.exit(-1);
     }
     FaqDocument faqDocument=null;
     if(args.length==2){
       System.out.println("Using data");
       System.out.println(NEWLINE);
       System.out.println(BufferLoad.loadBuffer(args[0])   );
     }
     faqDocument=new FaqDocument(
      BufferLoad.loadBuffer(args[0])
     );
     System.out.println(faqDocument.printHtml());
     if(args.length==2){
       System.out.println(NEWLINE);
       System.out.println(faqDocument.toString());
       System.out.println(NEWLINE);
       System.out.println(faqDocument.printReport());
     }
  }
 }

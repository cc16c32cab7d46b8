/*
 * Parses an FAQ block, text that opens with INDICATOR and closes with TERMINATOR, into an ordered
 * Vector of FaqItem objects, and renders that list as plain text, HTML, DocBook or a report.
 * loadData walks the block one character at a time and lets FaqItem.isFaqItem decide when the
 * buffer holds a whole question-and-answer item, which FaqItem's constructor then parses. loadData
 * appends to faqItems and never clears it, so a second load on the same object adds to the first
 * load's items. The print methods only read faqItems and title.
 */
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class FAQ {

   /**
    * Platform line separator, so every text and markup built here ends its lines the way the
    * running system does.
    */
   private static
     String NEWLINE = System.getProperty("line.separator");//Not sure is i should use this...

   /**
    * Result of isFAQ for the data given to the last loadData; printReport shows it.
    */
   private boolean isGood;/** used to record the most recent status of hte data*/
   private String errors="";
   private String title;

   public static String INDICATOR ="[faq]";
     private Vector faqItems;/** the faq items read from the data*/
  private Date startTime,finishTime;
   /** Creates a new instance of FAQ */
  public    FAQ(){
   faqItems=new Vector();
    title="";
   }
     /** Creates a new instance of FAQ and loads the data */
  public
     FAQ(String data){
     this();
     loadData(data);
  }
    public
  long getLoadDuration(){
   if(finishTime==null)return 0L;
   if(startTime==null)return 0L;
   return finishTime.getTime()-startTime.getTime();
  }
  public void setTitle(String title){
      this.title=title;
  }
  public String getTitle(){
      return this.title;
  }
   /**
    * True when the data ends with the opening indicator, which is what a caller scanning a page
    * character by character sees when an FAQ starts; an indicator right after a single quote
    * counts as quoted, so text ending in "see '[faq]" gives false.
    */
   public static boolean recognize(String data){
    if(!data.endsWith(INDICATOR))return false;
    if(data.endsWith("'"+INDICATOR))return false;
    return true;
   }



  public static String TERMINATOR ="[/faq]";
   /**
    * Only data that passes isFAQ is parsed; otherwise the items stay as they were and only isGood
    * and the timing change.
    */
   public  void loadData(String data){
    startTime=new Date();
    isGood=isFAQ(data);
    if(!isGood){
      finishTime=new Date();
      return;
    }
    // Trimming first puts the opening indicator at the very start, so the substring drops exactly
    // it, while the terminator stays at the end to close the last item.
    data=data.trim();
    data=data.substring(INDICATOR.length());

    StringReader reader=new StringReader(data);
    // ch starts at 0 and is appended before the first read, so the buffer begins with char 0;
    // isFaqItem trims, and trim removes it with the other leading whitespace.
    int ch=0;
    StringBuffer itemBuffer=new StringBuffer("");
    while(ch!=-1){
      itemBuffer.append((char)ch);
      // An item is complete once the trimmed buffer starts with the question tag and ends with
      // another question tag or with the terminator; items are only found if the text after the
      // opening indicator starts, past whitespace, with the question tag.
      if(FaqItem.isFaqItem(itemBuffer.toString())){
        faqItems.addElement(new FaqItem(itemBuffer.toString()));
        // A question tag closes this item and also opens the next one, so the buffer restarts
        // holding it; after the terminator the buffer is emptied instead.
        if(itemBuffer.toString().endsWith(Question.INDICATOR)){
          itemBuffer.setLength(0);
          itemBuffer.append(Question.INDICATOR);
        }else{
          itemBuffer.setLength(0);
        }
      }
      try{ch=reader.read();}
      catch(IOException e){errors="An IO Exception occurred while reading "+e;finishTime=new Date();return;}
    }
    reader.close();
    finishTime=new Date();
   }
    /**
     * Requires a non-blank text that, once trimmed, starts with the opening indicator and ends
     * with the terminator, rejecting a terminator right after a single quote the way recognize
     * treats the opening one.
     */
    public static boolean isFAQ(String data){
       if(data.trim().length()==0)return false;
       if(!data.trim().startsWith(INDICATOR)) return false;
       if(!data.trim().endsWith(TERMINATOR)) return false;
       if(data.trim().endsWith("'"+TERMINATOR))return false;
       return true;
    }
     public boolean isEmpty(){
         if(faqItems.size()==0)return true;
        return false;
     }
     public int countItems(){
       return faqItems.size();
     }
     public int countAnswers(){
       int answers=0;
      FaqItem faqItem=new FaqItem();
      for(Enumeration e=faqItems.elements();e.hasMoreElements();){
        faqItem=(FaqItem)e.nextElement();
        if(faqItem.hasAnswer())answers=answers+1;
      }
      return answers;
     }
    public String toString(){
      StringBuffer rString=new StringBuffer("");
      FaqItem faqItem=new FaqItem();
      rString.append(INDICATOR);
      rString.append(NEWLINE);
      for(Enumeration e=faqItems.elements();e.hasMoreElements();){
        faqItem=(FaqItem)e.nextElement();
        rString.append(faqItem.toString());
        rString.append(NEWLINE);
      }
      rString.append(TERMINATOR);
      return rString.toString();
    }
     public String print(){
      return toString();
    }


  public String printHtml(){
      return printHtml(true);
  }
  public String printHtml(boolean withIndex){
      StringBuffer pString=new StringBuffer("");
      FaqItem faqItem=new FaqItem();
      // qNum and aNum both start at 1 and grow by one per item in the same Vector order, so index
      // link n matches the number given to printIndexedHtml for the nth item: the third item is
      // linked as #q3 and rendered with 3.
      int qNum=1;//question
      int aNum=1;//anchor
      if(!title.trim().equals("")){
          pString.append("<h3 class='document-title'>");
          pString.append(title);
          pString.append("</h3>");
          pString.append(NEWLINE);
      }
      pString.append("<!-- faq generated on ");
      pString.append(new Date());
      pString.append(" -->");
      pString.append(NEWLINE);
      if(withIndex){
        pString.append("<a name='toc'></a>");
        pString.append(NEWLINE);
        pString.append("<ul class='faq-index'>");//like an ol, but not for screen 'flow'
          pString.append(NEWLINE);
        for(Enumeration e=faqItems.elements();e.hasMoreElements();){
          faqItem=(FaqItem)e.nextElement();
          pString.append("<li class='faq-index-item'>");
          pString.append("<a href='#q").append(qNum).append("'>");
          pString.append(faqItem.getQuestion().getContents());
          pString.append(Question.TERMINATOR);
          pString.append("</a>");
          pString.append("</li>");
          pString.append(NEWLINE);
          qNum=qNum+1;
        }
        pString.append("</ul>");
        pString.append(NEWLINE);
      }
      pString.append("<dl class='faq'>");
      pString.append(NEWLINE);
      for(Enumeration e=faqItems.elements();e.hasMoreElements();){
          faqItem=(FaqItem)e.nextElement();
          pString.append(NEWLINE);
          if(withIndex){
            pString.append(faqItem.printIndexedHtml(aNum));
          }else{
            pString.append(faqItem.printHtml());
          }
          pString.append(NEWLINE);
          pString.append(NEWLINE);
          aNum=aNum+1;
      }
      pString.append("</dl>");
      pString.append(NEWLINE);
      if(withIndex){
        pString.append("<a href='#toc'>(top)</a>");
      }
      return pString.toString();
    }

   public String printDocBook(){
      StringBuffer pString=new StringBuffer("");
      FaqItem faqItem=new FaqItem();
      pString.append(NEWLINE);
      pString.append("<qandaset>");
      pString.append(NEWLINE);
      for(Enumeration e=faqItems.elements();e.hasMoreElements();){
          faqItem=(FaqItem)e.nextElement();
          pString.append(NEWLINE);
          pString.append(faqItem.printDocBook());
          pString.append(NEWLINE);
      }
      pString.append(NEWLINE);
      pString.append("</qandaset>");
      return pString.toString();
    }

    public String printReport(){
      StringBuffer pString=new StringBuffer("");
      pString.append("");
      pString.append(NEWLINE);
      pString.append("Faq title        >");
      pString.append(getTitle());
      pString.append(NEWLINE);
      pString.append("Number of items  >");
      pString.append(countItems());
      pString.append(NEWLINE);
      pString.append("Number of answers>");
      pString.append(countAnswers());
      pString.append(NEWLINE);
      pString.append("Load time        >");
      pString.append(getLoadDuration());
      pString.append(NEWLINE);
      pString.append("last data good   >");
      pString.append(isGood);
      pString.append(NEWLINE);
      pString.append("Faq is empty     >");
      pString.append(isEmpty());
      pString.append(NEWLINE);
      pString.append("error messages   >");
      pString.append(errors);
      pString.append(NEWLINE);
      return pString.toString();
    }
    /**
     * Needs the file path as first argument and exits with status -1 after printing usage when
     * there is none; with exactly two arguments, whatever the second is, it also prints the raw
     * data, toString and the report.
     */
    public static void main(String args[])throws Exception{
     StringBuffer rBuffer=new StringBuffer("");
     rBuffer.append("test usage: java FAQ faq-file [all]");
     rBuffer.append(NEWLINE);
     if(args.length==0){
      System.out.println(rBuffer);
      System.exit(-1);
     }
     FAQ lfaq=null;
     if(args.length==2){
       System.out.println("Using data");
       System.out.println(NEWLINE);
       System.out.println(BufferLoad.loadBuffer(args[0])   );
     }
     lfaq=new FAQ(
      BufferLoad.loadBuffer(args[0])
     );
     System.out.println(lfaq.printHtml());
     if(args.length==2){
       System.out.println(NEWLINE);
       System.out.println(lfaq.toString());
       System.out.println(NEWLINE);
       System.out.println(lfaq.printReport());
     }
  }




 }

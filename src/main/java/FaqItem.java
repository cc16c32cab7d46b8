import java.io.IOException;
import java.io.StringReader;

/** FaqItem represents a faq paired question and answer.
 * The way digging through the file works is a fair simple approach,
 * a start delimiter is picked and it just reads until it hits a stop delimiter.
 *
 */
public class FaqItem {

   private static
      String NEWLINE = System.getProperty("line.separator");//Not sure is i should use this...

   private boolean isGood;/** used to record the most recent status of reading */
   private String errors="";
   private Answer answer;
   private Question question;
   /**
    * Start and end are the same question tag, so the tag that closes one item is also the one that
    * opens the next.
    */
   public static String INDICATOR =Question.INDICATOR;/** used to record the appearances of start and stop in the data*/

   public static String TERMINATOR =Question.INDICATOR;/** used to record the appearances of start and stop in the data*/

  /** Creates a new instance of FaqItem */
  public FaqItem(){
   question=new Question();
   answer=new Answer();
  }

  public FaqItem(String data){
  this();
  loadData(data);
  }
  public Question getQuestion(){
      return question;
  }
  public Answer getAnswer(){
      return answer;
  }
  public void setAnswer(String answerData){
      this.answer=new Answer(answerData);
  }

  /**
   * The loading of the data is kinda interesting,
   * it hits a Question.  Since Answers have the question bracketed
   * around it [q]Question Answer[q] it just goes to the next appearance of [q].
   *
   * Note that loadData does not look for FAQs because the dataload
   * should be doing that.
   *
   */
   public void loadData(String data){
    StringReader reader=new StringReader(data);
    // isGood is set only here. If reading fails later, isGood stays true and only errors is set.
    isGood=isFaqItem(data);
    if(!isGood){
      return;
    }
    int ch=0;
    StringBuffer itemBuffer=new StringBuffer("");
    while(ch!=-1){
      itemBuffer.append((char)ch);
      //Item to recognize,FaqItem, A question and an answer
      if(Question.isQuestion(itemBuffer.toString())){
        // The answer is everything after the question text, minus the closing tag. That closing
        // tag is the question tag when the trimmed data ends with it, and the FAQ terminator
        // otherwise. The trimmed buffer, which drops the leading char 0 and whitespace, is the
        // question's length in the trimmed data.
        question=new Question(itemBuffer.toString());
        if(data.trim().endsWith(Question.INDICATOR)){
          answer=new Answer(data.trim().substring(itemBuffer.toString().trim().length(),data.trim().length()-Question.INDICATOR.length()));
        }else{
        answer=new Answer(data.trim().substring(itemBuffer.toString().trim().length(),data.trim().length()-FAQ.TERMINATOR.length()));
        }
        itemBuffer.setLength(0);
        // Returns after the first question is found, so the rest of the data is used only through
        // the answer substring, and reader.close below is not reached on this path.
        return;
      }
      try{ch=reader.read();}
      catch(IOException e){errors="An IO Exception occurred while reading "+e;return;}
    }
    reader.close();
   }
    /**
     * The data must start with the question tag, must be more than the bare tag, and must end with
     * either the question tag or the FAQ terminator.
     */
    public static boolean isFaqItem(String data){
        if(data.trim().length()==0)return false;
        if(!data.trim().startsWith(Question.INDICATOR)) return false;
        if(data.trim().equals(Question.INDICATOR))return false;
        if(!data.trim().endsWith(Question.INDICATOR)){
          if(!data.trim().endsWith(FAQ.TERMINATOR)) return false;
          //the faq tag appears after the answer even though the data was picked
          //up inside the terminator tag
        }
        return true;
    }
     /**
      * This only checks for null. An empty answer still counts as having an answer.
      */
     public boolean hasAnswer(){
         if(answer==null)return false;
        return true;
     }
    public String toString(){
      StringBuffer rString=new StringBuffer("");
      rString.append(question.toString());
      rString.append(NEWLINE);
      rString.append(answer.toString());
      rString.append(NEWLINE);
      return rString.toString();
    }
    public String printHtml(){
      StringBuffer rString=new StringBuffer("");
      rString.append(question.printHtml());
      rString.append(NEWLINE);
      rString.append(answer.printHtml());
      return rString.toString();
    }

    public String printIndexedHtml(int anchorNum){
      StringBuffer rString=new StringBuffer("");
      rString.append(question.printIndexedHtml(anchorNum));
      rString.append(NEWLINE);
      rString.append(answer.printHtml());
      return rString.toString();
    }

    public String printDocBook(){
      StringBuffer rString=new StringBuffer("");
      rString.append("<qandaentry>");
      rString.append(question.printDocBook());
      rString.append(NEWLINE);
      rString.append(answer.printDocBook());
      rString.append("</qandaentry>");
      return rString.toString();
    }
    public String printReport(){
      StringBuffer rString=new StringBuffer("");
      rString.append("");
      rString.append(NEWLINE);
      rString.append("Question :");
      rString.append(question.getContents());
      rString.append(NEWLINE);
      rString.append("Answer :");
      rString.append(answer.getContents());
      rString.append(NEWLINE);
      rString.append("start token :");
      rString.append(INDICATOR);
      rString.append(NEWLINE);
      rString.append("end token   :");
      rString.append(TERMINATOR);
      rString.append(NEWLINE);
      rString.append("Errors :");
      rString.append(errors);
      rString.append(NEWLINE);
      return rString.toString();
    }
    /**
     * Always returns an empty string and does not call toString.
     */
    public String print(){
      StringBuffer rString=new StringBuffer("");
      return rString.toString();
    }
    public static void main(String args[])throws Exception{
     StringBuffer rBuffer=new StringBuffer("");
     rBuffer.append("test usage: java FaqItem .");
     rBuffer.append(NEWLINE);
     rBuffer.append(" tests from standard in");
     rBuffer.append(NEWLINE);
     if(args.length==0){
      System.out.println(rBuffer);
      System.exit(-1);
     }
     StringBuffer buffer=new StringBuffer("");

      // This sample has no question tags, so isFaqItem rejects it and the item keeps its empty
      // question and answer.
      buffer.append(" q: what is an interface ?");
      buffer.append(NEWLINE);
      buffer.append(" an interface is a type");
      buffer.append(NEWLINE);
      buffer.append(" q:");
       buffer.append(NEWLINE);
     System.out.println("Using data:");
     System.out.println(NEWLINE);
     System.out.println(buffer);
    FaqItem faqItem=new FaqItem(buffer.toString());


    System.out.println(faqItem.printHtml());
    System.out.println(NEWLINE);
    System.out.println(faqItem.toString());
    System.out.println(NEWLINE);
    System.out.println(faqItem.printReport());
  }
 }

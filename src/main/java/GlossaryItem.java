/**
   A class to represent an GlossaryItem.

 */

public class GlossaryItem
{
  private static String NEWLINE =
    System.getProperty("line.separator");

  /**
   * Holds the message of a read failure in loadData.
   */
  private String errors = "";
  /**
   * Term and definition start as empty objects, so rendering works even when loadData finds no
   * term.
   */
  private GlossaryTerm term = new GlossaryTerm ();
  private Definition definition = new Definition ();
  private boolean isGood;

  // need at least 1 character between markers
  public static String INDICATOR = GlossaryTerm.INDICATOR ;
  /**
   * Both markers are the term marker: the same marker opens an item's term and closes the item.
   */
  public static String TERMINATOR = GlossaryTerm.INDICATOR;

  public GlossaryItem ()
  {

  }

  public GlossaryItem (String content)
  {
    this ();
    loadData (content);
  }

  public GlossaryTerm getTerm ()
  {
    return this.term;
  }

  public Definition getDefinition ()
  {
    return this.definition;
  }

  /**
   * Replaces the definition with one built from content.
   */
  public void setDefinition (String content)
  {
    this.definition = new Definition (content);
  }

  /**
   * Reads until the buffer forms a term, then takes the rest of the trimmed content, minus its
   * closing marker, as the definition and returns at once. If no prefix ever forms a term, term
   * and definition keep their previous values.
   */
  public void loadData (String content)
  {
    java.io.StringReader sr = new java.io.StringReader (content);

    boolean bDebug = false;

    // When isGlossaryItem rejects the content, nothing is parsed and term and definition are left
    // as they were.
    this.isGood = isGlossaryItem (content);

    if ( isGood != true )
    {
      return;
    }

    int iRead = 0;
    StringBuffer sbText = new StringBuffer ("") ;


    while (iRead != -1)
    {
      // The starting NUL from iRead = 0 is part of the buffer; trimmed, the buffer is the term's
      // length in the trimmed content, used below as the offset.
      sbText.append ((char) iRead);
      if (bDebug) System.out.println("sbText="+sbText);

      if ( GlossaryTerm.isGlossaryTerm (sbText.toString() ))
      {
        if (bDebug) System.out.println("found term");

        this.term = new GlossaryTerm (sbText.toString () );

        // The definition excludes the closing marker: for content 40 chars long ending in a 1-char
        // indicator, with a 12-char term, it is chars 12 to 39.
        if ( content.trim ().endsWith ( GlossaryTerm.INDICATOR ))
        {
          this.definition = new Definition (content.trim ().substring (
            sbText.toString ().trim ().length () ,
            content.trim ().length ()
             - GlossaryTerm.INDICATOR.length () ));
       }
        else
        {
          // Otherwise the trimmed content ends in [/gloss], which isGlossaryItem requires, so
          // those 8 characters are cut: for 50 trimmed characters and a 12-char term, the
          // definition is chars 12 to 41.
          this.definition = new Definition (content.trim ().substring (
            sbText.toString ().trim ().length () ,
            content.trim ().length ()
             - Glossary.TERMINATOR.length () ));
        }

        sbText.setLength (0);
        return;
      }

      try {
        // Reading at the end of the pass means each new character is tested before the loop sees
        // -1.
        iRead = sr.read ();
      }
      catch (java.io.IOException ioe)
      {
        errors = "An IO Exception occurred while reading "+ioe;
        return;
      }

    }

    sr.close ();

    return;
  }

  /**
   * Same test as Glossary.recognize but for the term marker: true when the text ends in it and the
   * marker is not directly after a single quote.
   */
  public static boolean recognize (String content)
  {
    if ( content.endsWith (INDICATOR) != true)
    {
      return false;
    }

    if ( content.endsWith ("'"+INDICATOR) )
    {
      return false;
    }

    return true;
  }

  /**
   * Returns the term marker, whatever content is given.
   */
  public static String returnEndToken (String content)
  {
    return GlossaryTerm.INDICATOR;
  }

  /**
   * Accepts trimmed text that starts with the term marker and ends with that marker or with
   * [/gloss]; blank text is rejected first.
   */
  public static boolean isGlossaryItem (String content)
  {
    if ( content.trim ().length () == 0)
    {
      return false;
    }

    if ( content.trim ().startsWith ( GlossaryTerm.INDICATOR ) != true)
    {
      return false;
    }

    // A lone term marker both starts and ends with itself, so it is rejected here. This lets
    // Glossary.loadData reset its buffer to the marker without matching again at once.
    if ( content.trim ().equals (GlossaryTerm.INDICATOR))
    {
      return false;
    }

    if ( (content.trim ().endsWith (GlossaryTerm.INDICATOR) != true) &&
         (content.trim ().endsWith (Glossary.TERMINATOR ) != true) )
    {
      return false;
    }

    return true;
  }

  /**
   * Returns false only when the definition is null.
   */
  public boolean hasDefinition ()
  {
    if ( this.definition == null)
    {
      return false;
    }

    return true;
  }

  public String toString ()
  {
    StringBuffer sb = new StringBuffer ("");

    sb.append (this.term.toString ());
    sb.append (NEWLINE);
    sb.append (this.definition.toString());
    sb.append (NEWLINE);

    return sb.toString ();
  }

  public String printHtml ()
  {
    StringBuffer sb = new StringBuffer ("");

    sb.append (this.term.printHtml ());
    sb.append (NEWLINE);
    sb.append (this.definition.printHtml ());
    return sb.toString ();
  }

  /**
   * The id is passed to the term's HTML; Glossary numbers items from 1 in list order, the same
   * numbering its index links use.
   */
  public String printIndexedHtml (int iTermId)
  {
    StringBuffer sb = new StringBuffer ("");

    sb.append (this.term.printIndexedHtml (iTermId));
    sb.append (NEWLINE);
    sb.append (this.definition.printHtml ());
    return sb.toString ();

  }


  /**
   * Wraps the term and the definition in one glossentry element.
   */
  public String printDocBook ()
  {
    StringBuffer sb = new StringBuffer ("");

    sb.append ("<glossentry>");
    sb.append (NEWLINE);

    sb.append (this.term.printDocBook ());
    sb.append (NEWLINE);

    sb.append (this.definition.printDocBook ());
    sb.append (NEWLINE);

    sb.append ("</glossentry>");

    return sb.toString ();
  }

  public String printReport ()
  {
    StringBuffer sb = new StringBuffer ("");

    sb.append ("");
    sb.append (NEWLINE);

    sb.append ("GlossaryTerm :");
    sb.append (this.term.getContents ());
    sb.append (NEWLINE);

    sb.append ("Definition :");
    sb.append (this.definition.getContents ());
    sb.append (NEWLINE);

    sb.append ("start token :");
    sb.append (INDICATOR);
    sb.append (NEWLINE);

    sb.append ("end token   :");
    sb.append (TERMINATOR);
    sb.append (NEWLINE);

    sb.append ("Errors :");
    sb.append (errors);
    sb.append (NEWLINE);

    return sb.toString ();
  }

  /**
   * Returns an empty string.
   */
  public String print ()
  {
    StringBuffer sb = new StringBuffer ("");

    sb.append ("");

    return sb.toString ();
  }

  /**
   * Any argument runs the test: it parses the built-in sample text below rather than the
   * arguments, and prints the four renderings of the result.
   */
  public static void main (String[] args)
    throws Exception
  {
    // process your arguments
    StringBuffer sbUsage = new StringBuffer ("");
    sbUsage.append("test usage: java GlossaryItem .");
    sbUsage.append(NEWLINE);
    sbUsage.append(" tests from standard in");
    sbUsage.append(NEWLINE);

    if (args.length == 0)
    {
      System.out.println (sbUsage);
      System.exit (-1);
    }

    StringBuffer sbSampleData = new StringBuffer ("");

    sbSampleData.append (" + an enhancement; ");
    sbSampleData.append (NEWLINE);
    sbSampleData.append (" a deliberate sabotage of standards");
    sbSampleData.append (NEWLINE);
    sbSampleData.append (" +");
    sbSampleData.append (NEWLINE);

    System.out.println("Using data:");
    System.out.println ( NEWLINE );
    System.out.println (sbSampleData);

    GlossaryItem glItem = new GlossaryItem (sbSampleData.toString ());

    System.out.println (".printHtml()");
    System.out.println (glItem.printHtml ());

    System.out.println (".printDocBook()");
    System.out.println (glItem.printDocBook ());

    System.out.println (".toString()");
    System.out.println (glItem.toString ());

    System.out.println (".printReport()");
    System.out.println (glItem.printReport ());
  }
}

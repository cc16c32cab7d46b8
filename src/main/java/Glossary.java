/**
   A class to represent an Glossary.

 */

public class Glossary
{
  /**
   * Platform line separator, written after each rendered element so the output uses local line
   * endings.
   */
  private static String NEWLINE =
    System.getProperty("line.separator");

  /**
   * Holds the result of isGlossary for the last content given to loadData. It is false before any
   * load, and printReport shows it.
   */
  private boolean isGood;
  /**
   * Holds the message of a read failure in loadData; it stays empty when reading succeeds.
   */
  private String errors = "";

  private String title ;

  /**
   * Holds GlossaryItem objects in the order loadData found them; every count and renderer walks
   * this list in that order.
   */
  private java.util.Vector glossaryItems = new java.util.Vector ();
  /**
   * loadData sets both stamps, and sets the finish stamp on each exit path, so getLoadDuration can
   * measure the parse.
   */
  private java.util.Date startTime;
  private java.util.Date finishTime;

  /**
   * Opening and closing markers of a glossary block. isGlossary needs both; recognize looks only
   * for the opening one at the end of a growing buffer.
   */
  public static String INDICATOR = "[gloss]";
  public static String TERMINATOR = "[/gloss]";

  public Glossary ()
  {
    this.title = "";
  }

  /**
   * Parses content at once; if it is not a glossary, the object keeps no items and isGood is
   * false.
   */
  public Glossary (String content)
  {
    this ();
    loadData (content);
  }

  /**
   * Returns the milliseconds spent in the last loadData, or 0 when either stamp is missing, as
   * before any load.
   */
  public long getLoadDuration ()
  {
    if ( this.finishTime == null )
    {
      return 0 ;
    }

    if ( this.startTime == null)
    {
      return 0;
    }

    return ( finishTime.getTime () - startTime.getTime () );

  }

  public void setTitle (String title)
  {
    this.title = title;
  }

  public String getTitle ()
  {
    return this.title;
  }

  /**
   * Used while text streams in: true when the text so far ends in the opening marker, so a block
   * starts there. A marker directly after a single quote, as in "'[gloss]", is treated as quoted
   * text and does not count.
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
   * Scans the body one character at a time and adds an item each time the buffer becomes a
   * complete term-marked item. Items are added to any already held, since glossaryItems is not
   * cleared here.
   */
  public void loadData (String content)
  {
    this.startTime = new java.util.Date ();

    // After trimming, the content must start with [gloss] and end with [/gloss]; otherwise nothing
    // is parsed.
    this.isGood = isGlossary (content);

    if ( isGood != true )
    {
      this.finishTime = new java.util.Date ();
      return;
    }

    // remove start tag
    content = content.trim ();
    // Only the opening marker is cut; the closing [/gloss] stays, because
    // GlossaryItem.isGlossaryItem accepts it as the end of the last item.
    content = content.substring (INDICATOR.length());


    java.io.StringReader sr = new java.io.StringReader (content);
    int iRead = 0;
    StringBuffer sbText = new StringBuffer ("") ;


    boolean bDebug = false;

    while (iRead != -1)
    {
      // The first pass appends (char) 0 from the initial iRead; the trim in isGlossaryItem removes
      // it, so it does not block the start-marker test. The -1 that ends the stream is never
      // appended, because the loop exits first.
      sbText.append ((char) iRead);

      if (bDebug) System.out.println("sbText="+sbText);

      if ( GlossaryItem.isGlossaryItem (sbText.toString() ) )
      {
        if (bDebug) System.out.println("<found item>");

        this.glossaryItems.addElement (new GlossaryItem (sbText.toString() ) );
        sbText.setLength (0);
        // The closing term marker of this item is kept as the opening marker of the next, so
        // adjacent items can share one marker.
        sbText.append ( GlossaryTerm.INDICATOR);
      }

      // When GlossaryTerm.recognize accepts the buffer, whatever was collected is dropped and the
      // buffer restarts at the term marker.
      if ( GlossaryTerm.recognize (sbText.toString() ))
      {
        if (bDebug) System.out.println("<recognized item>");
        sbText.setLength (0);
        sbText.append (GlossaryTerm.INDICATOR) ;
      }


      try {
        // Reading at the end of the pass means each character, including the last, is tested once
        // before the loop sees -1.
        iRead = sr.read ();
      }
      catch (java.io.IOException ioe)
      {
        errors = "An IO Exception occurred while reading "+ioe;
        this.finishTime = new java.util.Date ();
        return;
      }

    }

    // Text left in the buffer when the stream ends is not turned into an item.
    sr.close ();

    this.finishTime = new java.util.Date ();
  }

  /**
   * Static so GlossaryDocument can test a growing buffer for a complete block; blank input returns
   * false before any marker check.
   */
  public static boolean isGlossary (String content)
  {
    if ( content.trim ().length () == 0)
    {
      return false;
    }

    if ( content.trim ().startsWith (INDICATOR) != true)
    {
      return false;
    }

    if ( content.trim ().endsWith (TERMINATOR) != true)
    {
      return false;
    }

    return true;

  }

  public boolean isEmpty ()
  {
    if ( this.glossaryItems.size () == 0 )
    {
      return true;
    }

    return false;
  }

  public int countItems ()
  {
    return this.glossaryItems.size ();
  }

  /**
   * Counts the items whose definition is not null.
   */
  public int countDefinitions ()
  {
    int iCount = 0;
    GlossaryItem item = new GlossaryItem ();

    java.util.Enumeration egis = this.glossaryItems.elements ();


    while ( egis.hasMoreElements () )
    {
      item = (GlossaryItem) egis.nextElement ();

      if ( item.hasDefinition () )
      {
        iCount++;
      }
    }

    return iCount;
  }

  /**
   * Renders back to marker form: [gloss], each item's text on its own line, then [/gloss]. With no
   * items the result is just the two markers on two lines.
   */
  public String toString ()
  {
    StringBuffer sb = new StringBuffer ("");
    GlossaryItem item = new GlossaryItem ();

    sb.append (Glossary.INDICATOR);
    sb.append (NEWLINE);

    java.util.Enumeration egis = this.glossaryItems.elements ();

    while ( egis.hasMoreElements () )
    {
      item = (GlossaryItem) egis.nextElement ();

      sb.append (item.toString () );
      sb.append (NEWLINE);
    }

    sb.append (Glossary.TERMINATOR);

    return sb.toString ();
  }

  public String printHtml ()
  {
  	// The default rendering includes the linked index.
  	return printHtml (true);
  }

  public String printHtml (boolean bShowIndex)
  {
    StringBuffer sb = new StringBuffer ("");
    GlossaryItem item = new GlossaryItem ();
    // Anchor ids start at 1 and count up in item order; the index loop and the definition loop
    // must number items the same way so each link '#tn' finds its target.
    int aRefId = 1;


    // A blank or whitespace-only title writes no heading.
    if ( this.title.trim ().equals ("") != true)
    {
      sb.append ("<h3 class='document-title'>");
      sb.append (this.title);
      sb.append ("</h3>");
      sb.append (NEWLINE);
    }


    sb.append ("<!-- Glossary generated on ");
    // The timestamp makes two renderings of the same glossary differ.
    sb.append (new java.util.Date ());
    sb.append (" -->");
    sb.append (NEWLINE);


    if (bShowIndex)
    {
	    sb.append ("<a name='toc'></a>");
	    sb.append (NEWLINE);
	    sb.append ("<ul class='glossary-index'>");
	    sb.append (NEWLINE);

	    java.util.Enumeration egis = this.glossaryItems.elements ();

	    while ( egis.hasMoreElements () )
	    {
	      item = (GlossaryItem) egis.nextElement ();

	      sb.append ("<li class='glossary-index-item'>");
	      // With three items this writes links to #t1, #t2 and #t3; the definition loop below
	      // passes ids 1 to 3 in the same order.
	      sb.append ("<a href='#t"+aRefId+"'>");
	      sb.append (item.getTerm ().getContents () );
	      sb.append ("</a>");
	      sb.append ("</li>");
	      sb.append (NEWLINE);

	      aRefId++;
	    }

		sb.append ("</ul>");
    	sb.append (NEWLINE);
	}

    sb.append ("<dl class='Glossary'>");
    sb.append (NEWLINE);

	// Reset so the definition loop numbers from 1 again.
	aRefId = 1;

    java.util.Enumeration egis = this.glossaryItems.elements ();

    while ( egis.hasMoreElements () )
    {
      item = (GlossaryItem) egis.nextElement ();

      sb.append (NEWLINE);

      // Without an index there are no links to target, so the plain item HTML is used instead of
      // the numbered form.
      if (bShowIndex)
      {
	      sb.append (item.printIndexedHtml (aRefId) );
	  }
	  else
	  {
	      sb.append (item.printHtml () );
	  }

      sb.append (NEWLINE);

      aRefId++;
    }

    sb.append ("</dl>");
    sb.append (NEWLINE);

    // The back link goes to the 'toc' anchor, which only the index writes.
    if (bShowIndex)
    {
      sb.append ("<a href='#toc'>(top)</a>");
    }

    return sb.toString ();
  }

  /**
   * Builds a DocBook glossary element with one entry per item. A non-blank title only adds a
   * leading blank line; the title text is not written here.
   */
  public String printDocBook ()
  {
    StringBuffer sb = new StringBuffer ("");
    GlossaryItem item = new GlossaryItem ();


    if ( this.title.trim ().equals ("") != true)
    {
      sb.append (NEWLINE);
    }

    sb.append (NEWLINE);
    sb.append ("<glossary>");
    sb.append (NEWLINE);


    java.util.Enumeration egis = this.glossaryItems.elements ();

    while ( egis.hasMoreElements () )
    {
      item = (GlossaryItem) egis.nextElement ();
      sb.append (NEWLINE);

      sb.append (item.printDocBook () );
      sb.append (NEWLINE);
    }

    sb.append (NEWLINE);
    sb.append ("</glossary>");

    return sb.toString ();
  }

  /**
   * Builds a plain-text status summary; the load time is in milliseconds.
   */
  public String printReport ()
  {
    StringBuffer sb = new StringBuffer ("");


    sb.append ("");
    sb.append (NEWLINE);

    sb.append ("Glossary title        >");
    sb.append (this.getTitle () );
    sb.append (NEWLINE);

    sb.append ("Number of items  >");
    sb.append (this.countItems ());
    sb.append (NEWLINE);

    sb.append ("Number of definitions>");
    sb.append (this.countDefinitions ());
    sb.append (NEWLINE);

    sb.append ("Load time        >");
    sb.append (this.getLoadDuration ());
    sb.append (NEWLINE);


    sb.append ("last data good   >");
    sb.append (this.isGood);
    sb.append (NEWLINE);

    sb.append ("Glossary is empty     >");
    sb.append (this.isEmpty ());
    sb.append (NEWLINE);

    sb.append ("error messages   >");
    sb.append (errors);
    sb.append (NEWLINE);

    return sb.toString ();
  }

  public String print ()
  {


    return this.toString ();
  }

  /**
   * Expects a glossary file path in args[0], read with BufferLoad.loadBuffer; with no argument it
   * prints usage and exits with status -1. Exactly two arguments also print the raw input,
   * toString and the report; one argument, or three or more, give only the HTML and DocBook
   * output.
   */
  public static void main (String[] args)
    throws Exception
  {
    // process your arguments
    StringBuffer sbUsage = new StringBuffer ("");
    sbUsage.append("test usage: java Glossary glossary-file [all]");
    sbUsage.append(NEWLINE);

    if (args.length == 0)
    {
      System.out.println (sbUsage);
      System.exit (-1);
    }

    // read the data

    if (args.length == 2)
    {
     // data from file
     System.out.println("Using data");
     System.out.println ( NEWLINE );
     System.out.println (BufferLoad.loadBuffer (args[0]));
    }

    Glossary glossary = new Glossary (BufferLoad.loadBuffer (args[0]));

    System.out.println (".printHtml()");
    System.out.println (glossary.printHtml ());

    System.out.println (".printDocBook()");
    System.out.println (glossary.printDocBook ());

    if (args.length == 2)
    {
      System.out.println ( NEWLINE );
      System.out.println (".toString()");
	  System.out.println (glossary.toString());
      System.out.println (".printReport()");
      System.out.println (glossary.printReport ());
    }
  }
}

/**
   A class to represent an GlossaryDocument.

 */

public class GlossaryDocument
{
  private static String NEWLINE =
    System.getProperty("line.separator");

  /**
   * Set from isGlossaryDocument in loadData and shown by printReport.
   */
  private boolean isGood;
  private String errors = "";

  /**
   * Each part starts as an empty object, so the renderers work when the input lacks that part.
   * loadData replaces a field each time it finishes a part of that kind, so only the last part of
   * each kind is kept.
   */
  private Glossary glossary = new Glossary ();
  private Folder folder = new Folder ();
  private LinkFolder lfolder = new LinkFolder ();

  private java.util.Date startTime;
  private java.util.Date finishTime;
  /**
   * Free text between parts, built up by loadData. It is not cleared, so a second load appends to
   * what the first one gathered.
   */
  private java.lang.StringBuffer text = new StringBuffer ("");
  private Title title = new Title ();
  private Image image = new Image ();
  private SourceForgeLogo sfLogo = new SourceForgeLogo ();
  /**
   * Fixed stylesheet link written into the HTML head.
   */
  private String styleSheet = "/style.css";

  public GlossaryDocument ()
  {

  }

  public GlossaryDocument (String content)
  {
    this ();
    loadData (content);
  }

  /**
   * Returns the milliseconds spent in the last loadData, or 0 when either stamp is missing.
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

  /**
   * Splits content into parts in one pass. Each character goes into a buffer; when a part's
   * opening marker appears at the buffer end, the text before it goes to the free text and the
   * buffer restarts at the marker. When the part's own test accepts the buffer, the part is built
   * from it and the buffer is cleared.
   */
  public void loadData (String content)
  {
    this.startTime = new java.util.Date ();

    // isGlossaryDocument accepts every input, so the early return below is not reached with the
    // shown code.
    this.isGood = isGlossaryDocument (content);

    if ( isGood != true )
    {
      this.finishTime = new java.util.Date ();
      return;
    }

    // remove end whitespace
    content = content.trim ();


    java.io.StringReader sr = new java.io.StringReader (content);
    int iRead = 0;
    StringBuffer sbText = new StringBuffer ("") ;


    // set while reading inside a glossary block
    boolean bInGlossary = false;

    while (iRead != -1)
    {
      // As in Glossary, iRead starts at 0, which is not a character of the content.
      if (iRead != 0) sbText.append ((char) iRead);

      // A title is checked on the trimmed buffer, so leading whitespace does not stop it from
      // matching.
      if ( Title.isTitle (sbText.toString ().trim () ) )
      {
        this.title = new Title (sbText.toString () );
        sbText.setLength (0);
      }


      // Outside a glossary block, image, logo, folder and link folder openings are looked for;
      // inside a block, such markers stay in the glossary text.
      if (bInGlossary != true)
      {
        if ( Image.recognize (sbText.toString() ))
        {
          // The part of the buffer that EndText.removeSuffix returns for the image marker becomes
          // free text. The buffer then restarts at the marker, so Image.isImage later sees the
          // whole image.
          this.text.append (
            EndText.removeSuffix (sbText.toString (), Image.INDICATOR ));
          sbText.setLength (0);
          sbText.append ( Image.INDICATOR);
        }

        if ( SourceForgeLogo.recognize (sbText.toString() ))
        {
          this.text.append (
            EndText.removeSuffix (sbText.toString (),
            SourceForgeLogo.INDICATOR ));
          sbText.setLength (0);
          sbText.append ( SourceForgeLogo.INDICATOR);
        }

        if ( Folder.recognize (sbText.toString () )  )
        {
          this.text.append (
            EndText.removeSuffix (sbText.toString (), Folder.INDICATOR ));
          sbText.setLength (0);
          sbText.append (Folder.INDICATOR) ;
        }

        if ( LinkFolder.recognize (sbText.toString () ) )
        {
          this.text.append (
            EndText.removeSuffix (sbText.toString (), LinkFolder.INDICATOR ));
          sbText.setLength (0);
          sbText.append (LinkFolder.INDICATOR) ;
        }
      }

      // Checked inside or outside a block; a match starts a block and turns off the openings above
      // until the block closes.
      if ( Glossary.recognize (sbText.toString () ) )
      {
        this.text.append (
          EndText.removeSuffix (sbText.toString (), Glossary.INDICATOR ));
        sbText.setLength (0);
        sbText.append (Glossary.INDICATOR) ;
        bInGlossary = true;
      }


      // An image is built as soon as the buffer forms a whole one; the field is replaced, so an
      // earlier image is dropped.
      if ( Image.isImage (sbText.toString() ) )
      {
        this.image = new Image (sbText.toString() );
        sbText.setLength (0);
      }

      if ( SourceForgeLogo.isSourceForgeLogo (sbText.toString() ) )
      {
        this.sfLogo = new SourceForgeLogo (sbText.toString() );
        sbText.setLength (0);
      }

      if ( Folder.isFolder (sbText.toString () ) )
      {
        this.folder = new Folder (sbText.toString () );
        sbText.setLength (0);
      }

      if ( LinkFolder.isLinkFolder (sbText.toString () ) )
      {
        this.lfolder = new LinkFolder (sbText.toString () );
        sbText.setLength (0);
      }


      // A complete block is handed to Glossary, which parses its own items; leaving the block lets
      // the other openings be recognized again.
      if ( Glossary.isGlossary (sbText.toString () ) )
      {
        this.glossary = new Glossary (sbText.toString () );
        sbText.setLength (0);
        bInGlossary = false;
      }

      try {
        // Reading at the end of the pass means the last character is tested before the loop sees
        // -1.
        iRead = sr.read ();
      }
      catch (java.io.IOException ioe)
      {
        this.errors = "An IO Exception occurred while reading "+ioe;
        this.finishTime = new java.util.Date ();
        return;
      }

    }

    // text after the last part, or content with no part at all
    this.text.append (sbText);

    sr.close ();

    this.finishTime = new java.util.Date ();
  }

  /**
   * Returns true for every input.
   */
  public static boolean isGlossaryDocument (String content)
  {
    return true;
  }

  /**
   * Returns true whether or not a glossary was found.
   */
  public boolean hasGlossary ()
  {
    return true;
  }

  /**
   * Plain-text form: title, image, free text, folder, link folder, glossary and logo, in that
   * order, separated by line breaks.
   */
  public String toString ()
  {
    StringBuffer sb  = new StringBuffer ("");

    sb.append (NEWLINE);

    sb.append (this.title);
    sb.append (NEWLINE);

    sb.append (this.image);
    sb.append (NEWLINE);

    sb.append (this.text);
    sb.append (NEWLINE);

    sb.append (this.folder.toString ());
    sb.append (NEWLINE);

    sb.append (this.lfolder.toString ());
    sb.append (NEWLINE);

    sb.append (this.glossary.toString ());
    sb.append (NEWLINE);

    sb.append (this.sfLogo);

    return sb.toString ();
  }

  /**
   * Builds a full HTML page: stylesheet link and title in the head, then the title heading, the
   * image, a one-row table with the free text, the glossary with its index in the left cell, and
   * the link folder and folder in the right cell, then the logo.
   */
  public String printHtml ()
  {
    StringBuffer sb  = new StringBuffer ("");

    sb.append ("<html>");
    sb.append (NEWLINE);

    sb.append ("<head>");
    sb.append (NEWLINE);

    sb.append ("<link href='");
    sb.append (this.styleSheet);
    sb.append ("' rel='stylesheet' type='text/css'>");
    sb.append (NEWLINE);

    sb.append ("<title>");
    // The title appears twice: its contents in the head and its own HTML in the body.
    sb.append (this.title.getContents () );
    sb.append ("</title>");
    sb.append (NEWLINE);
    sb.append ("</head>");
    sb.append (NEWLINE);
    sb.append ("<body>");
    sb.append (NEWLINE);

    sb.append (this.title.printHtml());
    sb.append (NEWLINE);

    sb.append (this.image.printHtml () );
    sb.append (NEWLINE);

    sb.append ("<table><tr>");
    sb.append (NEWLINE);

    sb.append (text);
    sb.append ("<br/>");
    sb.append (NEWLINE);

    sb.append ("<td valign='top'>");
    sb.append (NEWLINE);
    sb.append (this.glossary.printHtml ());
    sb.append (NEWLINE);
    sb.append ("</td>");
    sb.append (NEWLINE);

    sb.append ("<td valign='top'>");
    sb.append (NEWLINE);
    sb.append (this.lfolder.printHtml());
    sb.append (NEWLINE);

    sb.append (this.folder.printHtml());
    sb.append (NEWLINE);
    sb.append ("</td>");
    sb.append (NEWLINE);
    sb.append ("</tr></table>");
    sb.append (NEWLINE);

    sb.append (this.sfLogo.printHtml ());
    sb.append (NEWLINE);

    sb.append ("</body>");
    sb.append (NEWLINE);
    sb.append ("</html>");

    return sb.toString ();
  }


  /**
   * Builds a DocBook XML 4.1.2 article: the title in articleinfo, then the image, the free text as
   * one para, and the glossary. Folders and the logo are not written.
   */
  public String printDocBook ()
  {
    StringBuffer sb  = new StringBuffer ("");

    sb.append ("<?xml version=\"1.0\"?>");
    sb.append ("<!DOCTYPE article PUBLIC \"-//OASIS//DTD DocBook XML V4.1.2//EN\"");
    sb.append (" \"http://www.oasis-open.org/docbook/xml/4.1.2/docbookx.dtd\">");
    sb.append (NEWLINE);

    sb.append ("<article>");
    sb.append (NEWLINE);

    sb.append ("<articleinfo>");
    sb.append ("<title>");
    sb.append (this.title.getContents () );
    sb.append ("</title>");
    sb.append ("</articleinfo>");
    sb.append (NEWLINE);

    sb.append (NEWLINE);

    sb.append (this.image.printDocBook () );
    sb.append (NEWLINE);

    sb.append ("<para>");
    sb.append (text);
    sb.append ("</para>");
    sb.append (NEWLINE);

    sb.append (this.glossary.printDocBook ());
    sb.append (NEWLINE);


    sb.append (NEWLINE);

    sb.append (NEWLINE);
	sb.append (NEWLINE);

    sb.append ("</article>");

    return sb.toString ();
  }

  /**
   * Folders are reported by absolute name; the load time is in milliseconds.
   */
  public String printReport ()
  {
    StringBuffer sb  = new StringBuffer ("");

    sb.append ("");
    sb.append (NEWLINE);

    sb.append ("Document title  >");
    sb.append (this.title.toString () );
    sb.append (NEWLINE);

    sb.append ("has an Glossary      >");
    sb.append (this.hasGlossary () );
    sb.append (NEWLINE);

    sb.append ("folder listing  >");
    sb.append (this.folder.getAbsoluteName () );
    sb.append (NEWLINE);

    sb.append ("link folder list>");
    sb.append (this.lfolder.getAbsoluteName () );
    sb.append (NEWLINE);


    sb.append ("Load time       >");
    sb.append (this.getLoadDuration ());
    sb.append (NEWLINE);


    sb.append ("last data good  >");
    sb.append (this.isGood);
    sb.append (NEWLINE);

    sb.append ("error messages  >");
    sb.append (errors);
    sb.append (NEWLINE);

    return sb.toString ();
  }

  public String print ()
  {

    return this.toString ();
  }

  /**
   * Expects a file path in args[0]; with no argument it prints usage and exits with status -1.
   * Exactly two arguments also print the raw input, toString and the report after the HTML page.
   */
  public static void main (String[] args)
    throws Exception
  {
    // process your arguments
    StringBuffer sbUsage = new StringBuffer ("");
    sbUsage.append("test usage: java GlossaryDocument Glossary-file [show]");
    sbUsage.append(NEWLINE);
    sbUsage.append("");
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


    GlossaryDocument gDoc = new GlossaryDocument (
      BufferLoad.loadBuffer (args[0]) );

    System.out.println (gDoc.printHtml ());

    if (args.length == 2)
    {
      System.out.println ( NEWLINE );
      System.out.println (gDoc.toString ());

      System.out.println ( NEWLINE );
      System.out.println (gDoc.printReport ());
    }
  }
}

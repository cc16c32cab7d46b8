public interface DocumentElement
{

    /**
     * Implementations return the element rendered as HTML or as DocBook markup.
     */
    public String printHtml();
    public String printDocBook();
    // Returns a parsable form of the document.
    // We may print, but that has an html connotation.
    public String toString();
    // Returns a printable report of the document, and its elements.
    public String printReport();
}

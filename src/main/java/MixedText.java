import java.util.Enumeration;
import java.util.Vector;

/**
 * The text of an Answer, a Definition or a ProcedureStep: plain text mixed with text links,
 * examples, lists and blank lines, each read into its DocumentElement.
 */
public class MixedText
{
    private static String NEWLINE = System.getProperty("line.separator");

    // the elements of the text, in order
    private Vector elements = new Vector();

    public MixedText()
    {
    }

    public MixedText (String text)
    {
        this();
        loadData(text);
    }

    /**
     * Reads one character at a time into a buffer, as FaqDocument does with a page. Outside an
     * element, a start token at the end of the buffer closes the text before it and starts the
     * buffer over at the token, and a blank line closes the text before it. Inside an element no
     * other start is looked for, until the element accepts the whole buffer.
     */
    public void loadData (String text)
    {
        StringBuffer buffer = new StringBuffer ("");
        boolean isInElement = false;
        String start = "";

        for (int ix=0;ix<text.length();ix++)
        {
            buffer.append (text.charAt(ix));
            String data = buffer.toString();
            if (!isInElement)
            {
                // Starts are tried in this order: text link, example, list, blank line. The first
                // one recognized wins.
                start = "";
                if (TextLink.recognize(data))
                    start = TextLink.startToken(data);
                else if (Example.recognize(data))
                    start = Example.startToken(data);
                else if (PlainList.recognize(data))
                    start = PlainList.returnToken(data);
                else if (BlankLine.recognize(data))
                {
                    // the blank line starts with the NEWLINE that ends the line before it
                    int split = data.lastIndexOf (NEWLINE, data.length() - NEWLINE.length() - 1);
                    addText (data.substring(0, split));
                    elements.addElement (new BlankLine (data.substring(split)));
                    // Emptying the buffer keeps the blank line from being read a second time.
                    buffer.setLength(0);
                }
                if (start.length() > 0)
                {
                    // The token is taken off the plain text and starts the new buffer, so the
                    // element sees its own start.
                    addText (EndText.removeSuffix (data, start));
                    buffer.setLength(0);
                    buffer.append (start);
                    isInElement = true;
                }
            }
            else if (TextLink.isTextLink(data))
            {
                elements.addElement (new TextLink (data));
                buffer.setLength(0);
                // A text link or an example can end on a character that belongs to the following
                // text. That character, or "", goes back into the buffer. A list hands nothing
                // back.
                buffer.append (TextLink.returnEndToken(data));
                isInElement = false;
            }
            else if (Example.isExample(data))
            {
                elements.addElement (new Example (data));
                buffer.setLength(0);
                buffer.append (Example.returnEndToken(data));
                isInElement = false;
            }
            else if (PlainList.isPlainList(data))
            {
                elements.addElement (new PlainList (data));
                buffer.setLength(0);
                isInElement = false;
            }
        }
        // What is left becomes plain text, including an element that never completed.
        addText (buffer.toString());
    }

    // text outside the elements
    private void addText (String text)
    {
        // Empty text adds no element, so back-to-back splits leave no empty PlainText.
        if (text.length() > 0)
            elements.addElement (new PlainText (text));
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer ("");
        Enumeration list = elements.elements();
        while (list.hasMoreElements())
        {
            buf.append (((DocumentElement) list.nextElement()).toString());
        }
        return buf.toString();
    }

    public String printHtml()
    {
        StringBuffer buf = new StringBuffer ("");
        Enumeration list = elements.elements();
        while (list.hasMoreElements())
        {
            buf.append (((DocumentElement) list.nextElement()).printHtml());
        }
        return buf.toString();
    }
}

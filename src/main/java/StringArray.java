/**
 * Shows the elements of a String array, one a line.
 */
public class StringArray
{
    private static String NEWLINE = System.getProperty("line.separator");

    public static String display (String[] items)
    {
        StringBuffer buf = new StringBuffer ("");
        // Every item, the last one too, is followed by a line separator. An empty array gives "".
        for (int ix=0;ix<items.length;ix++)
        {
            buf.append (items[ix]);
            buf.append (NEWLINE);
        }
        return buf.toString();
    }
}

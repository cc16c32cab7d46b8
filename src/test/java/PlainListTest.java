/*
 * Runs PlainList.main and checks its demo list in four forms: an HTML ordered list, a DocBook
 * orderedlist, its markup form, and a report of six items with the three start tokens u-, o- and
 * 1-.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class PlainListTest
{
    @Test
    public void printsTheDemoListItsMarkupAndReport() throws Exception
    {
        String out = Console.output(() -> PlainList.main(new String[] {".", "x"}));

        assertTrue(out.contains("<ol type='1'>\n<li>The first item</li>\n<li>The second item</li>\n"
            + "<li>another point to make</li>\n<li>and another</li>\n<li>then go back</li>\n<li>finally</li>\n</ol>"));
        assertTrue(out.contains("<orderedlist>\n<listitem><para>The first item</para></listitem>\n"));
        assertTrue(out.contains("<listitem><para>finally</para></listitem>\n</orderedlist>"));
        assertTrue(out.contains(" 1- The first item\n- The second item\n"));
        assertTrue(out.contains("Number of items  >6"));
        assertTrue(out.contains("Start tokens     >\n u- \n o- \n 1- \n"));
    }
}

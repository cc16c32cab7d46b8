/*
 * Runs the "all" command of Glossary on a file whose entries follow blank lines and a leading
 * space, and checks the HTML, DocBook, markup form and item count.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GlossaryTest
{
    @TempDir
    Path dir;

    @Test
    public void printsTermsAndDefinitionsInHtmlAndDocBook() throws Exception
    {
        Path file = Files.writeString(dir.resolve("gloss.txt"), "[gloss]\n\n\n +fire; hot\n+ice;cold\n[/gloss]\n");
        String out = Console.output(() -> Glossary.main(new String[] {file.toString(), "all"}));

        assertTrue(out.contains("<a href='#t1'>fire</a>"));
        assertTrue(out.contains("<a name='t1'></a>\n<em>fire</em></dt>\n<dd class='glossary-def'>\nhot\n</dd>"));
        assertTrue(out.contains("<a name='t2'></a>\n<em>ice</em></dt>\n<dd class='glossary-def'>\ncold\n</dd>"));
        assertTrue(out.contains("<glossentry>\n<glossterm><para>fire</para></glossterm><acronym></acronym>\n"
            + "<glossdef>\n<para>hot</para>"));
        // The markup form puts each term, with its "+" and ";", on one line and the trimmed
        // definition on the next.
        assertTrue(out.contains("[gloss]\n+fire;\nhot\n"));
        assertTrue(out.contains("Number of items  >2"));
    }
}

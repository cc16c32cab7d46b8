/*
 * Writes a two-step howto block to a temporary file and runs HowTo.main on it with "all". It then
 * checks the printed anchored list items, named anchors, markup form and item count, and builds
 * HowTo from the same text to check the DocBook steps.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class HowToTest
{
    /**
     * JUnit makes a new directory for each test and sets this field before the test runs.
     */
    @TempDir
    Path dir;

    @Test
    public void printsEachStepWithItsAnchorMarkupAndDocBook() throws Exception
    {
        String text = "[howto]\nstep: build it\nstep: see http://site.example 'the site' first\n[/howto]\n";
        Path file = Files.writeString(dir.resolve("howto.txt"), text);
        String out = Console.output(() -> HowTo.main(new String[] {file.toString(), "all"}));

        assertTrue(out.contains("<a href='#q1'><li> build it\n</li>"));
        // The quoted title after the link becomes the anchor text, and the expected text keeps two
        // spaces before "first".
        assertTrue(out.contains("<a href='#q2'><li> see <a href='http://site.example'>the site</a>  first\n</li>"));
        assertTrue(out.contains("<a name='q1'></a> build it\n"));
        assertTrue(out.contains("<a name='q2'></a> see <a href='http://site.example'>the site</a>"));
        assertTrue(out.contains("[howto]\n build it\n\n\n see http://site.example 'the site'  first\n"));
        assertTrue(out.contains("Number of items  >2"));

        String docBook = new HowTo(text).printDocBook();
        assertTrue(docBook.contains("<step><para> build it\n</para></step>"));
        assertTrue(docBook.contains("<step><para> see http://site.example 'the site'  first\n</para></step>"));
    }
}

/*
 * Builds a glossary page with a title, words, a [gloss] block, a folder and a link folder, and
 * checks its HTML, "show" report and DocBook. A second test checks that text outside the block is
 * kept.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GlossaryDocumentTest
{
    @TempDir
    Path dir;

    @Test
    public void printsThePageHtmlDocBookAndReport() throws Exception
    {
        Path links = Files.writeString(dir.resolve("links.html"), "<a href='http://one.example/'>one</a>");
        // The folder is the temporary directory itself, so its listing includes glossary.txt,
        // which is written before main runs.
        String page = "**Words**\nSome words.\n[gloss]\n+fire;hot, see http://site.example 'fire'\n"
            + "+ice; cold\n[/gloss]\n[folder " + dir + "]\n[link-folder " + links + "]\n";
        Path file = Files.writeString(dir.resolve("glossary.txt"), page);

        String out = Console.output(() -> GlossaryDocument.main(new String[] {file.toString(), "show"}));

        assertTrue(out.contains("<h2 class='title'>Words</h2>"));
        assertTrue(out.contains("Some words."));
        // Terms get the anchors t1 and t2 in page order.
        assertTrue(out.contains("<a href='#t1'>fire</a>"));
        assertTrue(out.contains("<a href='#t2'>ice</a>"));
        assertTrue(out.contains("<a name='t1'></a>\n<em>fire</em>"));
        assertTrue(out.contains("<a name='t2'></a>\n<em>ice</em>"));
        // The link inside the definition becomes an anchor in HTML.
        assertTrue(out.contains("<dd class='glossary-def'>\nhot, see <a href='http://site.example'>fire</a>"));
        assertTrue(out.contains("<dd class='glossary-def'>\ncold\n</dd>"));
        assertTrue(out.contains(">glossary.txt</a></li>"));
        assertTrue(out.contains("<li><a href='http://one.example/'>http://one.example/</a></li>"));
        assertTrue(out.contains("folder listing  >" + dir));
        assertTrue(out.contains("link folder list>" + links));

        String docBook = new GlossaryDocument(page).printDocBook();
        assertTrue(docBook.contains("<articleinfo><title>Words</title></articleinfo>"));
        assertTrue(docBook.contains("<glossary>"));
        assertTrue(docBook.contains("<glossentry>\n<glossterm><para>fire</para></glossterm>"));
        // An entry with no acronym or see-also still prints an empty acronym element and an empty
        // otherterm.
        assertTrue(docBook.contains("<glossterm><para>ice</para></glossterm><acronym></acronym>\n<glossdef>\n<para>cold</para>"));
        assertTrue(docBook.contains("V4.1.2//EN\" \"http://www.oasis-open.org/"));
        assertTrue(docBook.contains("<glossseealso otherterm=\"\"/>\n</glossdef>"));
    }

    @Test
    public void keepsTheTextAfterTheLastPartAndAPageWithNoPart()
    {
        String html = new GlossaryDocument("Before\n[gloss]\n+ice; cold\n[/gloss]\nAfter").printHtml();
        // In HTML the text before and after the block is joined inside the table row and ended
        // with <br/>.
        assertTrue(html.contains("<table><tr>\nBefore\n\nAfter<br/>"));
        assertTrue(new GlossaryDocument("Only words").printHtml().contains("<table><tr>\nOnly words<br/>"));
    }
}

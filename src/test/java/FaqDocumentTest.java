/*
 * Builds a sample page with a title, an image, plain words, a [faq] block, a folder, a link folder
 * and the logo, using a real directory and bookmark file in a JUnit temporary directory. The tests
 * check the HTML and "show" report from main, the DocBook article, and that text outside the parts
 * is kept.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FaqDocumentTest
{
    @TempDir
    Path dir;

    private String page() throws Exception
    {
        // b.txt is written before a.txt, so the order check tests the sort in Folder.printHtml
        // rather than the order the files were written.
        Path folder = Files.createDirectory(dir.resolve("files"));
        Files.writeString(folder.resolve("b.txt"), "b");
        Files.writeString(folder.resolve("a.txt"), "a");
        // One href uses double quotes and the other single quotes, and both must appear in the
        // link-folder list.
        Path links = Files.writeString(dir.resolve("links.html"),
            "<a href=\"http://one.example/\">one</a> <a href='http://two.example/'>two</a>");
        return "**My FAQ**\n[image pic.png]\nSome words.\n[faq]\n"
            + "q: Is it?\na: yes, see http://site.example 'the site' now\n"
            + "q: Why?\na: because\n[/faq]\n"
            + "[folder " + folder + "]\n[link-folder " + links + "]\n[source-forge-logo]\n";
    }

    @Test
    public void printsThePageWithItsParts() throws Exception
    {
        Path file = Files.writeString(dir.resolve("faq.txt"), page());
        String out = Console.output(() -> FaqDocument.main(new String[] {file.toString(), "show"}));

        assertTrue(out.contains("<title>My FAQ</title>"));
        assertTrue(out.contains("<h2 class='title'>My FAQ</h2>"));
        assertTrue(out.contains("<img src='pic.png'>"));
        assertTrue(out.contains("Some words."));
        // Index entries keep the space that follows "q:", and questions are numbered q1, q2 in
        // page order.
        assertTrue(out.contains("<a href='#q1'> Is it?</a>"));
        assertTrue(out.contains("<a href='#q2'> Why?</a>"));
        assertTrue(out.contains("<a name='q1'></a>\n<em>Is it?</em>"));
        assertTrue(out.contains("<a name='q2'></a>\n<em>Why?</em>"));
        // The two spaces before "now" are the space the link prints after its anchor plus the
        // space from the text.
        assertTrue(out.contains("yes, see <a href='http://site.example'>the site</a>  now"));
        assertTrue(out.contains("<dd class='faq-answer'>\nbecause\n</dd>"));
        // The (?s) flag lets "." cross line ends, and [^']* matches the absolute temporary path in
        // the href.
        assertTrue(out.matches("(?s).*>a\\.txt</a></li>\n<li><a href='[^']*/b\\.txt'>b\\.txt</a>.*"));
        assertTrue(out.contains("<li><a href='http://one.example/'>http://one.example/</a></li>"));
        assertTrue(out.contains("<li><a href='http://two.example/'>http://two.example/</a></li>"));
        assertTrue(out.contains("<img src='http://sourceforge.net/sflogo.php"));
        // show: the input, the markup form and the report
        assertTrue(out.contains("Using data"));
        assertTrue(out.contains("q: Is it?\na: yes, see http://site.example 'the site'"));
        assertTrue(out.contains("folder listing  >" + dir.resolve("files")));
        assertTrue(out.contains("link folder list>" + dir.resolve("links.html")));
    }

    @Test
    public void printsTheDocBookArticle() throws Exception
    {
        String docBook = new FaqDocument(page()).printDocBook();

        assertTrue(docBook.contains("V4.1.2//EN\" \"http://www.oasis-open.org/"));
        assertTrue(docBook.contains("<article>"));
        assertTrue(docBook.contains("<articleinfo><title>My FAQ</title></articleinfo>"));
        assertTrue(docBook.contains("<imagedata fileref=\"pic.png\""));
        assertTrue(docBook.contains("\nSome words.\n"));
        assertTrue(docBook.contains("<qandaset>"));
        assertTrue(docBook.contains("<qandaentry><question><para>Is it?</para></question>"));
        // DocBook keeps the link in its markup form rather than turning it into an anchor.
        assertTrue(docBook.contains("<answer><para>\nyes, see http://site.example 'the site'"));
        assertTrue(docBook.contains("<question><para>Why?</para></question>\n<answer><para>\nbecause"));
    }

    @Test
    public void keepsTheTextAfterTheLastPartAndAPageWithNoPart()
    {
        String docBook = new FaqDocument("Before\n[faq]\nq: Is it?\na: yes\n[/faq]\nAfter").printDocBook();
        // The text before and after the [faq] block is joined into one paragraph; the line end
        // after "Before" and the one before "After" give "\n\n".
        assertTrue(docBook.contains("<para>Before\n\nAfter</para>"));
        assertTrue(new FaqDocument("Only words").printDocBook().contains("<para>Only words</para>"));
    }
}

/*
 * Checks that ReferenceDocument finds each href target in a page read from a Reader, a URL or
 * standard input, and that RelativeUrl joins links to a base URL. PAGE's links mix double and
 * single quotes, upper-case names, spaces around the equals sign, and an attribute before href.
 * All three sources must yield all three targets.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.time.Duration;
import org.junit.jupiter.api.Test;

public class ReferenceDocumentTest
{
    private static String PAGE = "<p><a href=\"http://one.example/a.html\">one</a>"
        + " and <A HREF = 'two.html'>two</A>, <a class='x' href='#top'>top</a></p>";

    @Test
    public void collectsEachHrefTarget()
    {
        ReferenceDocument doc = new ReferenceDocument(new StringReader(PAGE));

        Reference[] references = doc.getReferences();
        assertEquals(3, references.length);
        assertEquals("http://one.example/a.html", references[0].getPointer());
        assertEquals("two.html", references[1].getPointer());
        assertEquals("#top", references[2].getPointer());
        // toString lists each target as an anchor whose text is the target itself, one per line.
        assertEquals("<a href='http://one.example/a.html'>http://one.example/a.html</a>\n"
            + "<a href='two.html'>two.html</a>\n<a href='#top'>#top</a>\n", doc.toString());
        assertTrue(doc.printReport().contains("Number of references :3"));
    }

    @Test
    public void readsThePageAtAUrl() throws Exception
    {
        try (LocalServer server = new LocalServer("/page.html", "text/html", PAGE))
        {
            String out = Console.output(() -> ReferenceDocument.main(new String[] {server.url("/page.html")}));

            assertTrue(out.contains("target='http://one.example/a.html'\ntarget='two.html'\ntarget='#top'\n"));
            assertTrue(out.contains("<a href='two.html'>two.html</a>"));
            assertTrue(out.contains("Number of references :3"));
        }
    }

    @Test
    public void readsStandardInputUpToAStarOrItsEnd() throws Exception
    {
        InputStream in = System.in;
        try
        {
            // Reading stops at the star, so the link after it is not counted and the total stays
            // 3.
            System.setIn(new ByteArrayInputStream((PAGE + "*<a href='after.html'>").getBytes()));
            String out = Console.output(() -> ReferenceDocument.main(new String[] {"."}));
            assertTrue(out.contains("Number of references :3"));

            System.setIn(new ByteArrayInputStream(PAGE.getBytes()));
            // Without a star the read must end at end of input, and the timeout fails the test
            // instead of letting it hang.
            out = assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> Console.output(() -> ReferenceDocument.main(new String[] {"."})));
            assertTrue(out.contains("target='two.html'\ntarget='#top'\n"));
        }
        finally
        {
            System.setIn(in);
        }
    }

    @Test
    public void relativeUrlJoinsALinkToItsBase() throws Exception
    {
        String base = "http://site.example/best/foot/index.html#hope";
        assertEquals("http://site.example/best/foot/other.html", RelativeUrl.resolve(base, "other.html"));
        // A leading space is dropped, and a link starting with / replaces the base path while
        // keeping the scheme and host (and port, as the next line shows).
        assertEquals("http://site.example/other.html", RelativeUrl.resolve(base, " /other.html"));
        assertEquals("http://h.example:8080/c.html", RelativeUrl.resolve("http://h.example:8080/a/b.html", "/c.html"));
        assertEquals("ftp://else.example/x", RelativeUrl.resolve(base, "ftp://else.example/x"));
        // A base that is not a URL gives the link back unchanged, and a base with no path gets a /
        // before the link.
        assertEquals("other.html", RelativeUrl.resolve("no url", "other.html"));
        assertEquals("http://site.example/other.html", RelativeUrl.resolve("http://site.example", "other.html"));

        String out = Console.output(() -> RelativeUrl.main(new String[] {base, "../up.html"}));
        // main prints the plain join, with the .. segment kept rather than collapsed.
        assertTrue(out.contains(".resolve()   >http://site.example/best/foot/../up.html"));
    }
}

/*
 * Checks FAQ on its own: the HTML index, answers, markup echo and counts from the "all" command,
 * its DocBook entries, and that each answer starts right after its question whatever whitespace
 * comes first.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class FaqTest
{
    @TempDir
    Path dir;

    @Test
    public void printsIndexQuestionsAnswersAndReport() throws Exception
    {
        Path file = Files.writeString(dir.resolve("faq.txt"),
            "[faq]\nq: Is it?\na: yes\nq: Why not?\na: see http://site.example 'here' now\n[/faq]\n");
        String out = Console.output(() -> FAQ.main(new String[] {file.toString(), "all"}));

        assertTrue(out.contains("<li class='faq-index-item'><a href='#q1'> Is it?</a></li>"));
        assertTrue(out.contains("<li class='faq-index-item'><a href='#q2'> Why not?</a></li>"));
        assertTrue(out.contains("<a name='q1'></a>\n<em>Is it?</em></dt>\n<dd class='faq-answer'>\nyes\n</dd>"));
        assertTrue(out.contains("<a name='q2'></a>\n<em>Why not?</em></dt>"));
        assertTrue(out.contains("see <a href='http://site.example'>here</a>  now"));
        assertTrue(out.contains("[faq]\nq: Is it?\na: yes\n"));
        // The report counts two items and two answers for the two question-and-answer pairs.
        assertTrue(out.contains("Number of items  >2"));
        assertTrue(out.contains("Number of answers>2"));

        // The DocBook form is built from the same file text without running main.
        String docBook = new FAQ(Files.readString(file)).printDocBook();
        assertTrue(docBook.contains("<qandaentry><question><para>Is it?</para></question>\n<answer><para>\nyes\n</para></answer></qandaentry>"));
    }

    @Test
    public void answerStartsRightAfterTheQuestionWhateverWhitespaceComesFirst()
    {
        // From zero to seven blank lines before an indented first question, and an answer line
        // with spaces on both sides, must still give the trimmed answers "yes" and "no" under
        // their own questions.
        for (int blank = 0; blank < 8; blank++)
        {
            FAQ faq = new FAQ("[faq]\n" + "\n".repeat(blank) + "  q: Is it?\na: yes\nq: And?\n a: no \n[/faq]");
            assertTrue(faq.printHtml().contains("<em>Is it?</em></dt>\n<dd class='faq-answer'>\nyes\n</dd>"), "blank lines: " + blank);
            assertTrue(faq.printHtml().contains("<em>And?</em></dt>\n<dd class='faq-answer'>\nno\n</dd>"), "blank lines: " + blank);
        }
    }
}

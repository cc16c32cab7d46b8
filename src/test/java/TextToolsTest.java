/*
 * Runs the main methods of the small text helpers under Console.output and checks the lines they
 * print. It also calls BufferLoad.loadBuffer directly for an absent file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TextToolsTest
{
    @TempDir
    Path dir;

    @Test
    public void textToolChecksTheListAndSplits() throws Exception
    {
        // With the double space, splitOnSpace still gives three words, and splitOnFirstSpace
        // splits once, its rest showing as "and now".
        String out = Console.output(() -> TextTool.main(new String[] {"here  and now"}));
        assertTrue(out.contains(".startsWith()          >false\n.startsWithIgnoreCase()>true\n"
            + ".endsWith()            >true\n.endsWithIgnoreCase()  >true"));
        assertTrue(out.contains("TextTool.splitOnSpace()\nhere\nand\nnow\nTextTool.splitOnFirstSpace()\nhere\nand now\n"));
    }

    @Test
    public void quoteInsertAndHtmlTools() throws Exception
    {
        String out = Console.output(() -> QuoteText.main(new String[] {"'mixed\""}));
        // Quotes of two kinds pass isQuoted but not isQuotedStrict, and popQuotes still strips
        // both.
        assertTrue(out.contains(".isQuoted()       >true\n.isQuotedStrict() >false\n.popQuotes()      >mixed"));

        out = Console.output(() -> InsertText.main(new String[] {"o", "-"}));
        // Both insert at the first "o" of the built-in text, which is in "old".
        assertTrue(out.contains(".insertBefore() >This is the -old text\n.insertAfter()  >This is the o-ld text"));

        out = Console.output(() -> Html.main(new String[] {"<b>'a' & \"b\"</b>"}));
        assertTrue(out.startsWith("&lt;b&gt;&#39;a&#39; &amp; &quot;b&quot;&lt;/b&gt;\n"));
    }

    @Test
    public void blankTextShowsTheBlanksAndItsChecks() throws Exception
    {
        String out = Console.output(() -> BlankText.main(new String[] {"."}));
        assertTrue(out.contains(".displayBlanks()         >\n<start-text>This.is.the.first.line.\\n\n"));
        assertTrue(out.contains("......\\n\n<end-text>\n"));
        assertTrue(out.contains(".lastLineIsBlank()       >true\n.firstCharacterIsBlank() >false\n.lastCharacterIsBlank()  >true"));
    }

    @Test
    public void bufferLoadGivesTheFileOrNothing() throws Exception
    {
        Path file = Files.writeString(dir.resolve("a.txt"), "line one\nline two\n");
        String out = Console.output(() -> BufferLoad.main(new String[] {file.toString()}));
        // Expected output is the heading, the file with its own final newline, then two more
        // newlines.
        assertEquals("Contents of the file " + file + "\nline one\nline two\n\n\n", out);
        // A missing file gives an empty string, not an exception.
        assertEquals("", BufferLoad.loadBuffer(dir.resolve("missing.txt").toString()));
    }
}

/*
 * Checks how Answer, Definition and ProcedureStep render mixed text. Links with a quoted title
 * become anchors, "for example:" blocks become pre, numbered or bulleted lines become HTML lists,
 * and blank lines become paragraph breaks. The html helper returns only Answer's HTML form. The
 * main methods run under Console.output so their printed text can be compared, including the
 * markup form that gives the source back.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class MixedTextTest
{
    /**
     * Takes the whole answer, "a:" prefix included.
     */
    private static String html (String answer)
    {
        return new Answer(answer).printHtml();
    }

    @Test
    public void answerRendersLinksExamplesListsAndText() throws Exception
    {
        String text = "a: see http://site.example 'the site' or\nfor example:\n java FAQ faq.txt\n\n"
            + "then:\n 1- one\n  - two\n\nend";
        String out = Console.output(() -> Answer.main(new String[] {text}));

        assertTrue(out.contains("see <a href='http://site.example'>the site</a>  or\n"));
        assertTrue(out.contains("for example:\n<pre>\njava FAQ faq.txt\n</pre>"));
        // The "1-" token opens an ordered list of type 1, the next "-" line adds an item, and the
        // blank line after "two" closes the list before "end".
        assertTrue(out.contains("then:\n\n<p>\n<ol type='1'>\n<li>one</li>\n<li>two</li>\n</ol>\n<p>end\n</dd>"));
        // the markup form gives the text back
        assertTrue(out.contains(".toString()\na: see http://site.example 'the site'  or\nfor example:\n"));
        assertTrue(out.contains(" 1- one\n- two\n"));
    }

    @Test
    public void blankLineBreaksTheParagraphAndBareLinksKeepTheWordAfter()
    {
        assertEquals("<dd class='faq-answer'>\none\n<p>\ntwo\n</dd>", html("a: one\n\ntwo"));
        assertEquals("<dd class='faq-answer'>\ngo to <a href='http://www.site.example'>http://www.site.example</a> now\n</dd>",
            html("a: go to www.site.example now"));
    }

    @Test
    public void definitionAndStepHoldMixedText() throws Exception
    {
        String out = Console.output(() -> Definition.main(new String[] {"a list:\n u- one\n  - two\n\nmore"}));
        assertTrue(out.contains("a list:\n\n<p>\n<ul>\n<li>one</li>\n<li>two</li>\n</ul>\n<p>more"));

        out = Console.output(() -> ProcedureStep.main(new String[] {"."}));
        assertTrue(out.contains("<li> type all.txt \n an interface is a type\n </li>"));
        assertTrue(out.contains("<step><para> type all.txt \n an interface is a type\n </para></step>"));
    }

    @Test
    public void startTokensMatchInAnyCaseAndKeepTheirLetters()
    {
        String out = html("a: so, For Example:\n java X\n\nend");
        assertTrue(out.contains("so, For Example:\n<pre>\njava X\n</pre>"));
        assertTrue(html("a: see HTTP://site.example 'it' now").contains("<a href='HTTP://site.example'>it</a>"));
    }

    @Test
    public void unfinishedOrQuotedElementsStayText()
    {
        // without its blank last line
        assertEquals("<dd class='faq-answer'>\nthen:\n 1- one\n  - two\n</dd>", html("a: then:\n 1- one\n  - two"));
        assertEquals("<dd class='faq-answer'>\nfor example:\n java X\n</dd>", html("a: for example:\n java X"));
        // a start token after a quote
        String out = html("a: say 'for example:\n x\n\nend");
        assertFalse(out.contains("<pre>"));
        // The quote is escaped as &#39; and the blank line still breaks the paragraph, but no
        // example block is opened after it.
        assertTrue(out.contains("say &#39;for example:\n x\n<p>\nend"));
    }
}

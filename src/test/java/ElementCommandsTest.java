/*
 * Runs the main method of each markup element through Console.output and checks parts of what it
 * prints: the HTML form, the markup form and a report of the parsed fields. Later tests build
 * elements directly to pin the edge cases of their parsing. The expected text uses "\n" as the
 * line end.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each markup element's command on the argument its usage line shows. Answer, Definition and
 * ProcedureStep run in MixedTextTest.
 */
public class ElementCommandsTest
{
    @Test
    public void titleAndQuestion() throws Exception
    {
        // The HTML trims the text between the "**" markers, while the report shows the stored
        // contents " Title Text " with both spaces.
        String out = Console.output(() -> Title.main(new String[] {"** Title Text **"}));
        assertTrue(out.startsWith("<h2 class='title'>Title Text</h2>\n"));
        assertTrue(out.contains("** Title Text **\n"));
        assertTrue(out.contains("contents         > Title Text \nLast data was ok >true"));

        // The report shows contents ending in "why java " with no question mark, while the HTML
        // prints "why java?", the trimmed text with "?" appended.
        out = Console.output(() -> Question.main(new String[] {"q: why java ?"}));
        assertTrue(out.startsWith("<dt class='faq-question'><em>why java?</em></dt>\n"));
        assertTrue(out.contains("q: why java ?\n"));
        assertTrue(out.contains("Question contents: why java \n"));
    }

    @Test
    public void blocksBuiltFromTheirOwnSampleText() throws Exception
    {
        // These mains are checked against sample text of their own, not against the "." argument;
        // in the Example output, ">" in the sample is encoded as "&gt;" inside the pre block.
        String out = Console.output(() -> Example.main(new String[] {"."}));
        assertTrue(out.contains(".printHtml()\nFor example:\n<pre>\njava FaqDocument text-file &gt; htmlfile\n</pre>"));
        assertTrue(out.contains("The indicator text>For example:\n"));

        out = Console.output(() -> BlankLine.main(new String[] {"."}));
        assertTrue(out.startsWith(".printHtml()\n\n<p>\n"));
        assertTrue(out.contains("BlankLine contents:\n    \n"));

        // Only the HTML form is encoded: "a < b" prints as "a &lt; b", while toString and the
        // length of 5 keep the raw text.
        out = Console.output(() -> PlainText.main(new String[] {"a < b"}));
        assertTrue(out.startsWith(".printHtml()\na &lt; b\n.toString()\na < b\n"));
        assertTrue(out.contains("Length   >5"));

        out = Console.output(() -> FaqItem.main(new String[] {"."}));
        assertTrue(out.contains("<dt class='faq-question'><em>what is an interface?</em></dt>\n"
            + "<dd class='faq-answer'>\nan interface is a type\n</dd>"));

        out = Console.output(() -> GlossaryItem.main(new String[] {"."}));
        assertTrue(out.contains("<dt class='glossary-term'><em>an enhancement</em></dt>\n"
            + "<dd class='glossary-def'>\na deliberate sabotage of standards\n</dd>"));

        // The "+" and ";" markers are stripped from the term in HTML and DocBook and come back
        // only in the toString form.
        out = Console.output(() -> GlossaryTerm.main(new String[] {"+an enhancement;"}));
        assertTrue(out.contains("<dt class='glossary-term'><em>an enhancement</em></dt>\n.printDocBook()\n"
            + "<glossterm><para>an enhancement</para></glossterm>"));
        assertTrue(out.contains(".toString()\n+an enhancement;\n"));
    }

    @Test
    public void tags() throws Exception
    {
        String out = Console.output(() -> Image.main(new String[] {"[image pic.png]"}));
        assertTrue(out.startsWith("<img src='pic.png'>\n"));
        assertTrue(out.contains("[image pic.png]\n"));

        out = Console.output(() -> SourceForgeLogo.main(new String[] {"[source-forge-logo]"}));
        assertTrue(out.startsWith("<a href='http://www.sourceforge.net'><img src='http://sourceforge.net/sflogo.php"));
        assertTrue(out.contains("last data good   >true"));

        // The text "a" is both the anchor suffix and the link text, and toString puts a space
        // after "see:".
        out = Console.output(() -> SeeReference.main(new String[] {"(see:a)"}));
        assertTrue(out.contains("<a href='#footnote-a'>a</a>\n.printDocBook()\n<footnote>a</footnote>"));
        assertTrue(out.contains("(see: a)\n"));
    }

    @Test
    public void linksAndValues() throws Exception
    {
        String out = Console.output(() -> TextLink.main(new String[] {"http://site.example 'here'"}));
        assertTrue(out.contains(".isTextLink(http://site.example 'here')\ntrue"));
        // The anchor is followed by a space, which shows up as a doubled space before the next
        // word in FaqDocumentTest.
        assertTrue(out.contains(".printHtml()\n<a href='http://site.example'>here</a> \n"));
        assertTrue(out.contains("Link points to  >http://site.example\n"));

        out = Console.output(() -> Reference.main(new String[] {"href = 'http://site.example'"}));
        assertTrue(out.startsWith("target='http://site.example'\n"));
        assertTrue(out.contains("Reference is in good format:true"));

        out = Console.output(() -> Value.main(new String[] {"'hello'"}));
        assertTrue(out.startsWith("'hello'\n"));
        assertTrue(out.contains("Content of the value:hello\nValue is in good format:true\nThe value is quoted:true"));
    }

    @Test
    public void titleNeedsBothMarkers()
    {
        // A title needs "**" at both ends, and a lone "**" can't serve as both, so each of these
        // prints "".
        assertEquals("", new Title("**Title Text").printHtml());
        assertEquals("", new Title("**").printHtml());
    }

    @Test
    public void valueQuoteRules()
    {
        // Double quotes count like single ones and outer spaces are ignored, but mismatched quotes
        // or a lone quote are rejected, while '' is a valid empty value.
        assertEquals("abc", new Value(" \"abc\" ").getContent());
        assertFalse(Value.isValue("'abc\""));
        assertFalse(Value.isValue("'"));
        assertEquals("", new Value("''").getContent());
        assertTrue(Value.isValue("''"));
        // an unquoted value ends with whitespace or '>'
        assertFalse(Value.isValue("abc"));
        assertEquals("abc", new Value("abc ").getContent());
        assertEquals("abc", new Value("abc>").getContent());
    }

    @Test
    public void referenceAllowsSpaceAroundTheEqualsSign()
    {
        // The name matches in any case and "=" may have any spaces around it, but the name must
        // end at "=" or a space, and both "=" and a value are required.
        assertEquals("x.html", new Reference("HREF  =  'x.html'").getPointer());
        assertFalse(Reference.isReference("hrefx='x.html'"));
        assertFalse(Reference.isReference("href 'x.html'"));
        assertFalse(Reference.isReference("href = "));
    }

    @Test
    public void textLinkTakesQuotedTextOrOneEndCharacter()
    {
        // Quoted words become the link text and leave no end token; a single character after the
        // URL leaves the URL as the link text, and returnEndToken hands that character back so
        // MixedText can put it into its buffer again.
        assertEquals("the words", new TextLink("http://a.example 'the words'").getText());
        assertEquals("", TextLink.returnEndToken("http://a.example 'the words'"));
        assertEquals("http://a.example", new TextLink("http://a.example x").getText());
        assertEquals("x", TextLink.returnEndToken("http://a.example x"));
        // Several unquoted words, a lone quote or no text at all do not make a text link.
        assertFalse(TextLink.isTextLink("http://a.example words"));
        assertFalse(TextLink.isTextLink("http://a.example '"));
        assertFalse(TextLink.isTextLink("http://a.example"));
        assertTrue(new TextLink("link://site.example 'it'").printHtml().startsWith("<a href='site.example'>it</a>"));
    }

    @Test
    public void quotedTagsAreNotRecognized()
    {
        // An apostrophe just before a start token marks it as quoted text, so the tag is not
        // recognized.
        assertTrue(SeeReference.recognize("as said (see:"));
        assertFalse(SeeReference.recognize("as said '(see:"));
        assertTrue(Image.recognize("a picture [image"));
        assertFalse(Image.recognize("a picture '[image"));
        assertEquals("", new SeeReference("see: a)").printHtml());
    }
}

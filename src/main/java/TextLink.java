/**
 * A text link: a url starting with one of the known protocols, followed by the
 * quoted text of the link.
 * see EndText.getSuffix(String endString, String[] suffixes)
 */
public class TextLink implements DocumentElement {
	private static String NEWLINE = System.getProperty("line.separator");

	private String text = "";
	private String pointer = "";

	public static String TERMINATOR = "";
	
	public static String[] protocols = {
		"www.",
		"http://",
		"https://",
		"ftp://",
		"link://",
		"dict://",
		"news://",
		"file://",
		"telnet://",
		"sftp://",
		"gopher://",
		"mailto:"
	};
	
	private boolean isGood;
	private String returnToken = "";

	public TextLink() {
		super();
	}

	public TextLink(String query) {
		this();
		this.loadData(query);
	}


	public void loadData(String query) {
		this.isGood = isTextLink(query);
		if (!this.isGood) {
			return;
		}

		//see whether the query has an arg, space delimited
		String[] tokens = TextTool.splitOnFirstSpace(query);
		
		// left side is either a protocol followed by a file or a single word (no spaces)
		// right side is the text of the link
		String left = tokens[0];
		if (left.toLowerCase().startsWith("www.")) {
			left = "http://" + left;
			this.pointer = left;
		} else {
			if (left.toLowerCase().startsWith("link://")) {
				this.pointer = EndText.removePrefix(left, "link://");
			} else {
				this.pointer = left;
			}
		}
		
		if (tokens.length == 1) {
			this.text = this.pointer;
		} else {
			if (tokens.length == 2) {
				// A single character after the link is an end token from returnEndToken, not link
				// text, so the pointer is used as the text.
				if (tokens[1].length() == 1) {
					this.text = this.pointer;
				} else {
					this.text = QuoteText.popQuotes(tokens[1]);
				}
			}
		}
		// Empty or blank quoted text falls back to the pointer.
		if (this.text.trim().length() == 0) {
			this.text = this.pointer;
		} 
		
	}

	/**
	 * True when the text ends with one of the protocols, but not with "http://www.".
	 */
	public static boolean recognize(String query) {

		if (query.endsWith("http://www.")) {
			return false;
		}
		return TextTool.endsWithIgnoreCase(query, protocols);
	}
	public static String startToken(String query) {
		return EndText.getSuffix(query, protocols);
	}
	public static String returnEndToken(String query) {
		// the single character following the link, if there is one
		String[] tokens = TextTool.splitOnFirstSpace(query);
		if (tokens.length == 1) {
			return "";
		}
		if (tokens[1].length() == 1) {
			return tokens[1];
		} else {
			return "";
		}
	}
	


	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	// check if it looks like a Text Link 
	public static boolean isTextLink(final String query) {
		String test = query.trim();
		String[] tokens;

		if (test.length() == 0 ) {
			return false;
		}

		if (!TextTool.startsWithIgnoreCase(test, protocols)) {
			return false;
		}
		
		// see whether the query has an arg, space delimited
		tokens = TextTool.splitOnFirstSpace(query);
		// A bare url with no space is never a text link; it needs quoted text or one non-quote
		// character after a space.
		if (tokens.length == 1) {
			return false;
		} 

		// check to see that the text is enclosed in quotes
		
		if ((tokens.length == 2 ) && !QuoteText.isQuoted(tokens[1]) ) {
			// otherwise only a single character that is not a quote is accepted
			if (tokens[1].length() != 1) {
				return false;
			} else {
				if (QuoteText.isQuote(tokens[1].charAt(0)))
				return false;
			}
			
		}

		return true;
	}

	
	public static boolean isPlainLink(final String p) {
		String query = p.trim();
		String[] tokens;
		

		if (query.length() == 0) return false;
		if ( !TextTool.startsWithIgnoreCase(query.trim(), protocols)) return false;
		
		tokens = TextTool.splitOnFirstSpace(p);
		
		if (tokens.length == 1) {
			// A bare url counts as a plain link only once a trailing space shows it has ended.
			if (!p.endsWith(" ")) {
				return false;
			}
		} else {
			if ((tokens.length == 2) && !QuoteText.isQuoted(tokens[1]) ) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * toOriginal
	 */
	public String toString() {
		StringBuffer original= new StringBuffer("");
		original.append(this.pointer);
		original.append(" ");
		// The text is written back in quotes only when it differs from the pointer, so a link with
		// no text prints as the url and one space.
		if (!this.pointer.equals(this.text)) {
			original.append("\'" + this.text + "\' ");
		}
		
		return original.toString();
	}
	
	public String printReport() {
		StringBuffer o = new StringBuffer("");
		
		o.append("Text of the link>");
		o.append(this.text);
		o.append(NEWLINE);

		o.append("Link points to  >");
		o.append(this.pointer);
		o.append(NEWLINE);

		o.append("Last data ok    >");
		o.append(this.isGood);
		o.append(NEWLINE);
		
		return o.toString();
	}
	

	public String printHtml() {
		StringBuffer link = new StringBuffer("");
		link.append("<a href='");
		link.append(Html.encode(this.pointer.trim()));
		link.append("'>");
		link.append(Html.encode(this.text.trim()));
		link.append("</a> ");
		return link.toString();
	}
	public String printDocBook() {
		StringBuffer link = new StringBuffer("");
		link.append("<ulink url=\"");
		link.append(Html.encode(this.pointer.trim()));
		link.append("\">");
		link.append(Html.encode(this.text.trim()));
		link.append("</ulink> ");
		return link.toString();
	}
	
	/**
	 * Pointer and text are not encoded here, unlike the HTML and DocBook output.
	 */
	public String printWiki() {
		StringBuffer o = new StringBuffer("");
		o.append("[");
		o.append(this.pointer.trim());
		o.append("][");
		o.append(this.text.trim());
		o.append("] ");
		return o.toString();
	}
	public String print() {
		StringBuffer o = new StringBuffer("");
		o.append(this.toString());
		return o.toString();
	}
	
	/**
	 * test scenarios
	 */ 
	public static void main(String[] args) throws Exception {

		StringBuffer usage = new StringBuffer("");
		usage.append("test usage: java TextLink text");
		usage.append(NEWLINE);
		usage.append("eg: java TextLink \"http://site.example 'here'\" ");
		usage.append(NEWLINE);

		if (args.length == 0) {
			System.out.println(usage);
			System.exit(-1);
		}

		TextLink link = new TextLink(args[0]);

		System.out.println(".isTextLink(" + args[0] + ")");
		System.out.println(isTextLink(args[0]));

		System.out.println(".isPlainLink(" + args[0] + ")");
		System.out.println(isPlainLink(args[0]));

		System.out.println(".returnEndToken(" + args[0] + ")");
		System.out.println(returnEndToken(args[0]));
		
		System.out.println(".startToken(" + args[0] + ")");
		System.out.println(startToken(args[0]));

		System.out.println(".printHtml()");
		System.out.println(link.printHtml());

		System.out.println(".toString()");
		System.out.println(link.toString());

		System.out.println(".printReport()");
		System.out.println(link.printReport());


	}


}

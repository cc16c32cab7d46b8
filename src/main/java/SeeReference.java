/**
 * Parses a footnote marker of the form "(see: id)" into its identifier, and renders it as an HTML
 * link to that footnote's anchor, as a DocBook footnote, or back as marker text. A scanner can
 * call recognize on the growing text to spot an unquoted indicator, then construct an instance
 * with the full marker. loadData checks the shape with isSeeReference, and only then extracts
 * footNoteID. isGood holds the result of that last check and gates printHtml and printDocBook,
 * which return an empty string when it is false. INDICATOR and TERMINATOR are static, so they set
 * the syntax for every instance and for the usage text in main.
 */
public class SeeReference {

	private static String NEWLINE = System.getProperty("line.separator");
	
	private boolean isGood;
	private String errors = "";
	private String footNoteID = "";
	
	public static String INDICATOR = "(see:";
	public static String TERMINATOR = ")";

	public SeeReference() {
		super();
	}

	public SeeReference(String query) {
		this();
		this.loadData(query);
	}


	public String getFootNoteID() {
		return footNoteID;
	}

	public void setFootNoteID(String footNoteID) {
		this.footNoteID = footNoteID;
	}

	/**
	 * True when the text ends with the indicator and the indicator is not quoted.
	 */
	public static boolean recognize(String query) {
		if (!query.endsWith(INDICATOR)) {
			return false;
		}
		// A quote right before the indicator keeps it as literal text, so "x(see:" is recognised
		// and "x'(see:" is not.
		if (query.endsWith("'" + INDICATOR)) {
			return false;
		}
		return true;
	}

		// the load data should only assume the structure of the query
		// and that it has enough parts
		public void loadData(String query) {

		// When the check fails, footNoteID keeps whatever value it had before, but printHtml and
		// printDocBook still output nothing.
		this.isGood = isSeeReference(query);

		if (!this.isGood) {
			return;
		}
		
		// This takes the trimmed text minus both delimiters and trims it again: "(see: a1)" gives
		// substring(5, 8) = " a1", which becomes "a1", while "(see:)" gives an empty id.
		footNoteID = query.trim().substring(INDICATOR.length(), query.trim().length() - TERMINATOR.length()).trim();

		return;
	}


	// helper method and used less often
	public static boolean isSeeReference(String query) {
		if (query.trim().length() == 0) return false;
		if ( !query.trim().startsWith(INDICATOR)) return false;
		if ( !query.trim().endsWith(TERMINATOR)) return false;
		return true;
	}
	

	//toOriginal
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append(INDICATOR);
		sb.append(" ");
		sb.append(footNoteID);
		// A space is always written after the indicator, so "(see:a1)" comes back as "(see: a1)".
		sb.append(TERMINATOR);
		return sb.toString();
	}

	public String printHtml() {
		if (!this.isGood)  return "";
		
		StringBuffer p = new StringBuffer("");

		// link to the footnote anchor

		p.append("<a href='#footnote-");
		// The href puts a "#footnote-" prefix before the id, so for a plain id such as a1 the
		// output is <a href='#footnote-a1'>a1</a>.
		p.append(Html.encode(this.footNoteID) + "'>");

		p.append(Html.encode(this.footNoteID) + "</a>");
		return p.toString();
	}
	public String printDocBook() {
		if (!this.isGood)  return "";
		StringBuffer p = new StringBuffer("");

		p.append("<footnote>");
		p.append(Html.encode(this.footNoteID));
		p.append("</footnote>");
		return p.toString();
	}
	// report capability for SeeReference; fit for testing 
	public String printReport() {
		StringBuffer sb = new StringBuffer("");
		sb.append("");
		sb.append(NEWLINE);
		sb.append("Footnote Identifier >");
		sb.append(footNoteID);
		sb.append(NEWLINE);
		sb.append("last data good   >");
		sb.append(this.isGood);
		sb.append(NEWLINE);
		sb.append("error messages   >");
		sb.append(this.errors);
		sb.append(NEWLINE);
		return sb.toString();
	}
	// same as toString
	public String print() {
		StringBuffer sb = new StringBuffer("");
		sb.append(this.toString());
		return sb.toString();
	}
	
	/**
	 * test scenarios
	 */ 
	public static void main(String[] args) throws Exception {

		StringBuffer usage = new StringBuffer("");
		usage.append("test usage: java SeeReference see-text");
		usage.append(NEWLINE);
		usage.append("eg: java SeeReference ");
		usage.append("\"");
		usage.append(INDICATOR);
		usage.append("a");
		usage.append(TERMINATOR);
		usage.append("\""); 
		usage.append(NEWLINE);

		if (args.length == 0) {
			System.out.println(usage);
			System.exit(-1);
		}

		SeeReference r = new SeeReference(args[0]);

		System.out.println(".printHtml()");
		System.out.println(r.printHtml());

		System.out.println(".printDocBook()");
		System.out.println(r.printDocBook());

		System.out.println(NEWLINE);

		System.out.println(".toString()");
		System.out.println(r.toString());

		System.out.println(NEWLINE);

		System.out.println(".printReport()");
		System.out.println(r.printReport());
	}


}

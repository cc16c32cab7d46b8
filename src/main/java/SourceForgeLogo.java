/**
 * Turns a "[source-forge-logo ...]" marker into HTML that shows a logo image linked to the
 * SourceForge home page. recognize spots the unquoted indicator at the end of growing text, and
 * the constructor then passes the full marker to loadData. loadData only sets isGood from
 * isSourceForgeLogo and reads nothing out of the marker. imageUrl, read and written through
 * getImageName and setImageName, is the only data that changes the output. printHtml returns an
 * empty string unless the last loadData accepted the marker.
 */
public class SourceForgeLogo {

	private static String NEWLINE = System.getProperty("line.separator");
	
	private boolean isGood;
	private String errors = ""; 
	private String imageUrl = "http://sourceforge.net/sflogo.php?group_id=group_id=15255";
	
	public static String INDICATOR = "[source-forge-logo";
	public static String TERMINATOR = "]";

	public SourceForgeLogo() {
		super();
	}

	public SourceForgeLogo(String query) {
		this();
		this.loadData(query);
	}


	public String getImageName() {
		return this.imageUrl;
	}

	public void setImageName(String imageName) {
		this.imageUrl = imageName;
	}

	/**
	 * True when the text ends with the indicator and the indicator is not quoted.
	 */
	public static boolean recognize(String query) {
		if (!query.endsWith(INDICATOR)) {
			return false;
		}
		if (query.endsWith("'" + INDICATOR)) {
			return false;
		}
		return true;
	}

		// the load data should only assume the structure of the query
		// and that it has enough parts
		public void loadData(String query) {

		// Anything between the delimiters is accepted and ignored, so "[source-forge-logo x]" is
		// as good as "[source-forge-logo]".
		this.isGood = isSourceForgeLogo(query);

		if (!this.isGood) {
			return;
		}
		
		return;
	}


	// helper method and used less often
	public static boolean isSourceForgeLogo(String query) {
		if (query.trim().length() == 0) return false;
		if ( !query.trim().startsWith(INDICATOR)) return false;
		if ( !query.trim().endsWith(TERMINATOR)) return false;
		return true;
	}
	

	//toOriginal
	public String toString() {
		// This always writes the bare marker with no space or content, whatever text was loaded.
		StringBuffer sb = new StringBuffer("");
		sb.append(INDICATOR);
		sb.append(TERMINATOR);
		return sb.toString();
	}

	public String printHtml() {
		if (!this.isGood)  return "";
		
		StringBuffer p = new StringBuffer("");

		p.append("<a href='http://www.sourceforge.net'>");
		p.append("<img src='");
		// The image address goes into the src attribute as it stands, without the Html.encode call
		// that SeeReference and TextLink apply to their values.
		p.append(this.imageUrl + "'>");
		p.append("</a>");
		return p.toString();
	}
	
	public String printReport() {
		StringBuffer sb = new StringBuffer("");
		sb.append("");
		sb.append(NEWLINE);
		sb.append("SourceForgeLogo Image Url   >");
		sb.append(imageUrl);
		sb.append(NEWLINE);
		sb.append("last data good   >");
		sb.append(this.isGood);
		sb.append(NEWLINE);
		sb.append("error messages   >");
		sb.append(this.errors);
		sb.append(NEWLINE);
		return sb.toString();
	}
	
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
		usage.append("test usage: java SourceForgeLogo logo-text");
		usage.append(NEWLINE);
		usage.append(NEWLINE);

		if (args.length == 0) {
			System.out.println(usage);
			System.exit(-1);
		}

		SourceForgeLogo s = new SourceForgeLogo(args[0]);
		System.out.println(s.printHtml());
		System.out.println(NEWLINE);
		System.out.println(s.toString());
		System.out.println(NEWLINE);
		System.out.println(s.printReport());

	}


}

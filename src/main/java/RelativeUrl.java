import java.net.MalformedURLException;
import java.net.URL;

/**
 * Resolving Url's identifying html files into absolute Url's.
 * 
 * <P>Try to parse the second string in to a valid Url. If that works then return the second string
 * (because the second string was already an absolute Url).

 * <P>Otherwise treat the second string as a relative link and join it to the first (base) Url.
 * A link starting with '/' is joined to the protocol and authority (host and port) of the base
 * Url; any other link is joined to the base Url up to and including its last '/', or to the
 * protocol and authority and a '/' when the base has no path.
 * If the base Url does not parse either, the second string is returned unchanged.
 * <pre>
 * eg 
 * base url=http://site.example/best/foot/forward/index.html#hope
 * relative link=another-tale.html
 * composite=http://site.example/best/foot/forward/another-tale.html
 * 
 * eg 
 * base url=http://site.example/best/foot/forward/index.html
 * relative link=/another-tale.html
 * composite=http://site.example/another-tale.html
 * </pre>
 * @see ReferenceDocument
 * @see Reference
 */
public class RelativeUrl {

	private static String NEWLINE = System.getProperty("line.separator");
	
	public RelativeUrl() {
		super();
		text = "";
	}
	
	private String text;

	public RelativeUrl(String relativePointer) {
		super();
		this.text = relativePointer;
	}

	/**
	 * Resolve the given link against the base Url to get an absolute Url.
	 * The given link is returned as it is when it is already a valid Url or when the base is not.
	*/
	public static String resolve(String base, String given) {
		
		String compose = "";
		String root = "";
		// see whether the given string is a valid URL
		try {
			// Any string that parses as an absolute URL is returned unchanged, with no trimming.
			new URL(given);
			return given;
		} catch (MalformedURLException ame) {
			// fall through
		} 

		// now try to resolve the relative URL
		try {
			URL url = new URL(base);
		    // The root keeps protocol and whole authority (user info, host and port), so only
		    // the path of the base is dropped for links starting with '/'.
		    root = new StringBuffer(url.getProtocol()).append("://").append(url.getAuthority()).toString();
		    // a base with no path, such as http://site.example, ends at its authority
		    if (url.getPath().length() == 0) base = root + "/";
		} catch (MalformedURLException e) {
			return given;
		} 
		
		// the base up to and including its last '/'
		compose = base.substring(0, base.lastIndexOf("/")+1);

			// Only the given link is trimmed; the base is used as it is.
			if (given.trim().startsWith("/")) {
				root = new StringBuffer(root).append(given.trim()).toString();	
				return root;
			} else {
				compose = new StringBuffer(compose).append(given.trim()).toString();
				return compose;
			}
	}



	/**
	 * 
	 * first argument is always the current html file's absolute path 
	 * second argument points on the current html page
	 */
	public static void main(String[] args) throws Exception {

		StringBuffer usage = new StringBuffer("");
		usage.append("test usage: java RelativeUrl base-url relative-url");
		usage.append(NEWLINE);

		if (args.length < 2) {
			System.out.println(usage);
			System.exit(-1);
		}
		
		String base = args[0];
		String link = args[1];

		System.out.println("");
		System.out.print(".resolve()   >");
		System.out.println(resolve(base, link));

	}


}

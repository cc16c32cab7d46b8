import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Collect and manage references and links within an html file.
 * @see Reference
 */

public class ReferenceDocument {
	private static String NEWLINE = System.getProperty("line.separator");

	public ReferenceDocument() {
		super();
	}
	
	private Vector references = new Vector();
	private boolean isGood;
	private String errors = "";   
	private StringBuffer errorMessages = new StringBuffer("");
	private Date startTime;
	private Date finishTime;

	/**
	 * Scan a Reader for references, character by character.
	 * @see Reference
	 */
	public ReferenceDocument(Reader r) {
		this();

		BufferedReader in = new BufferedReader(r);
		// read the html document from the reader, character by character
		int i = 0;
		StringBuffer sb = new StringBuffer("");
		// The loop starts with i == 0, so the first character appended is always (char) 0 before
		// any input is read; read() returning -1 at end of input ends the loop.
		while (i != -1) {
			sb.append((char) i); 
			// The whole buffer since the last match is tested, so a Reference is built from all
			// text gathered since the previous reference or the last "href".
			if (Reference.isReference(sb.toString())) {
				references.addElement(new Reference(sb.toString()));
				sb.setLength(0); // clear the buffer - it is compiled into a Reference
			}

			// lower case string then see if it ends with href
			if (sb.toString().toLowerCase().endsWith("href")) {
				sb.setLength(0); // clear out junk
				sb.append("href"); // stuff so far might be a link
			}

			// On a read failure the constructor returns without closing the reader and keeps the
			// references found so far.
			try {
				i = in.read();
			} catch (IOException e) {
				this.errors = "An IO Exception occurred while reading";
				this.errorMessages.append(e);
				return;
			}
		}
		
		// Closing the BufferedReader also closes the Reader passed in, so the caller cannot reuse
		// it.
		try {
			in.close();
		} catch (IOException e) {
			this.errors = "An IO Exception occurred while closing";
			this.errorMessages.append(e);
		}
	}


	/**
	 * Get an array of references 
	*/
	public Reference[] getReferences() {
		// Copies the references into a new array in scan order; an empty scan gives an empty
		// array, not null.
		Reference[] results = new Reference[references.size()];
		for (int i = 0; i < results.length; i++) {
			results[i] = (Reference) references.elementAt(i);
		}
		return results;
	}

	/**
	 * @see java.lang.Object#toString()
	*/
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		
		Reference r = new Reference();
		
		// Each reference becomes an anchor whose text is its target without quotes, one per line.
		Enumeration list = this.references.elements();
		while (list.hasMoreElements()) {
			r = (Reference) list.nextElement();
			StringBuffer composeUrl = new StringBuffer("");
			composeUrl.append("<a ");
			composeUrl.append(r.toString());
			composeUrl.append(">");
			sb.append(composeUrl.toString());
			sb.append(r.getTarget().toStringNoQuotes());
			sb.append("</a>");
			sb.append(NEWLINE);
		}
		sb.append("");
		return sb.toString();
	}

	// Summary of the scan: number of references and errors
	public String printReport() {
		StringBuffer sb = new StringBuffer("");
		sb.append("");
		sb.append(NEWLINE);

		sb.append("Number of references :");
		sb.append(this.references.size());
		sb.append(NEWLINE);
		sb.append("Errors :");
		sb.append(errors);
		sb.append(NEWLINE);
		sb.append("Error messages generated :");
		sb.append(errorMessages);
		sb.append(NEWLINE);

		return sb.toString();
	}


	public String print() {
		StringBuffer sb = new StringBuffer("");
		
		Reference r = new Reference();
		
		Enumeration list = this.references.elements();
		while (list.hasMoreElements()) {
			r = (Reference) list.nextElement();
			sb.append(r.print());
			sb.append(NEWLINE);
		}
		sb.append("");
		return sb.toString();
	}
	
	/**
	 * test scenarios
	 */ 
	public static void main(String[] args) throws Exception {

		StringBuffer usage = new StringBuffer("");
		usage.append("test usage: java ReferenceDocument .|url");
		usage.append(NEWLINE);
		usage.append("eg:         java ReferenceDocument .");
		usage.append(NEWLINE);
		usage.append(" tests from standard in");
		usage.append(NEWLINE);
		usage.append("eg:         java ReferenceDocument url");
		usage.append(NEWLINE);
		usage.append(" tests from the url");
		usage.append(NEWLINE);

		if (args.length == 0) {
			System.out.println(usage);
			System.exit(-1);
		}

		// which method of instantiation are we to test ?
		// get a Reader from the URL?  or from Console?
		BufferedReader in;
		if (args[0].equals(".")) {
			in = new BufferedReader(new InputStreamReader(System.in));
			char c = ' ';
			StringBuffer typed = new StringBuffer("");
			System.out.println("Testing the ReferenceDocument Class");
			System.out.println("Type * to finish");
			// read returns -1, (char) -1 here, when the input ends before a '*'
			while (c != '*' && c != (char) -1) {
				typed.append(c);
				c = (char) in.read();
			}
			StringReader reader = new StringReader(typed.toString());
			// test ReferenceDocument instantiation with the typed text
			in = new BufferedReader(reader);
		} else {
			// A malformed URL or an unreachable host throws from main.
			URL url = new URL(args[0]);
			InputStream connection
			= url.openStream();
			
			// create a BufferedReader that reads from the URL
			in = new BufferedReader(new InputStreamReader(connection));
		}
		// create Reference Document using the Reader
		ReferenceDocument doc = new ReferenceDocument(in);
		System.out.println("");
		// print the document
		StringBuffer sb = new StringBuffer("");
		sb.append(doc.print());
		sb.append(doc.toString());
		sb.append(NEWLINE);
		sb.append(doc.printReport());
		System.out.println(sb);
	}
}

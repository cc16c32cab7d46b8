import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.Date;

/** 
 * Class to download a resource from the web using HTTP or FTP.
 * <P>
 * This class makes it easy to download a resource from the web.
 * By default it downloads the resource into the directory from
 * which it runs, and it uses the filename from the resource URL
 * if not specified. However it can also accept a filename and/or
 * path to use explicitly.
 * <P>
 * Using the flag regetExisting it is possible to prevent the object
 * from getting a file if a file of the same name already exists 
 * locally.
 * <P>
 * A proper description of the download is provided through the
 * printReport method, including details such as: success flag, 
 * URL, filename, path, download speed (kbyte/s) and whether 
 * there was an error, and its cause.
 * <P>
 * @see WebDownload#main
 */

public class WebDownload implements Task {

	/** The URL to download from. */	
	private String url;
	
	/** The time at which the download was started. */
	private Date startTime;

	/** The time at which the download attempt ended. */
	private Date finishTime;

	/** The name under which to store the download. */
	private String fileName;

	/** The directory in which to store the download. */
	private String directoryName = "";

	/** This determines what do if a file with the local Name 
	 *  already exists. The default behaviour is to rename the file */
	private boolean overwriteFiles = false;

	/** determines what to do if a file of that name already
	  exists. default is to reget the file. */
	private boolean regetExisting;	

	/** The message string to be produced on failure of an operation. */
	private StringBuffer errorMessage;

	/** The protocol used in the download. */
	private String protocol;
	
	/** the responseCod from the server when making the request.
	  * default value is 0, so we know a server response hasn't 
	  * been properly connected to yet (if so)...
	  */
	private int httpResponseCode;
		
	/** The description of the responseCode of the server. */ 
	private String httpResponseMessage;

	/** the 'Content-type' of the server response. */
	private String httpContentType;

	/** the 'Content-length of the server response. */
	private int httpContentLength;

	/** the 'Content-encoding' of the server response. */
	private String httpContentEncoding;

	/** The number of bytes read. */
	private long bytesRead;

	/** The size of the chunk to read in at a time during download. */
	private static int CHUNK_SIZE = 10000;

	/** name to store the downloaded file under if filename 
	  * not specified or not picked up */
	private String DEFAULT_FILE_NAME = "index";

	/** The string to print out an indication of progress every time 
	  * CHUNK_SIZE bytes have been read */
	private String PROGRESS_MARKER = ".";
	
	/** The failure cause if the task wasn't successful or the reason if 
	  *  the task was not possible to start. */
	private String failureCause;

	/** The completion flag of the task. */
	private boolean wasSuccessful;

	/** The flag indicating whether the task has started */
	private boolean hasStarted;

	/** The flag indicating if the task has finished */
	private boolean hasFinished;

	private boolean showProgress = true;

	/** Newline string for printouts. */
	public static String NEWLINE = System.getProperty("line.separator");

	public WebDownload() {
		initialize();
	}

	public WebDownload(String url) {
		initialize();
		setUrl(url);
	}

	public void initialize() {
		overwriteFiles = false;
		regetExisting = true;
		showProgress = true;
		directoryName = "";
		// reset runs last so that every per-download field starts from its empty value. It does
		// not touch the directory or the flags set just above.
		reset();
	}
	
	/** Clears all information relating to the object. 
	  * Used when preparing for a new download.
	  * Does <b>not</b> clear the directory. 
	  */
	public void reset() {
		protocol = "";
        httpContentType = "";
        httpContentLength = 0;
        httpContentEncoding = "";

     	httpResponseCode = 0;
     	httpResponseMessage = "";

     	bytesRead = 0;
     	fileName = "";

		failureCause = "";		
		errorMessage = new StringBuffer("");
		hasStarted = false;
		wasSuccessful = false;
		hasFinished = false;
		// The times are set to Date(0) rather than null so getDownloadDuration and the report can
		// read them before any download.
		url = "";
		startTime = new Date(0);
		finishTime = new Date(0);
	}

	/** returns the URL of the download. */
	public String getUrl() { return url; }
	
	/** set the URL of the download.
	  * This method also clears the previous errors... */
	public void setUrl(String newUrl) {
		// setUrl clears all per-download state, including a local file name set earlier. Call
		// setLocalFileName after setUrl, not before. The directory and the flags are kept.
		reset();
		if (newUrl.toLowerCase().startsWith("www.")) {
			this.url = 
			  new StringBuffer("http://").append(newUrl).toString();
		} else {
			this.url = newUrl;
		}
	}

	/** Method to set the name under which the downloaded file 
	  * is to be saved locally.
	  */
	public void setLocalFileName(String localName) {
		this.fileName = localName;
	}

	/** local absolute path under which to store downloaded file */
	public boolean setLocalDirectory(String filePath) {
		File dest = new File(filePath);

		// The directory must already exist. It is never created, and on failure the previous
		// directory is kept.
		if (dest.exists() == false) {
			return false;
		}
		if (dest.isDirectory() == false) {
			return false;
		}
		/* strip a trailing separator the user might leave on
		 * the end of the filePath */	
		if (filePath.endsWith(File.separator)) {
			this.directoryName = filePath.substring(0, 
				filePath.length()-1);
		} else {
			this.directoryName = filePath;
		}
		return true;
	}

	/** Returns an indication of the success of the download. */
	public boolean wasSuccessful() { return this.wasSuccessful; }

	/** This flag means a file will be got from the server even if a file of 
	  * the same name already exists locally */
	public void regetExisting() {
		this.regetExisting = true;
	}

	public void regetExisting(boolean reget) {
		this.regetExisting = reget;
	}

	public void overwrite() {
		this.overwriteFiles = true;
	}

	public void overwrite(boolean overwrite) {
		this.overwriteFiles = overwrite;
	}

	public void showProgress() {
		this.showProgress = true;
	}

	public void showProgress(boolean show) {
		this.showProgress = show;
	}

	public void setProgressMarker(String marker) {
		this.PROGRESS_MARKER = marker;
	}

	/** Returns the average speed in kbytes/second.
	  * A return value of 0 is actually also a marker signifying not
	  * enough information is available to determine the speed. This 
	  * happens in two cases:<BR>
	  * - a download has not yet started<BR>
	  * - a download attempt has failed
	  * This method will not generate an exception if there is not
	  * enough information available to calculate the speed so it can 
	  * be used in automatic printing often without danger in forgetting
	  * to address these conditions as long as the 'wrong information'
	  * returned (0) is compatible with the application.
	  */	
	public float getAverageSpeed() {
		// A failed or unstarted download reports 0 rather than dividing by a duration that may be
		// 0.
		float failure = 0.0F;
		if (!wasSuccessful) {
			return failure;
		}
 		// Bytes per millisecond equals kilobytes (of 1000 bytes) per second. For example, 50000
 		// bytes in 2000 ms gives 25.0.
 		return (float) bytesRead / (float) getDownloadDuration();		
	}


	/** This is a method so the class can implement the task
	  * interface and be executed in its own thread (it will
	  * use the method to do its work when calling that threads
	  * run method with this command! */
	public void doTask() {
		// doTask runs the whole download on the calling thread and returns only when it has
		// finished or failed.
		download();
	}

	/** Performs the download procedure with the data currently contained
	  * in the object.
	  * In case of a problem, printStatistics shows the failure cause
	  * and the error messages.
	  */
	public void download() {
		// hasStarted and startTime are set before the URL is parsed, so even an illegal URL yields
		// a measured duration.
		hasStarted = true;
		startTime = new Date();

		URL resource;
		try {
			resource = new URL(url);
			protocol = resource.getProtocol();
 		} catch ( MalformedURLException e ) {
 			failureCause = "Illegal Url";
 			errorMessage.append(e);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
 		}
		
		URLConnection connection;
		try {
			connection = resource.openConnection();
 		} catch ( IOException e ) {
 			failureCause = "Couldnt create a connection";
 			errorMessage.append(e);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
 		}

		try {
			connection.connect();
 		} catch ( UnknownHostException e ) {
 			failureCause = "The host '" + 
 			  resource.getHost() + "' could not be found";
 			errorMessage.append(e);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
 		} catch ( IOException e ) {
 			failureCause = "Couldnt establish a connection to URL";
 			errorMessage.append(e);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
 		}

 		// Only the exact scheme "http" gets response checks and content headers. Any other scheme,
 		// "https" and "ftp" included, skips them, so httpContentType stays "" and the extension
 		// below ends up empty.
 		if (resource.getProtocol().equalsIgnoreCase("http")) {
 			HttpURLConnection hc = (HttpURLConnection) connection;
 			
 			try {
 				// If this throws, httpResponseCode stays 0. That falls into the "< 200" branch
 				// below and is reported as a refused request.
 				this.httpResponseCode = hc.getResponseCode();
 				this.httpResponseMessage = hc.getResponseMessage();
 			} catch ( IOException e ) { 
 			}

 			// 404 is tested first so it gets its own failure cause. Any other code outside
 			// 200..299 is treated as a refusal.
 			if ( httpResponseCode == 404 ) {
 				finishTime = new Date();
 				wasSuccessful = false;
 				hasFinished = true;
 				failureCause = "file not found on server"; 
 				errorMessage.append("Message from host '" + 
 				  resource.getHost() + "'" + NEWLINE +
 				  httpResponseCode + " " + httpResponseMessage);
 				return;
 			} else if (	httpResponseCode < 200 || 
 						httpResponseCode > 299		) {
 				finishTime = new Date();
 				wasSuccessful = false;
 				hasFinished = true;
 				failureCause = "server refused request";
 				errorMessage.append(
 					NEWLINE +
 					"Server refused request : " + NEWLINE +
 			        "Server response code   : " + 
 			          httpResponseCode + NEWLINE + 
 			        "Server response message: " + 
 			          httpResponseMessage + NEWLINE);
 				return;
 			}
		
 			//The server can give content length unknown!
 			this.httpContentType = hc.getContentType();
 			// The report and the extension logic call string methods on this field, so null is
 			// replaced by "".
 			if (this.httpContentType == null) {
 				// the server sent no content type
 				this.httpContentType = "";
 			}
 			// The connection returns -1 here when the server sends no length, so the report can
 			// show -1.
 			this.httpContentLength = hc.getContentLength();
 			this.httpContentEncoding = hc.getContentEncoding();
 		}


		/* set an extension variable based on the content type.
		  * this is used if file requested ends in '/' indicating 
		  * no filename has been specified */
		String extension;
		if (httpContentType.startsWith("text")) {
			extension = ".txt";
		} else if (httpContentType.startsWith("application")) {
			extension = ".app";
		} else {
			extension = "";
		}
		
		/* create a new StringBuffer from the URL and use this
		* to append the index.ext on if the url ended in  a '/' */
		StringBuffer remoteFile = new StringBuffer(resource.getFile());
		// A path ending in '/' names no file, so a default name is appended. For "/docs/" with
		// "text/html" the path becomes "/docs/index.html".
		if ((remoteFile.toString().trim()).endsWith("/")) {
			if (httpContentType.trim().toLowerCase().startsWith("text/html")) {
				remoteFile.append(DEFAULT_FILE_NAME + ".html");
			} else if (httpContentType.startsWith("text")) {
				remoteFile.append(DEFAULT_FILE_NAME + ".txt");
			} else {
				remoteFile.append(DEFAULT_FILE_NAME + extension);
			}
		}
		
		/* This will handle the specific case where the file part
		  * of the url was empty or just made up of whitespaces */
		if (remoteFile.toString().trim().equalsIgnoreCase("")) {
			remoteFile.append(DEFAULT_FILE_NAME + extension);
		}

		/* keep only the part after the last '/' as the name
		  * to save under */
		int fileSep = remoteFile.toString().lastIndexOf('/') + 1;
		String localName = remoteFile.toString().substring(fileSep);		

		// Replace invalid file name characters with a '-'
		localName = localName.replace('\\', '-');
		localName = localName.replace('%', '-');
		localName = localName.replace('=', '-');
		localName = localName.replace('?', '-');
		localName = localName.replace('*', '-');

		StringBuffer localFile;
		if (this.fileName == "") {
			/* normal case... or was filename specified by user? */
			localFile = new StringBuffer(localName);
		} else {
			localFile = new StringBuffer(this.fileName);
		}

		// The directory was stored without a trailing separator by setLocalDirectory, so exactly
		// one separator is inserted here.
		if (this.directoryName != "") {
			localFile.insert(0, this.directoryName + File.separator);
		}

		/* keep a copy of the localfile in case of future incrementations */
		String baseFileName = new String(localFile);

		File f1 = new File(localFile.toString());
		boolean fileExists = f1.exists();
		// This check runs before any renaming. With regetExisting false, an existing file stops
		// the download even when overwriting is off.
		if (fileExists && (regetExisting == false)) {
			failureCause = "File exists and reget flag is false";
			errorMessage.append("A file of the given name already exists and the ");
			errorMessage.append("'regetExisting' flag of the object is set to false. ");
			errorMessage.append("In other words the object is not supposed to download ");
			errorMessage.append("files where the local file already exists. ");
			errorMessage.append("You can use the WebDownload.regetExisting() method");
			errorMessage.append("to change this behavior. ");
			wasSuccessful = false;
			finishTime = new Date();
			hasFinished = true;
			return;
		}

		//prevent overwriting existing files by default
		if (this.overwriteFiles == false) {
			File f2 = new File(localFile.toString());
			int counter = 0;
			while (f2.exists()) {
				counter++;
				localFile.setLength(0);
				localFile.append(baseFileName);
				localFile.append("." + Integer.toString(counter));
				f2 = new File(localFile.toString());
			}
		} // end increment filename if file exists.
		// From here on fileName holds the full local path including the directory, not just the
		// bare name.
		this.fileName = localFile.toString();

		File file = new File(localFile.toString());

		// An existing directory cannot be opened as an output file, so this case stops before any
		// stream is opened.
		if (file.isDirectory()) {
			wasSuccessful = false;
			failureCause = "Local file name is a directory";
			errorMessage.append("The local file name '" + 
				this.fileName + "' is a directory");
			finishTime = new Date();
			return;	
		}
		
        InputStream bytestream;
		try {
			bytestream = resource.openConnection().getInputStream();
 		} catch ( IOException e0 ) {
 			failureCause = "Couldnt open the inputstream";
 			errorMessage.append(e0);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
 		}

		FileOutputStream savestream;
		try {
  			savestream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
 			try { bytestream.close(); } catch (IOException e3) {}
 			failureCause = "Local save path is invalid";
 			errorMessage.append(e.toString());
 			errorMessage.append(" The path given for saving the downloaded file ");
 			errorMessage.append("locally (" + file.toString() + ") is not valid. ");
 			errorMessage.append("This may mean that one or more of the directories in the ");
 			errorMessage.append("path does not exist. or that the file name has illegal");
 			errorMessage.append("characters in it.");
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
		} catch (IOException e1) {
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
		}	

		int contents_next;
		int counter = 0;
		try {
			contents_next = bytestream.read();

			// The inner loop copies up to CHUNK_SIZE bytes and the outer loop counts them and
			// prints one marker. 25000 bytes gives three markers and bytesRead 25000. An empty
			// stream never enters the loop, so no marker is printed and bytesRead stays 0.
			while (contents_next != -1) {
				while ((contents_next != -1) && (counter < CHUNK_SIZE)) {
					savestream.write(contents_next);
					counter = counter + 1;
					contents_next = bytestream.read();
				}
				// bytesRead is only updated at the end of each chunk, so a read failure mid-chunk
				// leaves the bytes of that chunk uncounted.
				bytesRead += counter;
				counter = 0;
				if (showProgress) { System.out.print(PROGRESS_MARKER); }
			}
       	} catch (IOException e2) {
			try { bytestream.close(); } catch (IOException e3) {}
			try { savestream.close(); } catch (IOException e3) {}
			failureCause = "problem reading from the stream";
 			errorMessage.append(e2);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
       	}
 		try {
 			bytestream.close();
 			savestream.close();
 		} catch ( IOException e4 ) {
			failureCause = "problem closing the streams";
 			errorMessage.append(e4);
 			wasSuccessful = false;
 			finishTime = new Date();
 			hasFinished = true;
 			return;
 		}

		finishTime = new Date();
    	wasSuccessful = true;
		hasFinished = true;
	}

	public String printReport() {
		return printStatistics();
	}

	/** A string showing the success/failure, URL, download size,
	 * content type, connection method, download speed, completion
	 * time and any error messages produced.
	 */
	public String printStatistics() {
		StringBuffer report = new StringBuffer("");

		report.append(NEWLINE);
		report.append("Attempted to get resource >");
		report.append(url);
		report.append(NEWLINE);
		report.append("And saving to file name   >");
		report.append(fileName);
		report.append(NEWLINE);
		report.append("in the directory          >");
		report.append(directoryName);
		report.append(NEWLINE);
		if (wasSuccessful) {
			report.append("Result of the download    >");
			report.append("SUCCESS");
			report.append(NEWLINE);
		} else {
			report.append("Result of the download    >");
			report.append("FAILURE");
			report.append(NEWLINE);
		}
		report.append("Download duration (s)            >");
		report.append(getDownloadDuration()/1000.0F);
		report.append(NEWLINE);
		report.append("Total bytes read                 >");	
		report.append(bytesRead);
		report.append(NEWLINE);
		report.append("Average download speed (kbyte/s) >");	
		report.append(getAverageSpeed());
		report.append(NEWLINE);
		// failureCause is "" after reset and only set on failure, so this line appears only for
		// failed attempts.
		if (!failureCause.equals("")) {
			report.append("Cause of download failure        >");
			report.append(failureCause); 
			report.append(NEWLINE);
		}
		report.append("Protocol used         >");	
		report.append(protocol);
		report.append(NEWLINE);
		report.append("Http Content Type     >");	
		report.append(httpContentType);
		report.append(NEWLINE);
		report.append("Http Content Length   >");	
		report.append(httpContentLength);
		report.append(NEWLINE);
		report.append("Http Content Encoding >");	
		report.append(httpContentEncoding);
		report.append(NEWLINE);
		report.append("Start Time   >");	
		report.append(startTime);
		report.append(NEWLINE);
		report.append("Finish Time  >");	
		report.append(finishTime);
		report.append(NEWLINE);
		if (!errorMessage.toString().equals("")) {
			report.append("Error Messages generated during the download >");
			report.append(NEWLINE);
			report.append(errorMessage.toString());
			report.append(NEWLINE);
		}
		report.append("");
		report.append("");
		report.append("");
		return report.toString();
	}
	

	/** returns the file name under which the downloaded
	  * file is stored locally.
	  */
	public String getFileName() {
		return fileName;
	}

	/** returns the duration of the download */
	public long getDownloadDuration() {
		// A time of 0 is the unset value left by reset, so the duration is 0 until both times have
		// been recorded.
		if (finishTime.getTime() == 0) { return 0; }
		if (startTime.getTime() == 0) { return 0; }
	    return finishTime.getTime() - startTime.getTime();
    }

	public String printStartMessage() {
		StringBuffer msg = new StringBuffer("");
		msg.append("Attempting to get " + url);
		if (showProgress) {
			// Each marker stands for one completed chunk, or for the final partial chunk.
			msg.append(", each [" + PROGRESS_MARKER + "]");
			msg.append("=" + CHUNK_SIZE + " bytes");
		} else {
			msg.append(" (no progress marker)");
		}
		msg.append(NEWLINE);
		return msg.toString();
	}

	/** Prints statistics about the download */
	public String print() {
		return printStatistics();
	}

	/** This method provides a one-line summary of the
	  * WebDownload, including its result, download 
	  * duration and time of start. */
	public String toString() {
		StringBuffer s = new StringBuffer("");
		s.append("resource download "); 
		s.append("(url=" + url + ")");
		s.append(" --> \"");
		s.append(fileName + "\"");
		if (wasSuccessful) {
			s.append(" -successful-");
		} else {
			s.append(" -failed-");
		}
		s.append(" took:" + (getDownloadDuration()/1000.0F) + "s");
		s.append(", size:" + bytesRead);
		if (!httpContentType.equals("")) {
			s.append(", content:" + httpContentType);
		}
		s.append(" -at- " + startTime);
		s.append(NEWLINE);
		s.append("");
		return s.toString();
	}

	/**
	 * main method mainly for demo'ing the correct operation of the object at
	 * development time.
	 * <P>
	 *
	 * Usage example
	 * <PRE>
	 * $java WebDownload resource_url [local_dir]
	 * </PRE>
	 *
     * Example:
     * <PRE>
	 * $java WebDownload 
	 *   http://java.sun.com/graphics/java_transparent.gif
	 *   C:\TEMP
	 * </PRE>
	 *
	 */
	public static void main(String args[]) throws Exception {
		String usage = "usage: java WebDownload url [dir]";
		// With no directory argument the path stays "". setLocalDirectory then returns false,
		// because File("") does not exist, and the current directory is used.
		String filePath = "";

		if (args.length == 0) { 
		   System.out.println(usage); 
		   System.exit(-1);
		}
		// Arguments beyond the second are ignored, and with three or more the directory argument
		// is ignored too.
		if (args.length == 2) { 
		   filePath = args[1]; 
		}

		WebDownload webDownload = new WebDownload(args[0]);
		webDownload.showProgress();
		boolean result = webDownload.setLocalDirectory(filePath);

		if (result == false) {
			System.out.println("The directory you specified was not found,");
			System.out.println("using the current directory instead.");
		}

		System.out.println(webDownload.printStartMessage());
		webDownload.download();
		System.out.println(webDownload.printStatistics());
		System.out.println(webDownload.toString());
	} // end main

} // end of class WebDownload

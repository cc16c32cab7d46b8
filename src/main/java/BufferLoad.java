/*
 * Reads a whole file into a String one character at a time, through a BufferedReader over a
 * FileReader, so the platform default charset decodes the bytes. loadBuffer reports problems on
 * standard error instead of throwing. main prints the loaded text of the file named by its first
 * argument.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public class BufferLoad
{
    private Date startTime;
    private Date finishTime;
    private String fileName = "";
    private String errors;

    //--- main methods
    
    // return the contents of a file.
    public static String loadBuffer (String filename)
    {
        StringBuffer buf = new StringBuffer ("");
        InputStreamReader in;
        try
        {
            in = new FileReader(filename);            
        }
        catch (FileNotFoundException exc)
        {
            System.err.println ("couldn't find the file ");
            System.err.println (exc);
            // An empty string comes back here and also after a read error, so callers cannot tell
            // a failure from an empty file.
            return "";
        }
        BufferedReader dis = new BufferedReader (in);

        int nextChar;
        char charIn;
        try
        {
            nextChar = dis.read();        
            // read returns -1 only at end of stream; any other value is a character code, cast to
            // char below.
            while (nextChar!=-1)
            {
                charIn = (char) nextChar;
                buf.append(charIn);
                nextChar = dis.read();
            }
            dis.close();
            in.close();
        }
        catch (IOException exc)
        {
            System.err.println(exc);
            // Closing the BufferedReader also closes the FileReader it wraps; a failure while
            // closing is ignored.
            try { dis.close(); } catch (IOException closeExc) {}
            return "";
        }
        return buf.toString();
    }

    //stress testing
    public static void main (String [] args) throws Exception
    {
        StringBuffer usage = new StringBuffer ("");
        usage.append ("usage: java BufferLoad file-name");
        
        // not enough args
        if (args.length==0)
        {
            System.out.println(usage);
            System.exit(-1);
        }
        String contents = loadBuffer(args[0]);

        System.out.println (new StringBuffer()
            .append("Contents of the file ")
            .append(args[0])
            .toString()
            );
        
        System.out.println(contents);
        System.out.println("");                
    }
}

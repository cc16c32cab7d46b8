import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a command's main as its users do and gives back what it printed.
 */
public class Console
{
    public interface Command
    {
        void run() throws Exception;
    }

    public static String output (Command command) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush makes everything printed reach the buffer before it is read.
        System.setOut(new PrintStream(buf, true));
        try
        {
            command.run();
        }
        finally
        {
            // Restored in finally, so a command that throws doesn't leave System.out captured.
            System.setOut(out);
        }
        return buf.toString();
    }
}

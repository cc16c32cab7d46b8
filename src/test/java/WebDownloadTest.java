/*
 * Downloads a file served by LocalServer into a temporary directory and checks the saved contents,
 * the printed report and name clashes. The first test fetches the same URL twice, so the second
 * copy gets a .1 suffix. The second test covers a 404 and an existing local file kept while reget
 * is off.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class WebDownloadTest
{
    @TempDir
    Path dir;

    @Test
    public void savesTheFileThenACopyAndReports() throws Exception
    {
        try (LocalServer server = new LocalServer("/files/note.txt", "text/plain", "hello web"))
        {
            String url = server.url("/files/note.txt");
            // main takes the URL and the target directory, and the saved name is the last path
            // segment, note.txt.
            String out = Console.output(() -> WebDownload.main(new String[] {url, dir.toString()}));

            assertEquals("hello web", Files.readString(dir.resolve("note.txt")));
            assertTrue(out.contains("Result of the download    >SUCCESS"));
            // 9 is the byte length of "hello web".
            assertTrue(out.contains("Total bytes read                 >9"));
            assertTrue(out.contains("Http Content Type     >text/plain"));

            out = Console.output(() -> WebDownload.main(new String[] {url, dir.toString()}));
            assertEquals("hello web", Files.readString(dir.resolve("note.txt.1")));
            assertTrue(out.contains("And saving to file name   >" + dir.resolve("note.txt.1")));
            assertTrue(out.contains(" --> \"" + dir.resolve("note.txt.1") + "\" -successful-"));
        }
    }

    @Test
    public void reportsAMissingFileAndKeepsAnExistingOne() throws Exception
    {
        try (LocalServer server = new LocalServer("/note.txt", "text/plain", "hello web"))
        {
            String out = Console.output(() -> WebDownload.main(new String[] {server.url("/gone.txt"), dir.toString()}));
            assertTrue(out.contains("Result of the download    >FAILURE"));
            assertTrue(out.contains("Cause of download failure        >file not found on server"));
            // The server answers 404 for every path but /note.txt, and no file is left behind.
            assertFalse(Files.exists(dir.resolve("gone.txt")));

            Files.writeString(dir.resolve("note.txt"), "mine");
            WebDownload download = new WebDownload(server.url("/note.txt"));
            // With reget off, the file already present is kept and the download counts as
            // unsuccessful, with no numbered copy written.
            download.showProgress(false);
            download.regetExisting(false);
            download.setLocalDirectory(dir.toString());
            download.download();
            assertFalse(download.wasSuccessful());
            assertTrue(download.printReport().contains("File exists and reget flag is false"));
            assertEquals("mine", Files.readString(dir.resolve("note.txt")));
            assertFalse(Files.exists(dir.resolve("note.txt.1")));
        }
    }
}

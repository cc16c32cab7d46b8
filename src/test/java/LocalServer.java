/*
 * Starts a JDK HttpServer on a loopback port, builds URLs to it, and stops it on close. Tests open
 * it with try-with-resources, so the server stops even when an assertion fails.
 */
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Serves one file on 127.0.0.1, and 404 for any other path, until it is closed.
 */
public class LocalServer implements AutoCloseable
{
    private HttpServer server;

    public LocalServer (String path, String contentType, String body) throws IOException
    {
        // Port 0 lets the system pick a free port, and url() reads back the real one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            if (exchange.getRequestURI().getPath().equals(path))
            {
                exchange.getResponseHeaders().set("Content-Type", contentType);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            else
            {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public String url (String path)
    {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void close()
    {
        server.stop(0);
    }
}

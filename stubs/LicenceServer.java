/*
 * Stand-in for the monthly-subscription licence server that a TCC build of the game asks
 * (Liangzhu_Midlet.getCheckUrl and checkLicense). It is not the real server and it always
 * refuses: the check URL hands on the auth and subscription (wap) URLs, and the auth URL
 * answers retcode=0, "not subscribed". Nothing here can answer retcode=1.
 *
 * Run: java stubs/LicenceServer.java 127.0.0.1 8765   (host and port; stubs/tcc.jad names them)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class LicenceServer {
    public static void main(String[] args) throws Exception {
        String host = args[0];
        int port = Integer.parseInt(args[1]);
        String base = "http://" + host + ":" + port;
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/check", ex -> answer(ex, "return=0;auth=" + base + "/auth?"
                + ex.getRequestURI().getRawQuery() + ";wap=" + base + "/wap;"));
        server.createContext("/auth", ex -> answer(ex, "retcode=0"));
        server.createContext("/wap", ex -> answer(ex, "subscribe"));
        server.start();
        System.out.println("licence stand-in on " + base);
    }

    static void answer(HttpExchange ex, String body) throws java.io.IOException {
        byte[] b = body.getBytes("UTF-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}

/*
 * Stand-in for the app's three outside APIs (app config, video categories, news), for runs and
 * tests on this machine: an HTTP server on loopback that answers a request with the JSON file of
 * its data folder that is named after the request's path and its id parameter:
 *   /appconfig -> appconfig.json, /videoCategoryDetails?id=4 -> videoCategoryDetails-4.json,
 *   /news/get?appkey=... -> news_get.json; no such file: 404.
 * Start: java stubs/server/stubserver/StubServer.java [port, default 8080] [data folder, default
 * stubs/server/data]
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StubServer {

    public static HttpServer start(int port, Path dataDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = dataDir.resolve(fileName(exchange.getRequestURI()));
            boolean found = Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String fileName(URI uri) {
        String name = uri.getPath().replaceAll("^/+", "").replace('/', '_');
        String query = uri.getQuery();
        if (query != null) {
            for (String parameter : query.split("&")) {
                if (parameter.startsWith("id=")) {
                    name += "-" + parameter.substring(3);
                }
            }
        }
        return name + ".json";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
        HttpServer server = start(port, dataDir);
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("Stand-in server on " + address + ", serving " + dataDir);
        System.out.println("  -DAPI_URL=" + address + "/appconfig -DVIDEO_URL=" + address
                + "/videoCategoryDetails?id= -DNEWS_URL=" + address + "/news/get");
    }
}

/*
 * Stand-in for the maker's house-ads (app-link) server, which is not rebuilt: it only serves the
 * files of a folder on 127.0.0.1 so that the app's AppLinkManager and image loader have
 * something to fetch. A path ending in "/" serves index.json of that folder.
 *
 * Run from the project root:  java stubs/adserver/HouseAdsServer.java [port] [folder]
 * (defaults: 8765 and stubs/adserver/files; the example JSON's urls assume port 8765).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class HouseAdsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        final Path root = new File(args.length > 1 ? args[1] : "stubs/adserver/files").getCanonicalFile().toPath();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                if (path.endsWith("/")) {
                    path += "index.json";
                }
                Path file = root.resolve(path.substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                String name = file.getFileName().toString();
                exchange.getResponseHeaders().set("Content-Type",
                        name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "application/octet-stream");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        System.out.println("House-ads stand-in serving " + root + " on http://127.0.0.1:" + port + "/");
    }
}

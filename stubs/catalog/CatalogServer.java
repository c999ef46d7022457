// Replaces the promoted-apps catalog server (www.app-catalog.example), which cannot be reached here:
// serves the files under stubs/catalog/data (relative to the working directory, the repo root when
// run through Maven) over HTTP on 127.0.0.1, e.g. /webix/apps.json, /webix/images/icon01.png,
// /webix/index.html. Point config.AppInfo's URL fields at url(...) to use it.
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class CatalogServer implements HttpHandler {
    public static final String DATA_DIR = "stubs/catalog/data";

    public HttpServer server;
    public Path root;

    /** Starts serving on 127.0.0.1; port 0 picks a free port. */
    public static CatalogServer start(int port) throws IOException {
        CatalogServer catalog = new CatalogServer();
        catalog.root = Paths.get(DATA_DIR).toAbsolutePath().normalize();
        catalog.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        catalog.server.createContext("/", catalog);
        catalog.server.start();
        return catalog;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address of a path on this server, e.g. url("/webix/apps.json"). */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", contentType(file.toString()));
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** Usage (from the repo root): java -cp target/classes catalog.CatalogServer [port, default 8080] */
    public static void main(String[] args) throws IOException {
        CatalogServer catalog = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Catalog server on " + catalog.url("/webix/apps.json") + " serving " + catalog.root);
    }
}

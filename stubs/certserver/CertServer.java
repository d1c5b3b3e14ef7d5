// Stand-in for the OAID certificate download server: serves GET /oaid/<package>.cert.pem from a
// folder (404 when the file is missing), on loopback only.
package certserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class CertServer {

    public static final int DEFAULT_PORT = 8361;

    private final HttpServer server;

    private CertServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on an ephemeral port. */
    public static CertServer start(File folder) throws IOException {
        return start(folder, 0);
    }

    public static CertServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oaid/", exchange -> serve(folder, exchange));
        server.start();
        return new CertServer(server);
    }

    private static void serve(File folder, HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/oaid/".length());
        File file = new File(folder, name);
        boolean found = "GET".equals(exchange.getRequestMethod()) && name.endsWith(".cert.pem")
                && !name.contains("/") && file.isFile();
        byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
        exchange.getResponseHeaders().set("Content-Type", "application/x-pem-file");
        exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Base URL, e.g. http://127.0.0.1:8361 (the value for -Ddeviceid.cert.server). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Usage: CertServer <folder> [port]; serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        CertServer server = start(new File(args[0]), port);
        System.out.println("Certificate server at " + server.url());
    }
}

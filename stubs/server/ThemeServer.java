// Stand-in for the theme server: answers theme details and feeds and serves files from stubs/server/data, on 127.0.0.1.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * GET /theme/KEY: the theme's details; GET /feed/KEY: the other themes; GET /files/PATH: the file at PATH under the
 * data folder. The themes are the lines of DATA/themes.tsv: key, package, name, preview path, pack path (tabs).
 */
public final class ThemeServer {
    private final HttpServer http;
    private final File data;

    public ThemeServer(int port, File data) throws IOException {
        this.data = data.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/", 3);
        byte[] body = null;
        if (path.length == 3 && path[1].equals("files")) {
            File file = new File(data, path[2]).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(data.getPath() + File.separator)) {
                body = Files.readAllBytes(file.toPath());
            }
        } else if (path.length == 3) {
            String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
            String theme = null;
            List<String> others = new ArrayList<>();
            for (String line : Files.readAllLines(new File(data, "themes.tsv").toPath())) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 5) {
                    continue;
                }
                String json = String.format("{\"key\":\"%s\",\"pkg_name\":\"%s\",\"name\":\"%s\",\"preview\":\"%s%s\","
                        + "\"download_url\":\"%s%s\"}", f[0], f[1], f[2], files, f[3], files, f[4]);
                if (f[0].equals(path[2])) {
                    theme = json;
                } else {
                    others.add(json);
                }
            }
            if (theme != null && path[1].equals("theme")) {
                body = theme.getBytes(StandardCharsets.UTF_8);
            } else if (theme != null && path[1].equals("feed")) {
                body = ("[" + String.join(",", others) + "]").getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Starts the server: java -cp target/classes server.ThemeServer [port (0 = any free port)] [data folder]. */
    public static void main(String[] args) throws IOException {
        ThemeServer server = new ThemeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Theme server at " + server.baseUrl());
    }
}

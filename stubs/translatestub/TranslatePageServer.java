/*
 * Stand-in for the online translate page that TranslateFragment fetches, which these machines
 * cannot reach. A small HTTP server on 127.0.0.1 answers GET ?sl=&tl=&q= with an HTML page holding
 * <div class="t0">translation</div>, the translation made word by word from a small
 * Indonesian-English word list. Compiled for tests and the start command only.
 */
package translatestub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TranslatePageServer {

    private static final String[][] WORDS = {
            {"saya", "I"}, {"kamu", "you"}, {"makan", "eat"}, {"minum", "drink"}, {"nasi", "rice"},
            {"air", "water"}, {"buku", "book"}, {"rumah", "house"}, {"besar", "big"}, {"kecil", "small"},
            {"dan", "and"}, {"selamat", "good"}, {"pagi", "morning"},
    };

    private final HttpServer server;

    public TranslatePageServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/m", exchange -> {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String translation = translate(query.get("sl"), query.get("tl"), query.getOrDefault("q", ""));
            byte[] body = ("<html><body><div class=\"t0\">" + escape(translation) + "</div></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The page address to give TranslateFragment.pageAddress. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m";
    }

    public void stop() {
        server.stop(0);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** Translates word by word in the direction sl to tl; unknown words stay as they are. */
    static String translate(String sl, String tl, String text) {
        int from = "id".equals(sl) ? 0 : 1;
        int to = "en".equals(tl) ? 1 : 0;
        String[] words = text.split(" ", -1);
        for (int i = 0; i < words.length; i++) {
            for (String[] pair : WORDS) {
                if (from != to && pair[from].equalsIgnoreCase(words[i])) {
                    words[i] = pair[to];
                    break;
                }
            }
        }
        return String.join(" ", words);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

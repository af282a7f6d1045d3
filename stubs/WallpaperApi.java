/*
 * Stand-in for the wallpaper API (http://wallpapers-api.example/api3/), which can't be had here.
 * JDK only; run as: java stubs/WallpaperApi.java PORT
 *
 * The app reaches it through the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=PORT),
 * so it receives the app's full URLs. It answers ?st=S&srv=V[&cat=C]&page=N with
 * {"ringtones":[{"title":...,"catx":...},...]}: the rows of stubs/wallpapers.tsv of that srv (and cat),
 * ordered by st (1 newest first, 2 most viewed this week, 7 this month, 8 of all time), 12 to a page,
 * and an empty list past the last page.
 */

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WallpaperApi {
    static final int PAGE_SIZE = 12;
    // Columns of wallpapers.tsv
    static final int TITLE = 0, CATX = 1, CAT = 2, SRV = 3, ADDED = 4, WEEK = 5, MONTH = 6, ALL = 7;

    public static void main(String[] args) throws Exception {
        Path data = Path.of(System.getProperty("user.dir"), "stubs", "wallpapers.tsv");
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            String body;
            try {
                body = answer(rows, query(exchange.getRequestURI().getRawQuery()));
            } catch (RuntimeException e) {
                status = 400;
                body = "{\"error\":\"" + escape(String.valueOf(e.getMessage())) + "\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("Wallpaper API stand-in on 127.0.0.1:" + args[0] + ", " + rows.size() + " wallpapers");
    }

    static String answer(List<String[]> rows, Map<String, String> q) {
        Comparator<String[]> order;
        switch (q.getOrDefault("st", "")) {
            case "1": order = Comparator.comparing((String[] r) -> r[ADDED]).reversed(); break;
            case "2": order = byCount(WEEK); break;
            case "7": order = byCount(MONTH); break;
            case "8": order = byCount(ALL); break;
            default: throw new IllegalArgumentException("unknown st: " + q.get("st"));
        }
        List<String[]> found = new ArrayList<>();
        for (String[] r : rows) {
            if (r[SRV].equals(q.get("srv")) && (!q.containsKey("cat") || r[CAT].equals(q.get("cat")))) found.add(r);
        }
        found.sort(order);
        int from = Math.min(found.size(), (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * PAGE_SIZE);
        StringBuilder json = new StringBuilder("{\"ringtones\":[");
        for (String[] r : found.subList(Math.max(0, from), Math.min(found.size(), from + PAGE_SIZE))) {
            if (json.charAt(json.length() - 1) != '[') json.append(',');
            json.append("{\"title\":\"").append(escape(r[TITLE])).append("\",\"catx\":\"").append(escape(r[CATX])).append("\"}");
        }
        return json.append("]}").toString();
    }

    static Comparator<String[]> byCount(int column) {
        return Comparator.comparingLong((String[] r) -> Long.parseLong(r[column])).reversed();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}

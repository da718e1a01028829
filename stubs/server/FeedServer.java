/*
 * Stand-in for the news feed servers the app reads (stubs/, see README). It answers every URL form
 * the app fetches, for GET and POST, on 127.0.0.1 port 80; stubs/hosts points the app's hosts here.
 * Answers are assembled from the records in stubs/data/feed.json by the request's msid, ids and
 * type; an unknown msid or id gets 404.
 *
 * Alone: java -cp <gson jar> stubs/server/FeedServer.java   (tests and the start command call start())
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class FeedServer {
    private static HttpServer server;
    private static JsonObject feed;
    private static File dataDir;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("feed stand-in answering on 127.0.0.1:80");
    }

    /** Starts the server once per process; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        dataDir = new File(System.getProperty("feed.data", "stubs/data"));
        feed = new Gson().fromJson(new String(Files.readAllBytes(new File(dataDir, "feed.json").toPath()), StandardCharsets.UTF_8), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/", FeedServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        Object answer;
        try {
            answer = answer(host, path, query);
        } catch (NotFound e) {
            answer = null;
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (answer == null) {
            body = ("not found: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        } else if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = path.endsWith(".xml") ? "text/xml; charset=utf-8" : "image/png";
        } else {
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Object answer(String host, String path, Map<String, String> query) throws IOException {
        String msid = query.get("msid");
        if (path.startsWith("/feeds/list/") && path.endsWith("/")) {
            // a group list URL without a query is asked for with a trailing slash: /feeds/list/<msid>/
            return list(path.substring("/feeds/list/".length(), path.length() - 1));
        }
        if (path.endsWith("/appsections.cms")) {
            JsonObject sections = new JsonObject();
            sections.add("items", msid == null ? feed.get("sections") : lookUp(feed.getAsJsonObject("subsections"), msid));
            return sections;
        }
        if (path.endsWith("/applist.cms"))
            return list(msid);
        if (path.endsWith("/appnavigationshow.cms") || path.endsWith("/showfeed.cms"))
            return show(host, query.get("tag"), msid);
        if (path.endsWith("/appstoryshowopt.cms"))
            return bookmarks(query.get("type"), query.get("ids"));
        if (path.endsWith("/Catalog.xml"))
            return catalog();
        if (path.endsWith("/photo.cms") || path.endsWith(".png"))
            return Files.readAllBytes(new File(dataDir, "photo.png").toPath());
        throw new NotFound();
    }

    /** A list answer: {items: [one row per record of the list]}. */
    private static JsonObject list(String msid) {
        JsonArray rows = new JsonArray();
        for (JsonElement id : lookUp(feed.getAsJsonObject("lists"), msid).getAsJsonArray())
            rows.add(row(id.getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("items", rows);
        return answer;
    }

    /** A record as a list row: its fields and id, without the story text, slides or videos. */
    private static JsonObject row(String id) {
        JsonObject row = record(id).deepCopy();
        row.remove("Story");
        row.remove("slides");
        row.remove("vdo");
        row.addProperty("id", id);
        return row;
    }

    /** A record as a detail: every field, and its image id as the image list that details carry. */
    private static JsonObject detail(String id) {
        JsonObject detail = record(id).deepCopy();
        detail.addProperty("id", id);
        if (detail.has("imageid")) {
            JsonArray image = new JsonArray();
            JsonObject first = new JsonObject();
            first.add("id", detail.get("imageid"));
            image.add(first);
            detail.add("image", image);
        }
        return detail;
    }

    private static JsonObject show(String host, String tag, String msid) {
        JsonObject answer = new JsonObject();
        if ("vdo".equals(tag) && host.startsWith("timesofindia.")) {
            // the YouTube code of a review's video
            JsonObject code = new JsonObject();
            code.add("yt", lookUp(feed.getAsJsonObject("trailers"), msid));
            JsonArray items = new JsonArray();
            items.add(code);
            answer.add("items", items);
        } else if ("vdo".equals(tag)) {
            JsonArray items = new JsonArray();
            items.add(detail(msid));
            answer.add("items", items);
        } else if ("pssl".equals(tag)) {
            JsonObject photos = row(msid);
            JsonArray slides = record(msid).getAsJsonArray("slides");
            if (host.startsWith("photogallery.")) {
                // a gallery carries its slides inside "it"
                photos.add("items", slides);
            } else {
                // a photo story carries its slides and page count at the top level
                JsonObject page = new JsonObject();
                page.addProperty("cnt", String.valueOf(slides.size()));
                answer.add("pg", page);
                answer.add("items", slides);
            }
            answer.add("it", photos);
        } else {
            answer.add("it", detail(msid));
        }
        return answer;
    }

    /** Bookmarks by type and comma-separated ids: stories and reviews as a list, photos as one gallery. */
    private static JsonElement bookmarks(String type, String ids) {
        JsonArray found = new JsonArray();
        for (String id : String.valueOf(ids).split(","))
            found.add("photo".equals(type) ? row(id) : detail(id));
        if (!"photo".equals(type))
            return found;
        JsonObject gallery = new JsonObject();
        gallery.add("items", found);
        return gallery;
    }

    private static byte[] catalog() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<catalog>\n");
        for (JsonElement app : feed.getAsJsonArray("apps")) {
            xml.append("  <app>");
            for (String tag : new String[]{"appname", "image", "link"})
                xml.append('<').append(tag).append('>').append(app.getAsJsonObject().get(tag).getAsString()
                        .replace("&", "&amp;").replace("<", "&lt;")).append("</").append(tag).append('>');
            xml.append("</app>\n");
        }
        return xml.append("</catalog>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject record(String id) {
        return lookUp(feed.getAsJsonObject("records"), id).getAsJsonObject();
    }

    private static JsonElement lookUp(JsonObject table, String key) {
        if (key == null || !table.has(key))
            throw new NotFound();
        return table.get(key);
    }

    private static class NotFound extends RuntimeException {
    }
}

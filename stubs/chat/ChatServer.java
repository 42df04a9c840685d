// Stand-in for the live-chat server that the chat SDK (com.ralderel.sdk, client.ChatClient) calls at its
// configured base URL. It keeps conversations in memory, one a PIN, and relays messages between the app's
// visitor page and an agent side that a run or a test posts to. Run: java stubs/chat/ChatServer.java [port]
// (0 picks a free port). The app finds it through the setting livechat.baseUrl, e.g.
// -Dlivechat.baseUrl=http://127.0.0.1:8099; every visitor call needs a non-empty x-ralderel-apikey.
//
// Visitor side (the app):          GET  /app/visitor-mobile?x-ralderel-apikey=K[&conversation=ID]  the chat page
//                                  POST /app/rest/conversations                   starts a conversation: {"id","pin"}
//                                  POST /app/rest/conversations/join   pin=P      {"id"} of the PIN's conversation, 404 if none
//                                  GET  /app/rest/conversations/ID/messages?since=N   messages from index N
//                                  POST /app/rest/conversations/ID/messages  text=T   a message from the visitor
//                                  POST /app/rest/push/token  token=T             the device's push token
//                                  GET  /app/rest/configuration                   the SDK settings the page hands the app (co-browsing on)
//                                  POST /app/rest/conversations/ID/frames  [tiles]   the app's co-browsing tiles, as the SDK answered the page
// Agent side (a run or a test):    POST /agent/conversations  [pin=P]             opens a conversation for a PIN: {"id","pin"}
//                                  GET  /agent/conversations/P/messages           the conversation of PIN P
//                                  POST /agent/conversations/P/messages  text=T   a message from the agent
//                                  GET  /agent/push-tokens                        the registered push tokens
//                                  GET  /agent/conversations/P/screen             the app's co-browsed screen, its tiles put together (PNG;
//                                                                                 P may be the conversation's id)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class ChatServer {
    static final SecureRandom RANDOM = new SecureRandom();

    record Message(String from, String text) {}

    record JSONTile(int x, int y, byte[] jpeg) {}

    static final class Conversation {
        final String id = UUID.randomUUID().toString();
        final String pin;
        final List<Message> messages = new CopyOnWriteArrayList<>();
        /** The co-browsed screen: the latest tile of each id. */
        final Map<String, JSONTile> tiles = new ConcurrentHashMap<>();

        Conversation(String pin) {
            this.pin = pin;
        }
    }

    static final Map<String, Conversation> byPin = new ConcurrentHashMap<>();
    static final Map<String, Conversation> byId = new ConcurrentHashMap<>();
    static final List<String> pushTokens = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", ChatServer::handle);
        server.start();
        System.out.println("ChatServer on " + server.getAddress().getPort());
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            // One line a call, so that a run can tell what the app and the agent side asked for.
            System.out.println(method + " " + path);
            String raw = method.equals("POST") ? new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
            Map<String, String> body = path.endsWith("/frames") ? Map.of() : form(raw);
            if (path.startsWith("/agent/")) {
                agent(ex, method, path.substring("/agent/".length()), body);
            } else if (query.getOrDefault("x-ralderel-apikey", "").isEmpty()) {
                send(ex, 401, "text/plain", "missing API key");
            } else if (path.equals("/app/visitor-mobile")) {
                send(ex, 200, "text/html", PAGE);
            } else if (path.equals("/app/rest/conversations") && method.equals("POST")) {
                Conversation c = open(null);
                send(ex, 200, "application/json", "{\"id\":" + json(c.id) + ",\"pin\":" + json(c.pin) + "}");
            } else if (path.equals("/app/rest/conversations/join") && method.equals("POST")) {
                Conversation c = byPin.get(body.getOrDefault("pin", "").trim());
                if (c == null) send(ex, 404, "application/json", "{\"error\":\"unknown PIN\"}");
                else send(ex, 200, "application/json", "{\"id\":" + json(c.id) + "}");
            } else if (path.equals("/app/rest/configuration")) {
                send(ex, 200, "application/json", CONFIGURATION);
            } else if (path.startsWith("/app/rest/conversations/") && path.endsWith("/frames") && method.equals("POST")) {
                Conversation c = byId.get(path.substring("/app/rest/conversations/".length(), path.length() - "/frames".length()));
                if (c == null) send(ex, 404, "text/plain", "no such conversation");
                else send(ex, 200, "application/json", "{\"tiles\":" + frame(c, raw) + "}");
            } else if (path.startsWith("/app/rest/conversations/") && path.endsWith("/messages")) {
                Conversation c = byId.get(path.substring("/app/rest/conversations/".length(), path.length() - "/messages".length()));
                if (c == null) send(ex, 404, "text/plain", "no such conversation");
                else messages(ex, method, c, "visitor", body, Integer.parseInt(query.getOrDefault("since", "0")));
            } else if (path.equals("/app/rest/push/token") && method.equals("POST")) {
                String token = body.getOrDefault("token", "");
                if (token.isEmpty()) send(ex, 400, "text/plain", "missing token");
                else {
                    if (!pushTokens.contains(token)) pushTokens.add(token);
                    send(ex, 204, "text/plain", "");
                }
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    static void agent(HttpExchange ex, String method, String rest, Map<String, String> body) throws IOException {
        if (rest.equals("conversations") && method.equals("POST")) {
            Conversation c = open(body.get("pin"));
            send(ex, 200, "application/json", "{\"id\":" + json(c.id) + ",\"pin\":" + json(c.pin) + "}");
        } else if (rest.startsWith("conversations/") && rest.endsWith("/messages")) {
            Conversation c = byPin.get(rest.substring("conversations/".length(), rest.length() - "/messages".length()));
            if (c == null) send(ex, 404, "text/plain", "unknown PIN");
            else messages(ex, method, c, "agent", body, 0);
        } else if (rest.startsWith("conversations/") && rest.endsWith("/screen")) {
            String key = rest.substring("conversations/".length(), rest.length() - "/screen".length());
            Conversation c = byPin.getOrDefault(key, byId.get(key));
            if (c == null || c.tiles.isEmpty()) send(ex, 404, "text/plain", "no co-browsed screen");
            else screen(ex, c);
        } else if (rest.equals("push-tokens")) {
            StringBuilder out = new StringBuilder("[");
            for (String t : pushTokens) out.append(out.length() > 1 ? "," : "").append(json(t));
            send(ex, 200, "application/json", out.append("]").toString());
        } else {
            send(ex, 404, "text/plain", "not found");
        }
    }

    /** A new conversation under the given PIN, or under a free random six-digit one. */
    static synchronized Conversation open(String pin) {
        if (pin == null || pin.isBlank()) {
            do pin = String.format("%06d", RANDOM.nextInt(1_000_000)); while (byPin.containsKey(pin));
        }
        Conversation existing = byPin.get(pin);
        if (existing != null) return existing;
        Conversation c = new Conversation(pin.trim());
        byPin.put(c.pin, c);
        byId.put(c.id, c);
        return c;
    }

    static void messages(HttpExchange ex, String method, Conversation c, String from, Map<String, String> body, int since) throws IOException {
        if (method.equals("POST")) {
            String text = body.getOrDefault("text", "").trim();
            if (text.isEmpty()) {
                send(ex, 400, "text/plain", "empty message");
                return;
            }
            c.messages.add(new Message(from, text));
        }
        List<Message> all = new ArrayList<>(c.messages);
        StringBuilder out = new StringBuilder("[");
        for (int i = Math.max(0, since); i < all.size(); i++) {
            if (out.length() > 1) out.append(',');
            out.append("{\"index\":").append(i).append(",\"from\":").append(json(all.get(i).from())).append(",\"text\":").append(json(all.get(i).text())).append('}');
        }
        send(ex, 200, "application/json", out.append(']').toString());
    }

    /** Keeps each tile of a frame (a JSON array of {id, posX, posY, data: base64 JPEG}) under its id; gives the count. */
    static int frame(Conversation c, String json) {
        int n = 0;
        for (Matcher m = TILE.matcher(json); m.find(); n++) {
            String tile = m.group();
            c.tiles.put(field(tile, "id"), new JSONTile(Integer.parseInt(field(tile, "posX")), Integer.parseInt(field(tile, "posY")),
                Base64.getDecoder().decode(field(tile, "data").replace("\\/", "/"))));
        }
        return n;
    }

    static final Pattern TILE = Pattern.compile("\\{[^{}]*\\}");

    static String field(String tile, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":\"?([^\",]*)").matcher(tile);
        if (!m.find()) throw new IllegalArgumentException("tile without " + name);
        return m.group(1);
    }

    /** Puts the tiles together at their positions, as the agent's view shows the app's screen. */
    static void screen(HttpExchange ex, Conversation c) throws IOException {
        List<BufferedImage> images = new ArrayList<>();
        int width = 1, height = 1;
        for (JSONTile t : c.tiles.values()) {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(t.jpeg()));
            images.add(image);
            width = Math.max(width, t.x() + image.getWidth());
            height = Math.max(height, t.y() + image.getHeight());
        }
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int i = 0;
        for (JSONTile t : c.tiles.values()) out.getGraphics().drawImage(images.get(i++), t.x(), t.y(), null);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream os = ex.getResponseBody()) { os.write(png.toByteArray()); }
    }

    /** The SDK settings that the page hands the app (RalderelCoreModule.initialize): co-browsing with its frame, tiles of 256 px. */
    static final String CONFIGURATION = "{\"mobileCoBrowsingPermissions\":{\"enableMobileCoBrowsingIndicatorButton\":true,"
        + "\"enableMobileCoBrowsingFrame\":true},\"isDoCreateTiles\":true,\"maxPixelPerTileSide\":256,\"maxFpsRate\":5}";

    static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static String json(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') out.append('\\').append(ch);
            else if (ch < 0x20) out.append(String.format("\\u%04x", (int) ch));
            else out.append(ch);
        }
        return out.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        if (status != 204) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }

    /** The visitor page: opens the given conversation, or starts one, then shows and sends its messages. */
    static final String PAGE = """
        <!DOCTYPE html><html><head><meta name="viewport" content="width=device-width">
        <title>Chat</title></head><body>
        <p id="pin"></p><div id="log"></div>
        <form id="send"><input id="text" name="text" placeholder="Message"><button>Send</button></form>
        <button id="share">Share screen</button>
        <script>
        const q = new URLSearchParams(location.search), key = 'x-ralderel-apikey=' + encodeURIComponent(q.get('x-ralderel-apikey'));
        let id = q.get('conversation'), since = 0;
        const api = (p, body) => fetch('rest/' + p + (p.includes('?') ? '&' : '?') + key, body === undefined ? {} :
            {method: 'POST', headers: {'Content-Type': 'application/x-www-form-urlencoded'}, body: body}).then(r => r.json());
        function show(list) { for (const m of list) { const p = document.createElement('p'); p.textContent = m.from + ': ' + m.text;
            document.getElementById('log').appendChild(p); since = m.index + 1; } }
        function poll() { api('conversations/' + id + '/messages?since=' + since).then(show); }
        (id ? Promise.resolve() : api('conversations', '').then(c => { id = c.id; document.getElementById('pin').textContent = 'PIN ' + c.pin; }))
            .then(() => { poll(); setInterval(poll, 1000); });
        document.getElementById('send').onsubmit = e => { e.preventDefault(); const t = document.getElementById('text');
            api('conversations/' + id + '/messages?since=' + since, 'text=' + encodeURIComponent(t.value)).then(show); t.value = ''; };
        // Co-browsing: the app's SDK answers the page's captureScreen with its screen's tiles, which go on to the agent.
        window.ralderelDeviceResponse = {response: (call, tiles) => { if (call.startsWith('frame'))
            fetch('rest/conversations/' + id + '/frames?' + key, {method: 'POST', body: tiles}); }};
        document.getElementById('share').onclick = () => fetch('rest/configuration?' + key).then(r => r.text()).then(c => {
            RalderelCoreModule.initialize('init', c); RalderelCapturingModule.continueCapturing('go-on');
            RalderelCapturingModule.captureScreen('frame-' + Date.now()); });
        </script></body></html>
        """;
}

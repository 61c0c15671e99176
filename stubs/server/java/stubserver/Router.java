// Stand-in for the app's API server (stubs/, not part of the app): maps a path to its handler, parses
// the form / query / multipart body, resolves the caller from the `token` field and wraps each reply
// in the envelope {"code":200,"message":..,"data":..} (contract 0.4). `signature` is never checked.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Router {
    /** Gets the parsed call, returns the `data` object (a Map, List, bean, null or a Raw reply). */
    public interface Handler {
        Object handle(Req q);
    }

    /** A reply sent as it is instead of the envelope: web pages, images, stored objects. */
    public static class Raw {
        public final int status;
        public final String type;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** An uploaded file of a multipart form. */
    public static class Part {
        public final String name, filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One call: method, cleaned path, form/query fields, uploaded files, raw body, caller. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final List<Part> files = new ArrayList<>();
        public byte[] body = new byte[0];
        public Map<String, List<String>> headers = new HashMap<>();
        /** The user owning the `token` field, null when logged out or the token was never issued. */
        public State.User user;
        public String token = "";
        /** The envelope's message for a successful call; handlers may change it. */
        public String message = "操作成功";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A field, trimmed; "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** The caller, or a 444 reply (the app then opens its login screen). */
        public State.User need() {
            if (user == null) throw new ApiError(444, "请先登录");
            return user;
        }

        /** Page number of `page` (or another field), 1 when absent or not a number. */
        public int page(String name) {
            try {
                return Math.max(1, Integer.parseInt(p(name)));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    public static final int PAGE_SIZE = 10;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\""),
            FILE = Pattern.compile("filename=\"([^\"]*)\""), BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");

    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Handler> fallbacks = new ArrayList<>();
    private final State state;

    Router(State state) {
        this.state = state;
    }

    /** Serves `path` (no leading slash, e.g. "login/sendPhoneCode") for any method. */
    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Like on(), but the call needs a login: a missing or unknown token gets code 444. */
    public void user(String path, Handler h) {
        on(path, q -> {
            q.need();
            return h.handle(q);
        });
    }

    /** Tried in order for paths with no route; returns null to pass the call on. */
    public void fallback(Handler h) {
        fallbacks.add(h);
    }

    void serve(HttpExchange ex) {
        try {
            // getPath() decodes %20; trimming tolerates the app's paths with a trailing space (0.1)
            String path = ex.getRequestURI().getPath().trim().replaceAll("^[/\\s]+|[/\\s]+$", "");
            Req q = new Req(ex.getRequestMethod(), path);
            q.headers = ex.getRequestHeaders();
            q.body = ex.getRequestBody().readAllBytes();
            fields(ex.getRequestURI().getRawQuery(), q.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                fields(new String(q.body, StandardCharsets.UTF_8), q.params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                Matcher b = BOUNDARY.matcher(type);
                if (b.find()) multipart(q, b.group(1));
            }
            Object out;
            int status = 200;
            synchronized (state) {
                q.token = q.p("token");
                q.user = state.userByToken(q.token);
                try {
                    Handler h = routes.get(path);
                    out = h == null ? null : h.handle(q);
                    for (int i = 0; h == null && out == null && i < fallbacks.size(); i++) out = fallbacks.get(i).handle(q);
                    if (h == null && out == null) {
                        status = 404;
                        throw new ApiError(404, "no such address: " + path);
                    }
                    if (!(out instanceof Raw)) out = envelope(200, q.message, out);
                } catch (ApiError e) {
                    out = envelope(e.code, e.getMessage(), null);
                }
            }
            send(ex, out instanceof Raw ? (Raw) out : json(status, (String) out));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, json(500, envelope(500, String.valueOf(e), null)));
        }
    }

    static String envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message == null ? "" : message);
        m.put("data", data);
        return GSON.toJson(m);
    }

    static Raw json(int status, String text) {
        return new Raw(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Raw r) {
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            r.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            boolean empty = r.body.length == 0 || ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(r.status, empty ? -1 : r.body.length);
            if (!empty) ex.getResponseBody().write(r.body);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static void fields(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req q, String boundary) {
        String all = new String(q.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (!n.find()) continue;
            if (f.find()) q.files.add(new Part(n.group(1), f.group(1), bytes));
            else q.params.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** A JSON object from key, value, key, value ... (insertion order kept). */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Page `page` (from 1) of a list, PAGE_SIZE items. */
    public static <T> List<T> slice(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    public static int pages(int count) {
        return Math.max(1, (count + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    /** A small UTF-8 web page. */
    public static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body style=\"font-family:sans-serif;padding:12px\"><h2>" + esc(title) + "</h2>" + body + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    public static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

// Stand-in for the market backend: serves the app's API host, file host and outside IP lookup on loopback, as an HTTP proxy target.
package market;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvira.util2.ApiUrls2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPOutputStream;

import market.Catalog.App;
import market.Members.User;
import security.CipherUtil;

/**
 * Start with {@code MarketServer.start(port)} (0 picks a free port) or {@code main [port]}; point the app at it with
 * {@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>}. The data file is {@code -Dmarket.data=...}, by default
 * stubs/market/data.json.
 */
public class MarketServer {

    interface Api {
        Object call(Call c);
    }

    /** One API request: its decrypted parameters and the caller's session. */
    static final class Call {
        final Map<String, String> params;
        final Members.Session session;

        Call(Map<String, String> params, Members.Session session) {
            this.params = params;
            this.session = session;
        }

        String p(String key) {
            return params.get(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** A reply with its own msg; handlers that return anything else answer code "0" with that as data. */
    static final class Reply {
        final String code, msg;
        final Object data;

        Reply(String code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** An error reply: code other than "0" and a msg. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static final String API_HOST = URI.create(ApiUrls2.apiBaseUrl).getHost();
    static final String FILE_HOST = URI.create(ApiUrls2.fileBaseUrl).getHost();
    static final String IP_HOST = "ip.taobao.com";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Catalog catalog;
    final Members members;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private MarketServer(int port) throws IOException {
        catalog = new Catalog(System.getProperty("market.data", "stubs/market/data.json"));
        members = new Members(catalog);
        catalog.register(routes);
        members.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "market-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static MarketServer start(int port) throws IOException {
        MarketServer s = new MarketServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The event records uploaded through neweventreport so far. */
    public List<Object> events() {
        synchronized (members) {
            return new java.util.ArrayList<>(members.events);
        }
    }

    public static void main(String[] args) throws IOException {
        MarketServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[market] stand-in for the market backend on 127.0.0.1:" + s.getPort()
                + " (hosts " + API_HOST + ", " + FILE_HOST + ", " + IP_HOST + "); clients use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.getPort());
    }

    // ---- routing: by the absolute URI's host (proxy requests), else by the Host header ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String h = ex.getRequestHeaders().getFirst("Host");
                host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            }
            String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
            if (host.equals(IP_HOST)) {
                ipLookup(ex, uri.getRawQuery());
            } else if (host.equals(API_HOST) || (!host.equals(FILE_HOST) && routes.containsKey(path))) {
                api(ex, path);
            } else {
                files(ex, URLDecoder.decode(path, StandardCharsets.UTF_8), uri.getRawQuery());
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- API host: body = CipherUtil.encrypt("k=v&k=v"), reply = gzip(CipherUtil.encrypt(json)) with Mf-Sid ----

    /** k=v&k=v as RequestParams/ApiClient build it: nothing escaped; once "event" is seen the rest is its value. */
    static Map<String, String> parseParams(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        String last = null;
        if (text == null || text.isEmpty()) return params;
        for (String part : text.split("&", -1)) {
            int eq = part.indexOf('=');
            String key = eq > 0 ? part.substring(0, eq) : null;
            if (key != null && key.matches("\\w+") && !"event".equals(last)) {
                params.put(key, part.substring(eq + 1));
                last = key;
            } else if (last != null) {
                params.put(last, params.get(last) + "&" + part);
            }
        }
        return params;
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Api api = routes.get(path);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (api == null) {
            System.out.println("[market] unknown endpoint " + path);
            send(ex, 404, "text/plain; charset=utf-8", ("unknown endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = "0", msg = "成功";
        Object data = null;
        Map<String, String> params = new LinkedHashMap<>();
        Members.Session session;
        synchronized (members) {
            session = members.session(ex.getRequestHeaders().getFirst("Mf-Sid"));
            try {
                String text = body.length == 0 ? "" : new String(body, StandardCharsets.UTF_8).trim();
                try {
                    params = parseParams(text.isEmpty() ? "" : CipherUtil.decrypt(text, ApiUrls2.signKey));
                } catch (IllegalArgumentException e) {
                    throw new Fail("400", "请求无法解密");
                }
                Object out = api.call(new Call(params, session));
                if (out instanceof Reply) {
                    Reply r = (Reply) out;
                    code = r.code;
                    msg = r.msg;
                    data = r.data;
                } else {
                    data = out;
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            }
        }
        StringBuilder shown = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String v = e.getValue();
            shown.append(shown.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(v.length() > 60 ? v.substring(0, 60) + "..." : v);
        }
        System.out.println("[market] " + path + " " + shown + " -> " + code + (code.equals("0") ? "" : " " + msg));
        Map<String, Object> reply = m("code", code, "msg", Members.ACCOUNT.contains(path) ? URLEncoder.encode(msg, StandardCharsets.UTF_8) : msg);
        if (data != null) reply.put("data", data);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
            gz.write(CipherUtil.encrypt(GSON.toJson(reply), ApiUrls2.signKey).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Mf-Sid", session.sid);
        send(ex, 200, "text/plain; charset=utf-8", zipped.toByteArray());
    }

    // ---- outside IP lookup, plain JSON ----

    private void ipLookup(HttpExchange ex, String query) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String asked = query(query).get("ip");
        if (asked != null && !asked.equals("myip")) ip = asked;
        Catalog.IpRegion region = null;
        for (Catalog.IpRegion r : catalog.data.ipRegions) {
            if (ip.startsWith(r.prefix)) {
                region = r;
                break;
            }
        }
        Map<String, Object> data = m("ip", ip, "country", region == null ? "" : region.country,
                "region", region == null ? "" : region.region, "city", region == null ? "" : region.city);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(m("code", "0", "data", data)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- file host: placeholder images, uploaded heads, APKs with HEAD/Range, HTML pages ----

    private void files(HttpExchange ex, String path, String rawQuery) throws IOException {
        if (path.startsWith("head/")) {
            String id = path.substring(5).replaceFirst("\\.png$", "");
            byte[] head = null;
            synchronized (members) {
                for (User u : members.users.values()) if (u.id.equals(id)) head = u.head;
            }
            send(ex, 200, "image/png", head != null ? head : image(path));
        } else if (path.matches("(?i).*\\.(png|jpe?g|gif)")) {
            send(ex, 200, "image/png", image(path));
        } else if (path.startsWith("apk/") && path.endsWith(".apk")) {
            apk(ex, path.substring(4, path.length() - 4));
        } else {
            String html;
            synchronized (members) {
                html = page(ex, path, query(rawQuery));
            }
            System.out.println("[market] page " + path + (html == null ? " -> 404" : ""));
            if (html == null) send(ex, 404, "text/html; charset=utf-8", "<html><body><h1>404</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void apk(HttpExchange ex, String pkg) throws IOException {
        byte[] apk = catalog.apk(pkg);
        if (apk == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no apk for " + pkg).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(apk.length));
            ex.sendResponseHeaders(200, -1);
            return;
        }
        long start = 0, end = apk.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).trim().split("-", 2);
            try {
                if (se[0].isEmpty()) {
                    start = Math.max(0, apk.length - Long.parseLong(se[1].trim()));
                } else {
                    start = Long.parseLong(se[0].trim());
                    if (se.length > 1 && !se[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(se[1].trim()));
                }
            } catch (NumberFormatException e) {
                start = apk.length;
            }
            if (start > end || start >= apk.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
        }
        if (start == 0) {
            synchronized (members) {
                catalog.app(pkg).downloads++;
            }
        }
        System.out.println("[market] apk " + pkg + " " + status + " bytes " + start + "-" + end + "/" + apk.length);
        ex.sendResponseHeaders(status, end - start + 1);
        // -Dmarket.apkRate=<bytes per second> sends APK bodies at that rate, as a slow network would.
        long rate = Long.getLong("market.apkRate", 0);
        long step = rate > 0 ? Math.max(1, rate / 10) : end - start + 1;
        try (OutputStream out = ex.getResponseBody()) {
            for (long at = start; at <= end; at += step) {
                out.write(apk, (int) at, (int) Math.min(step, end - at + 1));
                if (rate > 0) {
                    out.flush();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
    }

    /** A solid-colour PNG whose colour comes from the path; icons square, screenshots tall, the rest wide. */
    private byte[] image(String path) {
        return images.computeIfAbsent(path, p -> {
            String name = p.substring(p.lastIndexOf('/') + 1);
            int w = name.startsWith("shot_") ? 180 : name.startsWith("icon_") || p.startsWith("head/") ? 96 : 360;
            int h = name.startsWith("shot_") ? 320 : name.startsWith("icon_") || p.startsWith("head/") ? 96 : 160;
            int hash = p.hashCode();
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (70 + (hash & 0x7f));
                row[2 + 3 * x] = (byte) (70 + ((hash >> 7) & 0x7f));
                row[3 + 3 * x] = (byte) (70 + ((hash >> 14) & 0x7f));
            }
            try {
                ByteArrayOutputStream raw = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                    for (int y = 0; y < h; y++) z.write(row);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
                chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put(new byte[3]).array());
                chunk(png, "IDAT", raw.toByteArray());
                chunk(png, "IEND", new byte[0]);
                return png.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body
                + "<p><a href=\"javascript:market.goback()\">返回</a></p></body></html>";
    }

    /** The user named by the web cookie the app sets: "imei|session|userid|itemid|point|title". */
    private String[] cookie(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers != null) {
            for (String h : headers) {
                for (String c : h.split(";")) {
                    String kv = new String(c.trim().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    if (kv.startsWith("jindoucookie=") || kv.startsWith("duihuancookie=")) return kv.substring(kv.indexOf('=') + 1).split("\\|", -1);
                }
            }
        }
        return new String[0];
    }

    private User cookieUser(String[] ck) {
        if (ck.length > 1 && members.sessions.containsKey(ck[1]) && members.sessions.get(ck[1]).user != null) return members.sessions.get(ck[1]).user;
        for (User u : members.users.values()) if (ck.length > 2 && u.id.equals(ck[2])) return u;
        return null;
    }

    private String page(HttpExchange ex, String path, Map<String, String> q) {
        Catalog.Page fixed = catalog.data.pages.get(path);
        if (fixed != null) return html(fixed.title, fixed.body);
        if (path.startsWith("topic/share/type-")) {
            Catalog.Topic t = catalog.topic(path.substring("topic/share/type-".length()));
            if (t == null) return null;
            StringBuilder b = new StringBuilder("<p>" + esc(t.description) + "</p><ul>");
            for (App a : catalog.apps(t.apps)) b.append("<li><a href=\"").append(Catalog.apkUrl(a.packagename)).append("\">").append(esc(a.name)).append("</a> ").append(esc(a.shortdesc)).append("</li>");
            return html(t.title, b + "</ul>");
        }
        if (path.equals("app/share")) {
            App a = catalog.byPkg.get(q.get("pkg"));
            if (a == null) return null;
            return html(a.name, "<p>" + esc(a.shortdesc) + "</p>" + a.description + "<p>版本 " + esc(a.versionname) + "，" + catalog.apksize(a)
                    + "</p><p><a href=\"" + Catalog.apkUrl(a.packagename) + "\">下载</a></p>");
        }
        if (path.startsWith("service/shareactive/id-")) {
            for (Catalog.Activity a : catalog.data.activities) {
                if (a.id.equals(path.substring("service/shareactive/id-".length()))) {
                    return html(a.title, "<p>" + esc(a.startdate) + " 至 " + esc(a.enddate) + "</p>" + a.content);
                }
            }
            return null;
        }
        boolean exchange = path.equals("service/object") || path.equals("service/recharge");
        if (!exchange && !path.equals("service/tixian") && !path.equals("service/tixianlist")) return null;
        String[] ck = cookie(ex);
        User u = cookieUser(ck);
        if (u == null) return html("请先登录", "<p><a href=\"javascript:market.goto_login_center()\">登录</a>后再来。</p>");
        if (exchange) {
            String title = path.equals("service/recharge") ? "话费充值" : "实物兑换";
            if (ck.length < 6) return html(title, "<p>请从会员中心选择兑换项目。</p>");
            if ("1".equals(q.get("confirm"))) return html(title, "<p>" + esc(members.exchange(u, ck[3])) + "</p>");
            String target = path.equals("service/recharge") ? "<p>充值号码：" + esc(u.mobile) + "</p>" : "";
            return html(title, "<p>" + esc(ck[5]) + "：" + esc(ck[4]) + " 金豆</p>" + target + "<p>当前金豆：" + u.points
                    + "</p><p><a href=\"?confirm=1\">确认兑换</a></p>");
        }
        if (path.equals("service/tixian")) {
            String result = q.containsKey("amount") ? "<p>" + esc(members.withdraw(u, q.get("amount"))) + "</p>" : "";
            return html("提现", result + "<p>可提现余额：" + Members.money(u.moneyCents) + " 元</p>"
                    + "<form method=\"get\"><input name=\"amount\" placeholder=\"金额\"><button type=\"submit\">提现</button></form>");
        }
        StringBuilder b = new StringBuilder(u.withdrawals.isEmpty() ? "<p>暂无提现记录。</p>" : "<ul>");
        for (Object o : u.withdrawals) {
            @SuppressWarnings("unchecked") Map<String, Object> w = (Map<String, Object>) o;
            b.append("<li>").append(w.get("time")).append("　").append(w.get("amount")).append(" 元</li>");
        }
        return html("提现记录", b + (u.withdrawals.isEmpty() ? "" : "</ul>"));
    }
}

// Backend stand-in: a local HTTP server for every ApiService path the app calls (main host and survey host).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Serves the envelope {"code":200,"msg":..,"result":..}; business errors go out as HTTP 200 with a code
 * from the app's ResponseCodeUtils table. All state lives in memory ({@link Db}), seeded from seed.json.
 */
public final class Backend {
    /** A route handler: returns the envelope's result, or throws Db.Fail for an error code. */
    interface Route { Object run(Req r); }

    /** One request: query and form fields together (a missing field reads as ""), and the logged-in doctor. */
    static final class Req {
        final Map<String, String> p;
        final JsonObject doc;
        Req(Map<String, String> p, JsonObject doc) { this.p = p; this.doc = doc; }
        String s(String k) { return p.getOrDefault(k, ""); }
        String need(String k) {
            String v = s(k).trim();
            if (v.isEmpty()) throw new Db.Fail(1000);
            return v;
        }
        int n(String k) { return s(k).isEmpty() ? 0 : Integer.parseInt(s(k)); }
        String id() { return Db.s(doc, "id"); }
    }

    private static final String[] MSG = {"1000", "参数错误", "1002", "手机号不正确", "1006", "上次短信验证码在有效期内，请勿频繁操作", "1007", "验证码错误",
            "1008", "验证码已过期", "1010", "上传失败", "1012", "操作失败", "1020", "您已经处理过该消息了", "1021", "暂无数据", "1025", "该套餐当前不可购买",
            "1047", "请提交有效的数据", "1048", "手机号还未注册", "1050", "账号或密码错误", "1052", "您的账号在其它设备登录", "1054", "两次密码不一致",
            "1055", "用户不存在", "1057", "没有更多数据了", "1059", "手机号已注册", "1061", "对方未对您开放权限", "1067", "不能识别该二维码", "1069", "您获取的信息不存在",
            "1070", "请等待对方同意", "1081", "您已不在当前群组里", "1095", "请输入密码", "1102", "认证中，不可修改", "1103", "认证通过，不可修改",
            "1104", "您还未绑定账户，请登录后，到我的信息中绑定", "1106", "兑换码错误", "1107", "兑换码已失效", "1108", "兑换码已过期", "1109", "余额不足",
            "1119", "该账号已被绑定", "1126", "通话时长不足", "1127", "对方通话时长不足"};

    private final HttpServer http;
    private final Path files;
    final Db db;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    /** Starts on 127.0.0.1:port (0 = a free port), seeded from stubs/server/seed.json or -Dbackend.seed. */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port, Paths.get(System.getProperty("backend.seed", "stubs/server/seed.json")));
        b.http.start();
        return b;
    }

    private Backend(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        files = seed.toAbsolutePath().getParent().resolve("files");
        db = new Db(seed, this::url);
        Account.register(this);
        Content.register(this);
        Care.register(this);
        http.createContext("/", this::serve);
    }

    /** Adds a route that needs a session (headers bddoctorid + bdlogintoken). */
    void on(String path, Route h) { routes.put(path, h); }
    /** Adds a route that works without a session. */
    void pub(String path, Route h) { routes.put(path, h); open.add(path); }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The code last "sent" to phone (null if none is pending). */
    public synchronized String lastSmsCode(String phone) {
        String[] c = db.sms.get(phone);
        return c == null ? null : c[0];
    }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] serving at " + b.url() + " (doctor 13800000001 / 123456)");
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out = null;
        String mime = "application/json; charset=utf-8";
        int status = 404;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            if (path.equals("Public/default_discussion_headimg.png")) path = "files/group.png";  // the app's fixed group head
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p, true);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parse(new String(body, StandardCharsets.UTF_8), p, false);
            synchronized (this) {
                Route h = routes.get(path);
                if (h != null) {
                    out = gson.toJson(call(h, path, p, ex)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Object[] page = Pages.serve(this, path, p);
                    if (page == null) page = file(path);
                    if (page != null) {
                        mime = (String) page[0];
                        out = (byte[]) page[1];
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = null;
            status = 500;
        }
        if (out == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", mime);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        }
        ex.close();
    }

    private JsonObject call(Route h, String path, Map<String, String> p, HttpExchange ex) {
        JsonObject env = new JsonObject();
        try {
            String id = ex.getRequestHeaders().getFirst("bddoctorid"), token = ex.getRequestHeaders().getFirst("bdlogintoken");
            JsonObject doc = open.contains(path) ? null : db.session(id, token);
            Object result = h.run(new Req(p, doc));
            env.addProperty("code", 200);
            env.addProperty("msg", "success");
            env.add("result", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result == null ? "" : result));
        } catch (Db.Fail f) {
            env.addProperty("code", f.code);
            String msg = "error";
            for (int n = 0; n < MSG.length; n += 2) if (MSG[n].equals(String.valueOf(f.code))) msg = MSG[n + 1];
            env.addProperty("msg", msg);
        }
        return env;
    }

    /** Query strings keep a literal '+' (Retrofit leaves it unencoded there); form bodies decode it as a space. */
    private static void parse(String s, Map<String, String> into, boolean query) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            if (query) v = v.replace("+", "%2B");
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** files/NAME from stubs/server/files, uploads/NAME from memory. */
    private Object[] file(String path) throws IOException {
        if (path.startsWith("uploads/") && db.uploads.containsKey(path))
            return new Object[]{path.endsWith(".png") ? "image/png" : "image/jpeg", db.uploads.get(path)};
        if (!path.startsWith("files/")) return null;
        Path f = files.resolve(path.substring(6)).normalize();
        if (!f.startsWith(files) || !Files.isRegularFile(f)) return null;
        String name = f.getFileName().toString();
        String mime = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        try (InputStream in = Files.newInputStream(f)) { return new Object[]{mime, in.readAllBytes()}; }
    }
}

/*
 * Stand-in for the shop's HTTP API (http://app.example/api/...), which can't be had here. It is not the
 * real server: a plain sign-in and shop service that keeps everything in memory and computes each answer
 * from the request, in the JSON shape the app parses ({"code":200,"msg":...,"data":...}).
 * The catalogue comes from stubs/catalogue.tsv. Run alone: java stubs/ShopServer.java [port]  (default 80)
 * Tests start it in-process with ShopServer.start(80).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ShopServer {
    /** Picture code of each session (cookie SID). */
    public final Map<String, String> checkCodes = new ConcurrentHashMap<>();
    /** Last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Users by loginName. */
    public final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    public volatile String lastCheckCode;
    /** Raw query string of the latest request to each path. */
    public final Map<String, String> queries = new ConcurrentHashMap<>();

    private final List<Map<String, Object>> cates = new ArrayList<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private int nextUid = 1000;

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
    }

    private ShopServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs", "catalogue.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t", -1);
            if (f[0].equals("cate")) {
                cates.add(obj("tid", f[1], "title", f[2]));
            } else if (f[0].equals("prod")) {
                products.add(obj("pid", Integer.parseInt(f[1]), "tid", f[2], "title", f[3], "price", f[4],
                        "oldPrice", f[5], "salesNum", Integer.parseInt(f[6]), "status", f[7], "lableType", f[8],
                        "inventory", Integer.parseInt(f[9]), "imgMini", "http://app.example/img/p" + f[1] + ".png"));
            }
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("listening on port " + port);
    }

    public void stop() {
        server.stop(0);
    }

    private static void log(String s) {
        System.out.println("[ShopServer] " + s);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex);
            String sid = session(ex);
            log(ex.getRequestMethod() + " " + path + " " + p);
            queries.put(path, String.valueOf(ex.getRequestURI().getRawQuery()));
            if (path.equals("/api/baseData_checkCode")) {
                String code = String.format("%04d", random.nextInt(10000));
                checkCodes.put(sid, code);
                lastCheckCode = code;
                log("picture code for session " + sid + ": " + code);
                send(ex, "image/png", png(code, Color.WHITE));
            } else if (path.startsWith("/img/")) {
                send(ex, "image/png", png("", new Color(path.hashCode() | 0xFF404040)));
            } else if (path.startsWith("/api/")) {
                send(ex, "application/json;charset=UTF-8", json(api(path.substring(5), p, sid)).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> api(String name, Map<String, String> p, String sid) {
        switch (name) {
            case "sms_send": {
                String chkCode = p.get("chkCode");
                if (chkCode != null && !chkCode.equals(checkCodes.get(sid))) {
                    return answer(0, "图形验证码错误", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(p.get("mobile"), code);
                log("SMS code for " + p.get("mobile") + ": " + code);
                return answer(200, "验证码已发送", obj("mobile", p.get("mobile"), "mcode", UUID.randomUUID().toString()));
            }
            case "user_reg": {
                String loginName = p.get("loginName");
                if (loginName == null || p.get("inpcode") == null || !p.get("inpcode").equals(smsCodes.get(loginName))) {
                    return answer(0, "短信验证码错误", null);
                }
                synchronized (users) {
                    if (users.containsKey(loginName)) {
                        return answer(0, "该手机号已注册", null);
                    }
                    String uid = String.valueOf(nextUid++);
                    Map<String, Object> user = obj("uid", uid, "u", UUID.randomUUID().toString(), "loginName", loginName,
                            "password", p.get("password"), "barcode", "http://app.example/img/barcode" + uid + ".png");
                    users.put(loginName, user);
                    Map<String, Object> answer = new LinkedHashMap<>(user);
                    answer.put("firstImg", "http://app.example/img/redbag" + uid + ".png");
                    return answer(200, "注册成功", obj("obj", answer));
                }
            }
            case "user_login": {
                Map<String, Object> user = users.get(String.valueOf(p.get("loginName")));
                if (user == null || !user.get("password").equals(p.get("password"))) {
                    return answer(0, "用户名或密码错误", null);
                }
                return answer(200, "登录成功", obj("obj", user));
            }
            case "storeProduct_type4list":
                return answer(200, "", obj("cates", cates, "products", inCate(((String) cates.get(0).get("tid")))));
            case "storeProduct_newlist":
                return answer(200, "", obj("products", inCate(p.get("tid"))));
            case "storeProduct_view":
                for (Map<String, Object> product : products) {
                    if (String.valueOf(product.get("pid")).equals(p.get("pid"))) {
                        return answer(200, "", obj("obj", product));
                    }
                }
                return answer(0, "商品不存在", null);
            default:
                return answer(200, "ok", obj("path", "/api/" + name, "params", p));
        }
    }

    private List<Map<String, Object>> inCate(String tid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> product : products) {
            if (product.get("tid").equals(tid)) {
                list.add(product);
            }
        }
        return list;
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    /** The session cookie SID, handed out when the request has none. */
    private static String session(HttpExchange ex) {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";\\s*")) {
                if (c.startsWith("SID=")) {
                    return c.substring(4);
                }
            }
        }
        String sid = UUID.randomUUID().toString();
        ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        return sid;
    }

    /** Query string and url-encoded or multipart body; a file part is given as "name (N bytes)". */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int name = part.indexOf("name=\"");
                if (split < 0 || name < 0 || name > split) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.length() - 2);
                int file = head.indexOf("filename=\"");
                p.put(head.substring(name + 6, head.indexOf('"', name + 6)), file < 0
                        ? new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                        : head.substring(file + 10, head.indexOf('"', file + 10)) + " (" + value.length() + " bytes)");
            }
        } else {
            decode(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String json(Object o) {
        if (o == null) {
            return "null";
        } else if (o instanceof Number || o instanceof Boolean) {
            return o.toString();
        } else if (o instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        } else if (o instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object e : (List<?>) o) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e));
            }
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return sb.append('"').toString();
    }

    /** A PNG: the digits of code as seven-segment figures on the background, or a plain square when code is empty. */
    private static byte[] png(String code, Color background) throws IOException {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage img = new BufferedImage(code.isEmpty() ? 60 : 100, code.isEmpty() ? 60 : 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            int s = segments[code.charAt(i) - '0'], x = 10 + i * 22, y = 5;
            int[][] rects = {{x, y, 14, 3}, {x + 12, y, 3, 13}, {x + 12, y + 13, 3, 13}, {x, y + 24, 14, 3},
                    {x, y + 13, 3, 13}, {x, y, 3, 13}, {x, y + 12, 14, 3}};
            for (int k = 0; k < 7; k++) {
                if ((s & (1 << k)) != 0) {
                    g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

// Stand-in for the app's remote servers (not reachable here): answers them on loopback, used as the JVM's HTTP proxy
// and, for https, as its tunnelling proxy to a TLS server whose own certificate the JVM is set to trust.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInBackend {
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private final Path data = Path.of(System.getProperty("backend.data", "stubs/data"));
    private final List<Map<String, String>> feedback = new CopyOnWriteArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private static SSLContext tlsContext;
    private final HttpServer server;
    private final HttpsServer tls;
    private final ServerSocket tunnel;

    private StandInBackend() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        tls = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
        for (HttpServer s : List.of(server, tls)) {
            s.createContext("/", ex -> {
                try (ex) {
                    handle(ex);
                }
            });
            s.setExecutor(pool);
            s.start();
        }
        tunnel = new ServerSocket(0, 50, loopback);
        pool.execute(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    pool.execute(() -> connect(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public static StandInBackend start() throws Exception {
        StandInBackend b = new StandInBackend();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(b.server.getAddress().getPort()));
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", String.valueOf(b.tunnel.getLocalPort()));
        return b;
    }

    public void stop() {
        server.stop(0);
        tls.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        pool.shutdown();
        for (String p : List.of("http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort")) {
            System.clearProperty(p);
        }
    }

    /** A key made once with the JDK's keytool for the app's https hosts; the JVM's https connections trust it. */
    private static synchronized SSLContext tlsContext() throws Exception {
        if (tlsContext == null) {
            Path store = Files.createTempDirectory("standin").resolve("key.p12");
            char[] pass = "standin".toCharArray();
            try {
                Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keyalg", "EC", "-alias", "standin", "-dname", "CN=backend.example",
                        "-ext", "SAN=dns:backend.example", "-validity", "2", "-keystore", store.toString(),
                        "-storepass", "standin").inheritIO().start();
                if (p.waitFor() != 0) throw new IOException("keytool failed");
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(store.toFile())) {
                    keys.load(in, pass);
                }
                KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                km.init(keys, pass);
                TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tm.init(keys);
                tlsContext = SSLContext.getInstance("TLS", "SunJSSE");
                tlsContext.init(km.getKeyManagers(), tm.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(tlsContext.getSocketFactory());
            } finally {
                Files.deleteIfExists(store);
                Files.delete(store.getParent());
            }
        }
        return tlsContext;
    }

    /** Answers a proxy's CONNECT and joins the connection to the TLS server. */
    private void connect(Socket client) {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), tls.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int head = 0, c; head != 0x0d0a0d0a && (c = in.read()) >= 0; ) head = head << 8 | c;
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
            pool.execute(() -> {
                try (client; target) {
                    target.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException ignored) {
                }
            });
            in.transferTo(target.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start().server.getAddress().getPort());
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = uri.getPath(), route = host + " " + ex.getRequestMethod() + " " + path;
        Map<String, String> query = form(uri.getRawQuery());
        if (route.equals("backend.example POST /index.php/Admin/interface/get")
                || route.equals("backend.example POST /index.php/Admin/interface/index")) {
            config(ex, form(body(ex)));
        } else if (route.startsWith("cloud.example POST /1/functions/")) {
            body(ex);
            JSONObject f = read("cloud.json").getJSONObject(path.substring("/1/functions/".length()));
            if (f == null) json(ex, 404, obj("code", 101, "error", "function not found"));
            else json(ex, 200, obj("result", JSON.toJSONString(f)));
        } else if (route.equals("app.example GET /api/mixed/getlist")) {
            list(ex, query.get("channel"), Integer.parseInt(query.getOrDefault("page", "1")));
        } else if (route.equals("news.example GET /api/mixed/art")) {
            article(ex, query.get("id"));
        } else if (route.equals("app.example POST /api/user/login")) {
            Map<String, String> f = form(body(ex));
            JSONObject user = read("users.json").getJSONObject(f.get("username"));
            if (user != null && user.getString("password").equals(f.get("password")))
                json(ex, 200, obj("success", true, "data", obj("username", f.get("username"),
                        "token", UUID.randomUUID().toString(), "userid", user.get("id"))));
            else json(ex, 200, obj("success", false, "msg", "用户名或密码错误"));
        } else if (route.equals("app.example POST /api/feedback")) {
            Map<String, String> f = form(body(ex));
            if (f.getOrDefault("content", "").isBlank()) {
                json(ex, 200, obj("success", false, "msg", "内容不能为空"));
            } else {
                feedback.add(f);
                json(ex, 200, obj("success", true, "msg", "提交成功"));
            }
        } else if (route.startsWith("app.example GET /")) {
            Path www = data.resolve("www").normalize(), file = www.resolve(path.substring(1)).normalize();
            if (!file.startsWith(www) || !Files.isRegularFile(file)) notFound(ex);
            else send(ex, 200, file.toString().endsWith(".png") ? "image/png"
                    : file.toString().endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                    Files.readAllBytes(file));
        } else {
            notFound(ex);
        }
    }

    private void config(HttpExchange ex, Map<String, String> f) throws IOException {
        String secret = read("apps.json").getString(f.get("appKey"));
        if (secret == null || !md5(f.get("key") + f.get("appKey") + secret).equals(f.get("sign"))) {
            json(ex, 403, obj("success", false, "msg", "签名错误"));
            return;
        }
        JSONObject value = read("config.json").getJSONObject(f.get("key"));
        json(ex, 200, value != null ? obj("success", true, "data", value) : obj("success", false, "msg", "未知配置"));
    }

    private void list(HttpExchange ex, String channel, int page) throws IOException {
        JSONArray items = read("news.json").getJSONArray(channel);
        if (items == null) {
            json(ex, 200, obj("success", false, "msg", "频道不存在"));
            return;
        }
        JSONArray out = new JSONArray();
        for (int i = Math.max(0, (page - 1) * 10); i < Math.min(page * 10, items.size()); i++) {
            JSONObject it = items.getJSONObject(i);
            int id = it.getIntValue("id");
            out.add(obj("id", id, "title", it.getString("title"),
                    "img", it.getOrDefault("img", "http://app.example/pic/" + id % 4 + ".png"),
                    "href", it.getOrDefault("href", "http://news.example/api/mixed/art?id=" + id)));
        }
        json(ex, 200, obj("success", true, "data", out));
    }

    private void article(HttpExchange ex, String id) throws IOException {
        for (Object channel : read("news.json").values()) {
            for (Object o : (JSONArray) channel) {
                JSONObject it = (JSONObject) o;
                if (it.getString("id").equals(id)) {
                    String t = it.getString("title");
                    String body = it.getOrDefault("body", "本文为《" + t + "》的正文内容。").toString();
                    send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + t
                            + "</title></head><body><h1>" + t + "</h1><p>" + body + "</p></body></html>").getBytes(UTF_8));
                    return;
                }
            }
        }
        notFound(ex);
    }

    private JSONObject read(String name) throws IOException {
        return JSON.parseObject(Files.readString(data.resolve(name)));
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), UTF_8);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                String[] kv = pair.split("=", 2);
                m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
            }
        }
        return m;
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void json(HttpExchange ex, int code, Object o) throws IOException {
        send(ex, code, JSON_TYPE, JSON.toJSONString(o).getBytes(UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}

package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Mall server stand-in: the one backend that every host in the app's URLs stands for. A JDK
 * HttpServer on 127.0.0.1 that the JVM's http.proxyHost/http.proxyPort point at, so the app's URLs
 * stay as written and arrive here as proxy requests. State is in memory, seeded from mall-data.json
 * on the class path; each area registers its endpoints (paths after /index.php/zapi/) from its own
 * class. Every answer is JSON {"result": "success"|"fail", "msg": ..., "data": ...}; "sign" is not
 * checked. The SMS gateway is a plain stand-in that keeps the codes and prints them.
 */
public class MallServer {
    /** Computes an endpoint's data from the request and the state, or throws Fail. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    public static final String HOST = "http://www.mall.example";
    private static final String API = "/index.php/zapi/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer http;

    private MallServer() throws IOException {
        try (Reader in = new InputStreamReader(MallServer.class.getResourceAsStream("/mall-data.json"), StandardCharsets.UTF_8)) {
            tables = GSON.fromJson(in, new TypeToken<Map<String, List<Map<String, Object>>>>() {
            }.getType());
        }
        PassportApi.register(this);
        ThemeApi.register(this);
        GoodsApi.register(this);
        CartApi.register(this);
        OrderApi.register(this);
        ShopApi.register(this);
        MemberApi.register(this);
        MoneyApi.register(this);
        ManufactorApi.register(this);
        MyShopApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on a free port and points the JVM's HTTP proxy at it. */
    public static MallServer start() {
        try {
            MallServer server = new MallServer();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Answers the path after /index.php/zapi/ (e.g. "passport/login") with the handler. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    // ---- state

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The table's first record whose key holds value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> record : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(record.get(key)))) {
                return record;
            }
        }
        return null;
    }

    /** A new id for the table's id key: one past every id that the table has held. */
    public synchronized String nextId(String table, String key) {
        int last = lastIds.getOrDefault(table, 0);
        for (Map<String, Object> record : table(table)) {
            last = Math.max(last, Integer.parseInt(String.valueOf(record.get(key))));
        }
        lastIds.put(table, last + 1);
        return String.valueOf(last + 1);
    }

    /** A record of the given keys and values, in that order. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The member's login token: fixed by id, mobile and password, so a new password voids the old token. */
    public static String token(Map<String, Object> member) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((member.get("member_id") + ":" + member.get("mobile")
                    + ":" + member.get("password")).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the SMS gateway stand-in

    /** Sends a new 6-digit code to the mobile for this type of use: keeps it and prints it. */
    synchronized void sendSms(String mobile, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, new String[] {type, code});
        System.out.println("SMS to " + mobile + ": " + code);
    }

    /** The code last sent to the mobile and not yet used, or null. */
    public synchronized String smsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[1];
    }

    /** Uses up the code sent to the mobile for this type; fails when vcode is not that code. */
    public synchronized void useSmsCode(String mobile, String type, String vcode) {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(type) || !sent[1].equals(vcode)) {
            throw new Fail("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    // ---- uploaded images

    /** Keeps an uploaded image; answers its record {image_id, image_url}, a URL that this server serves. */
    public synchronized Map<String, Object> storeUpload(byte[] bytes, String ext) {
        String id = nextId("images", "image_id");
        String path = "/uploads/" + id + "." + ext;
        uploads.put(path, bytes);
        Map<String, Object> image = map("image_id", id, "image_url", HOST + path);
        table("images").add(image);
        return image;
    }

    /** The URL of an uploaded image, "" for an unknown id. */
    public String imageUrl(String imageId) {
        Map<String, Object> image = find("images", "image_id", imageId);
        return image == null ? "" : (String) image.get("image_url");
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Handler handler = path.startsWith(API) ? routes.get(path.substring(API.length())) : null;
            byte[] upload;
            synchronized (this) {
                upload = uploads.get(path);
            }
            if (handler != null) {
                send(exchange, 200, "application/json; charset=utf-8", answer(exchange, handler).getBytes(StandardCharsets.UTF_8));
            } else if (upload != null) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(path), upload);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String answer(HttpExchange exchange, Handler handler) throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Req.Upload> files = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), fields, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        }
        Req req = new Req(this, fields, files);
        synchronized (this) {
            try {
                Object data = handler.handle(req);
                return GSON.toJson(map("result", "success", "msg", req.msg, "data", data));
            } catch (Fail fail) {
                return GSON.toJson(map("result", "fail", "msg", fail.getMessage(), "data", null));
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> fields) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Req.Upload> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        // The body is "--boundary" CRLF part, then CRLF "--boundary" CRLF part ..., then CRLF "--boundary--".
        int at = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.UTF_8), 0) - 2;
        while (at >= -2) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blank.length, next);
            Matcher name = NAME.matcher(headers);
            Matcher filename = FILENAME.matcher(headers);
            if (name.find()) {
                if (filename.find()) {
                    Matcher type = TYPE.matcher(headers);
                    files.put(name.group(1), new Req.Upload(filename.group(1), type.find() ? type.group(1) : "", content));
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}

// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BitmapBinary;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: its fields go out url-encoded, or as multipart/form-data once a file part is
 * added. With the http.proxyHost property set, an https URL is sent to that proxy as plain http.
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private Object cancelSign;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected abstract T parse(String body);

    public String url() {
        return url;
    }

    public void add(String key, String value) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, value == null ? "" : value));
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, BitmapBinary binary) {
        params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    boolean signedBy(Object sign) {
        return cancelSign != null && cancelSign == sign;
    }

    boolean isCanceled() {
        return canceled;
    }

    void cancel() {
        canceled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
    }

    /** Sends the request on the calling thread. */
    Response<T> execute() {
        try {
            String address = url;
            // When the JVM's http.proxyHost property is set, which HttpURLConnection itself reads,
            // an https URL is rewritten to http, so the exchange goes through that proxy
            // unencrypted; NoHttp itself sends the URL with the scheme it was given.
            if (System.getProperty("http.proxyHost") != null && address.startsWith("https://"))
                address = "http://" + address.substring("https://".length());
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            connection = conn;
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            conn.setDoOutput(true);
            String boundary = isMultipart() ? "NoHttpBoundary" + System.nanoTime() : null;
            conn.setRequestProperty("Content-Type", boundary != null ? "multipart/form-data; boundary=" + boundary
                    : "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                if (boundary != null) writeMultipart(out, boundary);
                else out.write(formBody().getBytes("UTF-8"));
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return new Response<>(parse(in == null ? "" : read(in)), code, null);
        } catch (Exception e) {
            return new Response<>(null, 0, error(e));
        } finally {
            HttpURLConnection c = connection;
            if (c != null) c.disconnect();
        }
    }

    private boolean isMultipart() {
        for (Map.Entry<String, Object> p : params) if (p.getValue() instanceof BitmapBinary) return true;
        return false;
    }

    private String formBody() throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, Object> p : params) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) p.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, Object> p : params) {
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"";
            if (p.getValue() instanceof BitmapBinary) {
                BitmapBinary binary = (BitmapBinary) p.getValue();
                out.write((head + "; filename=\"" + binary.getFileName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                binary.writeTo(out);
            } else {
                out.write((head + "\r\n\r\n" + p.getValue()).getBytes("UTF-8"));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }

    /** Names the failure with the error class callers test for. */
    private static Exception error(Exception e) {
        if (e instanceof SocketTimeoutException) return new TimeoutError(e);
        if (e instanceof UnknownHostException) return new UnKnownHostError(e);
        if (e instanceof MalformedURLException || e instanceof IllegalArgumentException) return new URLError(e);
        if (e instanceof ProtocolException) return e;
        if (e instanceof IOException) return new NetworkError(e);
        return e;
    }
}

package backend;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;

/** One request and its answer: the query string, the form body (URL-decoded), a JSON body, and for encrypted
 *  requests (form fields checksum + access_code) the AES key and the decrypted params. A handler may set
 *  status, contentType (default: text/html when the body starts with '<', else JSON) and bytes (a binary body). */
public final class Call {
    public final String method;
    public final String host;
    public final String path;
    /** The path's file name, e.g. "login.php" (the route key). */
    public final String name;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** Decrypted params of an encrypted request (empty otherwise). */
    public final Map<String, String> params;
    /** The JSON body, or null. */
    public final JSONObject json;
    public final String body;
    /** The request's AES key (encrypted requests only), else null. */
    public final String aesKey;
    private final Map<String, List<String>> headers;

    public int status = 200;
    public String contentType;
    public byte[] bytes;

    Call(HttpExchange exchange) throws Exception {
        method = exchange.getRequestMethod();
        headers = exchange.getRequestHeaders();
        String hostHeader = header("Host");
        host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
        path = exchange.getRequestURI().getPath();
        name = path.substring(path.lastIndexOf('/') + 1);
        query = decodeForm(exchange.getRequestURI().getRawQuery());
        body = readAll(exchange.getRequestBody());
        String type = header("Content-Type") == null ? "" : header("Content-Type").toLowerCase();
        boolean jsonBody = type.contains("json") || body.trim().startsWith("{");
        json = jsonBody && !body.trim().isEmpty() ? new JSONObject(body) : null;
        form = !jsonBody && !type.startsWith("multipart/") ? decodeForm(body) : Collections.<String, String>emptyMap();
        if (form.containsKey("checksum") && form.containsKey("access_code")) {
            aesKey = Crypto.aesKeyFromAccessCode(form.get("access_code"));
            params = decodePlain(Crypto.open(form.get("checksum"), aesKey));
        } else {
            aesKey = null;
            params = Collections.emptyMap();
        }
    }

    public boolean encrypted() {
        return aesKey != null;
    }

    /** A request value: decrypted params first, then the form body, the JSON body, the query string; null if absent. */
    public String param(String key) {
        if (params.containsKey(key)) {
            return params.get(key);
        }
        if (form.containsKey(key)) {
            return form.get(key);
        }
        if (json != null && json.has(key) && !json.isNull(key)) {
            return String.valueOf(json.opt(key));
        }
        return query.get(key);
    }

    public String param(String key, String fallback) {
        String value = param(key);
        return value == null ? fallback : value;
    }

    public int intParam(String key, int fallback) {
        try {
            return Integer.parseInt(param(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The value encrypted for the app's GetData(value, AESKey), with this request's AES key. */
    public String enc(String plain) {
        if (aesKey == null) {
            throw new IllegalStateException(name + ": enc() needs an encrypted request (no AES key)");
        }
        return Crypto.blob(aesKey, plain);
    }

    public String header(String key) {
        List<String> values = headers.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** "k=v&k=v" of an encrypted request: not URL-encoded; ".::." inside a value stands for '&'. */
    static Map<String, String> decodePlain(String plain) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : plain.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(key.replace(".::.", "&"), value.replace(".::.", "&"));
        }
        return map;
    }

    static Map<String, String> decodeForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}

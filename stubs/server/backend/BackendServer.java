package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/** Stand-in for the app's backend: HTTPS on 127.0.0.1:443 for every host name of the app (the build maps them to
 *  127.0.0.1 and makes a certificate naming them all), one route per path file name. */
public final class BackendServer {
    /** Every handler runs while holding this lock, so the in-memory state needs no other locking. */
    public static final Object LOCK = new Object();
    /** Requests being answered, and when the last answer was sent; in the system properties, so that the server's
     *  count is the one every class loader sees. */
    private static final long[] BUSY = (long[]) System.getProperties().computeIfAbsent("backend.busy", k -> new long[2]);
    private static final Map<String, Handler> ROUTES = new HashMap<String, Handler>() {
        @Override
        public Handler put(String name, Handler handler) {
            if (containsKey(name)) {
                throw new IllegalStateException("route registered twice: " + name);
            }
            return super.put(name, handler);
        }
    };

    private BackendServer() {
    }

    /** Each area adds its paths here, one line per area. */
    private static void registerAll(Map<String, Handler> routes) {
        AccountPaths.register(routes);
        BlogPaths.register(routes);
        DiscussionPaths.register(routes);
        HomePaths.register(routes);
        ShopPaths.register(routes);
        PackagesPaths.register(routes);
        SrpPaths.register(routes);
        StudyPaths.register(routes);
        NotifPaths.register(routes);
        QuizPaths.register(routes);
        VideoPaths.register(routes);
    }

    /** Starts the server once per JVM (Robolectric may load this class in more than one class loader). */
    public static synchronized void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty("backend.started") != null) {
                return;
            }
            try {
                if (ROUTES.isEmpty()) {
                    registerAll(ROUTES);
                }
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                char[] password = "changeit".toCharArray();
                try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
                    keyStore.load(in, password);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, password);
                SSLContext ssl;
                try {
                    ssl = SSLContext.getInstance("TLS", "SunJSSE");
                } catch (Exception e) {
                    ssl = SSLContext.getInstance("TLS");
                }
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.address", "127.0.0.1"), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread thread = new Thread(r, "backend-stand-in");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.createContext("/", BackendServer::serve);
                server.start();
                System.setProperty("backend.started", "true");
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start (is another test JVM on this address? mvn -Dstub.address=127.0.0.N picks another)", e);
            }
        }
    }

    /** True when no request is being answered and none was answered in the last 300 ms. */
    public static boolean quiet() {
        synchronized (BUSY) {
            return BUSY[0] == 0 && System.currentTimeMillis() - BUSY[1] > 300;
        }
    }

    private static void serve(HttpExchange exchange) {
        synchronized (BUSY) {
            BUSY[0]++;
        }
        int status = 500;
        String reply;
        String type = "application/json; charset=utf-8";
        String name = exchange.getRequestURI().getPath();
        byte[] binary = null;
        try {
            Call call;
            try {
                call = new Call(exchange);
            } catch (Exception e) {
                throw new BadRequest(e);
            }
            name = call.name;
            Handler handler = call.name.matches(".+\\.(jpg|png)") ? BackendServer::image : ROUTES.get(call.name);
            if (handler == null) {
                status = 404;
                reply = error("no such path: " + call.path);
            } else {
                synchronized (LOCK) {
                    reply = handler.handle(call);
                }
                status = call.status;
                binary = call.bytes;
                if (call.contentType != null) {
                    type = call.contentType;
                } else if (reply.trim().startsWith("<")) {
                    type = "text/html; charset=utf-8";
                }
            }
        } catch (BadRequest e) {
            status = 400;
            reply = error("bad request: " + e.getCause());
        } catch (Exception e) {
            status = 500;
            reply = error(String.valueOf(e));
            e.printStackTrace();
        }
        System.err.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI() + " -> " + status + " (" + name + ")");
        try {
            byte[] bytes = binary != null ? binary : reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            System.err.println("backend: could not answer: " + e);
        } finally {
            exchange.close();
            synchronized (BUSY) {
                BUSY[0]--;
                BUSY[1] = System.currentTimeMillis();
            }
        }
    }

    /** Any .jpg/.png path (Picasso's images, a push's mediaUrl): a small image of one colour, taken from the path. */
    private static String image(Call call) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = call.path.hashCode() & 0xFFFFFF;
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, colour);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        call.contentType = call.name.endsWith(".png") ? "image/png" : "image/jpeg";
        ImageIO.write(image, call.contentType.substring(6), out);
        call.bytes = out.toByteArray();
        return "";
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("status", "0").put("message", message).toString();
        } catch (Exception e) {
            return "{\"status\":\"0\"}";
        }
    }

    private static final class BadRequest extends Exception {
        BadRequest(Exception cause) {
            super(cause);
        }
    }

    /** Start command: java -Dstub.keystore=target/stub-server.p12 -cp ... backend.BackendServer */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.err.println("backend stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }
}

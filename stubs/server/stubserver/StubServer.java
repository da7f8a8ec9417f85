package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (the API host behind Config.getServerUrl(), the mtools/log hosts
 * and the RSA/AES negotiation host). One HTTP server on 127.0.0.1; every class in package
 * {@code stubserver.handlers} that implements {@link StubHandler} adds its routes.
 *
 * Settings (system properties): {@code stubserver.port} (default 0 = a free port). After start
 * the base URL ("http://127.0.0.1:PORT/") is in {@code stubserver.url} and in the app's server
 * setting {@code specialhouse.server.url}.
 */
public final class StubServer {

    public static final String PORT_PROPERTY = "stubserver.port";
    public static final String URL_PROPERTY = "stubserver.url";
    /** The app's server setting (Config.SERVER_URL_PROPERTY); set to the same URL. */
    public static final String APP_URL_PROPERTY = "specialhouse.server.url";
    /** The click-tracking upload setting (SaviorConstants.SAVIOR_UPLOAD_URL); set to its newLog/. */
    public static final String UPLOAD_URL_PROPERTY = "savior.upload.url";

    private static StubServer running;

    private Store store;
    private final Routes routes = new Routes();
    private HttpServer http;
    private ExecutorService executor;

    private StubServer() {
        for (StubHandler handler : findHandlers()) {
            handler.routes(routes);
        }
    }

    /**
     * Starts the server once per class loader; later calls return the running one. Either way its
     * URL is (again) the one in stubserver.url and specialhouse.server.url, and the click-tracking
     * upload (savior.upload.url) goes to its newLog/.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            StubServer server = new StubServer();
            server.listen(Integer.getInteger(PORT_PROPERTY, 0));
            running = server;
        }
        System.setProperty(URL_PROPERTY, running.url());
        System.setProperty(APP_URL_PROPERTY, running.url());
        System.setProperty(UPLOAD_URL_PROPERTY, running.url() + "newLog/");
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.executor.shutdownNow();
            running = null;
            System.clearProperty(URL_PROPERTY);
            System.clearProperty(APP_URL_PROPERTY);
            System.clearProperty(UPLOAD_URL_PROPERTY);
        }
    }

    public static synchronized StubServer get() {
        return running;
    }

    public Store store() {
        return store;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void listen(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (Exception e) {
            throw new IllegalStateException("stub server cannot listen on 127.0.0.1:" + port, e);
        }
        // One worker thread: handlers then never race each other on the store.
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        store = new Store(url());
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and a
        // finished run can end while the server is up.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange exchange) {
        if (exchange.getRequestURI().getPath().startsWith("/images/")) {
            image(exchange);
            return;
        }
        int status = 200;
        JSONObject body;
        Req req = null;
        try {
            req = Req.parse(exchange, store);
            Routes.Match match = routes.match(req.path);
            if (match == null && req.str("action") != null) {
                // DOTNET_POST requests go to the base URL and name the endpoint in "action".
                match = routes.match(req.str("action"));
            }
            if (match == null) {
                status = 404;
                body = Reply.error(404, "no handler for " + req.path);
            } else {
                req.route = match.route;
                body = match.handler.handle(req);
            }
        } catch (Reply.Fail fail) {
            body = fail.body;
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = Reply.error(500, String.valueOf(e));
        }
        if (req != null) {
            JSONObject entry = new JSONObject(true);
            entry.put("Path", req.path);
            entry.put("Route", req.route);
            entry.put("Method", req.method);
            entry.put("Params", req.params);
            entry.put("Status", status);
            store.append("requests", entry);
        }
        try {
            if (body.get(Reply.HTML) instanceof String) {
                byte[] page = body.getString(Reply.HTML).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
                exchange.sendResponseHeaders(status, page.length);
                exchange.getResponseBody().write(page);
                exchange.getResponseBody().close();
                return;
            }
            byte[] data = JSON.toJSONString(body)
                    .getBytes("UTF-8");
            // The client un-gzips every reply unless its request named another compression (gzip
            // is the default of its request options, also for the negotiation calls, which send no
            // compress header).
            // Multipart uploads come from the app's plain uploaders (UploadUtil), which read the
            // reply as text: those replies go unzipped.
            String compress = exchange.getRequestHeaders().getFirst("compress");
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            boolean upload = type != null && type.startsWith("multipart/form-data");
            if (!upload && (compress == null || "gzip".equalsIgnoreCase(compress))) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gos = new GZIPOutputStream(bos);
                gos.write(data);
                gos.close();
                data = bos.toByteArray();
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(status, data.length);
            OutputStream os = exchange.getResponseBody();
            os.write(data);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** A placeholder picture for any /images/NAME: one solid colour taken from the name. */
    private static void image(HttpExchange exchange) {
        try {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = 0x404040 | (exchange.getRequestURI().getPath().hashCode() & 0xbfbfbf);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, bos.size());
            exchange.getResponseBody().write(bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    /** Every StubHandler class in package stubserver.handlers (directory or jar on the class path). */
    private static List<StubHandler> findHandlers() {
        List<StubHandler> handlers = new ArrayList<>();
        ClassLoader loader = StubServer.class.getClassLoader();
        String dir = "stubserver/handlers/";
        try {
            // A class path entry may be listed twice (test runners add their own loaders).
            Set<String> names = new TreeSet<>();
            Enumeration<URL> urls = loader.getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String name = e.nextElement().getName();
                        if (name.startsWith(dir) && name.endsWith(".class")) {
                            names.add(name);
                        }
                    }
                } else {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    for (File f : files == null ? new File[0] : files) {
                        names.add(dir + f.getName());
                    }
                }
            }
            for (String name : names) {
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), true, loader);
                if (StubHandler.class.isAssignableFrom(c) && !c.isInterface()) {
                    handlers.add((StubHandler) c.getDeclaredConstructor().newInstance());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load stub handlers", e);
        }
        return handlers;
    }
}

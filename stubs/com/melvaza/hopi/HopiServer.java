/*
 * Stand-in for the HOPI server host (the real one is not to be had): listens on a
 * port over HTTP, or HTTPS with the keystore of an SSL dir, hands each request to
 * the skeleton of the function it names and writes the reply. It holds the served
 * daemon's configuration file and records the calls for its statistics.
 *
 * Start: java -cp target/classes com.melvaza.hopi.HopiServer PORT [CONFIG [SSLDIR]]
 */
package com.melvaza.hopi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HopiServer {

    public static final String DEFAULT_CONFIG = "stubs/utild.properties";

    /** the return value of a call whose arguments or implementation failed */
    public static final int kFunctionFailed = 5000060;

    /** data versions served: a client gets the highest one it supports too */
    public static final int MIN_DATA_VERSION = 1;
    public static final int MAX_DATA_VERSION = 4;

    /** a call in progress */
    public record Call(int id, String function, String client, long startNanos) {
        public int millisSoFar() {
            return (int) ((System.nanoTime() - startNanos) / 1000000);
        }
    }

    /** the completed calls of one function */
    public record Totals(int count, long totalMillis, long minMillis, long maxMillis) {
        Totals plus(Totals other) {
            return new Totals(count + other.count, totalMillis + other.totalMillis,
                    Math.min(minMillis, other.minMillis), Math.max(maxMillis, other.maxMillis));
        }
    }

    private static final ThreadLocal<HopiServer> CURRENT = new ThreadLocal<>();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String configPath;
    private volatile Properties config;
    private final long startTime = System.currentTimeMillis() / 1000;
    private final Map<Integer, Call> active = new LinkedHashMap<>();
    private final Map<String, Totals> completed = new TreeMap<>();
    private int lastId;

    private HopiServer(int port, String configPath, String sslDir) throws IOException, GeneralSecurityException {
        this.configPath = configPath;
        reloadConfig();
        if (sslDir == null) {
            http = HttpServer.create(new InetSocketAddress(port), 0);
        }
        else {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(HopiContext.loadKeyStore(sslDir), HopiContext.KEYSTORE_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            http = https;
        }
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** starts a host on port (0: a free one), HTTPS when sslDir is given */
    public static HopiServer start(int port, String configPath, String sslDir)
            throws IOException, GeneralSecurityException {
        HopiServer server = new HopiServer(port, configPath, sslDir);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        HopiServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DEFAULT_CONFIG,
                args.length > 2 ? args[2] : null);
        System.out.println("HOPI server listening on port " + server.getPort());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** the host serving the calling thread's request */
    public static HopiServer current() {
        return CURRENT.get();
    }

    public Properties getConfig() {
        return config;
    }

    /** reads the configuration file again; the old settings stay if it cannot be read */
    public void reloadConfig() throws IOException {
        Properties fresh = new Properties();
        try (Reader in = Files.newBufferedReader(Path.of(configPath))) {
            fresh.load(in);
        }
        config = fresh;
    }

    /** seconds since the epoch */
    public long getStartTime() {
        return startTime;
    }

    public synchronized List<Call> getActiveCalls() {
        return new ArrayList<>(active.values());
    }

    public synchronized Map<String, Totals> getCompletedCalls() {
        return new TreeMap<>(completed);
    }

    private synchronized Call begin(String function, String client) {
        Call call = new Call(++lastId, function, client, System.nanoTime());
        active.put(call.id(), call);
        return call;
    }

    private synchronized void end(Call call) {
        active.remove(call.id());
        long millis = call.millisSoFar();
        completed.merge(call.function(), new Totals(1, millis, millis, millis), Totals::plus);
    }

    /** /service/_oo_com_oo_melvaza_oo_utild_oo_Connect is served by com.melvaza.utild.HopiSkel_Connect */
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String function = path.substring(path.lastIndexOf('/') + 1).replace("_oo_", ".");
        String name = function.substring(function.lastIndexOf('.') + 1);
        String skelClass = (function.substring(0, function.length() - name.length()) + "HopiSkel_" + name)
                .replaceFirst("^\\.", "");
        Call call = begin(name, exchange.getRemoteAddress().getAddress().getHostAddress());
        CURRENT.set(this);
        try {
            HopiSkel skel = (HopiSkel) Class.forName(skelClass).getDeclaredConstructor().newInstance();
            HopiBuffer buf = new HopiBuffer();
            buf.putBytes(exchange.getRequestBody().readAllBytes());
            buf.flip();
            HopiServerContext sc = new HopiServerContext(buf,
                    Integer.parseInt(exchange.getRequestHeaders().getFirst(HopiHttp.DATA_VERSION)));
            boolean ok = skel.skel(sc);
            buf.clear();
            if (sc.isHandshake()) {
                buf.putInt(1);                  // context version
                buf.putInt(MIN_DATA_VERSION);
                buf.putInt(MAX_DATA_VERSION);
                buf.putInt(0);                  // major API version
                buf.putInt(0);                  // minor API version
                buf.putInt(1);                  // encodings
                buf.putInt(0);                  // preferred encoding
                buf.putInt(1);                  // transports
            }
            if (!skel.send(sc)) {
                exchange.sendResponseHeaders(500, -1);
                return;
            }
            buf.putInt(ok ? ((intScalar) sc.getHopiFormal().getReturnValObj()).value : kFunctionFailed);
            exchange.sendResponseHeaders(200, buf.position());
            buf.flip();
            buf.writeTo(exchange.getResponseBody());
        }
        catch (ReflectiveOperationException | ClassCastException e) {
            exchange.sendResponseHeaders(404, -1);
        }
        catch (NumberFormatException e) {
            exchange.sendResponseHeaders(400, -1);
        }
        finally {
            CURRENT.remove();
            end(call);
            exchange.close();
        }
    }
}

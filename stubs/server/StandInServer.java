package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the job site's servers (the app's API hosts, the forum and the older site), which cannot
 * be had: one process answering HTTP on ports 80 and 8080 and HTTPS on 443 of the address the hosts file
 * gives the app's host names, routing by path alone (Routes) and answering from a Store filled from
 * seed/*.json. The app reaches it through settings only: -Djdk.net.hosts.file=stubs/server/hosts and
 * -Djavax.net.ssl.trustStore=stubs/server/truststore.jks (surefire's argLine).
 *
 * The key pair (standin.p12) and its trust store (truststore.jks) were made once, the certificate naming
 * every host of the hosts file:
 *   keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -startdate 2020/01/01 -validity 40000
 *     -dname "CN=job-site stand-in" -ext "SAN=dns:localhost,dns:NAME for each name of hosts,ip:127.0.0.1"
 *     -keystore standin.p12 -storetype PKCS12 -storepass changeit
 *   keytool -exportcert -alias standin -keystore standin.p12 -storepass changeit -rfc -file standin.pem
 *   keytool -importcert -noprompt -alias standin -file standin.pem -keystore truststore.jks -storetype JKS -storepass changeit
 *
 * Tests and the start command call start() (a second call does nothing), read the store through table,
 * find and smsCode, and may call stop() (the next start begins again from the seed). Robolectric loads
 * test classes in sandbox class loaders of its own, so each static entry point hands over to the copy
 * of this class that the system class loader holds: one server and one store per JVM.
 * Run alone: mvn -q compile exec:java -Dexec.mainClass=server.StandInServer (from the project folder).
 */
public final class StandInServer {

    static final File DIR = new File("stubs/server");
    private static final char[] KEY_PASSWORD = "changeit".toCharArray();
    private static StandInServer running;

    private final Store store;
    private final Routes routes = new Routes();
    private final List<HttpServer> servers = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StandInServer(Store store) {
        this.store = store;
        StartRoutes.register(routes);
        AuthRoutes.register(routes);
        ResumeRoutes.register(routes);
        JobRoutes.register(routes);
        MessageRoutes.register(routes);
        ForumRoutes.register(routes);
        CompanyRoutes.register(routes);
        CompanyResumeRoutes.register(routes);
        CompanyMineRoutes.register(routes);
        LegacySiteRoutes.register(routes);
        LegacyForumRoutes.register(routes);
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
        System.out.println("stand-in server on " + address().getHostAddress() + " ports 80, 8080 (http) and 443 (https); Ctrl-C stops it");
        Thread.currentThread().join();
    }

    public static synchronized void start() {
        if (!isHome()) {
            callHome("start", new Class<?>[0]);
            return;
        }
        if (running != null) {
            return;
        }
        try {
            StandInServer server = new StandInServer(Store.load(new File(DIR, "seed")));
            server.listen();
            running = server;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start: " + e, e);
        }
    }

    public static synchronized void stop() {
        if (!isHome()) {
            callHome("stop", new Class<?>[0]);
            return;
        }
        if (running != null) {
            for (HttpServer server : running.servers) {
                server.stop(0);
            }
            running = null;
        }
    }

    /** The live rows of a table of the running server's store (see Store). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> table(String name) {
        if (!isHome()) {
            return (List<Map<String, Object>>) callHome("table", new Class<?>[]{String.class}, name);
        }
        return store().table(name);
    }

    /** The first row of the table whose field has the value, or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> find(String table, String field, Object value) {
        if (!isHome()) {
            return (Map<String, Object>) callHome("find", new Class<?>[]{String.class, String.class, Object.class}, table, field, value);
        }
        return store().find(table, field, value);
    }

    /** The last SMS code the server "sent" to the number, as the phone would read it; null if none. */
    public static String smsCode(String mobile) {
        if (!isHome()) {
            return (String) callHome("smsCode", new Class<?>[]{String.class}, mobile);
        }
        List<Map<String, Object>> codes = store().findAll("smsCodes", "mobile", mobile);
        return codes.isEmpty() ? null : String.valueOf(codes.get(codes.size() - 1).get("code"));
    }

    private static synchronized Store store() {
        if (running == null) {
            throw new IllegalStateException("stand-in server is not started");
        }
        return running.store;
    }

    private void listen() throws Exception {
        InetAddress address = address();
        ExecutorService pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        try {
            servers.add(HttpServer.create(new InetSocketAddress(address, 80), 0));
            servers.add(HttpServer.create(new InetSocketAddress(address, 8080), 0));
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            servers.add(https);
        } catch (IOException e) {
            for (HttpServer server : servers) {
                server.stop(0);
            }
            throw new IOException(e + " on " + address.getHostAddress() + " (another JVM running the stand-in? "
                    + "give this one a copy of the hosts file on another 127.x address: mvn test -Dstandin.hosts=<file>)", e);
        }
        for (HttpServer server : servers) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
            server.start();
        }
    }

    private void handle(HttpExchange exchange) {
        try {
            Object reply;
            int status = 200;
            Call call = new Call(exchange, store);
            Routes.Route route = routes.find(call);
            if (route == null) {
                System.err.println("stand-in server: no route for " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
                status = 404;
                reply = Reply.map("code", "404", "msg", "no route for " + call.path);
            } else {
                synchronized (store) {
                    reply = route.serve(call);
                }
            }
            send(exchange, status, reply);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, Reply.fail("stand-in server: " + e));
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, int status, Object reply) throws IOException {
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (reply instanceof Reply.Raw) {
            type = ((Reply.Raw) reply).contentType;
            body = ((Reply.Raw) reply).bytes;
        } else if (reply instanceof String) {
            body = ((String) reply).getBytes(StandardCharsets.UTF_8);
        } else {
            body = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * The JDK's TLS with the stand-in's key (push.PushServer's STARTTLS too). Robolectric puts Conscrypt
     * first among the providers, and JSSE builds its table of named groups once, through the first
     * provider of EC parameters, which Conscrypt refuses for the binary curves; so the table is built
     * here with Conscrypt set aside.
     */
    public static SSLContext sslContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(DIR, "standin.p12"))) {
            keys.load(in, KEY_PASSWORD);
        }
        List<Provider> providers = Arrays.asList(Security.getProviders());
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            Security.removeProvider(conscrypt.getName());
        }
        try {
            KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            factory.init(keys, KEY_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(factory.getKeyManagers(), null, null);
            context.createSSLEngine().getSupportedCipherSuites();
            return context;
        } finally {
            if (conscrypt != null) {
                Security.insertProviderAt(conscrypt, providers.indexOf(conscrypt) + 1);
            }
        }
    }

    /** The address the hosts file in use (-Djdk.net.hosts.file, else stubs/server/hosts) gives its names. */
    static InetAddress address() throws IOException {
        File hosts = new File(System.getProperty("jdk.net.hosts.file", new File(DIR, "hosts").getPath()));
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) {
                return InetAddress.getByName(line.split("\\s+")[0]);
            }
        }
        throw new IOException("no address in " + hosts);
    }

    private static boolean isHome() {
        return StandInServer.class.getClassLoader() == ClassLoader.getSystemClassLoader() || home() == StandInServer.class;
    }

    private static Class<?> home() {
        try {
            return Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return StandInServer.class; // not on the system class path: this copy serves
        }
    }

    private static Object callHome(String method, Class<?>[] types, Object... args) {
        try {
            return home().getMethod(method, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

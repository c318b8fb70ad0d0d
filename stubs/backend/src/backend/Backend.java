/*
 * Stand-in for the school's backend (the real server can't be had here): a small working
 * replacement written from the app's callers, on the JDK's own HTTP server, with its state in
 * memory (State, seeded from stubs/backend/data.json) and its endpoints in Api.
 *
 * It listens on 127.0.0.1:8080 (plain HTTP: the app's `url` resource and the school's URL,
 * http://127.0.0.1:8080/exemplo/) and on 127.0.0.1:443 (HTTPS, the school searches on
 * api.schoolpickup.example and api.school-pickup.example), plus the bus socket.io server on
 * 127.0.0.2:443 (socket-prod.example, HTTPS) when netty-socketio is on the class path. The JVM that runs
 * the app resolves those names with -Djdk.net.hosts.file=stubs/backend/hosts and trusts the
 * certificate with -Djavax.net.ssl.trustStore=target/backend-tls/truststore.p12
 * -Djavax.net.ssl.trustStorePassword=changeit; the key and trust stores are made with keytool at
 * the first start (target/backend-tls/, nothing binary is kept in the tree).
 *
 * Start: java -cp <gson>:<classes> backend.Backend [data.json]; tests call Backend.start() / stop().
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Clock;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 8080, HTTPS_PORT = 443;
    public static final Path DATA = Paths.get("stubs", "backend", "data.json");
    public static final Path TLS_DIR = Paths.get("target", "backend-tls");
    static final String STORE_PASSWORD = "changeit";

    interface Handler {
        Object handle(State s, Api.Req r) throws Exception;
    }

    /** The routing table: path from "v1/" on, whether it needs no token, and its endpoint. */
    private static final Map<String, Object[]> ROUTES = new HashMap<>();

    private static void route(String path, boolean open, Handler h) {
        ROUTES.put(path, new Object[]{open, h});
    }

    static {
        route("v1/getSchools/searchSchools", true, Api::searchSchools);
        route("v1/user/login", true, Api::login);
        route("v1/user/sdkLogin", true, Api::sdkLogin);
        route("v1/user/forgetPassword", true, Api::forgetPassword);
        route("v1/user/userHasPassword", true, Api::userHasPassword);
        route("v1/guardian/registerGuardian", true, Api::registerGuardian);
        route("v1/gamification/getInfoGamification", true, Api::gamification);
        route("v1/user/doLogoff", false, Api::doLogoff);
        route("v1/user/agreeTerms", false, Api::agreeTerms);
        route("v1/user/sendErrorLogs", false, Api::sendErrorLogs);
        route("v1/user/changeUserInfo", false, Api::changeUserInfo);
        route("v1/banner/getBanner", false, Api::getBanner);
        route("v1/banner/addViews", false, Api::addViews);
        route("v1/banner/addClicks", false, Api::addClicks);
        route("v1/user/callStudent", false, Api::callStudent);
        route("v1/user/callEmergency", false, Api::callEmergency);
        route("v1/StudentNotificationsAPI/getStudentsDevice", false, Api::getStudentsDevice);
        route("v1/StudentNotificationsAPI/generateLinkStudentNotification", false, Api::generateLink);
        route("v1/StudentNotificationsAPI/cancelStudentNotifications", false, Api::cancelNotifications);
        route("v1/guardian/findGuardian", false, Api::findGuardian);
        route("v1/guardian/unlinkGuardian", false, Api::unlinkGuardian);
        route("v1/guardian/addGuardian", false, Api::addGuardian);
        route("v1/guardian/newTemporaryAuthorizarion", false, Api::temporaryAuthorization);
        route("v1/guardian/addGuardianPhoto", false, Api::addGuardianPhoto);
        route("v1/guardian/addStudentPhoto", false, Api::addStudentPhoto);
        route("v1/student/findNoticeRecord", false, Api::findNoticeRecord);
        route("v1/vehicles/getVehiclesParent", false, Api::getVehiclesParent);
        route("v1/vehicles/setDefaultVehicleParent", false, Api::setDefaultVehicleParent);
        route("v1/vehicles/removeVehicleParent", false, Api::removeVehicleParent);
        route("v1/vehicles/changeVehiclesParentInfo", false, Api::changeVehiclesParentInfo);
        route("v1/schedule/getSchedule", false, Api::getSchedule);
        route("v1/bulletin/getBulletin", false, Api::getBulletin);
        route("v1/validateAccessQrCode/generateQrCode", false, Api::generateQrCode);
        route("v1/qrCode/readQrCode", false, Api::readQrCode);
        route("v1/guardianSB/getTravels", false, Api::getTravels);
        route("v1/guardianSB/getStudentStops", false, Api::getStudentStops);
        route("v1/guardianSB/getSchoolBuslines", false, Api::getSchoolBuslines);
        route("v1/guardianSB/setBuslinesChoosed", false, Api::setBuslinesChoosed);
        route("v1/guardianSB/getAvailableDrivers", false, Api::getAvailableDrivers);
        route("v1/guardianSB/addTravelStudentInfo", false, Api::addTravelStudentInfo);
        route("v1/guardianSB/addDriver", false, Api::addDriver);
    }

    private static State state;
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;
    private static ScheduledExecutorService ticker;
    private static AutoCloseable socket;

    private Backend() {
    }

    public static State start() throws Exception {
        return start(DATA);
    }

    /** Starts everything on the fixed addresses with a fresh state from the data file. */
    public static synchronized State start(Path data) throws Exception {
        stop();
        System.setProperty("java.awt.headless", "true");
        state = new State(data);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        https = HttpsServer.create(new InetSocketAddress(HOST, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", Backend::serve);
            s.setExecutor(pool);
            s.start();
        }
        System.out.println("[backend] http://" + HOST + ":" + HTTP_PORT + "/ (school " + State.str(state.school, "url")
                + "), https://" + HOST + ":" + HTTPS_PORT + "/ (school searches)");
        try {
            socket = (AutoCloseable) Class.forName("backend.BusSocket").getMethod("start", State.class).invoke(null, state);
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("[backend] no bus socket: " + (e.getCause() != null ? e.getCause() : e));
        }
        int step = State.num(state.school, "busStepSeconds");
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-bus");
            t.setDaemon(true);
            return t;
        });
        if (step > 0) ticker.scheduleAtFixedRate(Backend::moveBuses, step, step, TimeUnit.SECONDS);
        return state;
    }

    public static synchronized void stop() {
        if (ticker != null) ticker.shutdownNow();
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        try {
            if (socket != null) socket.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        http = https = null;
        socket = null;
    }

    public static State state() {
        return state;
    }

    /** Sets the school's clock (calling hours, dates), e.g. Clock.fixed(...) in a test. */
    public static void setClock(Clock clock) {
        synchronized (state) {
            state.clock = clock;
        }
    }

    /** Moves every running bus one step and pushes the new positions to the socket. */
    @SuppressWarnings("unchecked")
    public static void moveBuses() {
        List<JsonObject> moved;
        synchronized (state) {
            moved = Api.moveBuses(state);
        }
        if (socket instanceof Consumer) ((Consumer<List<JsonObject>>) socket).accept(moved);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Paths.get(args[0]) : DATA);
        Thread.currentThread().join();
    }

    // ---- HTTP

    static Map<String, String> params(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return into;
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return into;
    }

    static void serve(HttpExchange ex) {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = params(ex.getRequestURI().getRawQuery(), new HashMap<>());
            try (InputStream in = ex.getRequestBody()) {
                params(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            Object out;
            int status = 200, v1 = path.indexOf("/v1/"), files = path.indexOf("/files/"), app = path.indexOf("/studentApp/");
            try {
                synchronized (state) {
                    state.settleLane();
                    if (files >= 0) {
                        String name = path.substring(files + 7);
                        out = state.files.containsKey(name) ? state.files.get(name) : placeholder(name, p.get("size"));
                    } else if (app >= 0) {
                        out = Api.registerDevice(state, path.substring(app + 12), ex.getRequestHeaders().getFirst("User-Agent"));
                    } else {
                        Object[] route = v1 < 0 ? null : ROUTES.get(path.substring(v1 + 1));
                        JsonObject g = state.guardianByToken(token);
                        if (route == null) {
                            status = 404;
                            out = Api.env(-404, "Endereço desconhecido: " + path, null);
                        } else if (!(Boolean) route[0] && g == null) out = Api.env(-97, "Sessão encerrada", null);
                        else out = ((Handler) route[1]).handle(state, new Api.Req(p, token, g));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                out = Api.env(-99, e.toString(), null);
            }
            byte[] body = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
            String type = out instanceof byte[] ? (body.length > 1 && body[0] == (byte) 0x89 ? "image/png" : "image/jpeg")
                    : out instanceof String ? "text/html; charset=UTF-8" : "application/json; charset=UTF-8";
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " -> "
                    + (out instanceof JsonObject ? summary((JsonObject) out) : type));
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String summary(JsonObject o) {
        return o.has("infoReturn") ? o.getAsJsonObject("infoReturn").get("returnID").toString()
                : o.getAsJsonObject("retorno").getAsJsonObject("infoRetorno").get("idRetorno").toString();
    }

    /** A plain picture for a file nobody uploaded (photos, banners of the seed data): one colour. */
    static byte[] placeholder(String name, String size) throws Exception {
        int w = size != null && size.matches("\\d") ? 320 + 80 * Integer.parseInt(size) : 200;
        boolean banner = name.startsWith("banner");
        BufferedImage img = new BufferedImage(w, banner ? w / 6 : w, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- TLS for the school-search hosts and the bus socket

    /** The key store (made with keytool at the first start) for the placeholder hosts' names. */
    static SSLContext tls() throws Exception {
        Path keys = TLS_DIR.resolve("backend.p12"), trust = TLS_DIR.resolve("truststore.p12"), cer = TLS_DIR.resolve("backend.cer");
        if (!Files.exists(keys) || !Files.exists(trust)) {
            Files.createDirectories(TLS_DIR);
            for (Path f : new Path[]{keys, trust, cer}) Files.deleteIfExists(f);
            keytool("-genkeypair", "-keystore", keys, "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=api.schoolpickup.example",
                    "-ext", "SAN=dns:api.schoolpickup.example,dns:api.school-pickup.example,dns:socket-prod.example,"
                            + "dns:socket-test.example,dns:localhost,ip:127.0.0.1,ip:127.0.0.2");
            keytool("-exportcert", "-keystore", keys, "-alias", "backend", "-file", cer);
            keytool("-importcert", "-noprompt", "-keystore", trust, "-alias", "backend", "-file", cer);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys.toFile())) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static void keytool(Object... args) throws Exception {
        String[] cmd = new String[args.length + 5];
        cmd[0] = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        for (int i = 0; i < args.length; i++) cmd[i + 1] = args[i].toString();
        System.arraycopy(new String[]{"-storetype", "PKCS12", "-storepass", STORE_PASSWORD}, 0, cmd, args.length + 1, 4);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + String.join(" ", cmd));
    }
}

// Stand-in for the app's cloud REST API (every endpoint of ApiService), kept in memory, on https://127.0.0.1:8900
// (its key, cloud.jks, is valid for the host names the app calls; make-keys.sh remakes it).
// Users sign up and log in; every later call carries "Authorization: Bearer <token>" (401 without a live token).
// Only purifiers named in devices.json (or in a file given as the first argument) can be registered. After each
// change a device's whole state is published (retained) on forus/airpurifier/things/<id>/data and connection
// changes on .../event, through the stand-in broker. OTPs and forgotten usernames are printed, as a mail would carry them.
// Run alone (starts the broker too):
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInCloud [-Dexec.args=FILE]
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInCloud {
    public static final int PORT = 8900;
    public static final String TOPIC = "forus/airpurifier/things/";
    static final long TOKEN_TTL_MS = 3_600_000L, OTP_TTL_MS = 600_000L, UPGRADE_MS = 2_000L;
    static final String OFF = "0:0:0:0:0";

    /** Where device messages go: the broker's publish in-process. */
    public interface Publisher { void publish(String topic, String payload, boolean retain); }

    static final class User {
        String userId, username, password, firstName, lastName, email, phoneNo, otp, otpToken;
        long otpUntil;
        final Map<String, String> voice = new HashMap<>(); // assistant type -> deviceId
    }

    static final class Device {
        final String id;
        final JsonObject state = new JsonObject(); // the device's own data, as it reports it
        String owner, label, fw, latestFw, macAddr;
        boolean upgrading;
        long timerEnd;
        ScheduledFuture<?> timer;
        final List<JsonObject> schedules = new ArrayList<>();
        Device(String id) { this.id = id; }
    }

    static final class Session { final User user; final long until; Session(User u, long t) { user = u; until = t; } }

    static final class Req {
        Matcher path; Map<String, String> query; JsonElement body; User user;
        String q(String k) { return query.get(k); }
        JsonObject obj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }
        String s(String k) { JsonElement e = obj().get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
    }

    static final class Res {
        final int code; final JsonElement body;
        Res(int code, JsonElement body) { this.code = code; this.body = body; }
    }

    /** A failed check: ends the request with this status. */
    static final class Fail extends RuntimeException {
        final Res res;
        Fail(int code, String why) { super(why, null, false, false); res = new Res(code, err(why)); }
        Fail(Res res) { super(null, null, false, false); this.res = res; }
    }

    interface Handler { Res handle(Req r); }

    record Route(String method, Pattern path, boolean auth, Handler handler) {}

    private final Map<String, User> users = new LinkedHashMap<>(); // by username
    private final Map<String, Session> sessions = new HashMap<>(); // by access token
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final Publisher publisher;
    private final PrintStream out;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
    private ExecutorService pool;
    private HttpServer http;
    private int userCount, scheduleCount;

    public StandInCloud(File knownDevices, Publisher publisher, PrintStream out) throws IOException {
        this.publisher = publisher;
        this.out = out;
        try (Reader r = Files.newBufferedReader(knownDevices.toPath())) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Device d = new Device(o.remove("deviceId").getAsString());
                d.fw = o.remove("fwVer").getAsString();
                d.latestFw = o.remove("latestFw").getAsString();
                d.macAddr = o.remove("macAddr").getAsString();
                d.state.addProperty("state", false);
                d.state.addProperty("lcd", true);
                d.state.addProperty("mode", 1);
                d.state.addProperty("childLock", false);
                d.state.addProperty("anion", false);
                d.state.addProperty("apState", false);
                d.state.addProperty("timerOff", OFF);
                d.state.addProperty("timerOn", OFF);
                o.entrySet().forEach(p -> d.state.add(p.getKey(), p.getValue()));
                d.state.addProperty("connectionStatus", "connected");
                devices.put(d.id, d);
            }
        }
        routes();
    }

    private void routes() {
        String u = "/airpurifier/user", dp = u + "/deviceprofile", ds = "/airpurifier/deviceservices";
        route("POST", u + "/signup", false, this::signUp);
        route("POST", u + "/login", false, this::login);
        route("POST", u + "/forgotpassword", false, this::forgotPassword);
        route("POST", u + "/validateotp", false, this::validateOtp);
        route("POST", u + "/resetpassword", false, this::resetPassword);
        route("POST", u + "/forgotusername", false, this::forgotUsername);
        route("POST", u + "/logout/([^/]+)", false, this::logout);
        route("GET", u + "/([^/]+)/profile", true, r -> new Res(200, profile(self(r, r.path.group(1)))));
        route("PUT", u + "/([^/]+)/profile", true, this::updateProfile);
        route("POST", dp + "/register", true, this::registerDevice);
        route("GET", dp + "/list", true, r -> listOf("devicesInfo", mine(r), this::info));
        route("GET", dp + "/idlist", true, r -> listOf("devices", mine(r), d -> obj("deviceId", d.id)));
        route("GET", dp + "/voiceassistant/(alexa|googlehome)/list", true, this::voiceList);
        route("POST", dp + "/voiceassistant/register", true, this::voiceRegister);
        route("PUT", dp + "/([^/]+)", true, this::rename);
        route("DELETE", dp + "/([^/]+)", true, this::deleteDevice);
        route("GET", ds + "/monitor/device/list", true, r -> listOf("devices", mine(r), d -> view(d)));
        route("GET", ds + "/monitor/device/([^/]+)", true, r -> new Res(200, view(owned(r, r.path.group(1)))));
        route("POST", ds + "/control/device/([^/]+)", true, this::control);
        route("GET", ds + "/schedule/list", true, r -> {
            JsonObject o = new JsonObject();
            o.add("schedule", gson.toJsonTree(owned(r, r.q("deviceId")).schedules));
            return new Res(200, o);
        });
        route("POST", ds + "/schedule/", true, this::addSchedule);
        route("PUT", ds + "/schedule/([^/]+)", true, this::editSchedule);
        route("DELETE", ds + "/schedule/([^/]+)", true, r -> {
            owned(r, r.q("deviceId")).schedules.remove(schedule(r));
            return new Res(200, null);
        });
        route("POST", "/airpurifier/admin/dashboard/feedback", true, this::feedback);
        route("GET", "/airpurifier/admin/firmware/device/([^/]+)", true, r -> new Res(200, firmware(owned(r, r.path.group(1)))));
        route("POST", "/airpurifier/admin/firmware/upgrade/device/([^/]+)", true, this::upgrade);
    }

    private void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), auth, h));
    }

    public synchronized void start(int port) throws IOException {
        pool = Executors.newFixedThreadPool(4);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http = https;
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
        for (Device d : devices.values()) {
            event(d, "connected", "online");
            publishState(d);
        }
    }

    /** The TLS context of cloud.jks, in the stand-ins' folder. */
    private static SSLContext tls() throws IOException {
        File dir = StandInBroker.dir();
        try (InputStream in = new FileInputStream(new File(dir, "cloud.jks"))) {
            KeyStore keys = KeyStore.getInstance("JKS");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        http.stop(0);
        pool.shutdownNow();
        clock.shutdownNow();
    }

    // ---- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (Fail f) {
            res = f.res;
        } catch (RuntimeException e) {
            res = new Res(500, err(e.toString()));
        }
        out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + res.code);
        byte[] bytes = res.body == null ? null : res.body.toString().getBytes(StandardCharsets.UTF_8);
        if (bytes != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(res.code, bytes == null ? -1 : bytes.length);
        if (bytes != null) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }

    private Res dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.path = m;
            r.query = query(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                r.body = text.isBlank() ? null : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new Fail(400, "body is not JSON");
            }
            synchronized (this) {
                if (route.auth) r.user = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                return route.handler.handle(r);
            }
        }
        throw new Fail(pathKnown ? 405 : 404, "no such endpoint");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return q;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private User bearer(String header) {
        Session s = header != null && header.startsWith("Bearer ") ? sessions.get(header.substring(7).trim()) : null;
        if (s == null || s.until < System.currentTimeMillis()) throw new Fail(401, "no live token");
        return s.user;
    }

    static JsonObject err(String why) { return obj("error", why); }

    static JsonObject obj(String k, String v) { JsonObject o = new JsonObject(); o.addProperty(k, v); return o; }

    static String need(Req r, String key) {
        String v = r.s(key);
        if (v == null || v.isBlank()) throw new Fail(400, key + " is required");
        return v;
    }

    // ---- users

    private Res signUp(Req r) {
        String name = need(r, "username"), email = need(r, "email"), phone = r.s("phoneNo");
        need(r, "password");
        conflicts(null, name, email, phone);
        User u = new User();
        u.userId = "user" + (++userCount);
        u.username = name;
        u.password = r.s("password");
        copyProfile(u, r);
        users.put(name, u);
        return new Res(201, profile(u));
    }

    private void conflicts(User self, String name, String email, String phone) {
        for (User o : users.values()) {
            if (o == self) continue;
            String code = o.username.equals(name) ? "1000" : o.email.equalsIgnoreCase(email) ? "1001"
                    : phone != null && phone.equals(o.phoneNo) ? "1002" : null;
            if (code != null) throw new Fail(new Res(409, obj("code", code)));
        }
    }

    private static void copyProfile(User u, Req r) {
        if (r.s("firstName") != null) u.firstName = r.s("firstName");
        if (r.s("lastName") != null) u.lastName = r.s("lastName");
        if (r.s("email") != null) u.email = r.s("email");
        if (r.s("phoneNo") != null) u.phoneNo = r.s("phoneNo");
    }

    private static JsonObject profile(User u) {
        JsonObject o = obj("userId", u.userId);
        o.addProperty("username", u.username);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("email", u.email);
        o.addProperty("phoneNo", u.phoneNo);
        return o;
    }

    private User named(String username) {
        User u = username == null ? null : users.get(username);
        if (u == null) throw new Fail(404, "no such user");
        return u;
    }

    private Res login(Req r) {
        User u = named(need(r, "username"));
        if (!u.password.equals(r.s("password"))) throw new Fail(401, "wrong password");
        String token = UUID.randomUUID().toString();
        sessions.put(token, new Session(u, System.currentTimeMillis() + TOKEN_TTL_MS));
        JsonObject tokens = obj("accessToken", token);
        tokens.addProperty("refreshToken", UUID.randomUUID().toString());
        tokens.addProperty("expiresIn", TOKEN_TTL_MS / 1000);
        JsonObject auth = obj("userId", u.userId);
        auth.add("tokens", tokens);
        return new Res(200, auth);
    }

    private Res logout(Req r) {
        if (sessions.remove(dec(r.path.group(1))) == null) throw new Fail(401, "no live token");
        return new Res(200, null);
    }

    private Res forgotPassword(Req r) {
        User u = named(need(r, "username"));
        u.otp = String.format("%06d", random.nextInt(1_000_000));
        u.otpUntil = System.currentTimeMillis() + OTP_TTL_MS;
        out.println("OTP for " + u.username + " (mailed to " + u.email + "): " + u.otp);
        return new Res(200, null);
    }

    private Res validateOtp(Req r) {
        User u = named(need(r, "username"));
        if (u.otp == null || u.otpUntil < System.currentTimeMillis() || !u.otp.equals(r.s("otp"))) {
            throw new Fail(400, "wrong or expired OTP");
        }
        u.otp = null;
        u.otpToken = UUID.randomUUID().toString();
        JsonObject o = obj("type", r.s("type"));
        o.addProperty("username", u.username);
        o.addProperty("otptoken", u.otpToken);
        return new Res(200, o);
    }

    private Res resetPassword(Req r) {
        User u = named(need(r, "username"));
        String password = need(r, "password");
        if (u.otpToken == null || !u.otpToken.equals(r.s("otptoken"))) throw new Fail(400, "wrong otptoken");
        u.otpToken = null;
        u.password = password;
        sessions.values().removeIf(s -> s.user == u);
        return new Res(200, null);
    }

    private Res forgotUsername(Req r) {
        String email = need(r, "email");
        User u = users.values().stream().filter(o -> o.email.equalsIgnoreCase(email)).findFirst()
                .orElseThrow(() -> new Fail(404, "no such email"));
        out.println("Username for " + email + ": " + u.username);
        return new Res(200, null);
    }

    /** The token's own user; a userId naming anyone else is refused. */
    private static User self(Req r, String userId) {
        if (!r.user.userId.equals(userId)) throw new Fail(403, "userId is not the token's user");
        return r.user;
    }

    private Res updateProfile(Req r) {
        User u = self(r, r.path.group(1));
        conflicts(u, u.username, r.s("email") != null ? r.s("email") : u.email, r.s("phoneNo"));
        copyProfile(u, r);
        JsonObject o = profile(u);
        o.remove("userId");
        o.remove("username");
        return new Res(200, o);
    }

    // ---- device profiles

    private List<Device> mine(Req r) {
        User u = self(r, r.q("userId"));
        return devices.values().stream().filter(d -> u.userId.equals(d.owner)).toList();
    }

    private Device owned(Req r, String deviceId) {
        User u = r.q("userId") == null ? r.user : self(r, r.q("userId"));
        Device d = deviceId == null ? null : devices.get(deviceId);
        if (d == null || !u.userId.equals(d.owner)) throw new Fail(404, "no such device on this account");
        return d;
    }

    private static <T> Res listOf(String key, List<T> items, java.util.function.Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        items.forEach(i -> a.add(f.apply(i)));
        JsonObject o = new JsonObject();
        o.add(key, a);
        return new Res(200, o);
    }

    private JsonObject info(Device d) {
        JsonObject o = obj("deviceId", d.id);
        o.addProperty("label", d.label);
        o.add("model", d.state.get("model"));
        o.addProperty("fwVer", d.fw);
        o.addProperty("macAddr", d.macAddr);
        o.add("apSsid", d.state.get("apSsid"));
        return o;
    }

    private Res registerDevice(Req r) {
        User u = self(r, r.q("userId"));
        String id = need(r, "deviceId");
        Device d = devices.get(id);
        if (d == null) throw new Fail(404, "this cloud knows no purifier " + id);
        if (d.owner != null) throw new Fail(409, "already registered");
        d.owner = u.userId;
        d.label = r.s("label");
        publishState(d);
        JsonObject o = obj("deviceId", d.id);
        o.addProperty("label", d.label);
        return new Res(201, o);
    }

    private Res rename(Req r) {
        Device d = owned(r, r.path.group(1));
        d.label = need(r, "label");
        publishState(d);
        JsonObject o = obj("label", d.label);
        o.addProperty("deviceId", d.id);
        return new Res(200, o);
    }

    private Res deleteDevice(Req r) {
        Device d = owned(r, r.path.group(1));
        r.user.voice.values().removeIf(d.id::equals);
        d.owner = null;
        d.label = null;
        d.schedules.clear();
        return new Res(204, null);
    }

    private Res voiceList(Req r) {
        User u = self(r, r.q("userId"));
        String type = r.path.group(1);
        JsonObject o = new JsonObject();
        o.addProperty("alexaLinked", u.voice.containsKey("alexa"));
        o.addProperty("googleHomeLinked", u.voice.containsKey("googlehome"));
        JsonArray list = new JsonArray();
        Device d = devices.get(u.voice.get(type));
        if (d != null) {
            JsonObject v = obj("type", type);
            v.addProperty("deviceId", d.id);
            v.addProperty("deviceLabel", d.label);
            list.add(v);
        }
        o.add("vcDevices", list);
        return new Res(200, o);
    }

    private Res voiceRegister(Req r) {
        String type = need(r, "type");
        if (!type.equals("alexa") && !type.equals("googlehome")) throw new Fail(400, "type is alexa or googlehome");
        Device d = owned(r, need(r, "deviceId"));
        r.user.voice.put(type, d.id);
        return new Res(200, null);
    }

    // ---- devices

    /** The device as the cloud shows it, on the data topic and in the monitor answers. */
    private JsonObject view(Device d) {
        JsonObject o = d.state.deepCopy();
        o.addProperty("deviceId", d.id);
        o.addProperty("label", d.label);
        long left = Math.max(0, (d.timerEnd - System.currentTimeMillis()) / 1000);
        o.addProperty("timerLeft", d.timer == null ? OFF : StandInPurifier.span(left));
        return o;
    }

    private void publishState(Device d) {
        publisher.publish(TOPIC + d.id + "/data", view(d).toString(), true);
    }

    private void event(Device d, String status, String what) {
        d.state.addProperty("connectionStatus", status);
        JsonObject o = obj("deviceId", d.id);
        o.addProperty("connectionStatus", status);
        o.addProperty("event", what);
        publisher.publish(TOPIC + d.id + "/event", o.toString(), true);
    }

    private Res control(Req r) {
        Device d = owned(r, r.path.group(1));
        JsonObject body = r.obj();
        if (body.size() == 0) throw new Fail(400, "nothing to change");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            boolean ok = switch (k) {
                case "state", "childLock", "anion", "lcd" -> v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean();
                case "mode" -> v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() && v.getAsDouble() == v.getAsInt()
                        && v.getAsInt() >= 1 && v.getAsInt() <= 5;
                case "timerOn", "timerOff" -> v.isJsonPrimitive() && v.getAsString().matches("[01](:\\d+){4}");
                default -> false;
            };
            if (!ok) throw new Fail(400, "bad value for " + k);
        }
        if (!"connected".equals(d.state.get("connectionStatus").getAsString())) throw new Fail(503, "device is offline");
        body.entrySet().forEach(e -> d.state.add(e.getKey(), e.getValue()));
        for (String k : new String[]{"timerOn", "timerOff"}) if (body.has(k)) timer(d, k);
        publishState(d);
        return new Res(200, view(d));
    }

    /** Starts (or ends, for a 0 flag) the device's timer: at its end the purifier turns on or off. */
    private void timer(Device d, String key) {
        if (d.timer != null) d.timer.cancel(false);
        d.timer = null;
        d.state.addProperty(key.equals("timerOn") ? "timerOff" : "timerOn", OFF);
        long secs = StandInPurifier.seconds(d.state.get(key).getAsString());
        if (secs == 0) return;
        d.timerEnd = System.currentTimeMillis() + secs * 1000;
        d.timer = clock.schedule(() -> {
            synchronized (this) {
                d.timer = null;
                d.state.addProperty("state", key.equals("timerOn"));
                d.state.addProperty(key, OFF);
                publishState(d);
            }
        }, secs, TimeUnit.SECONDS);
    }

    private JsonObject schedule(Req r) {
        Device d = owned(r, r.q("deviceId"));
        return d.schedules.stream().filter(s -> r.path.group(1).equals(s.get("scheduleId").getAsString())).findFirst()
                .orElseThrow(() -> new Fail(404, "no such schedule"));
    }

    private Res addSchedule(Req r) {
        Device d = owned(r, r.q("deviceId"));
        need(r, "startTime");
        need(r, "endTime");
        JsonObject s = obj("scheduleId", "sched" + (++scheduleCount));
        s.addProperty("deviceId", d.id);
        s.addProperty("status", true);
        s.addProperty("label", "Schedule");
        copySchedule(s, r.obj());
        d.schedules.add(s);
        return new Res(200, s);
    }

    private Res editSchedule(Req r) {
        JsonObject s = schedule(r);
        copySchedule(s, r.obj());
        return new Res(200, s);
    }

    private static void copySchedule(JsonObject s, JsonObject from) {
        for (String k : new String[]{"status", "startTime", "endTime", "days", "label"}) {
            if (from.has(k) && !from.get(k).isJsonNull()) s.add(k, from.get(k));
        }
    }

    private Res feedback(Req r) {
        self(r, r.q("userId"));
        JsonObject f = r.obj().deepCopy();
        need(r, "message");
        f.addProperty("userId", r.user.userId);
        feedback.add(f);
        out.println("Feedback: " + f);
        return new Res(201, null);
    }

    private JsonObject firmware(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("updateAvailable", !d.fw.equals(d.latestFw));
        o.addProperty("curVersion", d.fw);
        o.addProperty("nextVersion", d.latestFw);
        return o;
    }

    /** The purifier goes offline while it flashes the new firmware, then comes back on it. */
    private Res upgrade(Req r) {
        Device d = owned(r, r.path.group(1));
        if (d.fw.equals(d.latestFw) || d.upgrading) throw new Fail(400, "no upgrade to start");
        d.upgrading = true;
        event(d, "disconnected", "firmware upgrade");
        clock.schedule(() -> {
            synchronized (this) {
                d.fw = d.latestFw;
                d.upgrading = false;
                event(d, "connected", "firmware " + d.fw);
                publishState(d);
            }
        }, UPGRADE_MS, TimeUnit.MILLISECONDS);
        return new Res(200, null);
    }

    public static void main(String[] args) throws IOException {
        File dir = StandInBroker.dir();
        StandInBroker broker = new StandInBroker();
        broker.start(StandInBroker.SSL_PORT);
        StandInCloud cloud = new StandInCloud(args.length > 0 ? new File(args[0]) : new File(dir, "devices.json"),
                broker::publish, System.out);
        cloud.start(PORT);
        System.out.println("Stand-in cloud: REST on https://127.0.0.1:" + PORT + ", IoT broker TLS on 127.0.0.1:"
                + StandInBroker.SSL_PORT + "; devices " + cloud.devices.keySet());
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { cloud.stop(); broker.stop(); }));
    }
}

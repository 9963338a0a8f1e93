// Stand-in purifier for direct mode: a plain UDP JSON server on 127.0.0.1 for runs and tests,
// not a rebuilt device. Run alone: java standin.StandInPurifier [port] [ssid=password ...]
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StandInPurifier implements AutoCloseable {
    static final int OK = 1200, NOT_FOUND = 1404, CONFLICT = 1409;

    private final DatagramSocket socket;
    private final Set<SocketAddress> connected = new HashSet<>(), observers = new HashSet<>();
    private final Map<String, String> networks = new HashMap<>(); // reachable routers: ssid -> password
    private final Set<String> offline = new HashSet<>();          // routers without internet
    private final JsonObject state = new JsonObject(), ap = new JsonObject(), sta = new JsonObject();
    private final String deviceId = "1", mac = "02:00:00:00:00:01";
    private String fwVer = "1.0.0", fwServed = "1.0.1";
    private long timerStart, timerSecs, filterHoursLeft = 4000;
    private static final long FILTER_HOURS = 4320;
    private int msgId;
    private Thread thread;

    public StandInPurifier(int port) throws Exception {
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        ap.addProperty("ssid", "CAP41_" + deviceId);
        ap.addProperty("password", "12345678");
        ap.addProperty("authmode", "WPA2");
        state.addProperty("state", true);
        state.addProperty("mode", 1);
        state.addProperty("childLock", false);
        state.addProperty("anion", false);
        state.addProperty("lcd", true);
        state.addProperty("apState", true);
        state.addProperty("model", "AP-100");
        state.addProperty("label", "Purifier");
        state.addProperty("timerOn", "0:0:0:0:0");
        state.addProperty("timerOff", "0:0:0:0:0");
        state.addProperty("dust", 12.0);
        state.addProperty("humidity", 45.0);
        state.addProperty("temperature", 22.5);
    }

    /** A home router the purifier can reach; online means it leads to the cloud. */
    public void addNetwork(String ssid, String password, boolean online) {
        networks.put(ssid, password);
        if (!online) offline.add(ssid);
    }

    public void setServedFirmware(String version) { fwServed = version; }

    /** A home network the purifier was configured for earlier. */
    public synchronized void join(String ssid, String password) {
        sta.addProperty("ssid", ssid);
        sta.addProperty("password", password);
    }

    /** A change made on the purifier itself (its panel or its sensors), notified to observers. */
    public synchronized void change(String key, JsonElement value) throws Exception {
        JsonObject in = new JsonObject();
        in.add(key, value);
        setData(in);
        for (SocketAddress o : observers) send(o, "DATANOTIFY", "NOTIFY", null, OK, status());
    }

    /** Whether any app holds a connection. */
    public synchronized boolean hasApps() { return !connected.isEmpty(); }

    public StandInPurifier start() {
        thread = new Thread(this::loop, "stand-in-purifier");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    @Override
    public void close() throws InterruptedException {
        socket.close();
        // The port is let go only once the blocked receive has returned.
        if (thread != null) thread.join(2000);
    }

    private void loop() {
        byte[] buf = new byte[4096];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                JsonObject req = JsonParser.parseString(
                        new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
                handle(req, p.getSocketAddress());
            } catch (Exception e) {
                if (!socket.isClosed()) System.err.println("stand-in: " + e);
            }
        }
    }

    private synchronized void handle(JsonObject req, SocketAddress from) throws Exception {
        JsonObject h = req.getAsJsonObject("header");
        String cmd = h.get("cmd").getAsString();
        JsonObject in = req.has("payload") && req.get("payload").isJsonObject() ? req.getAsJsonObject("payload") : new JsonObject();
        JsonObject out = new JsonObject();
        int status = OK;
        if (!cmd.equals("CONNECT") && !connected.contains(from)) status = NOT_FOUND;
        else switch (cmd) {
            case "CONNECT": connected.add(from); break;
            case "DISCONNECT": connected.remove(from); observers.remove(from); break;
            case "OBSERVEDATA": observers.add(from); break;
            case "DEOBSERVEDATA": observers.remove(from); break;
            case "PING": break;
            case "GETDATA": out = status(); break;
            case "SETDATA":
                // Turning the access point off would strand a device that has no home router.
                if (in.has("apState") && !in.get("apState").getAsBoolean() && connState() > 2001) status = CONFLICT;
                else setData(in);
                break;
            case "SETDEVICELABEL": state.addProperty("label", str(in, "label")); break;
            case "GETWIFICONFIG": out.add("apConfig", ap.deepCopy()); out.add("staConfig", sta()); break;
            case "SETWIFICONFIG":
                // An access-point passphrase is 8 to 63 characters (WPA2).
                String pass = in.has("apConfig") ? str(in.getAsJsonObject("apConfig"), "password") : null;
                if (pass != null && (pass.length() < 8 || pass.length() > 63)) status = CONFLICT;
                else setWifi(in);
                break;
            case "CHECKCONN": out.addProperty("connState", connState()); break;
            case "DEVICEINFO":
                out.add("label", state.get("label"));
                out.addProperty("deviceId", deviceId);
                out.add("model", state.get("model"));
                out.addProperty("fwVer", fwVer);
                out.addProperty("macAddr", mac);
                out.add("apSsid", ap.get("ssid"));
                break;
            case "GETFWINFO":
                out.addProperty("updateAvailable", !fwVer.equals(fwServed));
                out.addProperty("curVersion", fwVer);
                out.addProperty("nextVersion", fwServed);
                break;
            case "UPDATEFW":
                if (fwVer.equals(fwServed)) status = CONFLICT;
                break;
            default: status = NOT_FOUND;
        }
        send(from, cmd, "RESP", h.has("msgId") ? h.get("msgId").getAsString() : "0", status, out);
        if (status != OK) return;
        if (cmd.equals("PING")) send(from, "PONG", "NOTIFY", null, OK, new JsonObject());
        if (cmd.equals("SETDATA")) for (SocketAddress o : observers) send(o, "DATANOTIFY", "NOTIFY", null, OK, status());
        if (cmd.equals("UPDATEFW")) fota(from);
    }

    private void setData(JsonObject in) {
        for (Map.Entry<String, JsonElement> e : in.entrySet()) state.add(e.getKey(), e.getValue());
        String timer = in.has("timerOff") ? "timerOff" : in.has("timerOn") ? "timerOn" : null;
        if (timer != null) {
            timerStart = System.currentTimeMillis();
            timerSecs = seconds(state.get(timer).getAsString());
        }
    }

    private void setWifi(JsonObject in) {
        if (in.has("apConfig")) {
            JsonObject a = in.getAsJsonObject("apConfig");
            if (a.has("password")) ap.add("password", a.get("password"));
            if (a.has("ssid")) ap.add("ssid", a.get("ssid"));
        }
        if (in.has("staConfig")) {
            // The station settings come either inside staConfig or beside it.
            JsonObject s = in.getAsJsonObject("staConfig").has("ssid") ? in.getAsJsonObject("staConfig") : in;
            sta.add("ssid", s.get("ssid"));
            sta.add("password", s.get("password"));
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private JsonObject sta() {
        JsonObject s = sta.deepCopy();
        if (s.has("ssid")) s.addProperty("connState", connState());
        return s;
    }

    /** 2000 on the home router, 2001 on it and the cloud, 2100 router not found, 2101 wrong password. */
    private int connState() {
        String ssid = str(sta, "ssid"), pwd = str(sta, "password");
        if (ssid == null || !networks.containsKey(ssid)) return 2100;
        if (!networks.get(ssid).equals(pwd == null ? "" : pwd)) return 2101;
        return offline.contains(ssid) ? 2000 : 2001;
    }

    private JsonObject status() {
        JsonObject s = state.deepCopy();
        s.addProperty("airQuality", Math.min(9, 1 + (int) (s.get("dust").getAsDouble() / 15)));
        s.addProperty("filter", 100.0 * filterHoursLeft / FILTER_HOURS);
        s.addProperty("filterLeft", span(filterHoursLeft * 3600));
        s.addProperty("filterTotal", span(FILTER_HOURS * 3600));
        long left = timerSecs - (System.currentTimeMillis() - timerStart) / 1000;
        s.addProperty("timerLeft", timerSecs == 0 || left <= 0 ? "0:0:0:0:0" : span(left));
        s.add("apSsid", ap.get("ssid"));
        s.addProperty("connectionStatus", "connected");
        return s;
    }

    /** Seconds as the app's "enabled:days:hours:minutes:seconds". */
    static String span(long secs) {
        return "1:" + secs / 86400 + ":" + secs / 3600 % 24 + ":" + secs / 60 % 60 + ":" + secs % 60;
    }

    /** The seconds of an "enabled:days:hours:minutes:seconds" span; 0 when it is off. */
    static long seconds(String span) {
        String[] f = span.split(":");
        return f.length < 5 || f[0].equals("0") ? 0 : ((Long.parseLong(f[1]) * 24 + Long.parseLong(f[2])) * 60
                + Long.parseLong(f[3])) * 60 + Long.parseLong(f[4]);
    }

    private void fota(SocketAddress to) {
        String next = fwServed;
        Thread t = new Thread(() -> {
            try {
                for (int step = 3000; step <= 3003; step++) {
                    Thread.sleep(300);
                    JsonObject p = new JsonObject();
                    p.addProperty("fotaState", step);
                    synchronized (this) {
                        if (step == 3003) fwVer = next;
                        send(to, "FOTANOTIFY", "NOTIFY", null, OK, p);
                    }
                }
            } catch (Exception e) {
                System.err.println("stand-in fota: " + e);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private void send(SocketAddress to, String cmd, String type, String id, int status, JsonObject payload) throws Exception {
        JsonObject h = new JsonObject();
        h.addProperty("cmd", cmd);
        h.addProperty("msgType", type);
        h.addProperty("appId", deviceId);
        h.addProperty("msgId", id != null ? id : String.valueOf(++msgId));
        h.addProperty("status", status);
        JsonObject m = new JsonObject();
        m.add("header", h);
        m.add("payload", payload);
        byte[] b = m.toString().getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, to));
    }

    public static void main(String[] args) throws Exception {
        StandInPurifier p = new StandInPurifier(args.length > 0 ? Integer.parseInt(args[0]) : 1025);
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            p.addNetwork(kv[0], kv.length > 1 ? kv[1] : "", true);
        }
        System.out.println("Stand-in purifier on 127.0.0.1:" + p.socket.getLocalPort());
        p.start().thread.join();
    }
}

/*
 * Stand-in for the school's backend (the real server can't be had here): its state. It is seeded
 * from the plain data file stubs/backend/data.json and kept in memory; the requests change it and
 * later answers show the change.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class State {

    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Everything the data file holds; runtime lists (calls, emergencies...) are added to it. */
    public final JsonObject data;
    final JsonObject school;
    final ZoneId zone;
    /** The school's clock; tests may set a fixed one (Backend.setClock). */
    Clock clock = Clock.systemUTC();
    /** Session tokens issued by the logins: token to guardian id. */
    final Map<String, String> tokens = new HashMap<>();
    /** One-time codes sent by e-mail or SMS: guardian id to code. */
    public final Map<String, String> codes = new HashMap<>();
    /** Last banner shown to each session, which addViews and addClicks count. */
    final Map<String, String> lastBanner = new HashMap<>();
    /** Uploaded photos by file name. */
    final Map<String, byte[]> files = new HashMap<>();
    /** The e-mails and SMS the school would send, newest last. */
    public final List<String> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    State(Path file) throws IOException {
        data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        school = data.getAsJsonObject("school");
        zone = ZoneId.of(str(school, "timezone"));
    }

    // ---- JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double dbl(JsonObject o, String key) {
        String v = str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** An object from key/value pairs; values are JsonElements, Strings, Numbers or Booleans. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    JsonArray arr(String name) {
        return arr(data, name);
    }

    List<JsonObject> list(JsonObject o, String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(o, name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> list(String name) {
        return list(data, name);
    }

    JsonObject find(String name, String key, String value) {
        for (JsonObject o : list(name)) if (!value.isEmpty() && str(o, key).equals(value)) return o;
        return null;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String random(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    // ---- time, in the school's zone

    ZonedDateTime now() {
        return ZonedDateTime.now(clock).withZoneSameInstant(zone);
    }

    /** The DateInfoBeans shape the app converts to the device's zone. */
    JsonObject dateInfo(LocalDateTime t) {
        return obj("date", t.format(STAMP), "timezone", zone.getId(), "timezone_type", "3");
    }

    JsonObject todayAt(String hhmm) {
        return dateInfo(now().toLocalDate().atTime(LocalTime.parse(hhmm)));
    }

    /** A seed entry's day: "date" (yyyy-MM-dd), or "inDays" / "daysAgo" counted from today. */
    LocalDate day(JsonObject o) {
        if (o.has("date")) return LocalDate.parse(str(o, "date").substring(0, 10));
        return now().toLocalDate().plusDays(num(o, "inDays") - num(o, "daysAgo"));
    }

    // ---- the school's people and places

    /** A file's address on this server, or "" for no file. */
    String url(String file) {
        return file.isEmpty() || file.startsWith("http") ? file : str(school, "url") + "files/" + file;
    }

    JsonObject guardianByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("guardians", "id", id);
    }

    /** By e-mail, or by phone: the app sends the country code 55 before the local number kept here. */
    JsonObject guardianByLogin(String login) {
        String d = digits(login).replaceFirst("^55", "");
        if (login.trim().isEmpty()) return null;
        for (JsonObject g : list("guardians")) {
            if (str(g, "email").equalsIgnoreCase(login.trim()) || (!d.isEmpty() && digits(str(g, "phone")).equals(d))) return g;
        }
        return null;
    }

    String newToken(JsonObject g) {
        String token = random(16);
        tokens.put(token, str(g, "id"));
        if (str(g, "tokenFP").isEmpty()) g.addProperty("tokenFP", random(16));
        return token;
    }

    /** The guardian's link to a child (id, kinship), or null when the child is not theirs. */
    JsonObject link(JsonObject g, String studentId) {
        for (JsonObject l : list(g, "students")) if (str(l, "id").equals(studentId)) return l;
        return null;
    }

    JsonObject student(JsonObject g, String studentId) {
        return link(g, studentId) == null ? null : find("students", "id", studentId);
    }

    List<JsonObject> guardiansOf(String studentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : list("guardians")) if (link(g, studentId) != null) l.add(g);
        return l;
    }

    void send(String to, String text) {
        outbox.add(to + ": " + text);
        System.out.println("[backend] message to " + to + ": " + text);
    }

    /** Inside one of the waiting area's calling windows (morning or afternoon), school time. */
    boolean inCallingHours(JsonObject area) {
        LocalTime t = now().toLocalTime();
        for (String w : new String[]{"morning", "afternoon"}) {
            JsonArray h = arr(area, w);
            if (h.size() == 2 && !t.isBefore(LocalTime.parse(h.get(0).getAsString()))
                    && !t.isAfter(LocalTime.parse(h.get(1).getAsString()))) return true;
        }
        return false;
    }

    /**
     * A call keeps its child in the lane for the school's laneMinutes; after that the child counts
     * as picked up, and the pickup record shows in the history.
     */
    void settleLane() {
        LocalDateTime now = now().toLocalDateTime();
        for (JsonObject c : list("calls")) {
            LocalDateTime end = LocalDateTime.parse(str(c, "time"), STAMP).plusMinutes(num(school, "laneMinutes"));
            if (!c.has("settled") && !end.isAfter(now)) {
                c.addProperty("settled", true);
                arr("pickups").add(obj("studentID", str(c, "studentID"), "guardianID", str(c, "guardianID"),
                        "date", end.toLocalDate().toString(), "time", end.format(DateTimeFormatter.ofPattern("HH:mm"))));
            }
        }
    }

    boolean inLane(String studentId) {
        for (JsonObject c : list("calls")) if (str(c, "studentID").equals(studentId) && !c.has("settled")) return true;
        return false;
    }
}

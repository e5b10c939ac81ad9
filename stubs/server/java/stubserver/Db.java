// Backend stand-in: the in-memory state, seeded from seed.json, and the helpers the handlers share.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

final class Db {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final long SMS_VALID_MS = 5 * 60_000, SMS_RESEND_MS = 60_000;

    /** A business error: sent as HTTP 200 with this code in the envelope. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code) { super("code " + code); this.code = code; }
    }

    final Supplier<String> base;
    final LocalDateTime loaded = LocalDateTime.now().withSecond(0).withNano(0);
    final int pageSize;
    final JsonObject seed;
    final Map<String, JsonObject> doctors = new LinkedHashMap<>(), patients = new LinkedHashMap<>(),
            courses = new LinkedHashMap<>(), chapters = new HashMap<>(), videos = new LinkedHashMap<>(),
            episodes = new HashMap<>(), news = new LinkedHashMap<>(), lives = new LinkedHashMap<>(),
            messages = new LinkedHashMap<>(), tasks = new LinkedHashMap<>(), groups = new LinkedHashMap<>(),
            codes = new HashMap<>(), readings = new LinkedHashMap<>(), archives = new LinkedHashMap<>(),
            surveys = new LinkedHashMap<>(), helps = new LinkedHashMap<>();
    final List<JsonObject> banners = new ArrayList<>(), requests = new ArrayList<>(), orders = new ArrayList<>(),
            calls = new ArrayList<>(), complaints = new ArrayList<>();
    /** Per-doctor yes/no facts, e.g. "collect|1001|3|101", "like|..", "bought|1001|101", "read|1001|m1". */
    final Set<String> flags = new HashSet<>();
    /** Per-doctor values, e.g. "progress|1001|1011" -> "2", "remark|1001|2001" -> name, "bind|1001|3" -> uid. */
    final Map<String, String> kv = new HashMap<>();
    final Map<String, JsonObject> taken = new LinkedHashMap<>();      // "doctor|survey" -> participation
    final Map<String, List<JsonObject>> ledger = new HashMap<>(), comments = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();               // doctor id -> session token
    final Map<String, String[]> sms = new HashMap<>();                // tel -> {code, sentAt, expiresAt}
    final Map<String, byte[]> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    int seq = 9000;

    Db(Path seedFile, Supplier<String> base) throws IOException {
        this.base = base;
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        stamp(seed);
        pageSize = seed.get("page_size").getAsInt();
        index("doctors", doctors); index("patients", patients); index("courses", courses); index("videos", videos);
        index("news", news); index("lives", lives); index("messages", messages); index("tasks", tasks);
        index("groups", groups); index("codes", codes); index("surveys", surveys); index("help", helps);
        banners.addAll(list(seed, "banners"));
        requests.addAll(list(seed, "friend_requests"));
        index(courses, "chapters", null, chapters);
        index(videos, "episodes", null, episodes);
        index(patients, "readings", "patient", readings);
        index(patients, "archives", "patient", archives);
        for (JsonObject d : doctors.values()) {
            String id = s(d, "id");
            for (String f : strings(d, "friends")) { flags.add("friend|" + id + "|" + f); flags.add("friend|" + f + "|" + id); }
            for (String f : new String[]{"bought", "collect", "like", "read", "fav", "pin"})
                for (String x : strings(d, f)) flags.add(f + "|" + id + "|" + x);
            for (String k : new String[]{"progress", "bind", "remark"})
                for (Map.Entry<String, JsonElement> e : obj(d, k).entrySet()) kv.put(k + "|" + id + "|" + e.getKey(), e.getValue().getAsString());
            for (JsonObject t : list(d, "surveys_taken")) taken.put(id + "|" + s(t, "survey"), t);
            for (JsonObject l : list(d, "ledger")) ledger.computeIfAbsent(id, k -> new ArrayList<>()).add(l);
        }
    }

    /** Turns every relative "days_ago" (+ "time") in the seed into an absolute "at" timestamp. */
    private void stamp(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) stamp(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("days_ago")) {
            LocalTime t = o.has("time") ? LocalTime.parse(s(o, "time")) : LocalTime.of(9, 0);
            o.addProperty("at", LocalDateTime.of(loaded.toLocalDate().minusDays(o.get("days_ago").getAsLong()), t).format(MINUTE));
        }
        for (Map.Entry<String, JsonElement> x : o.entrySet()) stamp(x.getValue());
    }

    /** Indexes the records listed under key in each parent by id (naming the parent's id under ref, if given). */
    private static void index(Map<String, JsonObject> parents, String key, String ref, Map<String, JsonObject> into) {
        for (JsonObject p : parents.values())
            for (JsonObject x : list(p, key)) {
                if (ref != null) x.addProperty(ref, s(p, "id"));
                into.put(s(x, "id"), x);
            }
    }

    private void index(String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            into.put(o.has("id") ? s(o, "id") : s(o, "code"), o);
        }
    }

    // ---- small JSON helpers ----
    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
    static int i(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsInt() : 0; }
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }
    static List<String> strings(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }
    static JsonObject obj(JsonObject o, String k) { return o.has(k) ? o.getAsJsonObject(k) : new JsonObject(); }
    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }
    /** Copies those fields of from into into, each as a string ("" if missing); returns into. */
    static JsonObject copy(JsonObject into, JsonObject from, String... keys) {
        for (String k : keys) into.addProperty(k, s(from, k));
        return into;
    }
    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
    }
    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }
    static String enc(String v) { return java.net.URLEncoder.encode(v, StandardCharsets.UTF_8); }
    static <T> T need(T v) {
        if (v == null) throw new Fail(1069);
        return v;
    }

    String abs(String rel) { return rel.isEmpty() || rel.startsWith("http") ? rel : base.get() + rel; }
    LocalDateTime at(JsonObject o) { return LocalDateTime.parse(s(o, "at"), MINUTE); }
    String now() { return LocalDateTime.now().format(MINUTE); }
    String nextId() { return String.valueOf(++seq); }
    boolean on(String key) { return flags.contains(key); }
    /** Flips a per-doctor flag; returns 1 when it is now set, 2 when it was removed (the app's toggle reply). */
    int toggle(String key) {
        if (flags.remove(key)) return 2;
        flags.add(key);
        return 1;
    }

    /** One page of a list (page size from the seed); a page past the end is error 1057. */
    JsonArray page(List<JsonObject> all, String page) {
        int p = page.isEmpty() ? 1 : Integer.parseInt(page);
        int from = (p - 1) * pageSize;
        if (p > 1 && from >= all.size()) throw new Fail(1057);
        return arr(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    // ---- people and rong ids: D doctor, M patient, F family, T task group, G doctor group ----
    JsonObject doctorByTel(String tel) {
        for (JsonObject d : doctors.values()) if (s(d, "tel").equals(tel)) return d;
        return null;
    }
    static String rong(JsonObject doctorOrPatient, boolean doctor) { return (doctor ? "D" : "M") + s(doctorOrPatient, "id"); }
    JsonObject doctor(String idOrRong) { return doctors.get(idOrRong.startsWith("D") ? idOrRong.substring(1) : idOrRong); }
    JsonObject patient(String idOrRong) { return patients.get(idOrRong.startsWith("M") ? idOrRong.substring(1) : idOrRong); }
    JsonObject family(String rongId) {
        for (JsonObject p : patients.values()) if (("F" + s(p, "home")).equals(rongId)) return p;
        return null;
    }
    /** The name a doctor sees for a patient: the doctor's remark if one is set. */
    String shownName(String doctorId, JsonObject patient) {
        String r = kv.get("remark|" + doctorId + "|" + s(patient, "id"));
        return r != null && !r.isEmpty() ? r : s(patient, "name");
    }
    /** The doctor (D) or patient (M) behind a rong id; null for anything else. */
    JsonObject peer(String rongId) {
        return rongId.startsWith("D") ? doctor(rongId) : rongId.startsWith("M") ? patient(rongId) : null;
    }
    /** {rong_id, name, headimg} of any chat member, as the doctor sees it. */
    JsonObject member(String doctorId, String rongId) {
        boolean home = rongId.startsWith("F");
        JsonObject x = home ? family(rongId) : peer(rongId);
        if (x == null) return null;
        String name = home ? s(x, "name") + "的家庭" : rongId.startsWith("M") ? shownName(doctorId, x) : s(x, "name");
        return obj("rong_id", rongId, "name", name, "headimg", abs(s(x, "headimg")));
    }
    /** The day k days (field k of o) after the seed was loaded, and whether today is past it. */
    LocalDate day(JsonObject o, String k) { return loaded.toLocalDate().plusDays(i(o, k)); }
    boolean past(JsonObject o, String k) { return LocalDate.now().isAfter(day(o, k)); }

    // ---- sessions and SMS codes ----
    /** A new session (a newer login ends the older one) with the doctor's IM identity. */
    JsonObject login(JsonObject d) {
        String token = hex(16);
        tokens.put(s(d, "id"), token);
        JsonObject o = imToken(d);
        o.addProperty("token", token);
        return o;
    }
    /** IM identity only; the IM token is "rongId@random" (the IM stand-in reads the user id before the @). */
    JsonObject imToken(JsonObject d) {
        String rongId = rong(d, true);
        return obj("doctor_id", s(d, "id"), "token", "", "rong_id", rongId, "rong_token", rongId + "@" + hex(8));
    }
    JsonObject session(String doctorId, String token) {
        if (doctorId == null || token == null || token.isEmpty() || !token.equals(tokens.get(doctorId))) throw new Fail(1052);
        return doctors.get(doctorId);
    }
    String hex(int bytes) {
        StringBuilder b = new StringBuilder();
        for (int n = 0; n < bytes; n++) b.append(String.format("%02x", random.nextInt(256)));
        return b.toString();
    }
    void sendSms(String tel) {
        if (tel.isEmpty()) throw new Fail(1002);
        long t = System.currentTimeMillis();
        String[] old = sms.get(tel);
        if (old != null && t - Long.parseLong(old[1]) < SMS_RESEND_MS) throw new Fail(1006);
        String code = String.format("%06d", random.nextInt(1_000_000));
        sms.put(tel, new String[]{code, String.valueOf(t), String.valueOf(t + SMS_VALID_MS)});
        System.out.println("[backend] SMS to " + tel + ": " + code);
    }
    /** Checks and uses up the code last sent to tel: 1007 wrong (or none sent), 1008 expired. */
    void useSms(String tel, String code) {
        String[] c = sms.get(tel);
        if (c == null || !c[0].equals(code)) throw new Fail(1007);
        if (System.currentTimeMillis() > Long.parseLong(c[2])) throw new Fail(1008);
        sms.remove(tel);
    }

    /** Stores a data-URI (or bare Base64) image; returns its absolute URL. */
    String upload(String data) {
        if (data.isEmpty()) throw new Fail(1010);
        String ext = data.startsWith("data:image/jp") ? "jpg" : "png";
        byte[] bytes;
        try {
            bytes = java.util.Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new Fail(1010);
        }
        if (bytes.length == 0) throw new Fail(1010);
        String name = "uploads/" + nextId() + "." + ext;
        uploads.put(name, bytes);
        return abs(name);
    }
}

// Backend stand-in: contacts, friend requests, chat groups, follow-up tasks, calls, patients' health data
// and the survey host (api/index/...).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static stubserver.Db.Fail;
import static stubserver.Db.i;
import static stubserver.Db.need;
import static stubserver.Db.obj;
import static stubserver.Db.s;

final class Care {
    private Care() {}

    /** Task statuses: 1 not visited, 2 call not connected, 4 called but no report, 5 done. */
    static final String[] TASK_TEXT = {"", "未回访", "未拨通", "未回访", "未填写问诊记录", "已完成"};
    /** Chart series per test_type 1..9 ("name:field"); blood sugar is split by its status. */
    static final String[][] SERIES = {{}, {"高压:systolic", "低压:diastolic"}, {"心率:heart_rate"}, {"空腹:sugar", "餐后:sugar"},
            {"尿酸:blooduric"}, {"总胆固醇:chol"}, {"血氧:oxygen"}, {"心率:heart_rate"}, {"BMI:bmi"}, {"体温:temperature"}};
    /** datacount order: test types, then archive kinds as -1 tongue, -2 face, -3 constitution. */
    static final int[] COUNT_ORDER = {3, 4, 5, 1, 2, 6, 7, 8, 9, -1, -2, -3};
    static final String[] PERIODS = {"", "yyyy-MM-dd", "yyyy年MM月", "yyyy年"};
    static final String[] READING_FIELDS = {"id", "systolic", "diastolic", "heart_rate", "status", "sugar", "blooduric", "chol", "oxygen",
            "wave_result", "bmi", "temperature"};

    static void register(Backend b) {
        Db db = b.db;
        social(b, db);
        tasks(b, db);
        health(b, db);
        surveys(b, db);
    }

    // ---------------------------------------------------------------- contacts and groups
    private static void social(Backend b, Db db) {
        b.on("Api4/Social/contactlist", r -> {
            String me = r.id();
            List<JsonObject> friends = new ArrayList<>(), doctors = new ArrayList<>(), groups = new ArrayList<>();
            for (JsonObject p : friends(db, me, false))
                friends.add(obj("user_id", s(p, "id"), "user_rong_id", Db.rong(p, false), "name", db.shownName(me, p),
                        "headimg", db.abs(s(p, "headimg"))));
            for (JsonObject d : friends(db, me, true))
                doctors.add(obj("friend_id", s(d, "id"), "rongId", Db.rong(d, true), "rong_id", Db.rong(d, true),
                        "name", s(d, "name"), "headimg", db.abs(s(d, "headimg"))));
            for (JsonObject g : db.groups.values())
                if (members(g).contains("D" + me) && s(g, "id").startsWith("G"))
                    groups.add(obj("group_id", s(g, "id"), "name", s(g, "name"), "group_headimg", db.abs(s(g, "headimg"))));
            return obj("friend", Db.arr(friends), "doctor", Db.arr(doctors), "group", Db.arr(groups));
        });
        b.on("Api4/Social/new_friend", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject q : db.requests) {
                JsonObject from = person(db, s(q, "from"));
                if (s(q, "to").equals(r.id()) && from != null)
                    l.add(obj("user_id", s(q, "from"), "name", s(from, "name"), "headimg", db.abs(s(from, "headimg")),
                            "status", s(q, "status"), "create_time", s(q, "at")));
            }
            l.sort((x, y) -> s(y, "create_time").compareTo(s(x, "create_time")));
            return Db.arr(l);
        });
        b.on("Api4/Social/analysiscode", r -> {
            String code = r.s("code").trim();
            if (code.isEmpty()) throw new Fail(1021);
            boolean scanned = r.s("type").equals("2");
            for (boolean doc : new boolean[]{true, false})
                for (JsonObject x : (doc ? db.doctors : db.patients).values())
                    if (code.equals(Db.rong(x, doc)) || !scanned && code.equals(s(x, "tel")))
                        return Db.arr(List.of(obj("id", s(x, "id"), "name", s(x, "name"), "type", doc ? 2 : 1,
                                "age", doc ? age(x) : i(x, "age"), "sex", s(x, "sex"), "headimg", db.abs(s(x, "headimg")))));
            throw new Fail(scanned ? 1067 : 1055);
        });
        b.on("Api4/Social/addfriend", r -> {
            String to = r.need("id"), me = r.id();
            if (person(db, to) == null) throw new Fail(1055);
            if (to.equals(me)) throw new Fail(1000);
            if (db.on("friend|" + me + "|" + to)) throw new Fail(1012);
            if (pending(db, me, to) != null) throw new Fail(1070);
            db.requests.add(obj("from", me, "to", to, "status", "0", "at", db.now()));
            return "申请成功";
        });
        b.on("Api4/Social/friend_operate", r -> {
            String from = r.need("user_id"), type = r.need("type");
            if (!type.equals("1") && !type.equals("2")) throw new Fail(1000);
            JsonObject q = pending(db, from, r.id());
            if (q == null) throw new Fail(1020);
            q.addProperty("status", type);
            if (type.equals("1")) {
                db.flags.add("friend|" + r.id() + "|" + from);
                db.flags.add("friend|" + from + "|" + r.id());
            }
            return "";
        });
        b.on("Api4/Social/userremark", r -> {
            JsonObject p = need(db.patient(r.need("user_id")));
            db.kv.put("remark|" + r.id() + "|" + s(p, "id"), r.s("remark_name").trim());
            return "";
        });
        b.on("Api4/Social/userdel", r -> {
            // a patient id (user screen) or a doctor rong id (doctor screen)
            String who = r.need("user_id");
            JsonObject p = who.startsWith("D") ? null : db.patient(who), d = p != null ? null : db.doctor(who);
            String id = s(need(p != null ? p : d), "id");
            if (!db.flags.remove("friend|" + r.id() + "|" + id)) throw new Fail(1069);
            db.flags.remove("friend|" + id + "|" + r.id());
            return "";
        });
        b.on("Api4/Social/doctorinfo", r -> {
            JsonObject p = Account.profile(db, need(db.doctor(r.need("friend_id"))));
            return Db.copy(new JsonObject(), p, "headimg", "name", "hospital", "department", "title", "rong_id");
        });
        b.on("Apiuser/Social/doctorinfo", r -> s(need(db.doctor(r.need("doctor_id"))), "name"));
        b.on("Api4/Social/doctorqrcode", r -> obj("img", db.abs("files/qrcode.png"), "content", Db.rong(r.doc, true)));
        b.on("Api4/Social/complaint", r -> {
            JsonObject c = obj("doctor", r.id(), "target_id", r.need("target_id"), "content", r.need("content"), "at", db.now());
            if (!r.s("img").isEmpty()) c.addProperty("img", db.upload(r.s("img")));
            db.complaints.add(c);
            return "";
        });
        b.on("Api4/Social/chatgroupcreate", r -> {
            List<String> ids = join(db, r, new ArrayList<>(List.of("D" + r.id())), "group_member_id");
            List<String> names = new ArrayList<>();
            for (String m : ids.subList(0, Math.min(3, ids.size()))) names.add(s(db.member(r.id(), m), "name"));
            String name = String.join("、", names) + (ids.size() > 3 ? "等" : "");
            JsonObject g = newGroup(db, "G" + db.nextId(), name, r.id(), ids);
            return obj("group_rong_id", s(g, "id"), "group_name", name, "group_headimg", db.abs("files/group.png"));
        });
        b.on("Api4/Social/chatgroupinfo", r -> {
            JsonObject g = group(db, r);
            List<JsonObject> members = new ArrayList<>();
            for (String m : members(g)) if (db.member(r.id(), m) != null) members.add(db.member(r.id(), m));
            return obj("group_id", s(g, "id"), "group_name", s(g, "name"), "group_headimg", db.abs(s(g, "headimg")),
                    "is_top", db.on("pin|" + r.id() + "|" + s(g, "id")) ? 1 : 0, "member", Db.arr(members));
        });
        b.on("Api4/Social/chatgrouplist", r -> {
            List<String> in = members(group(db, r));
            List<JsonObject> l = new ArrayList<>();
            for (boolean doc : new boolean[]{false, true})
                for (JsonObject x : friends(db, r.id(), doc)) {
                    JsonObject m = db.member(r.id(), Db.rong(x, doc));
                    if (!in.contains(s(m, "rong_id"))) l.add(obj("user_rong_id", s(m, "rong_id"), "name", s(m, "name"), "headimg", s(m, "headimg")));
                }
            return obj("friend", Db.arr(l));
        });
        b.on("Api4/Social/chatgroupjoin", r -> {
            JsonObject g = group(db, r);
            setMembers(g, join(db, r, members(g), "join_user_id_arr"));
            return "";
        });
        b.on("Api4/Social/chatgroupdismiss", r -> {
            JsonObject g = group(db, r);
            List<String> m = members(g);
            m.removeAll(ids(r.need("quit_user_id")));
            setMembers(g, m);
            return "";
        });
        b.on("Api4/Social/chatgroupname", r -> {
            group(db, r).addProperty("name", r.need("new_name"));
            return "";
        });
        b.on("Api4/Social/chatgroupdel", r -> {
            JsonObject g = group(db, r);
            if (!s(g, "owner").equals(r.id())) throw new Fail(1012);
            db.groups.remove(s(g, "id"));
            return "";
        });
        b.on("Api4/Social/grouptop", r -> String.valueOf(db.toggle("pin|" + r.id() + "|" + s(group(db, r), "id"))));
    }

    /** The doctor's friends among the doctors or the patients. */
    private static List<JsonObject> friends(Db db, String me, boolean doctors) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : (doctors ? db.doctors : db.patients).values()) if (db.on("friend|" + me + "|" + s(x, "id"))) l.add(x);
        return l;
    }

    static JsonObject person(Db db, String id) { return db.doctors.containsKey(id) ? db.doctors.get(id) : db.patients.get(id); }

    /** The open (status 0) friend request from -> to, or null. */
    private static JsonObject pending(Db db, String from, String to) {
        for (JsonObject q : db.requests) if (s(q, "from").equals(from) && s(q, "to").equals(to) && s(q, "status").equals("0")) return q;
        return null;
    }

    /** A group the doctor belongs to (1069 unknown, 1081 not a member). */
    private static JsonObject group(Db db, Backend.Req r) {
        JsonObject g = need(db.groups.get(r.need("group_id")));
        if (!members(g).contains("D" + r.id())) throw new Fail(1081);
        return g;
    }

    static List<String> members(JsonObject g) { return Db.strings(g, "members"); }

    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }

    /** Adds the chat members listed in field (csv of rong ids, each must exist) to ids, once each. */
    private static List<String> join(Db db, Backend.Req r, List<String> ids, String field) {
        for (String m : ids(r.need(field))) {
            need(db.member(r.id(), m));
            if (!ids.contains(m)) ids.add(m);
        }
        return ids;
    }

    /** A new chat group with its members (rong ids). */
    private static JsonObject newGroup(Db db, String id, String name, String owner, List<String> members) {
        JsonObject g = obj("id", id, "name", name, "owner", owner, "headimg", "files/group.png");
        setMembers(g, members);
        db.groups.put(id, g);
        return g;
    }

    private static void setMembers(JsonObject g, List<String> ids) {
        JsonArray a = new JsonArray();
        ids.forEach(a::add);
        g.add("members", a);
    }

    private static int age(JsonObject doctor) {
        String y = s(doctor, "birth_year");
        return y.matches("\\d{4}") ? LocalDate.now().getYear() - Integer.parseInt(y) : 0;
    }

    // ---------------------------------------------------------------- tasks and calls
    private static void tasks(Backend b, Db db) {
        b.on("Api4/Task/tasklist", r -> {
            JsonObject out = obj("not_visit", new JsonArray(), "not_called", new JsonArray(), "not_report", new JsonArray(), "completed", new JsonArray());
            for (JsonObject t : db.tasks.values()) {
                if (!s(t, "doctor").equals(r.id())) continue;
                String st = s(t, "status");
                String list = st.equals("2") ? "not_called" : st.equals("4") ? "not_report" : st.equals("5") ? "completed" : "not_visit";
                JsonObject p = db.patients.get(s(t, "patient"));
                out.getAsJsonArray(list).add(obj("task_id", s(t, "id"), "home_id", s(p, "home"), "task_status", st,
                        "home_rong_id", "F" + s(p, "home"), "headimg", db.abs(s(p, "headimg")), "name", db.shownName(r.id(), p),
                        "sex", s(p, "sex"), "age", i(p, "age"), "task_time", s(t, "at"), "task_num", i(t, "num") + "次",
                        "user_id", s(p, "id")));
            }
            return out;
        });
        b.on("Api4/Task/taskhistorylist", r -> {
            LocalDate day = LocalDate.now().plusDays(r.n("date_page"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : db.tasks.values())
                if (s(t, "doctor").equals(r.id()) && db.at(t).toLocalDate().equals(day)) {
                    JsonObject p = db.patients.get(s(t, "patient"));
                    l.add(obj("headimg", db.abs(s(p, "headimg")), "name", db.shownName(r.id(), p), "sex", s(p, "sex"),
                            "age", i(p, "age"), "task_status", TASK_TEXT[i(t, "status")]));
                }
            return obj("date", day.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), "list", Db.arr(l));
        });
        b.on("Api4/Task/updstaskstatus", r -> {
            JsonObject t = task(db, r);
            String status = r.s("status");  // 2 call not connected (one visit used up), 4 called
            if (!status.equals("2") && !status.equals("4")) throw new Fail(1000);
            if (status.equals("2")) t.addProperty("num", Math.max(0, i(t, "num") - 1));
            t.addProperty("status", status);
            return "";
        });
        b.on("Api4/Task/taskreport", r -> {
            JsonObject t = task(db, r);
            t.addProperty("report", r.need("content"));
            t.addProperty("report_type", r.s("type"));
            t.addProperty("status", "5");
            return "";
        });
        b.on("Api4/Task/taskgroupcreate", r -> {
            JsonObject t = task(db, r), p = db.patients.get(s(t, "patient"));
            String id = "T" + s(t, "id"), family = "F" + s(p, "home");
            if (!db.groups.containsKey(id)) newGroup(db, id, s(p, "name") + "的回访", r.id(), List.of("D" + r.id(), family));
            return obj("group_rong_id", id, "target_rong_id", family);
        });
        b.on("Api4/Callrecord/checkduration", r -> {
            String target = r.need("target_rong_id");
            if (i(r.doc, "call_seconds") <= 0) throw new Fail(1126);
            JsonObject peer = db.peer(target);
            if (peer != null && i(peer, "call_seconds") <= 0) throw new Fail(1127);
            return String.valueOf(i(r.doc, "call_seconds"));
        });
        b.on("Api4/Callrecord/callrecord", r -> {
            String target = r.need("target_rong_id");
            long start = Long.parseLong(r.need("start_time")), end = Long.parseLong(r.need("end_time"));
            int seconds = (int) Math.max(0, (end - start + 999) / 1000);
            JsonObject rec = obj("doctor", r.id(), "seconds", seconds);
            r.p.forEach(rec::addProperty);
            db.calls.add(rec);
            r.doc.addProperty("call_seconds", Math.max(0, i(r.doc, "call_seconds") - seconds));
            JsonObject peer = db.peer(target);
            if (peer != null) peer.addProperty("call_seconds", Math.max(0, i(peer, "call_seconds") - seconds));
            return String.valueOf(seconds);
        });
    }

    private static JsonObject task(Db db, Backend.Req r) {
        JsonObject t = need(db.tasks.get(r.need("task_id")));
        if (!s(t, "doctor").equals(r.id())) throw new Fail(1069);
        return t;
    }


    // ---------------------------------------------------------------- patients' health data
    private static void health(Backend b, Db db) {
        b.on("Api4/Healthdata/healthinfo", r -> {
            JsonObject p = patient(db, r);
            switch (r.need("type")) {
                case "1": return Db.obj(p, "history");
                case "2": return Db.obj(p, "family");
                case "3": return Db.obj(p, "lifestyle");
                default: throw new Fail(1000);
            }
        });
        b.on("Api4/Healthdata/testdata", r -> {
            JsonObject p = patient(db, r);
            // period type 1 day, 2 month, 3 year; prev_num counts back from the current one
            int k = Arrays.asList("1", "2", "3").indexOf(r.need("type")) + 1, test = Integer.parseInt(r.need("test_type")), prev = r.n("prev_num");
            if (k == 0 || test < 1 || test > 9) throw new Fail(1000);
            LocalDate today = LocalDate.now(), shown = k == 1 ? today.plusDays(prev) : k == 2 ? today.plusMonths(prev) : today.plusYears(prev);
            DateTimeFormatter period = DateTimeFormatter.ofPattern(PERIODS[k]), x = DateTimeFormatter.ofPattern(k == 1 ? "HH:mm" : "MM-dd");
            String label = shown.format(period);
            List<JsonObject> in = new ArrayList<>();
            for (JsonObject rd : db.readings.values())
                if (s(rd, "patient").equals(s(p, "id")) && i(rd, "type") == test && db.at(rd).format(period).equals(label)) in.add(rd);
            in.sort((a, c) -> s(a, "at").compareTo(s(c, "at")));
            if (r.s("pic_table").equals("2")) {  // the list, newest first
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject rd : in)
                    rows.add(0, Db.copy(obj("is_input", s(rd, "is_input").isEmpty() ? "0" : s(rd, "is_input"), "day", db.at(rd).format(Db.DAY),
                            "time", db.at(rd).format(DateTimeFormatter.ofPattern("HH:mm")), "level", String.valueOf(level(rd))), rd, READING_FIELDS));
                return Db.arr(rows);
            }
            JsonArray xAxis = new JsonArray();
            List<JsonObject> series = new ArrayList<>();
            for (String sname : SERIES[test]) series.add(obj("name", sname.split(":")[0], "data", new JsonArray()));
            for (JsonObject rd : in) {
                xAxis.add(db.at(rd).format(x));
                for (int n = 0; n < series.size(); n++) {
                    String[] nf = SERIES[test][n].split(":");
                    boolean fits = test != 3 || nf[0].equals(s(rd, "status"));
                    series.get(n).getAsJsonArray("data").add(fits && rd.has(nf[1]) ? rd.get(nf[1]).getAsFloat() : 0f);
                }
            }
            return obj("date", label, "xAxis", xAxis, "data", in.isEmpty() ? new JsonArray() : Db.arr(series));
        });
        b.on("Api4/Healthdata/datacount", r -> {
            JsonObject p = patient(db, r);
            List<JsonObject> out = new ArrayList<>();
            for (int kind : COUNT_ORDER) {
                int total = 0, bad = 0;
                for (JsonObject x : kind > 0 ? db.readings.values() : db.archives.values()) {
                    if (!s(x, "patient").equals(s(p, "id")) || i(x, "type") != Math.abs(kind)) continue;
                    total++;
                    if (kind > 0 ? level(x) > 1 : x.has("abnormal") && x.get("abnormal").getAsBoolean()) bad++;
                }
                out.add(obj("total", total, "unhealth", bad));
            }
            return Db.arr(out);
        });
        b.on("Api4/Healthdata/archivesdata", r -> {
            JsonObject p = patient(db, r);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject a : db.archives.values())
                if (s(a, "patient").equals(s(p, "id")) && s(a, "type").equals(r.need("type")))
                    l.add(obj("id", s(a, "id"), "datetime", s(a, "at"), "content", s(a, "content"),
                            "img", a.has("img") ? db.abs(s(a, "img")) : null));
            l.sort((x, y) -> s(y, "datetime").compareTo(s(x, "datetime")));
            return db.page(l, r.s("page"));
        });
        b.on("Api4/Healthdata/tonguedetail", r -> {
            JsonObject p = patient(db, r), a = need(db.archives.get(r.need("id")));
            if (!s(a, "patient").equals(s(p, "id")) || i(a, "type") != 1) throw new Fail(1069);
            JsonObject out = need(db.seed.getAsJsonObject("tongue_reports").getAsJsonObject(s(a, "report"))).deepCopy();
            out.addProperty("cutTongue", db.abs(s(a, "img")));
            out.addProperty("content", s(a, "content"));
            out.addProperty("content_time", s(a, "at"));
            return out;
        });
        b.on("Api4/Healthdata/ecgdetail", r -> {
            JsonObject p = patient(db, r), e = need(db.readings.get(r.need("id")));
            if (!s(e, "patient").equals(s(p, "id")) || i(e, "type") != 7) throw new Fail(1069);
            JsonObject out = Db.copy(obj("addtime", s(e, "at")), e, "id", "wave_result", "heart_rate", "lvbo", "zengyi");
            for (String lead : new String[]{"i", "ii", "iii", "avl", "avf", "avr", "v"})
                out.addProperty("heart_" + lead + "_img", db.abs(e.has("leads") ? s(e, "leads") : "files/ecg.png"));
            return out;
        });
    }

    /** The patient named by user_id; 1061 when the patient hasn't opened the data to doctors. */
    private static JsonObject patient(Db db, Backend.Req r) {
        JsonObject p = need(db.patient(r.need("user_id")));
        if (i(p, "is_open_data") == 0) throw new Fail(1061);
        return p;
    }

    /** 1 normal, 2 borderline, 3 abnormal. */
    static int level(JsonObject x) {
        switch (i(x, "type")) {
            case 1: {
                double a = d(x, "systolic"), c = d(x, "diastolic");
                return a >= 160 || c >= 100 ? 3 : a >= 140 || c >= 90 || a < 90 || c < 60 ? 2 : 1;
            }
            case 2: case 7: {
                double h = d(x, "heart_rate");
                return h < 50 || h > 120 ? 3 : h < 60 || h > 100 ? 2 : 1;
            }
            case 3: {
                double v = d(x, "sugar");
                return s(x, "status").equals("空腹") ? (v >= 7.0 ? 3 : v >= 6.1 || v < 3.9 ? 2 : 1) : (v >= 11.1 ? 3 : v >= 7.8 ? 2 : 1);
            }
            case 4: return d(x, "blooduric") > 540 ? 3 : d(x, "blooduric") > 420 ? 2 : 1;
            case 5: return d(x, "chol") >= 6.2 ? 3 : d(x, "chol") >= 5.2 ? 2 : 1;
            case 6: return d(x, "oxygen") < 90 ? 3 : d(x, "oxygen") < 95 ? 2 : 1;
            case 8: return d(x, "bmi") >= 28 ? 3 : d(x, "bmi") >= 24 || d(x, "bmi") < 18.5 ? 2 : 1;
            case 9: return d(x, "temperature") > 38.5 ? 3 : d(x, "temperature") >= 37.3 || d(x, "temperature") < 36 ? 2 : 1;
            default: return 1;
        }
    }

    private static double d(JsonObject x, String k) { return x.has(k) ? x.get(k).getAsDouble() : 0; }

    // ---------------------------------------------------------------- the survey host
    private static void surveys(Backend b, Db db) {
        b.pub("api/index/citydata.html", r -> db.seed.getAsJsonArray("regions"));
        b.pub("api/index/hospital_name.html", r -> {
            JsonObject h = db.seed.getAsJsonObject("hospitals");
            String key = r.s("province") + "|" + r.s("city");
            return h.has(key) ? h.get(key) : new JsonArray();
        });
        b.on("api/index/index.html", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sv : db.surveys.values())
                if (s(sv, "category").equals(r.need("type")) && has(sv, "num", r.s("search_num")) && has(sv, "title", r.s("search_title"))
                        && has(sv, "people", r.s("search_people"))) l.add(row(db, sv, listStatus(db, r.id(), sv)));
            // a search that finds nothing is "no data", which the app shows as 未搜索到相关信息
            if (l.isEmpty() && !(r.s("search_num") + r.s("search_title") + r.s("search_people")).trim().isEmpty()) throw new Fail(1021);
            return Db.arr(l);
        });
        b.on("api/index/mysurvey.html", r -> {
            String status = r.s("search_status").isEmpty() ? "0" : r.s("search_status"), year = r.s("search_year").isEmpty() ? "0" : r.s("search_year");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sv : db.surveys.values()) {
                JsonObject t = db.taken.get(r.id() + "|" + s(sv, "id"));
                if (t != null && (status.equals("0") || status.equals(s(t, "status"))) && (year.equals("0") || s(t, "at").startsWith(year)))
                    l.add(row(db, sv, i(t, "status")));
            }
            if (l.isEmpty()) throw new Fail(1021);
            return Db.arr(l);
        });
        b.on("api/index/mycollect.html", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sv : db.surveys.values())
                if (db.on("fav|" + r.id() + "|" + s(sv, "id"))) l.add(row(db, sv, listStatus(db, r.id(), sv)));
            return Db.arr(l);
        });
        b.on("api/index/collect.html", r -> String.valueOf(db.toggle("fav|" + r.id() + "|" + s(survey(db, r), "id"))));
        b.on("api/index/detail.html", r -> {
            JsonObject sv = survey(db, r), x = row(db, sv, listStatus(db, r.id(), sv));
            Db.copy(x, sv, "method", "auth_price", "not_auth_price", "pay_method", "important_notice", "tel", "weixin",
                    "web_site", "address", "intro", "need_attention", "people_quota", "type");
            x.addProperty("total_minute", i(sv, "total_minute"));
            x.addProperty("update_date", db.loaded.toLocalDate().format(Db.DAY));
            x.addProperty("is_collected", db.on("fav|" + r.id() + "|" + s(sv, "id")) ? 1 : 0);
            x.addProperty("is_alipay", s(r.doc, "alipay_account").isEmpty() ? 0 : 1);
            return x;
        });
        b.on("api/index/getlink.html", r -> link(db, r, null));
        b.on("api/Index/getdepartmentlink", r -> link(db, r, r.need("department_code")));
    }

    private static JsonObject survey(Db db, Backend.Req r) { return need(db.surveys.get(r.need("survey_id"))); }

    private static boolean has(JsonObject sv, String k, String q) { return q.trim().isEmpty() || s(sv, k).contains(q.trim()); }

    /** open, paused, terminated, full or ended (also once the end date has passed). */
    private static String state(Db db, JsonObject sv) {
        return db.past(sv, "end_days") ? "ended" : s(sv, "state");
    }

    /** Category-list status: 0 join, 1 paused, 2 taken part, 3 over. */
    private static int listStatus(Db db, String me, JsonObject sv) {
        JsonObject t = db.taken.get(me + "|" + s(sv, "id"));
        if (t != null && i(t, "status") != 4) return 2;
        String st = state(db, sv);
        return st.equals("paused") ? 1 : st.equals("ended") || st.equals("terminated") ? 3 : 0;
    }

    private static JsonObject row(Db db, JsonObject sv, int status) {
        return obj("survey_id", i(sv, "id"), "num", s(sv, "num"), "title", s(sv, "title"), "people", s(sv, "people"),
                "end_date", db.day(sv, "end_days").format(Db.DAY), "status", status);
    }

    /** getlink / getdepartmentlink: 0 open (type 1 direct, 2 notice first, 3 pick a department), 1-5 why not. */
    private static JsonObject link(Db db, Backend.Req r, String department) {
        JsonObject sv = survey(db, r);
        int status = Arrays.asList("open", "terminated", "paused", "ended", "full").indexOf(state(db, sv));
        if (status == 0 && sv.has("need_auth") && sv.get("need_auth").getAsBoolean() && !s(r.doc, "is_auth").equals("1")) status = 5;
        JsonObject out = obj("status", status, "type", i(sv, "link_type"), "is_pc", i(sv, "is_pc"), "notice_info", s(sv, "notice_info"),
                "link", "", "department_info", new JsonArray());
        if (status != 0) return out;
        String dept = "";
        if (department != null) {
            for (JsonObject dp : Db.list(sv, "departments")) if (s(dp, "code").equals(department)) dept = s(dp, "name");
            if (dept.isEmpty()) throw new Fail(1000);
            out.addProperty("type", 1);
        } else if (i(sv, "link_type") == 3) {
            out.add("department_info", sv.getAsJsonArray("departments"));
            return out;
        }
        String key = r.id() + "|" + s(sv, "id");
        if (!db.taken.containsKey(key)) db.taken.put(key, obj("survey", s(sv, "id"), "status", 4, "at", db.now()));
        if (!dept.isEmpty()) db.taken.get(key).addProperty("department", department);
        out.addProperty("link", db.abs("h5/survey.html?id=" + s(sv, "id") + "&d=" + r.id() + (dept.isEmpty() ? "" : "&dept=" + Db.enc(dept))));
        return out;
    }
}

// Backend stand-in: courses, videos, news and lives (lists, details, banners, collections, likes, progress,
// comments) and the doctor's messages.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubserver.Db.Fail;
import static stubserver.Db.i;
import static stubserver.Db.need;
import static stubserver.Db.obj;
import static stubserver.Db.s;

final class Content {
    private Content() {}

    static void register(Backend b) {
        Db db = b.db;
        Backend.Route list = r -> {
            String type = r.need("type"), q = r.s("search_content").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : kind(db, type).values())
                if (q.isEmpty() || s(o, "title").contains(q)) out.add(item(db, r.id(), type, o));
            return db.page(out, r.s("page"));
        };
        b.on("Api4/Resources/listinfo", list);
        b.on("Api4/Content/listinfo", list);
        Backend.Route detail = r -> detail(db, r.id(), r.need("type"), resource(db, r));
        b.on("Api4/Resources/detailinfo", detail);
        b.on("Api4/Content/detailinfo", detail);
        b.on("Api4/Resources/slider", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : db.banners)
                if (s(x, "tab").equals(r.need("type"))) l.add(obj("id", s(x, "course"), "img", db.abs(s(x, "img"))));
            return Db.arr(l);
        });
        b.on("Api4/Resources/collect", r -> db.toggle("collect|" + r.id() + "|" + key(db, r)));
        b.on("Api4/Resources/thumb", r -> db.toggle("like|" + r.id() + "|" + key(db, r)));
        b.on("Api4/Resources/collectlist", r -> {
            String type = r.need("type");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : kind(db, type).values())
                if (db.on("collect|" + r.id() + "|" + type + "|" + s(o, "id")))
                    l.add(obj("id", s(o, "id"), "title", s(o, "title"), "img", db.abs(s(o, "img"))));
            return db.page(l, r.s("page"));
        });
        b.on("Api4/Resources/videoplaystatus", r -> {
            JsonObject ch = need(db.chapters.get(r.need("id")));
            String status = r.need("status"), key = "progress|" + r.id() + "|" + s(ch, "id");
            if (!status.equals("1") && !status.equals("2")) throw new Fail(1000);
            if (!"2".equals(db.kv.get(key))) db.kv.put(key, status);  // a finished chapter stays finished
            return "";
        });
        b.on("Api4/Resources/comment", r -> {
            List<JsonObject> l = new ArrayList<>(db.comments.getOrDefault(key(db, r), new ArrayList<>()));
            Collections.reverse(l);
            return db.page(l, r.s("page"));
        });
        b.on("Api4/Resources/addcomment", r -> {
            String key = key(db, r);
            JsonObject c = obj("id", db.nextId(), "name", s(r.doc, "name"), "headimg", db.abs(s(r.doc, "headimg")),
                    "content", r.need("comment"), "create_time", db.now());
            db.comments.computeIfAbsent(key, k -> new ArrayList<>()).add(c);
            return "评论成功";
        });
        b.on("Api4/Content/videoanthology", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ep : Db.list(need(db.videos.get(r.need("id"))), "episodes"))
                l.add(obj("id", s(ep, "id"), "name", s(ep, "name"), "create_time", s(ep, "at")));
            return Db.arr(l);
        });
        b.on("Api4/Content/anthologydetail", r -> obj("path", db.abs(s(need(db.episodes.get(r.need("video_id"))), "path"))));

        // ---- messages ----
        b.on("Api4/Message/msglist", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : db.messages.values()) if (visible(db, r.id(), m)) l.add(message(db, r.id(), m));
            l.sort((x, y) -> s(y, "message_time").compareTo(s(x, "message_time")));
            return db.page(l, r.s("page"));
        });
        b.on("Api4/Message/msgdetail", r -> {
            JsonObject m = mine(db, r);
            return Db.copy(obj("message_time", s(m, "at")), m, "id", "title", "content");
        });
        b.on("Api4/Message/readmsg", r -> {
            db.flags.add("read|" + r.id() + "|" + s(mine(db, r), "id"));
            return "";
        });
        b.on("Api4/Message/msgdel", r -> {
            r.p.put("id", r.s("message_id"));
            db.flags.add("del|" + r.id() + "|" + s(mine(db, r), "id"));
            return "";
        });
    }

    /** Resource kinds as the app numbers them: 1 video, 2 news, 3 course, 4 live. */
    static Map<String, JsonObject> kind(Db db, String type) {
        switch (type) {
            case "1": return db.videos;
            case "2": return db.news;
            case "3": return db.courses;
            case "4": return db.lives;
            default: throw new Fail(1000);
        }
    }

    /** The resource named by type and id (1069 if none). */
    private static JsonObject resource(Db db, Backend.Req r) { return need(kind(db, r.need("type")).get(r.need("id"))); }

    /** "type|id" of an existing resource: the key of its comments and of the doctor's collect/like flags. */
    private static String key(Db db, Backend.Req r) { return r.s("type") + "|" + s(resource(db, r), "id"); }

    /** A list row; the fields each list reads, plus the shared ones. */
    static JsonObject item(Db db, String me, String type, JsonObject o) {
        JsonObject x = obj("id", s(o, "id"), "title", s(o, "title"), "img", db.abs(s(o, "img")),
                "author", s(o, "teacher"), "author_img", db.abs(s(o, "teacher_img")), "type", type);
        switch (type) {
            case "1":
                x.addProperty("video_type", s(o, "video_type"));
                break;
            case "2":
                x.addProperty("publish_time", s(o, "at"));
                break;
            case "3":
                x.addProperty("is_buy", db.on("bought|" + me + "|" + s(o, "id")) ? 1 : 0);
                break;
            default:
                LocalDateTime start = start(db, o), end = start.plusMinutes(i(o, "minutes"));
                int state = liveState(db, o);
                x.addProperty("time", start.format(DateTimeFormatter.ofPattern("MM月dd日")));
                x.addProperty("hour_minute", start.format(DateTimeFormatter.ofPattern("HH:mm")) + "-" + end.format(DateTimeFormatter.ofPattern("HH:mm")));
                x.addProperty("start_time", start.format(Db.MINUTE));
                x.addProperty("end_time", end.format(Db.MINUTE));
                x.addProperty("video_img", db.abs(s(o, "img")));
                x.addProperty("video_type", state);
                x.addProperty("is_mudu", i(o, "is_mudu"));
                x.addProperty("room_num", room(db, o));
                x.addProperty("has_video", state == 2 && !s(o, "replay").isEmpty() ? 1 : 0);
                x.addProperty("videolibrary_id", "");
        }
        return x;
    }

    /** A detail: texts, per-doctor flags, and the kind's own fields (chapters and prices for courses). */
    static JsonObject detail(Db db, String me, String type, JsonObject o) {
        String id = s(o, "id");
        JsonObject x = item(db, me, type, o);
        Db.copy(x, o, "intro", "teacher", "person_in_charge", "purpose_of_learning", "content");
        x.addProperty("is_collection", db.on("collect|" + me + "|" + type + "|" + id) ? 1 : 0);
        x.addProperty("is_like", db.on("like|" + me + "|" + type + "|" + id) ? 1 : 0);
        int learned = i(o, "learned_people");
        if (type.equals("3")) {
            List<JsonObject> chapters = new ArrayList<>();
            for (JsonObject ch : Db.list(o, "chapters"))
                chapters.add(obj("id", s(ch, "id"), "name", s(ch, "name"), "path", db.abs(s(ch, "path")),
                        "status", db.kv.getOrDefault("progress|" + me + "|" + s(ch, "id"), "0")));
            for (String k : db.doctors.keySet()) {
                boolean started = false;
                for (JsonObject ch : Db.list(o, "chapters")) started |= db.kv.containsKey("progress|" + k + "|" + s(ch, "id"));
                if (started) learned++;
            }
            x.add("video_info", Db.arr(chapters));
            x.addProperty("old_price", i(o, "old_price"));
            x.addProperty("special_price", price(db, o));
            x.addProperty("special_price_expire", o.has("special_days") && !db.past(o, "special_days") ? db.day(o, "special_days").format(Db.DAY) : "");
            // the trial stop only applies to a course the doctor hasn't bought
            x.addProperty("free_second", db.on("bought|" + me + "|" + id) ? -1 : i(o, "free_second"));
        } else if (type.equals("1")) {
            x.addProperty("play_url", db.abs(s(o, "path")));
        } else if (type.equals("4")) {
            x.addProperty("play_url", db.abs(s(o, "replay")));
        }
        x.addProperty("learned_people", learned);
        return x;
    }

    /** The price in 沃豆 (= yuan): the special price while it lasts, else the old one. */
    static int price(Db db, JsonObject course) {
        boolean special = course.has("special_price") && !(course.has("special_days") && db.past(course, "special_days"));
        return special ? i(course, "special_price") : i(course, "old_price");
    }

    static LocalDateTime start(Db db, JsonObject live) { return db.loaded.plusMinutes(i(live, "start_min")); }

    /** 1 live now, 2 over, 3 not yet started. */
    static int liveState(Db db, JsonObject live) {
        LocalDateTime now = LocalDateTime.now(), start = start(db, live);
        return now.isBefore(start) ? 3 : now.isBefore(start.plusMinutes(i(live, "minutes"))) ? 1 : 2;
    }

    /** A mudu.tv room number, or the full URL of this server's live page. */
    static String room(Db db, JsonObject live) {
        return i(live, "is_mudu") == 1 ? s(live, "room") : db.abs("h5/live.html?id=" + s(live, "id"));
    }

    static boolean visible(Db db, String me, JsonObject m) {
        return (s(m, "to").isEmpty() || s(m, "to").equals(me)) && !db.on("del|" + me + "|" + s(m, "id"));
    }

    static int unread(Db db, String me) {
        int n = 0;
        for (JsonObject m : db.messages.values()) if (visible(db, me, m) && !db.on("read|" + me + "|" + s(m, "id"))) n++;
        return n;
    }

    private static JsonObject mine(Db db, Backend.Req r) {
        JsonObject m = need(db.messages.get(r.need("id")));
        if (!visible(db, r.id(), m)) throw new Fail(1069);
        return m;
    }

    /** A message row; status picks the screen: 1/7 text, 2 survey, 3 news, 4 video, 5 course, 6 live. */
    private static JsonObject message(Db db, String me, JsonObject m) {
        JsonObject x = obj("id", s(m, "id"), "title", s(m, "title"), "message_time", s(m, "at"), "intro", s(m, "intro"),
                "is_read", db.on("read|" + me + "|" + s(m, "id")) ? "1" : "0", "status", i(m, "status"),
                "survey_id", i(m, "survey_id"), "data_id", s(m, "data_id"), "room_num", "", "play_url", "", "is_mudu", 0);
        JsonObject live = i(m, "status") == 6 ? db.lives.get(s(m, "data_id")) : null;
        if (live != null) {
            x.addProperty("is_mudu", i(live, "is_mudu"));
            x.addProperty("room_num", s(live, "room"));
            x.addProperty("play_url", room(db, live));
        }
        return x;
    }
}

// Backend stand-in: accounts (login, SMS codes, registration, profile, certification), wallet, codes and orders.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Db.Fail;
import static stubserver.Db.i;
import static stubserver.Db.need;
import static stubserver.Db.obj;
import static stubserver.Db.s;

final class Account {
    private Account() {}

    /** Profile fields that registration and editdetail write as sent (department and title arrive as codes). */
    static final String[] PROFILE = {"name", "email", "department", "title", "hospital_province", "hospital_city", "hospital",
            "hospital_level", "ti_zhi", "weixin", "qq", "alipay_account", "birth_year", "birth_month", "birth_day", "idcard",
            "hospital_address"};
    static final String[] IMAGES = {"idcard_one", "idcard_two", "zige", "zhiye"};
    static final String[] PLATFORMS = {"weixin", "1", "weibo", "2", "qq", "3"};

    static void register(Backend b) {
        Db db = b.db;
        // ---- pre-login (Api4/Index) ----
        b.pub("Api4/Index/doctorlogin", r -> {
            JsonObject d = db.doctorByTel(r.need("tel"));
            if (d == null) throw new Fail(1048);
            if (!s(d, "password").equals(r.s("password"))) throw new Fail(1050);
            return db.login(d);
        });
        Backend.H loginCode = r -> {
            if (db.doctorByTel(r.s("tel").trim()) == null) throw new Fail(1048);
            db.sendSms(r.s("tel").trim());
            return "发送成功";
        };
        b.pub("Api4/Index/loginmessage", loginCode);
        b.pub("Api4/Index/sendmessage", loginCode);
        b.pub("Api4/Index/sendregmessage", r -> {
            if (db.doctorByTel(r.s("tel").trim()) != null) throw new Fail(1059);
            db.sendSms(r.s("tel").trim());
            return "发送成功";
        });
        b.pub("Api4/Index/codelogin", r -> {
            JsonObject d = db.doctorByTel(r.need("tel"));
            if (d == null) throw new Fail(1048);
            db.useSms(r.need("tel"), r.s("code").trim());
            return db.login(d);
        });
        b.pub("Api4/Index/quicklogin", r -> {
            String key = "|" + r.need("type"), uid = r.need("uid");
            for (Map.Entry<String, String> e : db.kv.entrySet())
                if (e.getKey().startsWith("bind|") && e.getKey().endsWith(key) && e.getValue().equals(uid))
                    return db.login(db.doctors.get(e.getKey().split("\\|")[1]));
            throw new Fail(1104);
        });
        b.pub("Api4/Index/cloudtoken", r -> {
            JsonObject d = db.doctorByTel(r.need("tel"));
            if (d == null) throw new Fail(1048);
            return db.imToken(d);
        });
        b.pub("Api4/Index/forgetpass", r -> {
            JsonObject d = db.doctorByTel(r.need("tel"));
            if (d == null) throw new Fail(1048);
            db.useSms(r.need("tel"), r.s("verifycode").trim());
            setPassword(d, r);
            db.tokens.remove(s(d, "id"));
            return "修改成功";
        });
        b.pub("Api4/Index/register", r -> newDoctor(db, r, true));
        b.pub("Api4/Index/registerdoctor", r -> newDoctor(db, r, true));
        b.pub("Api4/Index/registerSkip", r -> newDoctor(db, r, false));
        b.pub("Api4/Index/uploadbase64img", r -> db.upload(r.s("img_base64")));
        b.pub("Api4/Doctor/update", r -> {
            JsonObject v = db.seed.getAsJsonObject("version");
            return obj("version_num", s(v, "version_num"), "update_des", s(v, "update_des"), "app_path", db.abs(s(v, "app_path")));
        });

        // ---- the logged-in doctor ----
        b.on("Api4/Doctor/mydetail", r -> profile(db, r.doc));
        b.on("Api4/Doctor/detail", r -> profile(db, r.doc));
        b.on("Api4/Doctor/editdetail", r -> {
            for (String k : PROFILE) if (r.p.containsKey(k)) r.doc.addProperty(k, r.s(k).trim());
            return "";
        });
        b.on("Api4/Doctor/headimg", r -> {
            String url = db.upload(r.s("file"));
            r.doc.addProperty("headimg", url);
            return url;
        });
        b.on("Api4/Doctor/newpass", r -> {
            setPassword(r.doc, r);
            return "";
        });
        b.on("Api4/Doctor/telverifycode", r -> {
            if (db.doctorByTel(r.s("new_tel").trim()) != null) throw new Fail(1059);
            db.sendSms(r.s("new_tel").trim());
            return "发送成功";
        });
        b.on("Api4/Doctor/newcodecheck", r -> {
            String tel = r.need("new_tel");
            if (db.doctorByTel(tel) != null) throw new Fail(1059);
            db.useSms(tel, r.s("verify_code").trim());
            r.doc.addProperty("tel", tel);
            return "";
        });
        b.on("Api4/Doctor/authupload", r -> {
            certifiable(r.doc);
            for (String k : IMAGES) if (r.s(k).isEmpty()) throw new Fail(1047);
            for (String k : IMAGES) r.doc.addProperty(k, r.s(k));
            r.doc.addProperty("is_auth", "2");
            return "";
        });
        b.on("Api4/Doctor/authupdate", r -> {
            certifiable(r.doc);
            for (String k : IMAGES) if (r.s(k).isEmpty()) throw new Fail(1047);
            for (String k : IMAGES) r.doc.addProperty(k, db.upload(r.s(k)));
            for (String k : new String[]{"name", "department", "hospital_province", "hospital_city", "hospital"})
                if (r.p.containsKey(k)) r.doc.addProperty(k, r.s(k).trim());
            r.doc.addProperty("is_auth", "2");
            return "";
        });
        b.on("Api4/Doctor/authimage", r -> {
            JsonObject o = new JsonObject();
            for (String k : IMAGES) o.addProperty(k, db.abs(s(r.doc, k)));
            return o;
        });
        b.on("Api4/Doctor/bindquick", r -> {
            JsonObject o = new JsonObject();
            for (int n = 0; n < PLATFORMS.length; n += 2)
                o.addProperty(PLATFORMS[n], db.kv.containsKey("bind|" + r.id() + "|" + PLATFORMS[n + 1]) ? 1 : 0);
            return o;
        });
        b.on("Api4/Doctor/bindquicklogin", r -> {
            String type = platform(r.s("type")), uid = r.need("uid");
            for (Map.Entry<String, String> e : db.kv.entrySet())
                if (e.getKey().startsWith("bind|") && e.getKey().endsWith("|" + type) && e.getValue().equals(uid)
                        && !e.getKey().equals("bind|" + r.id() + "|" + type)) throw new Fail(1119);
            db.kv.put("bind|" + r.id() + "|" + type, uid);
            return "";
        });
        b.on("Api4/Doctor/unbindquicklogin", r -> {
            db.kv.remove("bind|" + r.id() + "|" + platform(r.s("type")));
            return "";
        });
        b.on("Api4/Doctor/help", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : db.helps.values())
                l.add(obj("id", s(h, "id"), "title", s(h, "title"), "detail_url", db.abs("h5/help.html?id=" + s(h, "id"))));
            return Db.arr(l);
        });
        b.on("Api4/Doctor/myinfo", r -> {
            JsonObject p = profile(db, r.doc);
            return obj("noread_num", Content.unread(db, r.id()), "name", s(p, "name"), "headimg", s(p, "headimg"),
                    "hospital", s(p, "hospital"), "title", s(p, "title"));
        });
        b.on("Api4/Doctor/wallet", r -> i(r.doc, "wallet"));
        b.on("Api4/Doctor/wodoudetail", r -> {
            List<JsonObject> l = new ArrayList<>(db.ledger.getOrDefault(r.id(), new ArrayList<>()));
            java.util.Collections.reverse(l);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : l) out.add(obj("title", s(e, "title"), "num", s(e, "num"), "create_time", s(e, "at")));
            return db.page(out, r.s("page"));
        });
        b.on("Api4/Doctor/recharge", r -> {
            JsonObject c = code(db, r.s("code"), "recharge", null);
            int value = i(c, "value");
            r.doc.addProperty("wallet", i(r.doc, "wallet") + value);
            book(db, r.id(), "兑换码充值", "+" + value);
            use(db, c, r.id());
            return String.valueOf(i(r.doc, "wallet"));
        });
        b.on("Api4/Doctor/getcourse", r -> {
            JsonObject c = code(db, r.s("exchange_code"), "course", null);
            String course = s(c, "course");
            if (db.on("bought|" + r.id() + "|" + course)) throw new Fail(1012);
            db.flags.add("bought|" + r.id() + "|" + course);
            use(db, c, r.id());
            return course;
        });
        b.on("Api4/Doctor/mycourse", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : db.courses.values())
                if (db.on("bought|" + r.id() + "|" + s(c, "id")))
                    l.add(obj("id", s(c, "id"), "title", s(c, "title"), "img", db.abs(s(c, "img"))));
            return Db.arr(l);
        });
        b.on("Api4/Order/order", r -> order(db, r));
        b.on("Api4/User/nameheadimg", r -> {
            JsonObject p = need(db.patient(r.need("id")));
            return obj("id", s(p, "id"), "rong_id", Db.rong(p, false), "name", db.shownName(r.id(), p),
                    "headimg", db.abs(s(p, "headimg")), "age", i(p, "age"), "sex", s(p, "sex"), "is_open_data", i(p, "is_open_data"));
        });
    }

    /** The doctor's profile as mydetail shows it: every field a string, never null; codes turned into names. */
    static JsonObject profile(Db db, JsonObject d) {
        JsonObject deps = db.seed.getAsJsonObject("departments"), titles = db.seed.getAsJsonObject("titles");
        JsonObject o = new JsonObject();
        for (String k : PROFILE) o.addProperty(k, s(d, k));
        String dep = s(d, "department"), title = s(d, "title");
        o.addProperty("department", deps.has(dep) ? deps.get(dep).getAsString() : dep);
        o.addProperty("department_code", deps.has(dep) ? dep : "");
        o.addProperty("title", titles.has(title) ? titles.get(title).getAsString() : title);
        o.addProperty("title_code", titles.has(title) ? title : "");
        o.addProperty("sex", s(d, "sex"));
        o.addProperty("tel", s(d, "tel"));
        o.addProperty("is_auth", s(d, "is_auth").isEmpty() ? "0" : s(d, "is_auth"));
        o.addProperty("headimg", db.abs(s(d, "headimg")));
        o.addProperty("rong_id", Db.rong(d, true));
        return o;
    }

    private static String newDoctor(Db db, Backend.Req r, boolean withImages) {
        String tel = r.s("tel").trim();
        if (tel.isEmpty()) throw new Fail(1002);
        if (db.doctorByTel(tel) != null) throw new Fail(1059);
        JsonObject d = new JsonObject();
        setPassword(d, r);
        int max = 1000;
        for (String id : db.doctors.keySet()) max = Math.max(max, Integer.parseInt(id));
        String id = String.valueOf(max + 1);
        d.addProperty("id", id);
        d.addProperty("tel", tel);
        for (String k : PROFILE) d.addProperty(k, r.s(k).trim());
        d.addProperty("sex", r.s("gender").trim());
        d.addProperty("recommend_doctor", r.s("recommend_doctor").trim());
        d.addProperty("headimg", "files/doctor.png");
        d.addProperty("wallet", 0);
        d.addProperty("call_seconds", db.seed.get("new_doctor_call_seconds").getAsInt());
        boolean all = withImages;
        for (String k : IMAGES) {
            d.addProperty(k, withImages ? r.s(k) : "");
            all &= !r.s(k).isEmpty();
        }
        d.addProperty("is_auth", all ? "2" : "0");
        db.doctors.put(id, d);
        return "注册成功";
    }

    private static void setPassword(JsonObject d, Backend.Req r) {
        String pw = r.s("password");
        if (pw.isEmpty()) throw new Fail(1095);
        if (!pw.equals(r.s("repassword"))) throw new Fail(1054);
        d.addProperty("password", pw);
    }

    /** Certification data can't change while under review ("2") or once passed ("1"). */
    private static void certifiable(JsonObject d) {
        if (s(d, "is_auth").equals("2")) throw new Fail(1102);
        if (s(d, "is_auth").equals("1")) throw new Fail(1103);
    }

    private static String platform(String type) {
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) throw new Fail(1000);
        return type;
    }

    /** An exchange code of the given kind: 1106 unknown (or for another course), 1107 used, 1108 expired. */
    static JsonObject code(Db db, String code, String kind, String course) {
        JsonObject c = db.codes.get(code);
        if (c == null || !s(c, "kind").equals(kind) || course != null && !s(c, "course").equals(course)) throw new Fail(1106);
        if (c.has("used_by")) throw new Fail(1107);
        if (LocalDate.now().isAfter(db.loaded.toLocalDate().plusDays(i(c, "valid_days")))) throw new Fail(1108);
        return c;
    }

    static void use(Db db, JsonObject code, String doctorId) {
        code.addProperty("used_by", doctorId);
        code.addProperty("used_at", db.now());
    }

    static void book(Db db, String doctorId, String title, String num) {
        db.ledger.computeIfAbsent(doctorId, k -> new ArrayList<>()).add(obj("title", title, "num", num, "at", db.now()));
    }

    /** Api4/Order/order: pay_way 1 WeChat, 2 Alipay (orders stay unpaid), 3 balance, 4 exchange code. */
    private static Object order(Db db, Backend.Req r) {
        JsonObject c = need(db.courses.get(r.need("course_id")));
        String cid = s(c, "id"), me = r.id(), way = r.need("pay_way");
        if (i(c, "old_price") == 0) throw new Fail(1025);
        if (db.on("bought|" + me + "|" + cid)) throw new Fail(1012);
        int price = Content.price(db, c);
        String no = LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + db.nextId();
        JsonObject order = obj("no", no, "doctor", me, "course", cid, "pay_way", way, "amount", price, "status", "unpaid", "at", db.now());
        switch (way) {
            case "1":
                db.orders.add(order);
                JsonObject wx = db.seed.getAsJsonObject("wechat");
                return obj("appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"), "prepayid", "wx" + no, "package", "Sign=WXPay",
                        "noncestr", db.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "UNSIGNED");
            case "2":
                db.orders.add(order);
                return obj("order_string", "app_id=" + s(db.seed.getAsJsonObject("alipay"), "app_id") + "&method=alipay.trade.app.pay"
                        + "&out_trade_no=" + no + "&total_amount=" + price + ".00&subject=" + java.net.URLEncoder.encode(s(c, "title"),
                        java.nio.charset.StandardCharsets.UTF_8) + "&sign=UNSIGNED");
            case "3":
                if (i(r.doc, "wallet") < price) throw new Fail(1109);
                r.doc.addProperty("wallet", i(r.doc, "wallet") - price);
                book(db, me, "购买课程《" + s(c, "title") + "》", "-" + price);
                break;
            case "4":
                use(db, code(db, r.s("exchange_code"), "course", cid), me);
                break;
            default:
                throw new Fail(1000);
        }
        order.addProperty("status", "paid");
        db.orders.add(order);
        db.flags.add("bought|" + me + "|" + cid);
        return "购买成功";
    }
}

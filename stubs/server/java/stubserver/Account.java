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
            JsonObject d = known(db, r.need("tel"));
            if (!s(d, "password").equals(r.s("password"))) throw new Fail(1050);
            return db.login(d);
        });
        b.pub("Api4/Index/loginmessage", sms(db, "tel", true));
        b.pub("Api4/Index/sendmessage", sms(db, "tel", true));
        b.pub("Api4/Index/sendregmessage", sms(db, "tel", false));
        b.pub("Api4/Index/codelogin", r -> {
            JsonObject d = known(db, r.need("tel"));
            db.useSms(r.need("tel"), r.s("code").trim());
            return db.login(d);
        });
        b.pub("Api4/Index/quicklogin", r -> {
            String id = boundTo(db, r.need("type"), r.need("uid"));
            if (id == null) throw new Fail(1104);
            return db.login(db.doctors.get(id));
        });
        b.pub("Api4/Index/cloudtoken", r -> db.imToken(known(db, r.need("tel"))));
        b.pub("Api4/Index/forgetpass", r -> {
            JsonObject d = known(db, r.need("tel"));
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
        b.on("Api4/Doctor/telverifycode", sms(db, "new_tel", false));
        b.on("Api4/Doctor/newcodecheck", r -> {
            String tel = fresh(db, r.need("new_tel"));
            db.useSms(tel, r.s("verify_code").trim());
            r.doc.addProperty("tel", tel);
            return "";
        });
        b.on("Api4/Doctor/authupload", r -> certify(db, r, false));
        b.on("Api4/Doctor/authupdate", r -> certify(db, r, true));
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
            String type = platform(r.s("type")), uid = r.need("uid"), other = boundTo(db, type, uid);
            if (other != null && !other.equals(r.id())) throw new Fail(1119);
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
            return Db.copy(obj("noread_num", Content.unread(db, r.id())), profile(db, r.doc), "name", "headimg", "hospital", "title");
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
        JsonObject o = Db.copy(new JsonObject(), d, PROFILE);
        String dep = s(d, "department"), title = s(d, "title");
        o.addProperty("department", deps.has(dep) ? deps.get(dep).getAsString() : dep);
        o.addProperty("department_code", deps.has(dep) ? dep : "");
        o.addProperty("title", titles.has(title) ? titles.get(title).getAsString() : title);
        o.addProperty("title_code", titles.has(title) ? title : "");
        Db.copy(o, d, "sex", "tel");
        o.addProperty("is_auth", s(d, "is_auth").isEmpty() ? "0" : s(d, "is_auth"));
        o.addProperty("headimg", db.abs(s(d, "headimg")));
        o.addProperty("rong_id", Db.rong(d, true));
        return o;
    }

    private static String newDoctor(Db db, Backend.Req r, boolean withImages) {
        String tel = r.s("tel").trim();
        if (tel.isEmpty()) throw new Fail(1002);
        fresh(db, tel);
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

    /** A registered doctor's account (1048 if none). */
    private static JsonObject known(Db db, String tel) {
        JsonObject d = db.doctorByTel(tel);
        if (d == null) throw new Fail(1048);
        return d;
    }

    /** A number no doctor has yet (1059 if one has). */
    private static String fresh(Db db, String tel) {
        if (db.doctorByTel(tel) != null) throw new Fail(1059);
        return tel;
    }

    /** Sends a code to the number in field, which must (known) or must not be registered. */
    private static Backend.Route sms(Db db, String field, boolean registered) {
        return r -> {
            String tel = r.s(field).trim();
            if (registered) known(db, tel); else fresh(db, tel);
            db.sendSms(tel);
            return "发送成功";
        };
    }

    /** The doctor id an account of that platform (type) is bound to, or null. */
    private static String boundTo(Db db, String type, String uid) {
        for (Map.Entry<String, String> e : db.kv.entrySet())
            if (e.getKey().startsWith("bind|") && e.getKey().endsWith("|" + type) && e.getValue().equals(uid)) return e.getKey().split("\\|")[1];
        return null;
    }

    /**
     * Takes the certification images and puts the doctor under review ("2"): authupload gets them
     * uploaded (URLs), authupdate as Base64 with profile fields. Refused under review (1102) or once passed ("1", 1103).
     */
    private static String certify(Db db, Backend.Req r, boolean update) {
        if (s(r.doc, "is_auth").equals("2")) throw new Fail(1102);
        if (s(r.doc, "is_auth").equals("1")) throw new Fail(1103);
        for (String k : IMAGES) if (r.s(k).isEmpty()) throw new Fail(1047);
        for (String k : IMAGES) r.doc.addProperty(k, update ? db.upload(r.s(k)) : r.s(k));
        if (update)
            for (String k : new String[]{"name", "department", "hospital_province", "hospital_city", "hospital"})
                if (r.p.containsKey(k)) r.doc.addProperty(k, r.s(k).trim());
        r.doc.addProperty("is_auth", "2");
        return "";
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
        if (db.past(c, "valid_days")) throw new Fail(1108);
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
                // The prepay id and sign are made up here. A real WeChat Pay order gets its prepay
                // id from WeChat's unified order call and a sign made with the merchant key, so
                // the WeChat SDK cannot complete this payment.
                return obj("appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"), "prepayid", "wx" + no, "package", "Sign=WXPay",
                        "noncestr", db.hex(8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "UNSIGNED");
            case "2":
                db.orders.add(order);
                // Likewise, the Alipay order string carries no merchant signature, so the Alipay
                // SDK cannot complete it.
                return obj("order_string", "app_id=" + s(db.seed.getAsJsonObject("alipay"), "app_id") + "&method=alipay.trade.app.pay"
                        + "&out_trade_no=" + no + "&total_amount=" + price + ".00&subject=" + Db.enc(s(c, "title")) + "&sign=UNSIGNED");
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

// Backend stand-in: the plain web pages the app opens in WebViews (news, help, survey, live room, share).
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Pages {
    private Pages() {}

    /** {mime, bytes} for a page path, or null when the path is no page. */
    static Object[] serve(Backend b, String path, Map<String, String> p) {
        Db db = b.db;
        String id = p.getOrDefault("id", "");
        JsonObject o;
        switch (path) {
            case "Public/userPhone_h5/v4_news_detail.html":
                o = db.news.get(id);
                if (o == null) return null;
                return html(Db.s(o, "title"), "<p>" + Db.s(o, "at") + "</p><img src=\"" + db.abs(Db.s(o, "img")) + "\" width=\"100%\">"
                        + Db.s(o, "content"));
            case "h5/help.html":
                o = db.helps.get(id);
                if (o == null) return null;
                return html(Db.s(o, "title"), Db.s(o, "content"));
            case "h5/survey.html":
            case "share/index.html":
                o = db.surveys.get(id);
                if (o == null) return null;
                String dept = p.getOrDefault("dept", ""), doctor = p.getOrDefault("d", "");
                JsonObject taken = db.taken.get(doctor + "|" + id);
                if (path.startsWith("share") || taken == null) return html(Db.s(o, "title"), Db.s(o, "intro"));
                if (p.containsKey("submit") && Db.i(taken, "status") == 4) taken.addProperty("status", 1);  // answered: 待确认
                return html(Db.s(o, "title"), Db.s(o, "intro") + (dept.isEmpty() ? "" : "<p>科室：" + esc(dept) + "</p>")
                        + (Db.i(taken, "status") == 4 ? "<p>问卷共" + Db.s(o, "total_minute") + "分钟。</p><p><a href=\"survey.html?id=" + id
                        + "&d=" + esc(doctor) + "&submit=1\">提交问卷</a></p>" : "<p>问卷已提交，等待确认。</p>"));
            case "h5/live.html":
                o = db.lives.get(id);
                if (o == null) return null;
                return html(Db.s(o, "title"), "<p>讲师：" + Db.s(o, "teacher") + "</p><p>" + Db.s(o, "intro") + "</p>");
            default:
                return null;
        }
    }

    private static Object[] html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
        return new Object[]{"text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8)};
    }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }
}

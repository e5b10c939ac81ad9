/*
 * Robolectric tests of the help list and the about screen. The first test signs in, waits for the
 * first help title to load, taps it and checks the page loaded by the article screen. The second
 * only starts the backend. It checks the version shown and the toast of an update check that finds
 * nothing newer.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 使用帮助 with its articles, and 关于我们 with the update check. */
@RunWith(RobolectricTestRunner.class)
public class UserHelpActivityTest {

    @Test
    public void aHelpTitleOpensItsArticle() {
        TestBackend.signIn("13800000001", "123456");
        UserHelpActivity help = Robolectric.buildActivity(UserHelpActivity.class).setup().get();
        TextView first = help.findViewById(R.id.tv_one);
        // The titles come from the backend, so the click waits until tv_one holds the first
        // article's title.
        idleUntil(() -> "如何完成医师认证".equals(first.getText().toString()));
        first.performClick();
        HelpWebActivity article = Fixtures.next(help, HelpWebActivity.class);
        // Only the URL's end is checked, because its start is the backend's address; the first
        // article has id 1.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/h5/help.html?id=1"));
    }

    @Test
    public void aboutShowsTheVersionAndFindsNoUpdate() {
        // No sign-in is needed here: only the running backend, which the update check calls.
        TestBackend.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0.0", Fixtures.text(about, R.id.tv_version));
        about.findViewById(R.id.tv_check).performClick();
        idleUntil(() -> ShadowToast.showedToast("当前已是最新版本"));
    }
}

/*
 * Checks the home screen's 资讯 tab: each test opens HomeActivity on the rb_zixun tab, finds one
 * child fragment and gets its list from ContentScreens.list, which is given the row count the test
 * expects. The test then taps rows and reads the Intent the home activity started. The video test
 * also taps the first page of the banner. The news test reaches the last row so the list asks for
 * a page past the end. Every test here opens its screens through ContentScreens, which the @After
 * hook closes.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.elrivia.com.R;

/** The 资讯 tab: the video grid and the news list. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @After
    public void close() {
        // Any new test that opens screens through ContentScreens relies on this running after it.
        ContentScreens.close();
    }

    @Test
    public void videoGridShowsTheVideosAndATapOpensTheVideoWithItsType() {
        HomeActivity home = ContentScreens.home(R.id.rb_zixun);
        ShipinFragment shipin = ContentScreens.fragment(home, ShipinFragment.class);
        // Row 1 is the multi-episode video, which is why its type extra below is "2" and not "1".
        View series = row(ContentScreens.list(shipin, R.id.rv_kecheng, 10), 1);
        assertEquals("胰岛素注射演示", text(series, R.id.tv_title));
        assertEquals("周主任", text(series, R.id.tv_auth));
        series.findViewById(R.id.ll_zhu).performClick();
        Intent next = ContentScreens.started(home, ShipinDetailsActivity.class);
        assertEquals("202", next.getStringExtra("id"));
        // Both extras are strings, not ints. ShipinDetailsActivityTest opens id 202 with type "2"
        // the same way and gets two tabs.
        assertEquals("2", next.getStringExtra("type"));

        // the video tab's banner links a course
        ViewGroup pages = (ViewGroup) ((ViewGroup) shipin.getView().findViewById(R.id.kecheng_banner)).getChildAt(0);
        // The banner adds its pages later, so the wait stops the click from landing on an empty
        // pager. Its first child holds the pages.
        idleUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The banner leads to a course screen, not a video screen, even though it sits on the
        // video tab.
        assertEquals("102", ContentScreens.started(home, ClassDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void newsListStopsAtTheEndAndATapOpensTheArticle() {
        HomeActivity home = ContentScreens.home(R.id.rb_zixun);
        RecyclerView rv = ContentScreens.list(ContentScreens.fragment(home, TuwenFragment.class), R.id.rv_kecheng, 5);
        // the last of the 5 rows asks for page 2, which is past the end (page 1 again would add 5 rows)
        row(rv, 4);
        idleUntil(() -> ShadowToast.showedToast("没有更多数据了"));
        // Page 1 again would make this 10, so 5 shows that no second page was added after the end.
        assertEquals(5, rv.getAdapter().getItemCount());

        View row = row(rv, 1);
        assertEquals("新版高血压防治指南解读", text(row, R.id.tv_title));
        // Only the date's presence is checked, so its format can change without breaking this
        // test.
        assertFalse(text(row, R.id.tv_date).isEmpty());
        row.findViewById(R.id.ll_center).performClick();
        // The article id travels in an extra named "url", not "id".
        assertEquals("302", ContentScreens.started(home, TuwenDetailsActivity.class).getStringExtra("url"));
    }
}

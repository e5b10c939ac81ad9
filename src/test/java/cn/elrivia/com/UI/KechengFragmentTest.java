/*
 * Exercises the course tab of the home screen through the ContentScreens helpers: home opens on
 * the tab, fragment finds its fragment, list waits for the grid, and row scrolls a position into
 * view. Clicks are checked through the intent that ContentScreens.started reports for the detail
 * screen, read by its id extra. Paging is checked by bringing the last row of the first page into
 * view and waiting for the adapter count to grow. One test points the backend URL at an
 * unreachable port so the first banner load fails, then starts the backend and triggers a refresh
 * through the swipe layout's private listener.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

/** The 课程 tab's course grid: server rows, bought badge, opening a course, banner, paging. */
@RunWith(RobolectricTestRunner.class)
public class KechengFragmentTest {

    /**
     * Runs after each test whatever its outcome, so screens a test opened don't carry into the
     * next one.
     */
    @After
    public void close() {
        ContentScreens.close();
    }

    @Test
    public void gridShowsTheCoursesAndATapOpensTheCourse() {
        HomeActivity home = ContentScreens.home(R.id.rb_kecheng);
        KechengFragment kecheng = ContentScreens.fragment(home, KechengFragment.class);
        RecyclerView rv = ContentScreens.list(kecheng, R.id.rv_kecheng, 10);

        // Row 1 is a bought course and row 2 is not, so the iv_yigou badge must be VISIBLE on the
        // first and GONE on the second.
        View bought = row(rv, 1);
        assertEquals("糖尿病患者的长期管理", text(bought, R.id.tv_title));
        assertEquals("周主任", text(bought, R.id.tv_auth));
        assertEquals(View.VISIBLE, bought.findViewById(R.id.iv_yigou).getVisibility());
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.iv_yigou).getVisibility());

        bought.findViewById(R.id.cv_kc).performClick();
        assertEquals("102", ContentScreens.started(home, ClassDetailsActivity.class).getStringExtra("id"));

        ViewGroup banner = kecheng.getView().findViewById(R.id.kecheng_banner);
        // The banner's first child gets its pages only after the banner reply arrives, so the
        // click waits until at least one page exists.
        idleUntil(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("101", ContentScreens.started(home, ClassDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEnd() {
        HomeActivity home = ContentScreens.home(R.id.rb_kecheng);
        RecyclerView rv = ContentScreens.list(ContentScreens.fragment(home, KechengFragment.class), R.id.rv_kecheng, 10);
        // Bringing row 9, the tenth row, into view reaches the end of the first page. The test
        // then waits for the count to go from 10 to 12.
        row(rv, 9);
        idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("临床营养支持", text(row(rv, 11), R.id.tv_title));
        // After everything pending has run, the count is still 12, so no further page was appended
        // once the data ran out.
        ContentScreens.settle();
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    /** A banner hidden by a failed load (no server) shows again when a pull to refresh brings its entries. */
    @Test
    public void bannerHiddenByAFailedLoadShowsAgainOnRefresh() throws Exception {
        Intent signedIn = TestBackend.signIn("13800000001", "123456");
        // Port 1 on the loopback address has nothing listening. It is set before the home screen
        // is built so that screen's first loads go to this address and fail.
        System.setProperty("backend.url", "http://127.0.0.1:1/");
        HomeActivity home = ContentScreens.build(HomeActivity.class, signedIn).get();
        home.findViewById(R.id.rb_kecheng).performClick();
        View page = ContentScreens.fragment(home, KechengFragment.class).getView();
        ViewGroup banner = page.findViewById(R.id.kecheng_banner);
        idleUntil(() -> banner.getVisibility() == View.GONE);
        // The backend starts only after the banner is GONE, so the refresh below is the first load
        // that can succeed.
        TestBackend.start();
        // the listener the spinner calls when a pull ends (its animation doesn't run here)
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The field is private and needs setAccessible. If SwipeRefreshLayout has no mListener
        // field, getDeclaredField throws NoSuchFieldException and the test fails before any
        // refresh.
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(page.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        // Visibility comes back first and the pages fill afterwards, so the two waits are in that
        // order.
        idleUntil(() -> banner.getVisibility() == View.VISIBLE);
        idleUntil(() -> ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
    }
}

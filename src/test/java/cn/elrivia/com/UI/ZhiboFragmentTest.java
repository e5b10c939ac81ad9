/*
 * Robolectric tests of the live tab and the two screens its rows open. Each test reaches the list
 * through lives(). lives() opens home on the course tab and keeps it in home, so tap can read the
 * intent home started. The first test checks each row's state label and what each state opens. The
 * second checks the live room's page and details, including a room given by number. The third
 * checks the replay's details and its player.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Widget.MyPlayer;

/** The 直播 tab and what its rows open: the live room and the replay. */
@RunWith(RobolectricTestRunner.class)
public class ZhiboFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test starts the backend and keeps its base
     * address here. Expected paths are appended to it directly.
     */
    private final String url = TestBackend.start().url();
    /**
     * Set by lives and read by tap, so lives must run before tap.
     */
    private HomeActivity home;

    @After
    public void close() {
        ContentScreens.close();
    }

    @Test
    public void rowsShowTheStateAndATapOpensByState() {
        RecyclerView rv = lives();
        assertEquals("冠心病二级预防直播课", text(row(rv, 0), R.id.tv_title));
        assertTrue(text(row(rv, 0), R.id.tv_live_time).startsWith("直播时间："));
        assertEquals("直播中", text(row(rv, 0), R.id.tv_zhibo));
        assertEquals("往期直播", text(row(rv, 1), R.id.tv_zhibo));
        // Rows by state: 0 is live, 1 is past with a replay, and 3 is in preparation. Row 2 is
        // checked by what its tap does.
        assertEquals("准备中", text(row(rv, 3), R.id.tv_zhibo));

        Intent live = tap(rv, 0);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("401", live.getStringExtra("id"));
        // A room that is not on mudu.tv comes as a page on the backend, with is_mudu 0.
        assertEquals(url + "h5/live.html?id=401", live.getStringExtra("room"));
        assertEquals(0, live.getIntExtra("is_mudu", -1));
        Intent replay = tap(rv, 1);
        assertEquals(ZhibohuikanActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("402", replay.getStringExtra("id"));
        // over without a replay: no screen, a note
        assertNull(tap(rv, 2));
        assertTrue(ShadowToast.showedToast("处理中..."));
    }

    @Test
    public void liveRoomLoadsItsPageAndDetails() {
        // The intent tapped from the list is used to build the live screen directly.
        LiveActivity live = ContentScreens.build(LiveActivity.class, tap(lives(), 0)).get();
        assertEquals(url + "h5/live.html?id=401", shadowOf((WebView) live.findViewById(R.id.wv_live)).getLastLoadedUrl());
        // The details come from the backend after the page loads, so the test waits for a title.
        idleUntil(() -> !text(live, R.id.tv_title).isEmpty());
        assertEquals("冠心病二级预防直播课", text(live, R.id.tv_title));
        assertEquals("120人已学", text(live, R.id.tv_learn));
        assertEquals("讲   师：孙教授", text(live, R.id.tv_fuzeren));

        // a mudu.tv room comes as a number (as a live message passes it)
        Intent mudu = new Intent().putExtra("id", "404").putExtra("room", "100001").putExtra("is_mudu", 1);
        LiveActivity room = ContentScreens.build(LiveActivity.class, mudu).get();
        // With is_mudu 1, the screen builds the mudu.tv live URL around the room number 100001.
        assertEquals("https://mudu.tv/?c=activity&a=live&id=100001", shadowOf((WebView) room.findViewById(R.id.wv_live)).getLastLoadedUrl());
    }

    @Test
    public void replayShowsItsDetailsPlaysAndStopsOnBack() {
        // Registers the replay video with a 90 000 ms length, so the shadow media player can
        // prepare it and report that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + "files/video.mp4"), new ShadowMediaPlayer.MediaInfo(90_000, 0));
        ZhibohuikanActivity replay = ContentScreens.build(ZhibohuikanActivity.class, tap(lives(), 1)).get();
        idleUntil(() -> !text(replay, R.id.tv_title).isEmpty());
        assertEquals("糖尿病并发症筛查", text(replay, R.id.tv_title));
        assertEquals("讲   师：周主任", text(replay, R.id.tv_fuzeren));
        assertEquals("负 责 人:继续教育部", text(replay, R.id.tv_kechengjiangshi));
        assertEquals("了解糖尿病并发症筛查", text(replay, R.id.tv_xueximudi));

        MyPlayer vv = replay.findViewById(R.id.vv);
        vv.getStartButton().performClick();
        // The duration reads 90000 only once the player has prepared the registered media.
        idleUntil(() -> vv.getDuration() == 90_000);
        replay.findViewById(R.id.ll_back).performClick();
        assertTrue(replay.isFinishing());
        // Going back stops the player, and afterwards it reports a duration of 0.
        assertEquals(0, vv.getDuration());
    }

    private RecyclerView lives() {
        home = ContentScreens.home(R.id.rb_kecheng);
        return ContentScreens.list(ContentScreens.fragment(home, ZhiboFragment.class), R.id.rv_zhibo, 4);
    }

    private Intent tap(RecyclerView rv, int position) {
        // Taps the row's ll_zhu container and returns the next intent home started, or null when
        // the tap started nothing.
        row(rv, position).findViewById(R.id.ll_zhu).performClick();
        return shadowOf(home).getNextStartedActivity();
    }
}

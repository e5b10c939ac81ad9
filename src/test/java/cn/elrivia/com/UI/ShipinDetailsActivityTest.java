/*
 * Exercises ShipinDetailsActivity on the test backend while signed in as the seeded doctor: the
 * intro tab, playback, switching episodes, and the like and collect boxes. open() builds the
 * screen with id and type extras and waits for the intro title. Type "2" gives two tabs and type
 * "1" gives one. ShadowMediaPlayer stands in for real playback, so the player's duration shows
 * which source is loaded. The last test swaps RxJava's IO scheduler to hold requests back until
 * the screen is destroyed. It then checks that their late replies raise no errors.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Widget.MyPlayer;

/** A video: intro, playing, picking an episode, like and collect. */
@RunWith(RobolectricTestRunner.class)
public class ShipinDetailsActivityTest {

    @After
    public void close() {
        ContentScreens.close();
    }

    @Before
    public void signIn() {
        // Runs before each test, so every screen opens with a session.
        TestBackend.signIn("13800000001", "123456");
    }

    @Test
    public void seriesShowsIntroPlaysAndSwitchesToThePickedEpisode() {
        // Registering this URL makes ShadowMediaPlayer report 90 000 ms for it. That duration is
        // how the test sees this source playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestBackend.start().url() + "files/video.mp4"),
                new ShadowMediaPlayer.MediaInfo(90_000, 0));
        ShipinDetailsActivity video = open("202", "2");
        // A type "2" video shows two tabs, intro and episodes. A type "1" video shows one, as
        // checked at the end.
        assertEquals(2, ((TabLayout) video.findViewById(R.id.tablayout)).getTabCount());
        View intro = ContentScreens.fragment(video, ShipinjieshaoFragment.class).getView();
        idleUntil(() -> !text(intro, R.id.tv_title).isEmpty());
        assertEquals("胰岛素注射演示", text(intro, R.id.tv_title));
        assertEquals("60人看过", text(intro, R.id.tv_learn));
        assertEquals("负责人：视频编辑部", text(intro, R.id.tv_jiangshi));
        assertEquals("课程讲师：周主任", text(intro, R.id.tv_jiangshi2));
        assertEquals("掌握胰岛素注射演示", text(intro, R.id.tv_xuexi));

        MyPlayer vv = video.findViewById(R.id.detail_player);
        // the video's own details set the player up again: let them land before playing
        ContentScreens.settle();
        vv.getStartButton().performClick();
        // A duration of 90 000 means the registered video has loaded and started.
        idleUntil(() -> vv.getDuration() == 90_000);
        RecyclerView episodes = ContentScreens.list(ContentScreens.fragment(video, VideoContentFragment.class), R.id.video_list, 2);
        assertEquals("第二集 注射部位轮换", text(row(episodes, 1), R.id.title));
        // The first episode starts out marked with the darker shade.
        assertEquals(0xFFDDDDDD, shade(row(episodes, 0)));
        row(episodes, 1).performClick();
        // The duration falling to 0 shows the player has left the registered source for the picked
        // episode.
        idleUntil(() -> vv.getDuration() == 0);
        assertEquals(0xFFDDDDDD, shade(row(episodes, 1)));
        // Only the picked row keeps the dark shade, and the old one turns white.
        assertEquals(0xFFFFFFFF, shade(row(episodes, 0)));

        // The same screen with type "1" drops the episode tab.
        assertEquals(1, ((TabLayout) open("201", "1").findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void likeAndCollectToggleAndTheVideoReopensWithThem() {
        ShipinDetailsActivity video = open("203", "1");
        video.findViewById(R.id.iv_dianzan).performClick();
        idleUntil(() -> ShadowToast.showedToast("点赞成功"));
        video.findViewById(R.id.cb_shoucang).performClick();
        idleUntil(() -> ShadowToast.showedToast("收藏成功"));
        ShipinDetailsActivity again = open("203", "1");
        // the two boxes come with the video's details, a request of their own
        idleUntil(() -> ((CheckBox) again.findViewById(R.id.iv_dianzan)).isChecked()
                && ((CheckBox) again.findViewById(R.id.cb_shoucang)).isChecked());
        again.findViewById(R.id.iv_dianzan).performClick();
        idleUntil(() -> ShadowToast.showedToast("取消点赞成功"));
        again.findViewById(R.id.cb_shoucang).performClick();
        idleUntil(() -> ShadowToast.showedToast("取消收藏成功"));
        ShipinDetailsActivity last = open("203", "1");
        // A fixed wait is used here, because waiting for unchecked boxes would pass at once,
        // before the details arrive.
        TestBackend.settle(300);
        assertFalse(((CheckBox) last.findViewById(R.id.cb_shoucang)).isChecked());
    }

    /** The intro shows again when the screen is made again; leaving before the episodes arrive is quiet. */
    @Test
    public void introShowsAgainWhenTheScreenIsMadeAgainAndLeavingEarlyIsQuiet() {
        Intent series = new Intent().putExtra("id", "202").putExtra("type", "2");
        ActivityController<ShipinDetailsActivity> c = ContentScreens.build(ShipinDetailsActivity.class, series);
        // The episodes must arrive before recreating, so the recreated screen is one that had
        // already loaded.
        ContentScreens.list(ContentScreens.fragment(c.get(), VideoContentFragment.class), R.id.video_list, 2);
        // recreate() swaps the controller's activity, so c.get() below returns the new instance.
        c.recreate();
        View intro = ContentScreens.fragment(c.get(), ShipinjieshaoFragment.class).getView();
        idleUntil(() -> text(intro, R.id.tv_title).equals("胰岛素注射演示"));

        // leaving before the replies arrive: the requests are held until the screen is gone
        List<Runnable> held = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        // Any work sent to the IO scheduler is only queued in held, so no request runs while the
        // screen is alive.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        // Errors that RxJava can't deliver go into errors instead of crashing the test.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ContentScreens.build(ShipinDetailsActivity.class, series).pause().stop().destroy();
            // The default IO scheduler comes back before the held work runs, so anything it
            // schedules next runs normally.
            RxJavaPlugins.setIoSchedulerHandler(null);
            // Each request runs only now, after the screen is destroyed.
            held.forEach(Runnable::run);
            ContentScreens.settle();
        } finally {
            // Resetting in finally restores both hooks even if something above fails, which keeps
            // later tests unaffected.
            RxJavaPlugins.reset();
        }
        // An empty list shows that the late replies to the destroyed screen raised nothing.
        assertEquals(Collections.emptyList(), errors);
    }

    /**
     * Waiting for the intro title means the video's details have arrived before the caller acts.
     */
    private static ShipinDetailsActivity open(String id, String type) {
        ShipinDetailsActivity c = ContentScreens.build(ShipinDetailsActivity.class, new Intent().putExtra("id", id).putExtra("type", type)).get();
        View intro = ContentScreens.fragment(c, ShipinjieshaoFragment.class).getView();
        idleUntil(() -> !text(intro, R.id.tv_title).isEmpty());
        return c;
    }

    private static int shade(View row) {
        // The cast expects the row background to be a plain color.
        return ((ColorDrawable) row.findViewById(R.id.video_list_item).getBackground()).getColor();
    }
}

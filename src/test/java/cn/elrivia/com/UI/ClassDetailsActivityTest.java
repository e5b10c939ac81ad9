package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.ClassListResponse;
import cn.elrivia.com.Network.Response.MxResponse;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Widget.MyPlayer;

/** A course: details and chapters, the trial stop, buying it four ways, collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ClassDetailsActivityTest {
    private final String video = TestBackend.start().url() + "files/video.mp4";

    @After
    public void close() {
        // Closes what ContentScreens opened, so one test's screens and players don't carry into
        // the next.
        ContentScreens.close();
    }

    @Before
    public void signIn() {
        TestBackend.signIn("13800000001", "123456");
    }

    @Test
    public void courseShowsPricesIntroAndChaptersAndTheTrialStopsAtItsEnd() {
        // Registers a 600 s video (600_000 ms) with no preparation delay, well past the trial. It
        // must be registered before the chapter plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ClassDetailsActivity course = open("111");
        View bar = course.findViewById(R.id.ll);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("¥129/129沃豆", text(bar, R.id.tv_yuanjia));
        assertEquals("¥69/69沃豆", text(bar, R.id.tv_xianjia));
        View intro = ContentScreens.fragment(course, JieshaoFragment.class).getView();
        // The intro fragment fills after its own request, so its title is waited for before it is
        // read.
        idleUntil(() -> !text(intro, R.id.tv_title).isEmpty());
        assertEquals("急诊胸痛的识别", text(intro, R.id.tv_title));
        assertEquals("讲师：沈教授", text(intro, R.id.tv_kechengjiangshi));
        assertEquals("负责人：教学部", text(intro, R.id.tv_fuzeren));
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tv_tejia).getVisibility());

        View chapter = row(chapters(course, 1), 0);
        assertEquals("胸痛的鉴别", text(chapter, R.id.tv_title));
        chapter.findViewById(R.id.ll_play).performClick();
        MyPlayer vv = course.findViewById(R.id.detail_player);
        // A positive duration shows that the registered media info was picked up and playback was
        // prepared.
        idleUntil(() -> vv.getDuration() > 0);
        // Advancing 61 s of looper time must cross the trial's end, which shows as the stop dialog
        // and a disabled start button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Dialog stop = ShadowDialog.getLatestDialog();
        assertTrue(stop.isShowing());
        assertEquals("试看结束，购买后继续观看", text(stop.getWindow().getDecorView(), R.id.tv_message));
        assertFalse(vv.getStartButton().isEnabled());

        // playing the chapter again is stopped again
        chapter.findViewById(R.id.ll_play).performClick();
        idleUntil(() -> vv.getDuration() > 0);
        // Replaying enables the start button again, so the second stop must come from a new dialog
        // and not the first one.
        assertTrue(vv.getStartButton().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNotSame(stop, ShadowDialog.getLatestDialog());
        assertFalse(vv.getStartButton().isEnabled());
    }

    @Test
    public void freeCourseHidesTheBuyBarAndAMissingCourseSaysSo() {
        // Course 103 is free: its buy bar is INVISIBLE, which keeps its space in the layout,
        // rather than GONE.
        assertEquals(View.INVISIBLE, open("103").findViewById(R.id.ll).getVisibility());
        // Built directly instead of through open, because open waits for a price that a missing
        // course never shows.
        ContentScreens.build(ClassDetailsActivity.class, new Intent().putExtra("id", "999"));
        idleUntil(() -> ShadowToast.showedToast("您获取的信息不存在"));
    }

    @Test
    public void codeAndBalanceBuyTheCourseAndShowTheirErrors() {
        ClassDetailsActivity course = open("105");
        View pay = pay(course);
        pay.findViewById(R.id.tv_send).performClick();
        assertTrue(ShadowToast.showedToast("请输入兑换码"));
        ((EditText) pay.findViewById(R.id.et_input)).setText("KC101A");
        pay.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> ShadowToast.showedToast("兑换码错误"));
        ((EditText) pay.findViewById(R.id.et_input)).setText("KC105B");
        pay.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> ShadowToast.showedToast("兑换成功"));
        // listed reads the course list from the backend, so is_buy 1 shows the purchase was
        // stored.
        assertEquals(1, listed("105").getIs_buy());

        // The balance is read before buying so that the 30 deducted can be checked, e.g. 100
        // before gives 70 after.
        int wallet = wallet();
        pay(open("107")).findViewById(R.id.tv_ye_pay).performClick();
        idleUntil(() -> ShadowToast.showedToast("购买成功"));
        assertEquals(1, listed("107").getIs_buy());
        // the bought course plays on past the trial
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        ClassDetailsActivity bought = open("107");
        row(chapters(bought, 1), 0).findViewById(R.id.ll_play).performClick();
        MyPlayer vv = bought.findViewById(R.id.detail_player);
        idleUntil(() -> vv.getDuration() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // No dialog after 61 s and an enabled start button show that a bought course has no trial
        // limit.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(vv.getStartButton().isEnabled());
        assertEquals(wallet - 30, wallet());
        // Row 0 of detail page 1 is the purchase record, with its amount as the signed string
        // "-30".
        MxResponse.ResultBean booked = RequestManager.getInstance().getRequestService().getMxList("1").blockingFirst().getResult().get(0);
        assertEquals("购买课程《老年人跌倒的预防》", booked.getTitle());
        assertEquals("-30", booked.getNum());

        // Switches to a second seeded account whose balance does not cover course 109.
        TestBackend.signIn("13800000003", "123456");
        pay(open("109")).findViewById(R.id.tv_ye_pay).performClick();
        idleUntil(() -> ShadowToast.showedToast("余额不足"));
        assertEquals(0, listed("109").getIs_buy());
    }

    @Test
    public void alipayAndWechatNeverMarkTheCourseBought() {
        int wallet = wallet();
        ClassDetailsActivity course = open("109");
        pay(course).findViewById(R.id.tv_ali_pay).performClick();
        // Each choice is awaited until its popup closes. The second pay call opens a new popup,
        // which is then read as the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil(() -> !popup.isShowing());
        pay(course).findViewById(R.id.tv_wx_pay).performClick();
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil(() -> !second.isShowing());
        assertEquals(0, listed("109").getIs_buy());
        assertEquals(wallet, wallet());
    }

    @Test
    public void collectTogglesAndTheCourseReopensWithIt() {
        // Each toggle is checked by reopening the course, so the state shown comes from the
        // backend and not from the old checkbox.
        CheckBox collect = open("106").findViewById(R.id.cb_shoucang);
        assertFalse(collect.isChecked());
        collect.performClick();
        idleUntil(() -> ShadowToast.showedToast("收藏成功"));
        CheckBox again = open("106").findViewById(R.id.cb_shoucang);
        assertTrue(again.isChecked());
        again.performClick();
        idleUntil(() -> ShadowToast.showedToast("取消收藏成功"));
        assertFalse(((CheckBox) open("106").findViewById(R.id.cb_shoucang)).isChecked());
    }

    /** A chapter played through is reported finished, and a replay of it reports that chapter, not the last one. */
    @Test
    public void chaptersReportStartAndEndForTheChapterPlayed() {
        // A 2 s video lets 3 s of looper time play the chapter to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(2_000, 0));
        row(chapters(open("103"), 2), 0).findViewById(R.id.ll_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The screen is settled and closed before it is reopened, so the chapter status shown next
        // comes from a fresh load.
        ContentScreens.settle();
        ContentScreens.close();

        RecyclerView rv = chapters(open("103"), 2);
        idleUntil(() -> text(row(rv, 0), R.id.tv_status).equals("已学完"));
        // Chapter 1 is started and then chapter 0 is replayed to its end. The finish must be
        // reported for chapter 0, while chapter 1 stays in progress.
        row(rv, 1).findViewById(R.id.ll_play).performClick();
        row(rv, 0).findViewById(R.id.ll_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ContentScreens.settle();
        ContentScreens.close();

        RecyclerView after = chapters(open("103"), 2);
        idleUntil(() -> text(row(after, 1), R.id.tv_status).equals("学习中"));
        assertEquals("已学完", text(row(after, 0), R.id.tv_status));
    }

    /** The intro and chapters show again when the screen is made again, and the intro when its view is. */
    @Test
    public void introAndChaptersShowAgainWhenTheScreenOrTheIntroViewIsMadeAgain() {
        ActivityController<ClassDetailsActivity> c = ContentScreens.build(ClassDetailsActivity.class, new Intent().putExtra("id", "111"));
        // recreate destroys the activity and builds it again. The new instance from c.get() must
        // load the intro and the chapters again.
        c.recreate();
        ClassDetailsActivity course = c.get();
        JieshaoFragment intro = ContentScreens.fragment(course, JieshaoFragment.class);
        idleUntil(() -> text(intro.getView(), R.id.tv_title).equals("急诊胸痛的识别"));
        assertEquals("胸痛的鉴别", text(row(chapters(course, 1), 0), R.id.tv_title));

        // the pager takes the intro's view down and builds it again
        course.getSupportFragmentManager().beginTransaction().detach(intro).commitNow();
        course.getSupportFragmentManager().beginTransaction().attach(intro).commitNow();
        idleUntil(() -> text(intro.getView(), R.id.tv_title).equals("急诊胸痛的识别"));
    }

    private static ClassDetailsActivity open(String id) {
        ClassDetailsActivity c = ContentScreens.build(ClassDetailsActivity.class, new Intent().putExtra("id", id)).get();
        // The sale price is filled from the course request, so a non-empty value marks the screen
        // as loaded.
        idleUntil(() -> !text(c.findViewById(R.id.ll), R.id.tv_xianjia).isEmpty());
        return c;
    }

    private static RecyclerView chapters(ClassDetailsActivity course, int n) {
        return ContentScreens.list(ContentScreens.fragment(course, MuluFragment.class), R.id.rv_mulu, n);
    }

    private static View pay(ClassDetailsActivity course) {
        course.findViewById(R.id.bt_buy).performClick();
        // Tapping buy shows the payment popup, and its content view is taken from the
        // application's latest popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The course's row in the course list, read as the list reads it. */
    private static ClassListResponse.ResultBean listed(String id) {
        // Scans the rows of page 1. An id that is not on that page fails with an AssertionError
        // naming it.
        for (ClassListResponse.ResultBean c : RequestManager.getInstance().getRequestService().getListInfo("1", "3", "").blockingFirst().getResult()) {
            if (c.getId().equals(id)) return c;
        }
        throw new AssertionError(id);
    }

    private static int wallet() {
        // The balance arrives as a string and is parsed here, so a non-numeric value would throw
        // NumberFormatException.
        return Integer.parseInt(RequestManager.getInstance().getRequestService().getWodouDetails().blockingFirst().getResult());
    }
}

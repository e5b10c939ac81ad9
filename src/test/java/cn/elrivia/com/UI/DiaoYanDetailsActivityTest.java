/*
 * Tests the survey details screen against the stub backend's seeded surveys 1 to 5, each opened
 * through open after signing in. Surveys 1 to 3 cover the three join paths: straight to the web
 * survey, a toast notice first, or a department popup first. Survey 4 is a welfare survey without
 * reward rows, and survey 5 can't be joined. Favourite and share are checked through the toasts
 * that follow the server replies and by reopening the screen. The last test signs in as another
 * doctor to see the Alipay prompt and the refused join.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.next;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Details, favourite, share and join of a survey (int extra "id" as every survey list passes it). */
@RunWith(RobolectricTestRunner.class)
public class DiaoYanDetailsActivityTest {

    /** Opens survey id as the signed-in doctor and waits for its details. */
    static DiaoYanDetailsActivity open(int id) {
        // The intent is built on the application context because there is no calling activity in
        // the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaoYanDetailsActivity.class).putExtra("id", id);
        DiaoYanDetailsActivity a = Robolectric.buildActivity(DiaoYanDetailsActivity.class, intent).setup().get();
        // tv_bianhao is filled from the details reply, so waiting for it to be non-empty waits for
        // the request, not just for layout.
        idleUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_bianhao).isEmpty());
        return a;
    }

    @Test
    public void detailsShowTheSurveysFactsRewardsAndQuota() {
        TestBackend.signIn("13800000001", "123456");
        View d = open(1).getWindow().getDecorView();
        assertEquals("高血压用药现状调研", text(d, R.id.tv_zhuti));
        assertEquals("DY2024001", text(d, R.id.tv_bianhao));
        assertEquals("15", text(d, R.id.tv_shichang));
        assertEquals("心血管内科医生", text(d, R.id.tv_duixiang));
        assertEquals("认证用户酬金:50元", text(d, R.id.tv_choujinrenzheng));
        assertEquals("非认证用户酬金:30元", text(d, R.id.tv_choujinfeirenzheng));
        assertEquals("电话：010-55501234", text(d, R.id.tv_phone));
        assertEquals("高血压用药现状调研：了解临床实践情况。", text(d, R.id.tv_jieshao).trim());
        assertEquals("心血管内科医生：剩余50名", text(d, R.id.tv_peie).trim());
        assertTrue(d.findViewById(R.id.tv_visit).isEnabled());
        // No dialog for this doctor, while the last test gets one on the same survey, shows that
        // the Alipay prompt depends on the account.
        assertNull(ShadowDialog.getLatestDialog());

        // a public-welfare survey shows no reward rows, and one already taken can't be joined again
        View welfare = open(4).getWindow().getDecorView();
        assertEquals(View.GONE, welfare.findViewById(R.id.tv_choujinLabel).getVisibility());
        assertEquals(View.GONE, welfare.findViewById(R.id.ll_choujin_renzheng).getVisibility());
        // For survey 5 the join view is disabled rather than hidden.
        assertFalse(open(5).findViewById(R.id.tv_visit).isEnabled());
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        TestBackend.signIn("13800000001", "123456");
        CheckBox fav = open(2).findViewById(R.id.cb_shoucang);
        // The starting state comes from the server, so the test reads it and expects each toast
        // relative to it; every open(2) builds a new screen that reloads the favourite state.
        boolean was = fav.isChecked();
        fav.performClick();
        idleUntil(() -> ShadowToast.showedToast(was ? "取消收藏成功" : "收藏成功"));
        CheckBox again = open(2).findViewById(R.id.cb_shoucang);
        assertEquals(!was, again.isChecked());
        again.performClick();
        idleUntil(() -> ShadowToast.showedToast(was ? "收藏成功" : "取消收藏成功"));
        assertEquals(was, ((CheckBox) open(2).findViewById(R.id.cb_shoucang)).isChecked());
    }

    @Test
    public void shareReportsSuccess() {
        TestBackend.signIn("13800000001", "123456");
        open(1).findViewById(R.id.iv_fenxiang).performClick();
        idleUntil(() -> ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void joinOpensTheSurveyAfterANoticeOrADepartmentChoice() {
        TestBackend.signIn("13800000001", "123456");
        DiaoYanDetailsActivity direct = open(1);
        direct.findViewById(R.id.tv_visit).performClick();
        // peekNextStartedActivity leaves the intent queued, so polling doesn't consume what
        // getNextStartedActivity reads next.
        idleUntil(() -> shadowOf(direct).peekNextStartedActivity() != null);
        Intent web = shadowOf(direct).getNextStartedActivity();
        assertEquals(DiaoYanWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("h5/survey.html?id=1"));
        // is_pc 0 selects the in-app WebView mode that DiaoYanWebActivityTest checks.
        assertEquals(0, web.getIntExtra("is_pc", -1));

        DiaoYanDetailsActivity notice = open(2);
        notice.findViewById(R.id.tv_visit).performClick();
        idleUntil(() -> shadowOf(notice).peekNextStartedActivity() != null);
        // Survey 2 shows its notice as a toast and then starts the same web screen.
        assertEquals("本调研约需15分钟，请预留时间。", ShadowToast.getTextOfLatestToast());
        assertEquals(DiaoYanWebActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());

        DiaoYanDetailsActivity pick = open(3);
        pick.findViewById(R.id.tv_visit).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup content holds one panel, and its last child is taken as the confirm button;
        // asserting its text before the click catches a layout that puts something else last.
        ViewGroup panel = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        Button confirm = (Button) panel.getChildAt(panel.getChildCount() - 1);
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        idleUntil(() -> shadowOf(pick).peekNextStartedActivity() != null);
        // The chosen department reaches the survey as a dept parameter in the URL.
        assertTrue(next(pick, DiaoYanWebActivity.class).getIntent().getStringExtra("url").contains("dept="));
    }

    @Test
    public void anUncertifiedDoctorWithoutAlipayIsAskedForItAndCantJoin() {
        // The second seeded doctor is uncertified and has no Alipay account, so just opening the
        // details raises the dialog.
        TestBackend.signIn("13800000003", "123456");
        DiaoYanDetailsActivity a = open(1);
        AlertDialog alipay = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alipay.isShowing());
        alipay.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The positive button dials the survey phone, the digits of the number shown on tv_phone.
        assertEquals("tel:01055501234", shadowOf(a).getNextStartedActivity().getDataString());

        a.findViewById(R.id.tv_visit).performClick();
        idleUntil(() -> ShadowToast.showedToast("未通过认证，不可参与调研答题"));
        // Null means the refused join only toasts; the dial intent was already taken off the queue
        // above.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}

/*
 * Drives the health-record screen the way a user reaches it. The test signs in, builds the patient
 * screen from an intent carrying task, user, name, sex and age, clicks that screen's record entry,
 * and builds whichever activity the click started. Each test goes through open, so sign-in always
 * comes before the patient screen is built. History fields fill in only after a backend reply, so
 * checks on them wait with idleUntil before reading the tab fragments' texts. The last test opens
 * another task and patient and expects the server's refusal as a toast.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.fragmentView;
import static cn.elrivia.com.UI.ListRows.next;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Personal and family medical history: the 健康档案 screen opened from a task's patient screen. */
@RunWith(RobolectricTestRunner.class)
public class JiankangdanganActivityTest {

    /**
     * Returns the record screen the patient screen's click started. next throws an AssertionError
     * if nothing was started or another class was, so a click that opened nothing fails here
     * rather than in the test body.
     */
    static JiankangdanganActivity open(String taskId, String userId, String name) {
        TestBackend.signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAskActivity.class)
                .putExtra("task_id", taskId).putExtra("user_id", userId).putExtra("name", name).putExtra("sex", "男").putExtra("age", "58");
        VideoAskActivity patient = Robolectric.buildActivity(VideoAskActivity.class, intent).setup().get();
        patient.findViewById(R.id.ll_wodeshoucang).performClick();
        return next(patient, JiankangdanganActivity.class);
    }

    @Test
    public void personalHistoryShowsAllergySurgeryAndDiseasesInTheirPlaces() {
        JiankangdanganActivity a = open("7001", "2001", "张伟");
        assertEquals("张伟", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("58岁", text(a.getWindow().getDecorView(), R.id.tv_age));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        assertEquals("个人病史", tabs.getTabAt(0).getText());
        View page = fragmentView(a, GerenbingshiFragment.class);
        // Only the first field is awaited. The other three are asserted without waiting, which
        // relies on them being filled by the time the first one shows.
        idleUntil(() -> text(page, R.id.tv_yaowuguomin).equals("青霉素"));
        assertEquals("无", text(page, R.id.tv_baolushi));
        assertEquals("阑尾切除术（2005年）", text(page, R.id.tv_shoushu));
        assertEquals("高血压", text(page, R.id.tv_suohuanjibing));
    }

    @Test
    public void familyHistoryShowsEachRelative() {
        JiankangdanganActivity a = open("7001", "2001", "张伟");
        assertEquals("家庭病史", ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).getText());
        // fragmentView looks through the activity's fragments and their child fragments and
        // returns the first of this type. A null result would fail inside the lambda with a
        // NullPointerException.
        View page = fragmentView(a, JiatingbingshiFragment.class);
        idleUntil(() -> text(page, R.id.tv_fuqin).equals("高血压"));
        assertEquals("2型糖尿病", text(page, R.id.tv_muqin));
        assertEquals("无", text(page, R.id.tv_xiongmei));
        assertEquals("无", text(page, R.id.tv_zinv));
    }

    @Test
    public void bothHistoriesOutliveARecreation() {
        JiankangdanganActivity a = open("7001", "2001", "张伟");
        // A second activity is built from the first one's intent, so it gets the same extras.
        // recreate then rebuilds it, and both pages are looked up again on the new instance,
        // because views from before the recreation are gone.
        ActivityController<JiankangdanganActivity> c = Robolectric.buildActivity(JiankangdanganActivity.class, a.getIntent()).setup();
        c.recreate();
        View page = fragmentView(c.get(), GerenbingshiFragment.class);
        idleUntil(() -> text(page, R.id.tv_yaowuguomin).equals("青霉素"));
        View family = fragmentView(c.get(), JiatingbingshiFragment.class);
        idleUntil(() -> text(family, R.id.tv_fuqin).equals("高血压"));
    }

    @Test
    public void aPatientWhoKeepsTheRecordClosedGetsTheServersRefusal() {
        // The returned screen is unused here. The check is only that the refusal text appears
        // among the toasts shown.
        open("7003", "2002", "刘芳");
        idleUntil(() -> ShadowToast.showedToast("对方未对您开放权限"));
    }
}

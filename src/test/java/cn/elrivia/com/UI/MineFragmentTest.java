/*
 * Tests the mine tab. mine builds home from the given intent, clicks the tab button, and waits
 * until the MineFragment's name field shows the expected name, which also means the profile reply
 * has arrived. The home field keeps that controller so close can destroy it after each test. The
 * first test clicks each entry in turn and checks the class each click started, and the logout
 * entry, placed last, also finishes home. The second returns an album result to EditActivity and
 * then reads the head image from the server.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab: the doctor's summary, its entries, logout, and the head image it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private ActivityController<HomeActivity> home;

    /** Home on the 我的 tab, once it shows the doctor's name. */
    private View mine(Intent intent, String name) {
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        home.get().findViewById(R.id.rb_wode).performClick();
        // A one-element array lets the lambda store the view it finds. The loop keeps the last
        // MineFragment it meets.
        View[] view = new View[1];
        idleUntil(() -> {
            for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof MineFragment) view[0] = f.getView();
            }
            return view[0] != null && name.equals(((TextView) view[0].findViewById(R.id.tv_name)).getText().toString());
        });
        return view[0];
    }

    // Left open, home would answer later tests' logout events.
    @After
    public void close() {
        home.pause().stop().destroy();
    }

    @Test
    public void showsTheDoctorAndOpensEachEntry() {
        View mine = mine(TestBackend.signIn("13800000001", "123456"), "王明");
        assertEquals("北京示范医院  医师-主治医师", ((TextView) mine.findViewById(R.id.tv_hospital)).getText().toString());
        // Each pair is a view id and the activity its click must start. Logout is last because it
        // finishes home.
        Object[][] entries = {{R.id.iv_face, EditActivity.class}, {R.id.tv_person, PersonalDetailsActivity.class},
                {R.id.ll_message, MessageActivity.class}, {R.id.tv_packget, PackgetActivity.class},
                {R.id.tv_kecheng, WodekechengActivity.class}, {R.id.tv_exchange, ExchangeActivity.class},
                {R.id.tv_shoucang, WodeshoucangActivity.class}, {R.id.tv_diaoyan, WodediaoyanActivity.class},
                {R.id.tv_bind, OtherLoginActivity.class}, {R.id.tv_help, UserHelpActivity.class},
                {R.id.tv_about, AboutUsActivity.class}, {R.id.tv_renzheng, IdCardActivity.class}, {R.id.tv_out, LoginActivity.class}};
        for (Object[] entry : entries) {
            mine.findViewById((int) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity its own click started.
            Intent next = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // Only the certification entry is checked for an extra: renzhengType must be 1.
            if (entry[1] == IdCardActivity.class) assertEquals("1", next.getStringExtra("renzhengType"));
        }
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheHeadImage() {
        Fixtures.newDoctor();
        // A null intent builds home with no extras. The name awaited is the one on the account
        // newDoctor created.
        mine(null, "新医生").findViewById(R.id.iv_face).performClick();
        EditActivity edit = Fixtures.next(home.get(), EditActivity.class);
        edit.findViewById(R.id.bt_album).performClick();
        // receiveResult answers the intent the album button started with RESULT_OK and the
        // picture's Uri, as a gallery app would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Fixtures.picture()));
        idleUntil(edit::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        // The server's head image path containing /uploads/ shows the upload was stored, beyond
        // the toast shown on the device.
        assertTrue(RequestManager.getInstance().getRequestService().getMessage().blockingFirst().getResult().getHeadimg().contains("/uploads/"));
    }
}

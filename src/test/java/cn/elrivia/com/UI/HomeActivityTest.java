/*
 * Robolectric tests of the home screen for accounts seeded in the test backend. Each test builds
 * the screen through `home`, which signs in and keeps the activity controller in a field. `close`
 * destroys the screen after every test, so later tests do not receive its logout events. The tests
 * cover tab switching and the double back-press to exit, the push alias broadcast, the forced
 * logout after a newer login, the update offer, the incomplete-profile prompt and the recording of
 * a connected call.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.Network.api.ApiService;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallClient;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen: tabs, push alias, forced logout, the profile prompt and call records. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by `home`, which every test calls, so `close` always has a controller to end.
     */
    private ActivityController<HomeActivity> controller;

    private HomeActivity home(String phone) {
        // The intent that `signIn` returns is used to launch the screen, and `setup` runs it
        // through create, start and resume.
        controller = Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn(phone, "123456")).setup();
        return controller.get();
    }

    // Left open, home would answer later tests' logout events.
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsTurnThePagesAndBackAsksTwice() {
        HomeActivity home = home("13800000001");
        ViewPager pager = home.findViewById(R.id.viewpager);
        // `rb_yaoshi` turns the pager to page 3.
        home.findViewById(R.id.rb_yaoshi).performClick();
        assertEquals(3, pager.getCurrentItem());
        // The patient tab carries the unread badge, which takes its clicks.
        home.findViewById(R.id.rb_huanzhe).performClick();
        assertEquals(2, pager.getCurrentItem());
        // `onKeyDown` is called directly; the first back press only warns with a toast and does
        // not finish.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // A second press now would end the process: let the 2 s window pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void pushAliasIsTheImId() {
        home("13800000001");
        // The push alias sent in a broadcast must be the account's IM id, D1001, and not its phone
        // number.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "D1001".equals(i.getStringExtra("alias"))));
    }

    @Test
    public void aNewerLoginElsewhereSendsThisOneBackToLogin() {
        HomeActivity home = home("13800000002");
        // Logging the same account in again through the API ends the session this screen holds.
        RequestManager.getInstance().getRequestService().login("13800000002", "123456").blockingFirst();
        // The next request of the home screen meets the ended session.
        home.findViewById(R.id.rb_wode).performClick();
        Fixtures.next(home, LoginActivity.class);
        // The defaults true and "x" make both checks pass only if the logout actually wrote false
        // and an empty token.
        assertFalse(SharePrefUtil.getInstance().getBoolean("is_login", true));
        assertEquals("", SharePrefUtil.getInstance().getString("token", "x"));
    }

    @Test
    public void aNewerServerVersionIsOfferedHereAndInAboutUs() {
        // Part by part, 0.10.0 is older than the server's 1.0.0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.10.0";
        home("13800000001");
        // The offer is shown only after the server has answered, so the test waits for the dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题，提升稳定性。", shadowOf(offer).getMessage().toString());
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.tv_check).performClick();
        // The About-us check must show a new dialog of its own, distinct from the home screen's
        // offer.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != offer);
    }

    @Test
    public void anIncompleteProfileIsAskedFor() {
        // The seeded doctor 13800000003 has no email.
        HomeActivity home = home("13800000003");
        // The prompt is an androidx `AlertDialog`, which appears after the profile has been
        // loaded.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请您完善个人信息，否则将会影响您后续答题。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fixtures.next(home, PersonalDetailsActivity.class);
    }

    @Test
    public void aConnectedCallIsRecordedWithItsTalkTime() {
        HomeActivity home = home("13800000001");
        // The call must not start before home has registered as the call kit's listener.
        idleUntil(() -> RongCallKit.getCustomerHandlerListener() == home);
        ApiService api = RequestManager.getInstance().getRequestService();
        // The allowance comes back as a string and is parsed so that it can be compared.
        int before = Integer.parseInt(api.getCheckDuration("M2001").blockingFirst().getResult());
        RongCallKit.startSingleCall(home, "M2001", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        // Idling lets the call connect before it is hung up, so some talk time is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        RongCallClient.getInstance().hangUpCall();
        // The talk time (whole seconds, rounded up) is taken off the doctor's call allowance.
        idleUntil(() -> Integer.parseInt(api.getCheckDuration("M2001").blockingFirst().getResult()) < before);
    }
}

/*
 * Robolectric tests of the patient profile screen. Each test signs in as a doctor through
 * TestBackend, opens a profile by IM id and name, and waits until that name shows. It then clicks
 * items and checks the intents started, the dialog, the toast and the IM state left behind. One
 * test covers the age and sex line, the health-data link and setting a remark. The other covers a
 * patient whose data is closed, and deleting that friend.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A patient's profile, opened by 详情 in the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class UserDetailActivityTest {

    /**
     * Opens the screen for the given IM id and name, with false as the flag argument. It returns
     * only once the name is shown, so callers can read views filled from the backend.
     */
    private static UserDetailActivity profile(String rongId, String name) {
        UserDetailActivity screen = ImScreens.details(rongId, name, false, UserDetailActivity.class);
        ImScreens.waitFor(screen, name);
        return screen;
    }

    @Test
    public void showsTheProfileOpensHealthDataAndTakesARemark() {
        TestBackend.signIn("13800000003", "123456");
        UserDetailActivity screen = profile("M2004", "杨洋");
        assertEquals("45岁   男", text(screen, R.id.age_sex));
        screen.findViewById(R.id.item2).performClick();
        Intent data = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiangkangshujuActivity.class.getName(), data.getComponent().getClassName());
        // The health-data screen gets the patient id without the IM id's M prefix: M2004 gives
        // user_id 2004.
        assertEquals("2004", data.getStringExtra("user_id"));
        // ButterKnife takes the next click only once the main looper has run
        ImScreens.idle();

        screen.findViewById(R.id.item1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("杨叔");
        // Confirming the dialog saves the remark. The test then polls until 杨叔 appears on the
        // profile, instead of reading it at once.
        dialog.findViewById(R.id.bt_ok).performClick();
        ImScreens.waitFor(screen, "杨叔");
    }

    @Test
    public void closedDataIsRefusedAndDeleteDropsTheFriendAndTheChat() {
        TestBackend.signIn("13800000001", "123456");
        UserDetailActivity screen = profile("M2002", "刘阿姨");
        // For doctor 13800000001, patient M2002 has not opened its data. So item3 only shows a
        // toast, and no screen is queued.
        screen.findViewById(R.id.item3).performClick();
        ImScreens.idle();
        assertEquals("用户未开放权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.delete).performClick();
        // Deleting finishes the profile after background work, so the test idles until isFinishing
        // before reading the started intent.
        idleUntil(screen::isFinishing);
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // back to the running home, not a second one
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Both the contact entry and the chat with M2002 must be gone afterwards.
        assertFalse(ImScreens.contactIds().contains("M2002"));
        assertFalse(ImScreens.hasChat("M2002", false));
    }
}

/*
 * Accepts a seeded friend request so that doctor D1003 becomes a contact, opens that friend's
 * profile through ImScreens.details, and checks the hospital shown. The report view must start
 * ReportActivity with target_id D1003. Deleting the contact must finish the screen, start home,
 * and remove both the contact and the private chat.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.R;
import cn.elrivia.com.Rong.ReportActivity;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A doctor friend's profile, opened by 详情 in the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailActivityTest {

    @Test
    public void showsTheDoctorReportsAndDeletesTheFriendAndTheChat() {
        TestBackend.signIn("13800000001", "123456");
        // 赵强's seeded request to the seeded doctor, accepted
        RequestManager.getInstance().getRequestService().agree("1003", "1").blockingFirst();
        DoctorDetailActivity screen = ImScreens.details("D1003", "赵强", false, DoctorDetailActivity.class);
        // waitFor returns once the name is shown, so the profile reply has been applied before the
        // hospital is read.
        ImScreens.waitFor(screen, "赵强");
        assertEquals("首都社区卫生服务中心", text(screen, R.id.hospital));

        screen.findViewById(R.id.report).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("D1003", report.getStringExtra("target_id"));
        // ButterKnife takes the next click only once the main looper has run
        ImScreens.idle();

        screen.findViewById(R.id.bt_delectcontact).performClick();
        idleUntil(screen::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Both the friend list and the private chat are read from the state after deletion, and
        // both must no longer hold D1003.
        assertFalse(ImScreens.contactIds().contains("D1003"));
        assertFalse(ImScreens.hasChat("D1003", false));
    }
}

/*
 * Signs in as the seeded doctor and opens the add-friend screen, then follows it to the result
 * list it starts. This is done once from a typed id and once from a scan result fed back through
 * receiveResult. The typed-id test sends the same friend request twice and expects the second to
 * be refused with a wait message. The scan test checks a known doctor's code and an unrecognised
 * one.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 添加好友: find a person by a typed phone/id or a scanned code, and send a friend request. */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    /**
     * Each test signs in again before opening the screen, so the session is its own.
     */
    private static AddFriendActivity addFriend() {
        TestBackend.signIn("13800000001", "123456");
        return ImScreens.open(new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class), AddFriendActivity.class);
    }

    @Test
    public void typedPhoneFindsThePatientAndSendsOneRequest() {
        AddFriendActivity screen = addFriend();
        screen.findViewById(R.id.iv_more).performClick();
        // With the id field still empty, the search must start no screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        ((EditText) screen.findViewById(R.id.et_id)).setText(" 13900000004 ");
        screen.findViewById(R.id.iv_more).performClick();
        AddFriendListActivity list = ImScreens.next(screen, AddFriendListActivity.class);
        TextView name = list.findViewById(R.id.tv_name);
        // The name is filled only after the network reply lands, so the test waits for it to be
        // both shown and set.
        idleUntil(() -> name.isShown() && name.getText().toString().equals("杨洋(用户)"));
        assertEquals("45", text(list, R.id.tv_age));
        assertEquals(View.GONE, list.findViewById(R.id.user2).getVisibility());

        list.findViewById(R.id.add_friend).performClick();
        idleUntil(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap on the same person must be refused with the wait message while the first
        // request is still pending.
        list.findViewById(R.id.add_friend).performClick();
        idleUntil(() -> "请等待对方同意".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedCodeFindsTheDoctorAndAnUnknownCodeIsRefused() {
        AddFriendActivity screen = addFriend();
        screen.findViewById(R.id.tv_saoyisao).performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's text is returned under codedContent, the extra the screen reads.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "D1003"));
        TextView name = ImScreens.next(screen, AddFriendListActivity.class).findViewById(R.id.tv_name);
        idleUntil(() -> name.getText().toString().equals("赵强(医生)"));

        screen.findViewById(R.id.tv_saoyisao).performClick();
        // An unrecognised code still opens the list screen, which then shows the refusal toast.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("codedContent", "abc"));
        ImScreens.next(screen, AddFriendListActivity.class);
        idleUntil(() -> "不能识别该二维码".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Builds the message centre without an intent for a newly created doctor, as a push notification
 * would, and finds rows by title through Fixtures.row. A survey invitation must start the survey
 * details with id 1, and a notice must open its detail screen. After the notice's text has loaded,
 * the test pauses and resumes the message centre and waits for that notice's unread dot to turn
 * INVISIBLE. Back must start home with exactly CLEAR_TOP and SINGLE_TOP.
 */
package cn.elrivia.com.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The message centre: each message opens its screen and is marked read; back leads home. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void messagesOpenTheirScreensAndAreMarkedRead() {
        Fixtures.newDoctor();
        // As a push notification opens it.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity messages = controller.get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        Fixtures.row(list, "新调研邀请").findViewById(R.id.ll).performClick();
        Intent survey = shadowOf(messages).getNextStartedActivity();
        assertEquals(DiaoYanDetailsActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(1, survey.getIntExtra("id", 0));

        View notice = Fixtures.row(list, "系统通知");
        // vw_dian marks an unread message. It must be VISIBLE before opening, so the later
        // INVISIBLE shows an actual change.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.vw_dian).getVisibility());
        notice.findViewById(R.id.ll).performClick();
        MessageDetailsActivity details = Fixtures.next(messages, MessageDetailsActivity.class);
        TextView text = details.findViewById(R.id.tv_details);
        TestBackend.idleUntil(() -> "欢迎使用医生端，完善资料后即可参与调研。".equals(text.getText().toString().trim()));
        // Pausing and resuming runs the list screen's onResume again before the dot is checked.
        controller.pause().resume();
        TestBackend.idleUntil(() -> Fixtures.row(list, "系统通知").findViewById(R.id.vw_dian).getVisibility() == View.INVISIBLE);

        messages.findViewById(R.id.ll_back).performClick();
        Intent home = shadowOf(messages).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }
}

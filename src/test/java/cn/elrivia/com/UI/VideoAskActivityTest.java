/*
 * Robolectric tests of the video consult screen for a task. The first test reaches it as a doctor
 * would, from a task row on the home patient tab. It checks the patient fields, the three record
 * links carrying the patient's id and age, and the group call to the task. The second builds the
 * screen from an intent and checks that coming back from the health data screen leaves it open.
 * The @After step resets App.isTask, which the call sets, and closes what ContentScreens opened,
 * so neither leaks into the next test.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.Response.MySection;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallClient;

/** The video consult screen of a task: the patient, the task's group video call, the record entries. */
@RunWith(RobolectricTestRunner.class)
public class VideoAskActivityTest {

    @After
    public void close() {
        App.isTask = false;
        ContentScreens.close();
    }

    @Test
    public void taskOpensThePatientAndCallsTheTaskGroup() {
        HomeActivity home = ContentScreens.home(R.id.rb_huanzhe);
        RecyclerView tasks = ContentScreens.list(ContentScreens.fragment(home, TaskFragment.class), R.id.rv_task_details, 2);
        // task 7003 (patient 2002), not yet reached: its row opens the consult screen
        int at = 0;
        MySection task;
        while ((task = (MySection) ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getItem(at)).isHeader || !task.t.getTaskId().equals("7003")) at++;
        row(tasks, at).performClick();
        VideoAskActivity ask = ContentScreens.open(home, VideoAskActivity.class);
        assertEquals(task.t.getFamily(), text(ask, R.id.tv_name));
        // Sex and age are shown joined as sex, a dash, the age and 岁.
        assertEquals("女-63岁", text(ask, R.id.tv_sex));

        ask.findViewById(R.id.ll_wodekecheng).performClick();
        assertEquals("2002", ContentScreens.started(ask, JiangkangshujuActivity.class).getStringExtra("user_id"));
        ask.findViewById(R.id.ll_wodeshoucang).performClick();
        Intent record = ContentScreens.started(ask, JiankangdanganActivity.class);
        assertEquals("2002", record.getStringExtra("user_id"));
        // The health record screen also gets the age, as a String extra.
        assertEquals("63", record.getStringExtra("age"));
        ask.findViewById(R.id.ll_xiaoxitixing).performClick();
        ContentScreens.started(ask, WangqipingguActivity.class);

        // the call ends here, not in home's call tracking (HomeActivityTest covers that), which would change the task
        RongCallKit.setCustomerHandlerListener(null);
        // Tapping the video button shows a dialog naming the task group T7003. By then it has
        // already stored the task id and set App.isTask, before the user answers.
        ask.findViewById(R.id.bt_vedio).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(call).getMessage().toString().contains("T7003"));
        assertEquals("7003", SharePrefUtil.getInstance().getString("task_id", ""));
        assertTrue(App.isTask);
        // The negative button ends the call; the test waits until the call client holds no
        // session.
        call.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> RongCallClient.getInstance().getCallSession() == null);
    }

    @Test
    public void backFromTheHealthDataScreenReturnsHere() {
        // Extras as a task row would pass them, for task 7001 and patient 2001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAskActivity.class)
                .putExtra("task_id", "7001").putExtra("user_id", "2001").putExtra("name", "张伟").putExtra("sex", "男").putExtra("age", "58");
        TestBackend.signIn("13800000001", "123456");
        ActivityController<VideoAskActivity> c = Robolectric.buildActivity(VideoAskActivity.class, intent).setup();
        c.get().findViewById(R.id.ll_wodekecheng).performClick();
        ContentScreens.started(c.get(), JiangkangshujuActivity.class);
        // the health data screen covers this one, then back closes it
        c.pause().stop().restart().resume();
        // The screen must stay open after being stopped and restarted, rather than finish on
        // return.
        assertFalse(c.get().isFinishing());
        // Destroys the activity so it does not outlive the test.
        c.pause().stop().destroy();
    }
}

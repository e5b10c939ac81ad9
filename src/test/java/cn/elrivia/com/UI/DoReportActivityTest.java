/*
 * Opens the patient tab, taps the row of task 7004 in TaskFragment's list, and fills in the
 * DoReportActivity that opens. A tap on bt_photo with an empty report only shows a toast. With
 * text the tap submits the report, and the test then asks the backend's task list directly whether
 * 7004 is among the completed tasks.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.fragmentView;
import static cn.elrivia.com.UI.ListRows.next;
import static cn.elrivia.com.UI.ListRows.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.TaskDeatailsResponse;
import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The follow-up report of a task whose call is done (task 7004, status 4), opened from the task list. */
@RunWith(RobolectricTestRunner.class)
public class DoReportActivityTest {

    @Test
    public void reportIsSentForTheTappedTaskAndCompletesIt() {
        HomeActivity home = PatientFragmentTest.openPatientTab();
        RecyclerView rv = fragmentView(home, TaskFragment.class).findViewById(R.id.rv_task_details);
        row(rv, PatientFragmentTest.taskRow(rv, "7004")).performClick();
        DoReportActivity report = next(home, DoReportActivity.class);

        report.findViewById(R.id.bt_photo).performClick();
        assertEquals("填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_report)).setText("  血糖偏高，已嘱咐控制饮食。 ");
        // The same bt_photo tap as above, now with text, submits the report; the toast follows the
        // server's reply.
        report.findViewById(R.id.bt_photo).performClick();
        idleUntil(() -> ShadowToast.showedToast("提交完成"));

        // blockingFirst runs the request synchronously on the test thread and reads the server's
        // state rather than the screen.
        TaskDeatailsResponse.ResultBean tasks = RequestManager.getInstance().getRequestService().getTaskList().blockingFirst().getResult();
        boolean completed = false;
        // |= keeps scanning all completed tasks; one matching id is enough.
        for (TaskDeatailsResponse.ResultBean.TaskBean t : tasks.getCompleted()) completed |= t.getTask_id().equals("7004");
        assertTrue(completed);
    }
}

/*
 * Signs in as the seeded doctor, opens the 患者 tab the way a user does, and checks both the tab's
 * pages and its task list. openPatientTab is the shared entry point. taskRow waits for the
 * server's tasks and maps a task id to its position in the SectionAdapter data. That data mixes
 * header entries with task entries, so the list position is the same as the data index. The search
 * icon's target depends on the page that is showing.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.fragmentView;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.Network.Response.MySection;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.UI.Copy.SectionAdapter;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The patient tab and its task list, reached through the home screen's 患者 tab. */
@RunWith(RobolectricTestRunner.class)
public class PatientFragmentTest {

    /** Signs in as the seeded doctor and opens the patient tab as a user does. */
    static HomeActivity openPatientTab() {
        // signIn returns the Intent HomeActivity is built with, so the session exists before the
        // activity starts.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn("13800000001", "123456")).setup().get();
        home.findViewById(R.id.rb_huanzhe).performClick();
        // Idling the main looper lets the tab switch and its fragment transaction finish before
        // callers look up views.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The position of task taskId in the task list (filled from the server). */
    static int taskRow(RecyclerView rv, String taskId) {
        // The four section headers alone make 4 items, so more than 4 means at least one task has
        // arrived.
        idleUntil(() -> count(rv) > 4);
        List<MySection> data = ((SectionAdapter) rv.getAdapter()).getData();
        // Header entries are skipped before t is read, because they carry only header text.
        for (int i = 0; i < data.size(); i++) if (!data.get(i).isHeader && data.get(i).t.getTaskId().equals(taskId)) return i;
        // Fails the test outright rather than returning an index a caller might misuse.
        throw new AssertionError("no task " + taskId);
    }

    @Test
    public void patientTabHasThreePagesAndTheTopIconFollowsThePage() {
        HomeActivity home = openPatientTab();
        View tab = fragmentView(home, PatientFragment.class);
        TabLayout tabs = tab.findViewById(R.id.tablayout);
        assertEquals("任务", tabs.getTabAt(0).getText());
        assertEquals("消息", tabs.getTabAt(1).getText());
        assertEquals("通讯录", tabs.getTabAt(2).getText());
        View icon = tab.findViewById(R.id.iv_search);
        ViewPager pager = tab.findViewById(R.id.viewPager);

        // On page 0 (任务) the icon opens the task history.
        icon.performClick();
        assertEquals(TaskHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Passing false switches the page at once with no scroll animation, so the next tap sees
        // the new page.
        pager.setCurrentItem(1, false);
        icon.performClick();
        Intent friends = shadowOf(home).getNextStartedActivity();
        assertEquals(MyFriendActivity.class.getName(), friends.getComponent().getClassName());
        // From the 消息 page the friend list is opened with an int id of 0.
        assertEquals(0, friends.getIntExtra("id", -1));
        pager.setCurrentItem(2, false);
        icon.performClick();
        // On the 通讯录 page the same icon opens the add-friend screen.
        assertEquals(AddFriendActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void taskListShowsFourSectionsAndARowOpensTheFamilysCallScreen() {
        HomeActivity home = openPatientTab();
        RecyclerView rv = fragmentView(home, TaskFragment.class).findViewById(R.id.rv_task_details);
        int p = taskRow(rv, "7002");
        List<String> headers = new ArrayList<>();
        for (MySection s : ((SectionAdapter) rv.getAdapter()).getData()) if (s.isHeader) headers.add(s.header);
        // The headers must come in this exact order; task rows sit between them.
        assertEquals(List.of("未回访的家庭", "未拨通的家庭", "回访完成未填写问诊记录", "完成"), headers);

        // p is a data index, which works as an adapter position because headers are part of the
        // data.
        View r = row(rv, p);
        assertEquals("杨洋", text(r, R.id.tv_item_name));
        assertEquals("45岁", text(r, R.id.tv_age));
        assertTrue(text(r, R.id.tv_feed_back_time).startsWith("预约回访时间"));
        r.performClick();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoAskActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("7002", call.getStringExtra("task_id"));
        assertEquals("2004", call.getStringExtra("user_id"));
        assertEquals("杨洋", call.getStringExtra("name"));
        assertEquals("男", call.getStringExtra("sex"));
        // Age goes out as the bare number "45", while the row shows "45岁".
        assertEquals("45", call.getStringExtra("age"));

        // a family whose calls are used up ("0次") can't be called
        row(rv, taskRow(rv, "7006")).performClick();
        assertEquals("您的拨打次数已用尽", ShadowToast.getTextOfLatestToast());
        // The call intent at 242 was already taken off the queue, so null here means the tap on
        // 7006 started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

/*
 * Robolectric tests of a group chat's settings screen, run against the test backend. Each test
 * first creates a fresh group through the API and opens the screen on it. It then checks both the
 * screen and the server's copy of the group, which `serverInfo` reads directly. The member grid
 * holds one cell per member plus two extra cells that add and remove members, and `waitForMembers`
 * relies on that. The tests cover renaming, pinning, reporting and dissolving the group, adding
 * and removing members through the picker, a pin made elsewhere showing after a reload, and grid
 * cells keeping their own names and taps while they are recycled.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.ImScreens.until;
import static cn.elrivia.com.ImScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.GroupInfoResponse;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A group chat's settings (详情 of the group conversation): name, members, pin, report, dissolve. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingActivityTest {

    /**
     * The signed-in account creates the group with two more members, so the group starts with
     * three members; the returned id is the group's rong id.
     */
    private static String newGroup() {
        TestBackend.signIn("13800000001", "123456");
        return RequestManager.getInstance().getRequestService().createDoctorGroup("M2001,D1002").blockingFirst().getResult().getGroup_rong_id();
    }

    /**
     * The group is read straight from the server, independent of what the screen shows.
     */
    private static GroupInfoResponse.ResultBean serverInfo(String group) {
        return RequestManager.getInstance().getRequestService().getchatgroupinfo(group).blockingFirst().getResult();
    }

    private static void waitForMembers(RecyclerView grid, int members) {
        // Both the adapter count and the laid-out children must match, so the wait ends only once
        // every cell is bound; for 3 members that is 5 cells.
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == members + 2 && grid.getChildCount() == members + 2);
    }

    @Test
    public void renamesPinsReportsAndDissolves() {
        String group = newGroup();
        GroupSettingActivity screen = ImScreens.details(group, "群聊", true, GroupSettingActivity.class);
        TextView name = screen.findViewById(R.id.group_name);
        waitForMembers(screen.findViewById(R.id.member_list), 3);
        // With no name set, the name is the three members' names joined with "、".
        assertEquals("王明、张伟、李华", name.getText().toString());

        name.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("随访群");
        // The rename shows on the screen and is also stored on the server.
        dialog.findViewById(R.id.bt_ok).performClick();
        ImScreens.waitFor(screen, "随访群");
        assertEquals("随访群", serverInfo(group).getGroup_name());

        // `cb_check` is the pin toggle; the "置顶成功" toast marks the server's answer, and the
        // group's `is_top` then reads 1.
        screen.findViewById(R.id.cb_check).performClick();
        TestBackend.idleUntil(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, serverInfo(group).getIs_top());
        assertTrue(ImScreens.hasChat(group, true));

        screen.findViewById(R.id.report).performClick();
        // The report screen receives the group id in the "target_id" extra.
        assertEquals(group, shadowOf(screen).getNextStartedActivity().getStringExtra("target_id"));
        // Dissolving the group finishes the screen, shows "解散成功" and drops the group from the
        // contacts.
        screen.findViewById(R.id.tv_quite).performClick();
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ImScreens.contactIds().contains(group));
    }

    @Test
    public void gridCellsRemoveAndAddMembers() {
        String group = newGroup();
        // The screen is built here with a "group_id" extra so that the test keeps the controller
        // and can drive the lifecycle.
        ActivityController<GroupSettingActivity> controller = Robolectric.buildActivity(GroupSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class).putExtra("group_id", group)).setup();
        GroupSettingActivity screen = controller.get();
        RecyclerView grid = screen.findViewById(R.id.member_list);
        waitForMembers(grid, 3);

        // With 3 members, cells 0–2 are members and cells 3 and 4 are the action cells; cell 4
        // opens the picker titled "移除成员".
        grid.getChildAt(4).findViewById(R.id.head_img).performClick();
        pick(ImScreens.next(screen, MyFriendActivity.class), "移除成员", "李华");
        // The screen goes to the background and comes back, as it does around the picker, and so
        // loads the members again.
        controller.pause().stop().restart().start().resume();
        waitForMembers(grid, 2);
        // D1002, the member the group was created with, is no longer on the server.
        assertFalse(serverInfo(group).getMember().stream().anyMatch(m -> m.getRong_id().equals("D1002")));

        // With 2 members the action cells sit at 2 and 3; cell 2 opens the picker titled "添加成员".
        grid.getChildAt(2).findViewById(R.id.head_img).performClick();
        pick(ImScreens.next(screen, MyFriendActivity.class), "添加成员", "李华");
        controller.pause().stop().restart().start().resume();
        waitForMembers(grid, 3);
        assertTrue(serverInfo(group).getMember().stream().anyMatch(m -> m.getRong_id().equals("D1002")));
    }

    @Test
    public void aReloadShowsAPinChangedElsewhereWithoutSendingIt() {
        String group = newGroup();
        ActivityController<GroupSettingActivity> controller = Robolectric.buildActivity(GroupSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class).putExtra("group_id", group)).setup();
        CheckBox pin = controller.get().findViewById(R.id.cb_check);
        waitForMembers(controller.get().findViewById(R.id.member_list), 3);
        // pinned on another device while the page is away; the page then comes back
        RequestManager.getInstance().getRequestService().postgrouptop(group).blockingFirst();
        controller.pause().stop().restart().start().resume();
        // After the reload the checkbox shows the server's pin.
        until(pin::isChecked);
        // The pause lets any request triggered by ticking the box go out; the server must still
        // read 1, so the reload did not send a toggle back.
        TestBackend.settle(500);
        assertEquals(1, serverInfo(group).getIs_top());
    }

    @Test
    @Config(qualifiers = "h150dp")
    public void scrolledGridCellsKeepTheirOwnNamesAndTaps() {
        TestBackend.signIn("13800000001", "123456");
        // Ten member ids plus the creator give 11 members, so the grid has 13 cells, with
        // positions 0–10 as members.
        String group = RequestManager.getInstance().getRequestService().createDoctorGroup("M2001,D1002,M2002,D1003,M2003,M2004,F3001,F3002,F3003,F3004")
                .blockingFirst().getResult().getGroup_rong_id();
        GroupSettingActivity screen = Robolectric.buildActivity(GroupSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class).putExtra("group_id", group)).setup().get();
        RecyclerView grid = screen.findViewById(R.id.member_list);
        until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 13 && grid.getChildCount() > 0);
        // a short screen shows less than a row of the grid's three: scrolled, member cells and
        // the add and delete cells reuse each other's views
        for (int step = 0; step < 160; step++) {
            // `step / 40 % 2` scrolls down 8 px for steps 0–39 and 80–119 and up for steps 40–79
            // and 120–159, so the grid ends where it started after 320 px each way.
            grid.scrollBy(0, step / 40 % 2 == 0 ? 8 : -8);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (grid.getChildAdapterPosition(cell) < 11) {
                    // `performClick` returns false when no click listener runs, so a member cell
                    // must carry no click of its own, even in a view reused from an action cell.
                    assertFalse(cell.findViewById(R.id.head_img).performClick());
                } else {
                    // An action cell shows an empty name, even when its view last showed a member.
                    assertEquals("", text(cell, R.id.name));
                }
            }
        }
    }

    private static void pick(MyFriendActivity picker, String title, String person) {
        // The picker's title tells whether it adds or removes members.
        assertEquals(title, text(picker, R.id.tv_back));
        RecyclerView rv = picker.findViewById(R.id.rv);
        until(() -> row(rv, person) != null);
        // The person's checkbox is ticked before `tv_finish` sends the choice, and the picker
        // finishes once the request is done.
        row(rv, person).findViewById(R.id.cb).performClick();
        picker.findViewById(R.id.tv_finish).performClick();
        TestBackend.idleUntil(picker::isFinishing);
    }
}

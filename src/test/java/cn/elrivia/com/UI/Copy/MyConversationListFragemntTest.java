package cn.elrivia.com.UI.Copy;

import static cn.elrivia.com.ImScreens.until;
import static cn.elrivia.com.ImScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;
import cn.elrivia.com.UI.HomeActivity;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 消息, the patient tab's conversation list: new messages show up, task-call groups don't, a row opens its chat. */
@RunWith(RobolectricTestRunner.class)
public class MyConversationListFragemntTest {

    @Test
    public void listsIncomingChatsWithoutTaskGroupsAndOpensThem() {
        HomeActivity home = ImScreens.home("13800000001");
        Fragment page = ImScreens.patientPage(home, 1);
        // The cast assumes the first child of the conversation_list container is the ListView that
        // holds the rows, not the container itself.
        ListView list = (ListView) ((android.view.ViewGroup) page.getView().findViewById(R.id.conversation_list)).getChildAt(0);
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "M2001", "M2001", TextMessage.obtain("医生您好，我是张伟"));
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.GROUP, "T7001", "F3001", TextMessage.obtain("视频回访"));
        // Delivery and the name lookup arrive later, so the test polls; the row can appear before
        // the name does, so it waits until the row's first text also begins with the expected
        // name.
        until(() -> row(list, "医生您好，我是张伟") != null && texts(row(list, "医生您好，我是张伟")).get(0).startsWith("张伟"));
        assertTrue(texts(list).stream().noneMatch(t -> t.contains("T7001") || t.contains("视频回访")));

        View row = row(list, "医生您好，我是张伟");
        // performItemClick needs the adapter position, which is the first visible position plus
        // the row's index among the attached children.
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
        assertEquals("rong://cn.elrivia.com/conversation/private?targetId=M2001&title=%E5%BC%A0%E4%BC%9F",
                shadowOf(home).getNextStartedActivity().getDataString());

        // one load hands the list to its callback once
        OverConversationListFragment over = (OverConversationListFragment) page.getChildFragmentManager().findFragmentById(R.id.conversation_list);
        List<List<Conversation>> loads = new ArrayList<>();
        // Every ConversationType is requested at once; results are collected into loads, not
        // asserted inside onResult, so a second delivery shows up as a size of 2.
        over.getConversationList(Conversation.ConversationType.values(), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                loads.add(data);
            }

            @Override
            public void onError() {
            }
        }, false);
        assertEquals(1, loads.size());
    }

    /**
     * Searches only the children currently attached, not the whole adapter, and returns null while
     * no such row is laid out.
     */
    private static View row(ListView list, String lastMessage) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(lastMessage)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

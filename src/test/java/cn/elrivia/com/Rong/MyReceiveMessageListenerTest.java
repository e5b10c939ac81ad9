package cn.elrivia.com.Rong;

import static cn.elrivia.com.ImScreens.until;
import static cn.elrivia.com.ImScreens.idle;
import static cn.elrivia.com.ImScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.UI.HomeActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app does with each incoming IM message (registered at start-up, connected by home). */
@RunWith(RobolectricTestRunner.class)
public class MyReceiveMessageListenerTest {

    /**
     * members is a comma-separated id list, e.g. "M2004,D1003". blockingFirst completes the
     * request before the group id is returned.
     */
    private static String newGroup(String members) {
        return RequestManager.getInstance().getRequestService().createDoctorGroup(members).blockingFirst().getResult().getGroup_rong_id();
    }

    @Test
    public void aCopyAddressedToTheDoctorIsFiledInTheQuestionersChat() {
        ImScreens.home("13800000001");
        TextMessage copy = TextMessage.obtain("您的问题已转给医生");
        // The extra's question_rong_id is what files the copy into M2004's private conversation.
        // There it must appear as an outgoing, sent message rather than an incoming one.
        copy.setExtra("{\"question_rong_id\":\"M2004\"}");
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "D1001", "M2004", copy);
        List<Message> chat = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "M2004");
        Message filed = chat.get(chat.size() - 1);
        assertEquals("您的问题已转给医生", ((TextMessage) filed.getContent()).getContent());
        assertEquals(Message.MessageDirection.SEND, filed.getMessageDirection());
        assertEquals(Message.SentStatus.SENT, filed.getSentStatus());
    }

    /**
     * Checks that family (F3001) and task-group (T7002) messages create no chat, that a "delete"
     * command removes an existing chat, and that an "add" command reloads the contacts page's
     * group list.
     */
    @Test
    public void familyAndTaskChatsAreDroppedAndCommandsUpdateContactsAndChats() {
        HomeActivity home = ImScreens.home("13800000001");
        // Page 2 of home is the contacts page. Tapping the group title shows the group list, and
        // the test waits for the seeded group's row.
        View contacts = ImScreens.patientPage(home, 2).getView();
        RecyclerView groups = contacts.findViewById(R.id.group_rv);
        contacts.findViewById(R.id.group_title).performClick();
        until(() -> row(groups, "王明、李华、张伟") != null);
        // the page loads twice on opening (its own load, then home's sticky refresh): let both land
        TestBackend.settle(1000);

        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "F3001", "F3001", TextMessage.obtain("家人消息"));
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.GROUP, "T7002", "F3004", TextMessage.obtain("回访通话"));
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.PRIVATE, "M2004", "M2004", TextMessage.obtain("您好"));
        // M2004's chat must exist first, so that its absence afterwards proves the delete command
        // removed it.
        assertTrue(ImScreens.hasChat("M2004", false));
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.SYSTEM, "admin", "admin", new CommandNotificationMessage("delete", "M2004"));
        assertFalse(ImScreens.hasChat("F3001", false) || ImScreens.hasChat("T7002", false) || ImScreens.hasChat("M2004", false));
        // "delete" refreshes the contacts page too: let that reload land before the group is made
        TestBackend.settle(1000);

        // The new group gets no message, so its row must stay absent until a command causes a
        // reload.
        newGroup("M2004");
        idle();
        assertNull(row(groups, "王明、杨洋"));
        // The "add" command carries empty data. The reload it triggers is what brings in the new
        // group's row.
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.SYSTEM, "admin", "admin", new CommandNotificationMessage("add", ""));
        until(() -> row(groups, "王明、杨洋") != null);
    }

    @Test
    public void aGroupMessageFetchesTheGroupsAndMembersNames() {
        ImScreens.home("13800000001");
        // Neither the group's name nor the sender's name is known locally when the first message
        // arrives. The chat row must show the sender's fetched name before the text.
        String group = newGroup("M2004,D1003");
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.GROUP, group, "M2004", TextMessage.obtain("大家好"));
        ImScreens.waitFor(ImScreens.chat(group, "群聊", true), "杨洋: 大家好");

        // a second group's message arrives before the first group's info has come back
        String first = newGroup("D1003"), second = newGroup("M2001");
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.GROUP, first, "D1003", TextMessage.obtain("请看化验单"));
        RongIMClient.deliverIncomingMessage(Conversation.ConversationType.GROUP, second, "M2001", TextMessage.obtain("收到"));
        ImScreens.waitFor(ImScreens.chat(first, "群聊", true), "赵强: 请看化验单");
        // The first group's name must be its own member list. A mix-up between the two pending
        // lookups would give it the second group's name instead.
        assertEquals("王明、赵强", RongIM.getInstance().getName(Conversation.ConversationType.GROUP, first, null));
    }
}

package cn.elrivia.com.Rong;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.ImScreens.idle;
import static cn.elrivia.com.ImScreens.texts;
import static cn.elrivia.com.ImScreens.withText;
import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The conversation screen: messages, the input bar and its call plugins, redial from a call bubble. */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * Both steps act on call-kit state that lives for the whole process, so they run before each
     * test rather than after it. This also covers a test that failed before it reached its own
     * hang-up.
     */
    @Before
    public void endACallLeftRunning() {
        // the call kit is one per process: a call an earlier test left open would make it busy
        RongCallKit.setCustomerHandlerListener(null);
        RongCallClient.getInstance().hangUpCall();
    }

    /** The plugin buttons the input bar's "+" shows. */
    private static List<String> plugins(ConversationActivity chat) {
        // The click on "+" comes first so that the panel holds its buttons when they are read.
        // Child index 1 of the extension bar is taken as that panel, so the result depends on the
        // bar's child order.
        ViewGroup bar = chat.findViewById(R.id.rc_extension);
        withText(bar, "+").performClick();
        return texts(bar.getChildAt(1));
    }

    /** Waits for the call screen (a dialog here), hangs up, returns its title. */
    private static String hangUp() {
        // Polls the main looper until a session exists and fails after TestBackend's 10 s limit.
        // The dialog read next is the latest alert dialog, so it must be the call screen and not a
        // dialog shown after it.
        idleUntil(() -> RongCallClient.getInstance().getCallSession() != null);
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        String title = shadowOf(call).getTitle().toString();
        // The negative button ends the call. Idling afterwards lets the hang-up run on the main
        // looper before the session is checked to be null.
        call.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(RongCallClient.getInstance().getCallSession());
        return title;
    }

    /**
     * One test sends a text and places both call types in a private chat. It then checks that a
     * group chat (third argument true) offers only the picture plugin.
     */
    @Test
    public void sendsATextAndCallsFromThePrivateChatsPlugins() {
        ImScreens.home("13800000001");
        ConversationActivity chat = ImScreens.chat("M2001", "张伟", false);
        assertEquals("张伟", text(chat, R.id.conversation_title));
        ImScreens.send(chat, "今天血压多少？");
        idle();
        // Rows are matched with endsWith because a row's text may carry more before the message
        // body.
        assertTrue(texts(chat.findViewById(R.id.conversation)).stream().anyMatch(t -> t.endsWith("今天血压多少？")));
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "M2001");
        // The last stored message of the private conversation must be the one just sent, marked
        // SENT. This shows the send reached the IM client and not only the view.
        assertEquals(Message.SentStatus.SENT, messages.get(messages.size() - 1).getSentStatus());

        // List equality compares element by element, so the panel must show picture, then voice
        // call, then video call, in that order.
        assertEquals(List.of("图片", "语音通话", "视频通话"), plugins(chat));
        withText(chat.findViewById(R.id.rc_extension), "语音通话").performClick();
        assertEquals("语音通话", hangUp());
        withText(chat.findViewById(R.id.rc_extension), "视频通话").performClick();
        idleUntil(() -> RongCallClient.getInstance().getCallSession() != null);
        // Checks that the video call targets this chat's own id before hangUp ends it.
        assertEquals("M2001", RongCallClient.getInstance().getCallSession().getTargetId());
        assertEquals("视频通话", hangUp());

        assertEquals(List.of("图片"), plugins(ImScreens.chat("G5001", "群聊", true)));
    }

    @Test
    public void theChatStillSendsAfterItsViewIsMadeAgain() {
        ImScreens.home("13800000001");
        ConversationActivity chat = ImScreens.chat("M2001", "张伟", false);
        // as on a return from the back stack: the view is destroyed and made again, the fragment kept
        FragmentManager fragments = chat.getSupportFragmentManager();
        Fragment conversation = fragments.findFragmentById(R.id.conversation);
        // Detaching and then attaching with commitNow destroys and rebuilds the fragment's view
        // synchronously while the same fragment instance stays. The send below must therefore work
        // through the rebuilt view.
        fragments.beginTransaction().detach(conversation).commitNow();
        fragments.beginTransaction().attach(conversation).commitNow();
        ImScreens.send(chat, "还在吗？");
        idle();
        assertTrue(texts(chat.findViewById(R.id.conversation)).stream().anyMatch(t -> t.endsWith("还在吗？")));
    }

    /**
     * M2003 is the patient with no call minutes left. The call plugin must show the refusal toast
     * and must not open a session.
     */
    @Test
    public void noCallWhenThePatientHasNoMinutesLeft() {
        ImScreens.home("13800000001");
        ConversationActivity chat = ImScreens.chat("M2003", "陈静", false);
        // Called only for its click on "+", which makes the voice-call button findable.
        plugins(chat);
        withText(chat.findViewById(R.id.rc_extension), "语音通话").performClick();
        idleUntil(() -> "对方通话时长不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void tappingAFinishedVideoCallRedialsIt() {
        ImScreens.home("13800000001");
        ConversationActivity chat = ImScreens.chat("M2001", "张伟", false);
        // Starts the video call directly through the call kit instead of the plugin. The bubble
        // tested below is therefore produced by this call ending.
        RongCallKit.startSingleCall(chat, "M2001", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
        hangUp();
        idle();
        // Reached as the first child of the first child of the conversation container, so this
        // depends on that view nesting.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(0)).getChildAt(0);
        int last = list.getAdapter().getCount() - 1;
        // A ListView's children are only its visible rows, so the child index is the adapter
        // position minus the first visible position. For example, a count of 5 with first visible
        // 2 gives last 4 and child 2.
        View bubble = list.getChildAt(last - list.getFirstVisiblePosition());
        assertTrue(((TextView) bubble).getText().toString().endsWith("[视频通话]"));
        // Passes last as both the position and the id that the item listener receives. The redial
        // must open a video call again.
        list.performItemClick(bubble, last, last);
        assertEquals("视频通话", hangUp());
    }
}

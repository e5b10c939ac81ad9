/*
 * Opens the create-group screen with id 0 through ImScreens.open after sign-in and waits until two
 * contacts show. It checks that finishing with none ticked only gives a toast. Ticking both and
 * finishing must close the screen with a success toast. The new group's id is then read from
 * shared preferences and checked against ImScreens' contact ids and the name the IM library
 * stores.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.ImScreens.until;
import static cn.elrivia.com.ImScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 创建新群聊: tick contacts and create a group chat with them (opened as the 消息 page's "+" opens it). */
@RunWith(RobolectricTestRunner.class)
public class MyFriendActivityTest {

    @Test
    public void tickedContactsBecomeANewGroup() {
        TestBackend.signIn("13800000001", "123456");
        MyFriendActivity screen = ImScreens.open(new Intent(RuntimeEnvironment.getApplication(), MyFriendActivity.class).putExtra("id", 0), MyFriendActivity.class);
        assertEquals("创建新群聊", text(screen, R.id.tv_back));
        RecyclerView rv = screen.findViewById(R.id.rv);
        // row returns null until a contact's row exists, so this waits until both are loaded.
        until(() -> row(rv, "张伟") != null && row(rv, "李华") != null);
        screen.findViewById(R.id.tv_finish).performClick();
        // With nothing ticked the screen stays open and only toasts.
        assertEquals("请选择用户", ShadowToast.getTextOfLatestToast());

        row(rv, "张伟").findViewById(R.id.cb).performClick();
        row(rv, "李华").findViewById(R.id.cb).performClick();
        screen.findViewById(R.id.tv_finish).performClick();
        TestBackend.idleUntil(screen::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        String group = SharePrefUtil.getInstance().getString("group_id", "");
        assertTrue(ImScreens.contactIds().contains(group));
        // The group name joins the signed-in doctor and the two ticked contacts with 、 in that
        // order.
        assertEquals("王明、张伟、李华", RongIM.getInstance().getName(Conversation.ConversationType.GROUP, group, null));
    }
}

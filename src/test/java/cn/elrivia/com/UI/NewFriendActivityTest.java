/*
 * Opens the friend requests screen after sign-in and waits until two requests show. It checks that
 * the declined request shows 已拒绝 and has no accept button. It then accepts the other request and
 * waits for it to show 已同意 and for M2003 to appear among ImScreens' contact ids.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.until;
import static cn.elrivia.com.ImScreens.row;
import static cn.elrivia.com.ImScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 新的朋友: the friend requests, accepted or declined. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    @Test
    public void acceptingARequestMakesAFriend() {
        TestBackend.signIn("13800000001", "123456");
        NewFriendActivity screen = ImScreens.open(new Intent(RuntimeEnvironment.getApplication(), NewFriendActivity.class), NewFriendActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        until(() -> row(rv, "陈静") != null && row(rv, "杨洋") != null);
        assertNotNull(withText(row(rv, "杨洋"), "已拒绝"));
        // A declined request hides tv_tongyi with GONE, so the button takes no space in the row.
        assertEquals(View.GONE, row(rv, "杨洋").findViewById(R.id.tv_tongyi).getVisibility());

        row(rv, "陈静").findViewById(R.id.tv_tongyi).performClick();
        until(() -> withText(row(rv, "陈静"), "已同意") != null);
        // The contact list is checked too, so the acceptance has to reach it and not only change
        // the row's label.
        assertTrue(ImScreens.contactIds().contains("M2003"));
    }
}

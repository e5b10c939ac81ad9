/*
 * Robolectric tests of the contacts page, the page at index 2 of the patient tab on the home
 * screen. The first test opens the user, doctor and group sections, waits for known rows and taps
 * them. Each tap must start the conversation screen with the right address and title. It then
 * collapses a section and opens the new-friend screen. The second test detaches, reattaches and
 * removes the fragment as a pager would. It checks that the EventBus registration ends with the
 * view and that the badge follows the newest `friend_new` view. It also checks that a badge reply
 * arriving after removal raises no RxJava error.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.ImScreens.text;
import static cn.elrivia.com.ImScreens.until;
import static cn.elrivia.com.ImScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.R;
import cn.elrivia.com.Rong.ConversationActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contacts page 通讯录 of the patient tab. */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {

    @Test
    public void listsFriendsDoctorsAndGroupsAndOpensTheirChats() {
        HomeActivity home = ImScreens.home("13800000001");
        View page = ImScreens.patientPage(home, 2).getView();
        RecyclerView users = page.findViewById(R.id.rv), doctors = page.findViewById(R.id.doctor_rv), groups = page.findViewById(R.id.group_rv);
        TextView userTitle = page.findViewById(R.id.user_title);
        // One tap on each title opens its section; the check further down shows the user title
        // reads "▼用户" after this single tap.
        userTitle.performClick();
        page.findViewById(R.id.doctor_title).performClick();
        page.findViewById(R.id.group_title).performClick();
        // The three lists fill from asynchronous replies, so the test waits until one known row
        // exists in each list before it taps anything.
        until(() -> row(users, "张伟") != null && row(doctors, "李华") != null && row(groups, "王明、李华、张伟") != null);
        assertEquals("▼用户", userTitle.getText().toString());

        row(users, "张伟").findViewById(R.id.content).performClick();
        // `chat` consumes the started intent and strips the title, so only the conversation type
        // and target id are compared; a friend opens a private chat and a group opens a group
        // chat.
        assertEquals("rong://cn.elrivia.com/conversation/private?targetId=M2001", chat(home, "张伟"));
        row(groups, "王明、李华、张伟").findViewById(R.id.content).performClick();
        assertEquals("rong://cn.elrivia.com/conversation/group?targetId=G5001", chat(home, "王明、李华、张伟"));

        // A second tap on the same title collapses the section again and hides its list.
        userTitle.performClick();
        assertEquals("▶用户", userTitle.getText().toString());
        assertEquals(View.GONE, users.getVisibility());
        page.findViewById(R.id.friend_new).performClick();
        // The two chat intents were already popped by `chat`, so the next started activity is the
        // one launched by `friend_new`.
        assertEquals(NewFriendActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page's view is destroyed and made again, as a pager does; then the page is left while its badge request is out. */
    @Test
    public void aRecreatedViewGetsTheBadgeAndALateBadgeReplyIsHarmless() {
        // The cast gives the test access to the fragment's `qBadgeView` field.
        FriendFragment friends = (FriendFragment) ImScreens.patientPage(ImScreens.home("13800000001"), 2);
        FragmentManager fm = friends.getParentFragmentManager();
        // `qBadgeView` is only set once the first badge reply has arrived, so the detach waits for
        // it.
        until(() -> friends.qBadgeView != null);
        // Detaching destroys the view but keeps the fragment instance, so its EventBus
        // registration must end together with the view.
        fm.beginTransaction().detach(friends).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(friends));
        fm.beginTransaction().attach(friends).commitNow();
        View friendNew = friends.getView().findViewById(R.id.friend_new);
        // After the view is made again, the badge must move to the new `friend_new` view and not
        // stay on the destroyed one.
        until(() -> friends.qBadgeView.getTargetView() == friendNew);

        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this global handler; collecting them turns a
        // late-reply crash into a visible test failure.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            fm.beginTransaction().detach(friends).commitNow();
            fm.beginTransaction().attach(friends).commitNow();
            View lastFriendNew = friends.getView().findViewById(R.id.friend_new);
            // Removing the fragment straight after the reattach leaves that view's badge request
            // still in flight.
            fm.beginTransaction().remove(friends).commitNow();
            // The wait ends either when the late reply reaches the last view or when an error has
            // been captured.
            until(() -> friends.qBadgeView.getTargetView() == lastFriendNew || !crashes.isEmpty());
        } finally {
            // The handler is global, so it is reset even when the wait fails.
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
    }

    /** Opens the chat home started, checks its title, returns its address less the title. */
    private static String chat(HomeActivity home, String title) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(title, text(ImScreens.open(intent, ConversationActivity.class), R.id.conversation_title));
        return intent.getDataString().replaceAll("&title=.*", "");
    }
}

/*
 * Checks the app's push receiver through broadcasts sent the way the push service delivers them.
 * push() tags each message with a kind extra, restricts it to this app's package, then runs the
 * main looper so the receiver acts. The tests then look at the badge number, at activities started
 * from the application context, or at later broadcasts. Both the badge check and the
 * started-activity checks depend on the receiver having run during the idle.
 */
package cn.elrivia.com.Receiver;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.elrivia.com.ImScreens;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.UI.MessageActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes: a notification sets the app badge to the unread count, taps open 消息, a timed-out alias is set again. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    /**
     * The test application, used both to send the broadcasts and to inspect what they started.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setPackage limits delivery to this app's own receivers, and the idle afterwards lets the
     * receiver's work posted to the main looper finish before any assertion.
     */
    private void push(String kind, Intent extras) {
        app.sendBroadcast(extras.setAction("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName()).putExtra("kind", kind));
        ImScreens.idle();
    }

    /**
     * Started from outside an activity, so the intent must carry FLAG_ACTIVITY_NEW_TASK for
     * Android to launch it.
     */
    private void assertMessagesOpened() {
        ImScreens.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aNotificationSetsTheBadgeToTheUnreadCount() {
        TestBackend.signIn("13800000001", "123456");
        // The expected badge value comes from the same backend the receiver queries, rather than
        // being a fixed number.
        int unread = RequestManager.getInstance().getRequestService().getMessage().blockingFirst().getResult().getNoread_num();
        // A start value of -1 makes sure the wait below only passes once the receiver has written
        // a fresh count.
        JPushInterface.setBadgeNumber(app, -1);
        // push is on after sign-in (HomeActivity resumes it); an earlier test's logout stopped it
        JPushInterface.resumePush(app);
        push("notification", new Intent().putExtra("content", "您有一条新消息"));
        // Idles until the badge equals the unread count from the backend, so the receiver's
        // request and its update both have to finish.
        idleUntil(() -> JPushInterface.getBadgeNumber() == unread);
    }

    @Test
    public void tappingANotificationOrItsActionOpensMessages() {
        push("action", new Intent());
        assertMessagesOpened();
        // The second path: the notification-opened broadcast has to start the same screen as the
        // action push.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName()));
        assertMessagesOpened();
    }

    @Test
    public void aTimedOutAliasIsSetAgain() {
        // The 6002 push stands for the timed-out case, carrying the alias to be set again.
        push("alias", new Intent().putExtra("alias", "D1001").putExtra("errorCode", 6002));
        // The renewed attempt appears as a later alias broadcast with the same alias and errorCode
        // 0. The -1 default makes an intent without that extra fail the match.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "alias".equals(i.getStringExtra("kind")) && "D1001".equals(i.getStringExtra("alias")) && i.getIntExtra("errorCode", -1) == 0));
    }
}

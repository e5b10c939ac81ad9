package cn.elrivia.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.FriendListResponse;
import cn.elrivia.com.Rong.ConversationActivity;
import cn.elrivia.com.UI.HomeActivity;
import cn.elrivia.com.UI.PatientFragment;
import cn.elrivia.com.Utils.SharePrefUtil;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Test helpers of the IM and contacts screens: the signed-in home, its patient pages, chats, rows by text. */
public final class ImScreens {
    private ImScreens() {
    }

    /** Signs in (password 123456) and shows home, which connects the IM as this doctor. */
    public static HomeActivity home(String phone) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn(phone, "123456")).setup().get();
        String me = SharePrefUtil.getInstance().getString("rong_id", "");
        TestBackend.idleUntil(() -> me.equals(RongIM.getInstance().getCurrentUserId()));
        return home;
    }

    /** The page (0 任务, 1 消息, 2 通讯录) of the patient tab, shown. */
    public static Fragment patientPage(HomeActivity home, int page) {
        home.findViewById(R.id.rb_huanzhe).performClick();
        idle();
        Fragment patient = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PatientFragment).findFirst().get();
        ((ViewPager) patient.getView().findViewById(R.id.viewPager)).setCurrentItem(page, false);
        idle();
        return patient.getChildFragmentManager().getFragments().get(page);
    }

    /** The conversation screen, opened as RongIM.startPrivateChat (or startGroupChat) opens it. */
    public static ConversationActivity chat(String targetId, String title, boolean group) {
        if (group) {
            RongIM.getInstance().startGroupChat(RuntimeEnvironment.getApplication(), targetId, title);
        } else {
            RongIM.getInstance().startPrivateChat(RuntimeEnvironment.getApplication(), targetId, title);
        }
        ConversationActivity chat = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ConversationActivity.class);
        idle();
        return chat;
    }

    /** The screen that 详情 of a chat (with a message sent) opens. */
    public static <T extends Activity> T details(String targetId, String title, boolean group, Class<T> screen) {
        ConversationActivity chat = chat(targetId, title, group);
        send(chat, "你好");
        chat.findViewById(R.id.conversation_detail).performClick();
        return next(chat, screen);
    }

    /** Builds and shows the screen the intent resolves to. */
    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return open(shadowOf(from).getNextStartedActivity(), screen);
    }

    public static void send(Activity chat, String text) {
        ViewGroup bar = chat.findViewById(R.id.rc_extension);
        ((EditText) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).setText(text);
        withText(bar, "发送").performClick();
    }

    /** The rong ids in the signed-in doctor's contact list (users, doctors, groups). */
    public static List<String> contactIds() {
        FriendListResponse.ResultBean contacts = RequestManager.getInstance().getRequestService().getFriendList().blockingFirst().getResult();
        List<String> ids = new ArrayList<>();
        contacts.getFriend().forEach(f -> ids.add(f.getUser_rong_id()));
        contacts.getDoctor().forEach(d -> ids.add(d.getRongId()));
        contacts.getGroup().forEach(g -> ids.add(g.getGroup_id()));
        return ids;
    }

    /** Whether the IM store has a chat with targetId (a pinned one if top). */
    public static boolean hasChat(String targetId, boolean top) {
        List<Conversation> all = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                all.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.values());
        return all.stream().anyMatch(c -> c.getTargetId().equals(targetId) && (c.isTop() || !top));
    }

    /** Runs the main looper, with a frame's time so that lists lay out their rows. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void until(BooleanSupplier condition) {
        TestBackend.idleUntil(() -> {
            idle();
            return condition.getAsBoolean();
        });
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>(List.of(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(View root) {
        return all(root).stream().filter(v -> v instanceof TextView).map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    /** The shown TextView under root with exactly this text, or null. */
    public static View withText(View root, String text) {
        return all(root).stream().filter(v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()))
                .findFirst().orElse(null);
    }

    /** The row (direct child of list) that holds a view with exactly this text, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    public static void waitFor(Activity screen, String text) {
        until(() -> withText(screen.getWindow().getDecorView(), text) != null);
    }
}

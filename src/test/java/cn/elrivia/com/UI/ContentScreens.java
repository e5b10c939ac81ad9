package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.elrivia.com.TestBackend;

/** Test helpers of the course, news, live, survey and collection screens: the signed-in home, started screens (closed after each test), their fragments, lists and texts. */
final class ContentScreens {
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private ContentScreens() {
    }

    /** Signs in as the seeded doctor 13800000001 and opens home on the tab whose radio button is given. */
    static HomeActivity home(int tab) {
        return home("13800000001", tab);
    }

    static HomeActivity home(String phone, int tab) {
        HomeActivity home = build(HomeActivity.class, TestBackend.signIn(phone, "123456")).get();
        home.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The intent of the screen the given one started last, which must be the given screen. */
    static Intent started(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the activity the given one started last, as the app starts it. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return build(type, started(from, type)).get();
    }

    /** Starts the activity with the intent; close() ends it. */
    static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c;
    }

    /** Ends the screens a test opened, so none stays registered with EventBus for the next tests. */
    static void close() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // ended by the test
            }
        }
        opened.clear();
    }

    /** The fragment of the given class held by the activity or, one level down, by one of its fragments. */
    static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        T f = find(host.getSupportFragmentManager(), type);
        if (f != null) return f;
        for (Fragment outer : host.getSupportFragmentManager().getFragments()) {
            if (outer.isAdded() && (f = find(outer.getChildFragmentManager(), type)) != null) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The list with the given id in the fragment, once it holds at least n rows. */
    static RecyclerView list(Fragment f, int id, int n) {
        RecyclerView rv = f.getView().findViewById(id);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    static RecyclerView list(Activity a, int id, int n) {
        RecyclerView rv = a.findViewById(id);
        idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n);
        return rv;
    }

    /** Row at the position, scrolled into view and laid out. */
    static View row(RecyclerView rv, int position) {
        return ListRows.row(rv, position);
    }

    static void settle() {
        TestBackend.settle(300);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

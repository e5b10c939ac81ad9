package cn.elrivia.com.UI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;

import cn.elrivia.com.TestBackend;

/** Test helpers of the patient and survey screens: list rows, texts, tab fragments, next screens. */
final class ListRows {
    private ListRows() {
    }

    /**
     * The laid-out view of adapter position pos, scrolled into view; scrolled again while it doesn't
     * show, as a late reply's new adapter lays the list out from the top.
     */
    static View row(RecyclerView rv, int pos) {
        TestBackend.idleUntil(() -> {
            if (rv.findViewHolderForAdapterPosition(pos) != null) return true;
            rv.scrollToPosition(pos);
            return false;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The rows of a list's BaseQuickAdapter (without its load-more footer). */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The view of the first fragment of the given type among host's fragments (and their children). */
    static View fragmentView(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c.getView();
        }
        return null;
    }

    /** The activity the given one started last, built from its intent and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

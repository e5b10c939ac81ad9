/*
 * Steps through the task history one day at a time for the seeded doctor. The screen opens on
 * today's date with no extras. The left arrow goes back a day and the right arrow goes forward.
 * The right arrow is hidden while today is showing. Each step waits for the date label to change
 * before it counts rows, because the rows for a day come from the server.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

/** The task history, one day at a time (opened without extras from the patient tab's icon). */
@RunWith(RobolectricTestRunner.class)
public class TaskHistoryActivityTest {

    @Test
    public void arrowsMoveBetweenDaysAndShowThatDaysFamilies() {
        TestBackend.signIn("13800000001", "123456");
        TaskHistoryActivity history = Robolectric.buildActivity(TaskHistoryActivity.class).setup().get();
        TextView date = history.findViewById(R.id.tv_date);
        RecyclerView rv = history.findViewById(R.id.rv);
        // The pattern matches the date label, so it can be compared with the local date directly.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        String today = LocalDate.now().format(day);
        // The screen opens on today's date, so the expected label is worked out from the device's
        // clock.
        idleUntil(() -> date.getText().toString().equals(today));
        assertEquals(3, count(rv));
        // On today the right arrow is hidden, so the history can't move into the future.
        assertEquals(View.INVISIBLE, history.findViewById(R.id.iv_youbian).getVisibility());
        Set<String> names = new HashSet<>();
        // Names are gathered in a set because the row order isn't fixed. Only two of the three
        // names are required.
        for (int i = 0; i < 3; i++) names.add(text(row(rv, i), R.id.tv_item_name));
        assertTrue(names.containsAll(Set.of("张伟", "杨洋")));

        history.findViewById(R.id.iv_zuobian).performClick();
        String yesterday = LocalDate.now().minusDays(1).format(day);
        idleUntil(() -> date.getText().toString().equals(yesterday));
        // The day before has 2 families, and the right arrow shows again.
        assertEquals(2, count(rv));
        assertEquals(View.VISIBLE, history.findViewById(R.id.iv_youbian).getVisibility());

        history.findViewById(R.id.iv_youbian).performClick();
        idleUntil(() -> date.getText().toString().equals(today));
        assertEquals(3, count(rv));
        // Coming back to today restores 3 rows and hides the arrow again.
        assertEquals(View.INVISIBLE, history.findViewById(R.id.iv_youbian).getVisibility());
    }
}

/*
 * Reaches an ECG record from the health data screen of task 7001 and patient 2001. The test waits
 * for two rows, switches to the ECG filter, and opens the single ECG row that remains. The started
 * screen must carry the record id and user id, and each of the six lead image views must get a
 * drawable. A second test creates and destroys the screen before the record request returns and
 * captures any error sent to RxJavaPlugins.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.next;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

/** An ECG record's lead tracings, opened from an ECG row of the health data list. */
@RunWith(RobolectricTestRunner.class)
public class ECGDetailActivityTest {

    @Test
    public void ecgRowOpensTheRecordAndItsSixLeadsLoad() {
        JiangkangshujuActivity data = JiangkangshujuActivityTest.open("7001", "2001");
        RecyclerView list = JiangkangshujuActivityTest.list(data);
        idleUntil(() -> count(list) == 2);
        data.findViewById(R.id.rl_xindian).performClick();
        // The count falling to 1 with the ECG summary in row 0 shows that the filtered reply has
        // replaced the earlier rows.
        idleUntil(() -> count(list) == 1 && text(row(list, 0), R.id.tv_list_two).equals("窦性心律，正常心电图"));
        row(list, 0).performClick();
        ECGDetailActivity ecg = next(data, ECGDetailActivity.class);
        assertEquals("8018", ecg.getIntent().getStringExtra("id"));
        assertEquals("2001", ecg.getIntent().getStringExtra("user_id"));
        int[] leads = {R.id.heart_i, R.id.heart_ii, R.id.heart_iii, R.id.heart_avl, R.id.heart_avf, R.id.heart_avr};
        for (int id : leads) {
            ImageView lead = ecg.findViewById(id);
            // Each lead is awaited on its own, since the images may arrive one by one.
            idleUntil(() -> lead.getDrawable() != null);
        }
    }

    @Test
    public void backBeforeTheRecordArrivesLoadsNothingIntoTheClosedScreen() {
        TestBackend.signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ECGDetailActivity.class).putExtra("user_id", "2001").putExtra("id", "8018");
        // on a device, an error thrown into Rx on the main thread ends the app
        List<Throwable> crashes = new ArrayList<>();
        // Collecting Rx errors in a list turns a late reply into a test failure instead of an
        // uncaught exception.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Destroying right after create leaves the request in flight, and settle(500) gives
            // its reply time to arrive at the closed screen.
            Robolectric.buildActivity(ECGDetailActivity.class, intent).create().destroy();
            TestBackend.settle(500);
        } finally {
            // reset runs in finally so the handler doesn't carry over into later tests if building
            // throws.
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}

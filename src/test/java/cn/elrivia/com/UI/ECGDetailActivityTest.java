package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.next;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7: an ECG record's lead tracings, opened from an ECG row of the health data list. */
@RunWith(RobolectricTestRunner.class)
public class ECGDetailActivityTest {

    @Test
    public void ecgRowOpensTheRecordAndItsSixLeadsLoad() {
        JiangkangshujuActivity data = JiangkangshujuActivityTest.open("7001", "2001");
        RecyclerView list = JiangkangshujuActivityTest.list(data);
        idleUntil(() -> count(list) == 2);
        data.findViewById(R.id.rl_xindian).performClick();
        idleUntil(() -> count(list) == 1 && text(row(list, 0), R.id.tv_list_two).equals("窦性心律，正常心电图"));
        row(list, 0).performClick();
        ECGDetailActivity ecg = next(data, ECGDetailActivity.class);
        assertEquals("8018", ecg.getIntent().getStringExtra("id"));
        assertEquals("2001", ecg.getIntent().getStringExtra("user_id"));
        int[] leads = {R.id.heart_i, R.id.heart_ii, R.id.heart_iii, R.id.heart_avl, R.id.heart_avf, R.id.heart_avr};
        for (int id : leads) {
            ImageView lead = ecg.findViewById(id);
            idleUntil(() -> lead.getDrawable() != null);
        }
    }
}

package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My surveys (opened without extras from the mine tab), filtered by status and year. */
@RunWith(RobolectricTestRunner.class)
public class WodediaoyanActivityTest {

    @Test
    public void statusAndYearFiltersListMySurveysUnderTheSameLabel() {
        TestBackend.signIn("13800000001", "123456");
        WodediaoyanActivity a = Robolectric.buildActivity(WodediaoyanActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        RecyclerView rc = a.findViewById(R.id.rc);
        assertEquals(WodediaoyanActivity.getSysYear(), text(root, R.id.tv_date));
        ((Spinner) a.findViewById(R.id.sp_date)).setSelection(0);
        idleUntil(() -> text(root, R.id.tv_date).equals("全部"));
        // every pick sends its own request and the last answer wins: let these land first
        TestBackend.settle(300);

        // the filter chosen as 已结算 lists the settled survey, labelled 已结算 too
        ((Spinner) a.findViewById(R.id.sp_status)).setSelection(5);
        idleUntil(() -> text(root, R.id.tv_status).equals("已结算") && count(rc) == 1
                && text(row(rc, 0), R.id.tv_title).equals("DY2024006   抗菌药物使用专项调研"));
        assertEquals("已结算", text(rc.findViewHolderForAdapterPosition(0).itemView, R.id.tv_stutas));
        // a pick can send its request more than once: let the later 已结算 replies land first
        TestBackend.settle(300);
        ((Spinner) a.findViewById(R.id.sp_status)).setSelection(1);
        idleUntil(() -> count(rc) == 1 && text(row(rc, 0), R.id.tv_title).startsWith("DY2024007"));
        // the row just checked, with no looper turn in between that could bind a later reply
        View pending = rc.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待确认", text(pending, R.id.tv_stutas));
        pending.findViewById(R.id.ll).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(DiaoYanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(7, details.getIntExtra("id", 0));
        assertEquals(0, details.getIntExtra("type", -1));

        // two years back this doctor took no survey: nothing found, and the list is cleared
        ((Spinner) a.findViewById(R.id.sp_date)).setSelection(3);
        idleUntil(() -> ShadowToast.showedToast("未搜索到相关信息") && count(rc) == 0);
    }
}

/*
 * Runs the survey search screen for kinds "1" and "2". An empty search is refused with a toast. A
 * topic search lists one survey whose row opens its details. A target search in kind 2 finds a
 * survey already joined, and an unknown number shows a toast that nothing was found. Each search
 * fills one of et_zhuti, et_duixiang or et_bianhao and taps tv_queding.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.ListRows.count;
import static cn.elrivia.com.UI.ListRows.row;
import static cn.elrivia.com.UI.ListRows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Survey search within the kind the surveys tab passes ("type" "1".."3"). */
@RunWith(RobolectricTestRunner.class)
public class DiaoyanSearchActivityTest {

    @Test
    public void searchByTopicListsMatchingSurveysAndARowOpensItsDetails() {
        TestBackend.signIn("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiaoyanSearchActivity.class).putExtra("type", "1");
        DiaoyanSearchActivity search = Robolectric.buildActivity(DiaoyanSearchActivity.class, intent).setup().get();
        search.findViewById(R.id.tv_queding).performClick();
        // The empty-form check happens before any request, so the toast is read at once without
        // idling.
        assertEquals("请填写搜索数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.et_zhuti)).setText(" 高血压 ");
        search.findViewById(R.id.tv_queding).performClick();
        RecyclerView rv = search.findViewById(R.id.rv);
        // A topic typed with spaces around it still yields exactly one match here.
        idleUntil(() -> count(rv) == 1);
        // ll_1 is hidden once the results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.ll_1).getVisibility());
        View r = row(rv, 0);
        // The title joins number and topic with six spaces, and the assertion is exact, so any
        // change in spacing fails it.
        assertEquals("DY2024001      高血压用药现状调研", text(r, R.id.tv_title));
        assertEquals("调研对象：心血管内科医生", text(r, R.id.tv_duixiag));
        assertEquals("参与调研", text(r, R.id.tv_stutas));
        r.findViewById(R.id.ll).performClick();
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(DiaoYanDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));

        // another kind: the public-welfare survey for 全科医生, which this doctor has taken part in
        intent.putExtra("type", "2");
        // Reusing the intent with type set to "2" builds a second, fresh screen for the other
        // kind; the first stays open.
        DiaoyanSearchActivity other = Robolectric.buildActivity(DiaoyanSearchActivity.class, intent).setup().get();
        ((EditText) other.findViewById(R.id.et_duixiang)).setText("全科");
        other.findViewById(R.id.tv_queding).performClick();
        RecyclerView rv2 = other.findViewById(R.id.rv);
        idleUntil(() -> count(rv2) == 1);
        assertEquals("已参与", text(row(rv2, 0), R.id.tv_stutas));

        // a number that no survey has: nothing found
        ((EditText) other.findViewById(R.id.et_duixiang)).setText("");
        ((EditText) other.findViewById(R.id.et_bianhao)).setText("DY9999");
        // Clearing et_duixiang first keeps the target filter from applying too, so only the
        // unknown number decides the empty result.
        other.findViewById(R.id.tv_queding).performClick();
        idleUntil(() -> ShadowToast.showedToast("未搜索到相关信息"));
    }
}

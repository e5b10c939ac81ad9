/*
 * Robolectric test of the three survey tabs under the home 药事 tab, signed in as 13800000002. It
 * reads rows from each tab's list and checks the title, audience, deadline and status texts, and
 * the colour of a paused survey. It also checks that tapping a survey starts its details with the
 * survey id as an int. The @After step closes what ContentScreens opened.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elrivia.com.R;

/** The 药事 tab's survey lists 有偿/公益/专项: each tab's surveys with their state; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class YouchangFragmentTest {

    @After
    public void close() {
        ContentScreens.close();
    }

    @Test
    public void eachTabListsItsSurveysWithTheirStateAndATapOpensOne() {
        HomeActivity home = ContentScreens.home("13800000002", R.id.rb_yaoshi);
        View paid = row(ContentScreens.list(ContentScreens.fragment(home, YouchangFragment.class), R.id.rv_youchang, 3), 0);
        // A title joins the survey code and name with three spaces.
        assertEquals("DY2024001   高血压用药现状调研", text(paid, R.id.tv_title));
        assertEquals("调研对象：心血管内科医生", text(paid, R.id.tv_duixiag));
        assertTrue(text(paid, R.id.tv_shijian).startsWith("截止时间："));
        assertEquals("参与调研", text(paid, R.id.tv_stutas));

        // All three tab fragments use the same list id, rv_youchang, so the fragment passed in
        // decides which list is read.
        RecyclerView publicRows = ContentScreens.list(ContentScreens.fragment(home, GongyiFragment.class), R.id.rv_youchang, 2);
        TextView paused = row(publicRows, 1).findViewById(R.id.tv_stutas);
        assertEquals("已暂停", paused.getText().toString());
        // A paused survey's status is drawn in orange, ARGB 0xffffa500.
        assertEquals(0xffffa500, paused.getCurrentTextColor());
        View special = row(ContentScreens.list(ContentScreens.fragment(home, ZhuanxiangFragment.class), R.id.rv_youchang, 2), 0);
        assertEquals("DY2024006   抗菌药物使用专项调研", text(special, R.id.tv_title));
        assertEquals("已结束", text(special, R.id.tv_stutas));

        special.findViewById(R.id.ll).performClick();
        // Survey DY2024006 opens its details with id 6.
        assertEquals(6, ContentScreens.started(home, DiaoYanDetailsActivity.class).getIntExtra("id", 0));
    }
}

/*
 * Robolectric test of the collections screen, reached from the mine tab. It opens home on that tab
 * and taps the collections entry. Then, for each of the four tab fragments, it reads the first row
 * of the list, checks the title, taps the row, and checks the screen started and the id extra it
 * carries. @After closes what ContentScreens opened.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.UI.ContentScreens.row;
import static cn.elrivia.com.UI.ContentScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.elrivia.com.R;

/** My collections, opened from 我的: courses, news, videos and surveys the doctor collected; a tap opens each. */
@RunWith(RobolectricTestRunner.class)
public class WodeshoucangActivityTest {

    @After
    public void close() {
        ContentScreens.close();
    }

    @Test
    public void eachTabListsTheCollectedItemsAndATapOpensThem() {
        HomeActivity home = ContentScreens.home(R.id.rb_wode);
        ContentScreens.fragment(home, MineFragment.class).getView().findViewById(R.id.tv_shoucang).performClick();
        WodeshoucangActivity mine = ContentScreens.open(home, WodeshoucangActivity.class);

        View course = row(ContentScreens.list(ContentScreens.fragment(mine, CollectClassFragment.class), R.id.rv_collect_class, 1), 0);
        assertEquals("高血压的规范化诊疗", text(course, R.id.tv_title));
        // Courses and videos pass their id as the String extra id. News passes it as the extra
        // url, and surveys pass it as the int extra id.
        assertEquals("101", opened(mine, course, ClassDetailsActivity.class).getStringExtra("id"));
        View news = row(ContentScreens.list(ContentScreens.fragment(mine, CollectNewsFragment.class), R.id.rv_collect_news, 1), 0);
        assertEquals("秋冬季心脑血管病预防提示", text(news, R.id.tv_title));
        assertEquals("301", opened(mine, news, TuwenDetailsActivity.class).getStringExtra("url"));
        View video = row(ContentScreens.list(ContentScreens.fragment(mine, CollectShipinFragment.class), R.id.rv_collect_shipin, 1), 0);
        assertEquals("家庭血压测量要点", text(video, R.id.tv_title));
        assertEquals("201", opened(mine, video, ShipinDetailsActivity.class).getStringExtra("id"));
        View survey = row(ContentScreens.list(ContentScreens.fragment(mine, CollectDiaoyanFragment.class), R.id.rv_collect_diaoyan, 1), 0);
        assertEquals("DY2024001      高血压用药现状调研", text(survey, R.id.tv_title));
        // A collected survey row hides its target-audience line.
        assertEquals(View.GONE, survey.findViewById(R.id.tv_duixiag).getVisibility());
        assertEquals(1, opened(mine, survey, DiaoYanDetailsActivity.class).getIntExtra("id", 0));
    }

    /**
     * Taps the row's ll container and returns what ContentScreens.started gives for the expected
     * screen class.
     */
    private static Intent opened(WodeshoucangActivity mine, View row, Class<?> screen) {
        row.findViewById(R.id.ll).performClick();
        return ContentScreens.started(mine, screen);
    }
}

/*
 * Registers a fresh doctor and redeems course codes on ExchangeActivity. A used code shows a toast
 * that the code has expired. A valid one shows a success toast and clears the field. 我的课程 then
 * lists the course, and its row starts ClassDetailsActivity with the string id "101".
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Redeeming a course code, and 我的课程 listing the course. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    @Test
    public void aRedeemedCourseIsListedUnderMyCourses() {
        // The new doctor comes from Fixtures, which keeps redeeming from changing the seeded
        // accounts the other tests sign in with.
        Fixtures.newDoctor();
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        EditText code = exchange.findViewById(R.id.et_input);
        code.setText("KC104USED");
        exchange.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> ShadowToast.showedToast("兑换码已失效"));
        code.setText("KC101A");
        exchange.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> ShadowToast.showedToast("兑换成功"));
        assertEquals("", code.getText().toString());

        WodekechengActivity courses = Robolectric.buildActivity(WodekechengActivity.class).setup().get();
        // Fixtures.row waits until a row titled with the course appears, since the list loads
        // after setup.
        Fixtures.row(courses.findViewById(R.id.rv_collect_class), "高血压的规范化诊疗").findViewById(R.id.ll).performClick();
        Intent course = shadowOf(courses).getNextStartedActivity();
        assertEquals(ClassDetailsActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("id"));
    }
}

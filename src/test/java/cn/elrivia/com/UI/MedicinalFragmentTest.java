/*
 * Checks the survey tab of the home screen. openSurveyTab signs in, builds home, clicks the yaoshi
 * tab button and idles the main looper so the tab's fragment is in place. The first test reads the
 * three TabLayout titles, the first tab view's left margin, and the type extra sent to the search
 * screen for the selected tab. The second opens the customer service dialog, checks its title, and
 * checks that its positive button starts a dial intent with the hotline number.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.UI.ListRows.fragmentView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The surveys tab and the survey customer service, reached through the home screen's 药事 tab. */
@RunWith(RobolectricTestRunner.class)
public class MedicinalFragmentTest {

    static HomeActivity openSurveyTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestBackend.signIn("13800000001", "123456")).setup().get();
        home.findViewById(R.id.rb_yaoshi).performClick();
        // Idling runs the work the tab click posted to the main looper before fragmentView looks
        // for the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void threeSurveyKindsAndSearchOpensForTheChosenKind() {
        HomeActivity home = openSurveyTab();
        View tab = fragmentView(home, MedicinalFragment.class);
        TabLayout tabs = tab.findViewById(R.id.tablayout);
        assertEquals("有偿调研", tabs.getTabAt(0).getText());
        assertEquals("公益调研", tabs.getTabAt(1).getText());
        assertEquals("专项调研", tabs.getTabAt(2).getText());
        // each tab is narrowed to its text, 10dp apart from the next
        View first = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        // The expected value is 10dp in pixels: at density 1 that is 10, and at 1.5 it is 15.
        assertEquals(Math.round(10 * home.getResources().getDisplayMetrics().density), ((ViewGroup.MarginLayoutParams) first.getLayoutParams()).leftMargin);

        tab.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(DiaoyanSearchActivity.class.getName(), search.getComponent().getClassName());
        // With the first tab selected on opening the extra is 1; after selecting index 2 it is 3,
        // so in both cases it is the tab index plus one.
        assertEquals("1", search.getStringExtra("type"));
        tabs.getTabAt(2).select();
        tab.findViewById(R.id.iv_search).performClick();
        assertEquals("3", shadowOf(home).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void customerServiceDialogDialsTheSurveyHotline() {
        HomeActivity home = openSurveyTab();
        fragmentView(home, MedicinalFragment.class).findViewById(R.id.iv_kefu).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("调研相关问题请咨询", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.bt_positive).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL opens the dialer with the number filled in; it doesn't place a call.
        assertEquals("tel:01055501234", dial.getDataString());
    }
}

/*
 * Fills in and submits the certificate revision form for a new doctor. The form is reached from
 * the profile screen, and RevisAttestationActivity is built from the Intent the profile started
 * for a result. Place, hospital and department are chosen from popup lists through choose(), which
 * waits for the newest popup to show and list the wanted item. Each later pick opens its popup
 * after the earlier one. Photos go in through Fixtures.pick. A submit with one slot empty is
 * refused before the full submit goes through and the server profile is checked.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonDetailsResponse;
import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Revising the certification data: name, place, hospital, department and four new photos. */
@RunWith(RobolectricTestRunner.class)
public class RevisAttestationActivityTest {

    /**
     * A depth-first search that returns the first ListView in the tree, or null when there is
     * none.
     */
    private static ListView list(View view) {
        ListView found = view instanceof ListView ? (ListView) view : null;
        // The loop stops as soon as a child yields a list, so only the first match counts.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = list(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /** Taps the item in the picker popup on top, once it shows and lists it. */
    private static void choose(String item) {
        // One-element arrays let the wait lambda pass its results back out.
        int[] at = {-1};
        ListView[] list = new ListView[1];
        idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // A popup that is missing or closing counts as nothing found yet, so the wait keeps
            // polling.
            list[0] = popup == null || !popup.isShowing() ? null : list(popup.getContentView());
            // Items are compared with equals against a String, so only string entries can match.
            // If an item repeats, the last match is kept.
            for (int i = 0; list[0] != null && i < list[0].getCount(); i++) if (item.equals(list[0].getItemAtPosition(i))) at[0] = i;
            return at[0] >= 0;
        });
        // No row view is needed. The position doubles as the id.
        list[0].performItemClick(null, at[0], at[0]);
        // Idling lets the click's work run, including opening the next popup, before the next
        // choose().
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void revisedDataAndPhotosAreSubmittedForReview() {
        Fixtures.newDoctor();
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        details.findViewById(R.id.revise).performClick();
        RevisAttestationActivity revise = Robolectric.buildActivity(RevisAttestationActivity.class,
                shadowOf(details).getNextStartedActivityForResult().intent).setup().get();
        Fixtures.type(revise, R.id.revise_name, "周医生");
        revise.findViewById(R.id.revise_tvCity).performClick();
        choose("广东省");
        // The city popup appears only after a province is picked.
        choose("深圳市");
        revise.findViewById(R.id.revise__hospital).performClick();
        choose("深圳示范医院");
        // Manual entry closed without a name keeps the hospital picked before.
        revise.findViewById(R.id.revise__hospital).performClick();
        choose("手动添加");
        // Cancelling the manual-entry dialog must keep 深圳示范医院, as the final check confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        revise.findViewById(R.id.revise_offices).performClick();
        choose("外科");
        choose("普通外科");
        Uri picture = Fixtures.picture();
        for (int slot : new int[]{R.id.iv_one, R.id.iv_two, R.id.iv_yyzgz}) {
            Fixtures.pick(revise, slot, picture);
        }
        // A cancelled pick leaves the slot empty.
        Fixtures.pick(revise, R.id.iv_yyzyz, null);
        revise.findViewById(R.id.finish).performClick();
        // One missing photo is enough to block the submit with this toast.
        assertEquals("信息未完善，请完善后再提交。", ShadowToast.getTextOfLatestToast());
        Fixtures.pick(revise, R.id.iv_yyzyz, picture);
        revise.findViewById(R.id.finish).performClick();
        idleUntil(revise::isFinishing);
        assertEquals("认证信息已提交", ShadowToast.getTextOfLatestToast());
        PersonDetailsResponse.ResultBean me = RequestManager.getInstance().getRequestService().getMyMessage().blockingFirst().getResult();
        // After submission the server reports is_auth as "2" alongside the revised fields.
        assertEquals("周医生 外科-普通外科 广东省 深圳市 深圳示范医院 2", String.join(" ", me.getName(), me.getDepartment(),
                me.getHospital_province(), me.getHospital_city(), me.getHospital(), me.getIs_auth()));
    }
}

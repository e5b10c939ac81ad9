/*
 * Takes a new doctor's wallet from a zero balance through a recharge by code, then into the
 * ledger. PackgetActivity is kept in an ActivityController so the test can send it through pause,
 * stop and restart. Together these stand in for coming back from ChongzhiActivity, and they make
 * the wallet load its balance again.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The wallet: its balance, a recharge by code and the ledger. */
@RunWith(RobolectricTestRunner.class)
public class PackgetActivityTest {

    @Test
    public void aRechargeCodeFillsTheWalletAndTheLedger() {
        Fixtures.newDoctor();
        ActivityController<PackgetActivity> controller = Robolectric.buildActivity(PackgetActivity.class).setup();
        PackgetActivity wallet = controller.get();
        TextView balance = wallet.findViewById(R.id.tv_wodewodou);
        // A newly made doctor starts at a balance of "0".
        idleUntil(() -> "0".equals(balance.getText().toString()));
        wallet.findViewById(R.id.ll_chongzhi).performClick();
        ChongzhiActivity recharge = Fixtures.next(wallet, ChongzhiActivity.class);
        // The backend credits 100 for this code, as the balance and ledger checks below expect.
        Fixtures.type(recharge, R.id.et_input, "CZ100");
        recharge.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> ShadowToast.showedToast("充值成功"));
        // Back on the wallet, which reloads when shown.
        controller.pause().stop().restart();
        idleUntil(() -> "100".equals(balance.getText().toString()));
        wallet.findViewById(R.id.ll_mingxi).performClick();
        MingxiActivity ledger = Fixtures.next(wallet, MingxiActivity.class);
        // Fixtures.row finds the ledger row by its visible text, so the order of rows doesn't
        // matter.
        View row = Fixtures.row(ledger.findViewById(R.id.rv_mingxi), "兑换码充值");
        assertEquals("+100", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
    }
}

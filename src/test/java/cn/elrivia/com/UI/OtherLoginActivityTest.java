/*
 * Binds QQ to a freshly created doctor on OtherLoginActivity, then unbinds it. The qq_status label
 * is both the control and the state: its text reads 未绑定 when unbound and 解除绑定 when bound. Each
 * step waits for that text before it goes on.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding the account to QQ and taking the binding off again. */
@RunWith(RobolectricTestRunner.class)
public class OtherLoginActivityTest {

    @Test
    public void qqIsBoundThenUnboundAfterConfirming() {
        Fixtures.newDoctor();
        OtherLoginActivity other = Robolectric.buildActivity(OtherLoginActivity.class).setup().get();
        TextView qq = other.findViewById(R.id.qq_status);
        // The screen starts blank and fills from the server, so the first state is awaited.
        idleUntil(() -> "未绑定".equals(qq.getText().toString()));
        qq.performClick();
        idleUntil(() -> "解除绑定".equals(qq.getText().toString()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The server side is checked directly: blockingFirst reads the binding flag synchronously,
        // and it is 1 once bound.
        assertEquals(1, RequestManager.getInstance().getRequestService().getLoginOther().blockingFirst().getResult().getQq());
        qq.performClick();
        // Unbinding asks first. Only the dialog's positive button sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_positive).performClick();
        idleUntil(() -> "未绑定".equals(qq.getText().toString()));
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Drives the SMS-code login end to end against the stub backend. The test types a phone, taps send
 * and waits until the send view is disabled. It then reads the code the backend recorded for that
 * phone and submits it. Finally it checks that the screen finished, started home, and stored the
 * login flag and the phone in shared preferences.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

/** SMS-code login: the code the server sends logs the doctor in. */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    @Test
    public void theCodeTheServerSentLogsIn() {
        // The backend is started first because its handle is the only way to read back the code
        // the send request produced; the code isn't known beforehand.
        Backend backend = TestBackend.start();
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        TextView send = login.findViewById(R.id.tv_yanzhengma);
        send.performClick();
        // The resend countdown starts once the server has sent the code.
        idleUntil(() -> !send.isEnabled());

        ((EditText) login.findViewById(R.id.et_yanzhengma)).setText(backend.lastSmsCode("13800000001"));
        login.findViewById(R.id.bt_login).performClick();
        // Waiting for the screen to finish, rather than idling once, lets the login request
        // complete before the started-activity check reads its intent.
        idleUntil(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SharePrefUtil.getInstance().getBoolean("is_login", false));
        assertEquals("13800000001", SharePrefUtil.getInstance().getString("phone", ""));
    }
}

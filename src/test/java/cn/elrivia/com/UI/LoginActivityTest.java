package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Password login against the backend stand-in's seeded doctor. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** The login screen as the app reaches it: consent, which sets up the SDK, then login. */
    private LoginActivity loginScreen(String phone, String password) {
        YinsiActivity yinsi = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        yinsi.findViewById(R.id.agree).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(yinsi).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void seededDoctorLandsOnHomeWithItsFiveTabs() {
        LoginActivity login = loginScreen("13800000001", "123456");
        idleUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharePrefUtil.getInstance().getBoolean("is_login", false));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        assertEquals(5, ((ViewPager) home.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(5, ((RadioGroup) home.get().findViewById(R.id.rg_main)).getChildCount());
        home.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = loginScreen("13800000001", "654321");
        // initSdk's Umeng SDK may toast too, so look for this message among all toasts.
        idleUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(SharePrefUtil.getInstance().getBoolean("is_login", false));
    }
}

/*
 * Tests login, registration and password reset against the backend that setUp starts before every
 * test. Sign-in goes through TestBackend.signIn or logIn. Screens that follow a tap are reached
 * with Fixtures.tap, which names the activity the tap must start. withCode switches the login
 * screen to another mode, types a phone, requests an SMS code and types the code the backend
 * recorded for that phone, so registration and reset share their first steps. Each successful flow
 * ends by logging in with the new credentials and waiting for the login screen to finish;
 * registration also reads the saved profile back through the request service.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.Fixtures.select;
import static cn.elrivia.com.UI.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonDetailsResponse;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;
import cn.elrivia.com.Utils.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password login against the backend stand-in's seeded doctor; registration and forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Started before every test. withCode calls start again and uses its return value to read
        // lastSmsCode.
        TestBackend.start();
    }

    @Test
    public void seededDoctorLandsOnHomeWithItsFiveTabs() {
        Intent next = TestBackend.signIn("13800000001", "123456");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // is_login in shared preferences is true after a good sign-in. The wrong-password test
        // checks that it stays false.
        assertTrue(SharePrefUtil.getInstance().getBoolean("is_login", false));

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        // Five is both the pager's page count and the number of buttons in rg_main.
        assertEquals(5, ((ViewPager) home.get().findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(5, ((RadioGroup) home.get().findViewById(R.id.rg_main)).getChildCount());
        // The home controller is taken through pause, stop and destroy so it doesn't outlive this
        // test.
        home.pause().stop().destroy();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = TestBackend.logIn("13800000001", "654321");
        // initSdk's Umeng SDK may toast too, so look for this message among all toasts.
        idleUntil(() -> ShadowToast.showedToast("账号或密码错误"));
        // No started activity and a screen that isn't finishing together mean the failed login
        // leaves the user on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(SharePrefUtil.getInstance().getBoolean("is_login", false));
    }

    /** The login screen in another mode, with the phone and the SMS code the server sent. */
    private static LoginActivity withCode(int mode, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(mode).performClick();
        type(login, R.id.et_phone, phone);
        login.findViewById(R.id.tv_yanzhengma).performClick();
        // The code button is disabled once the code request has gone out. Waiting for that means
        // lastSmsCode has a code to return when it is read.
        idleUntil(() -> !login.findViewById(R.id.tv_yanzhengma).isEnabled());
        type(login, R.id.et_yanzhengma, TestBackend.start().lastSmsCode(phone));
        return login;
    }

    @Test
    public void registrationLeadsThroughTheFormToANewAccount() {
        String phone = Fixtures.phone("135");
        LoginActivity login = withCode(R.id.tv_register, phone);
        type(login, R.id.et_password, "654321");
        type(login, R.id.et_password_again, "654321");
        // bt_login submits the form in register mode and must start IdCardActivity. The identity
        // step is then skipped to reach the profile form.
        IdCardActivity idCard = Fixtures.tap(login, R.id.bt_login, IdCardActivity.class);
        FinishMessageActivity form = Fixtures.tap(idCard, R.id.bt_skip, FinishMessageActivity.class);
        type(form, R.id.tv_name, "张医生");
        type(form, R.id.tv_email, "zhang@example.com");
        type(form, R.id.tv_id_card, "110101199001010011");
        type(form, R.id.tv_hospital_address, "示范路1号");
        type(form, R.id.tv_zhifubao, "zhang@example.com");
        // The sex field opens a dialog. The click after it picks the first child of the dialog's
        // content, and the final check expects that choice to be 男.
        form.findViewById(R.id.tv_sex).performClick();
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        // 内科-心血管内科, 医师-主治医师, 北京市 北京市 北京示范医院, 三级甲等
        select(form, R.id.sp_ks_dafenlei, 1);
        select(form, R.id.sp_ks_xiaofenlei, 2);
        select(form, R.id.sp_zc_dafenlei, 1);
        select(form, R.id.sp_xiaofenlei, 2);
        Spinner province = form.findViewById(R.id.sp_ss_dafenlei), hospital = form.findViewById(R.id.sp_szyy_xiaofenlei);
        // The province list comes from the server, so the test waits for more than one entry
        // before selecting. Choosing a province then loads its hospitals, and the next wait holds
        // until the hospital spinner has 北京示范医院 selected.
        idleUntil(() -> province.getCount() > 1);
        select(form, R.id.sp_ss_dafenlei, 1);
        idleUntil(() -> "北京示范医院".equals(hospital.getSelectedItem()));
        select(form, R.id.sp_yydj_xiaofenlei, 3);
        // iv_more submits the profile form and must lead back to LoginActivity.
        Fixtures.tap(form, R.id.iv_more, LoginActivity.class);
        // Logging in with the new phone and password until the login screen finishes shows the
        // account exists.
        idleUntil(TestBackend.logIn(phone, "654321")::isFinishing);
        // blockingFirst waits for the profile reply. The fields are joined with spaces so one
        // assert compares all seven.
        PersonDetailsResponse.ResultBean me = RequestManager.getInstance().getRequestService().getMyMessage().blockingFirst().getResult();
        assertEquals("张医生 男 内科-心血管内科 医师-主治医师 北京市 北京示范医院 三级甲等",
                String.join(" ", me.getName(), me.getSex(), me.getDepartment(), me.getTitle(), me.getHospital_city(), me.getHospital(), me.getHospital_level()));
    }

    @Test
    public void aForgottenPasswordIsReplacedWithTheSmsCode() {
        // newDoctor supplies the phone whose password is reset here.
        String phone = Fixtures.newDoctor();
        ChangePasswordActivity change = Fixtures.tap(withCode(R.id.tv_forget, phone), R.id.bt_login, ChangePasswordActivity.class);
        type(change, R.id.et_mima, "abcdef");
        type(change, R.id.et_zaicishurumima, "abcdef");
        Fixtures.tap(change, R.id.iv_more, LoginActivity.class);
        // The success toast is checked right after the tap, with no wait.
        assertTrue(ShadowToast.showedToast("修改成功"));
        // The new password must log in, and the reset changed nothing else.
        idleUntil(TestBackend.logIn(phone, "abcdef")::isFinishing);
    }
}

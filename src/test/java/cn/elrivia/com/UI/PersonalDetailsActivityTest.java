/*
 * Covers the profile screen against the test backend: showing the server's data and the
 * certificate pictures, editing fields through the editor and picker screens, saving, and changing
 * the phone number. details() builds PersonalDetailsActivity and waits until the phone field has
 * text, which is used as the sign that the profile has loaded. server() reads the stored profile
 * straight from the backend, so saved values are checked where they live and not only on screen.
 * Fixtures.tap opens a field's editor and returns the activity that was started.
 */
package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static cn.elrivia.com.UI.Fixtures.select;
import static cn.elrivia.com.UI.Fixtures.tap;
import static cn.elrivia.com.UI.Fixtures.text;
import static cn.elrivia.com.UI.Fixtures.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.PersonDetailsResponse;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My profile: shown from the server, edited through its editors and pickers, saved; the phone change. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    /** The profile screen once the server's profile is shown. */
    private static PersonalDetailsActivity details() {
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
        // The phone field is the marker for a loaded profile. A profile without a phone would make
        // this wait time out.
        idleUntil(() -> !text(details, R.id.tv_phone).isEmpty());
        return details;
    }

    private static PersonDetailsResponse.ResultBean server() {
        // A blocking read of the server copy of the profile, used to confirm what a save actually
        // stored.
        return RequestManager.getInstance().getRequestService().getMyMessage().blockingFirst().getResult();
    }

    @Test
    public void showsTheProfileAndTheCertificatePictures() {
        TestBackend.signIn("13800000001", "123456");
        PersonalDetailsActivity details = details();
        // The fields are joined into one string so a failure shows them all side by side.
        assertEquals("王明 内科-心血管内科 医师-主治医师 北京市-北京市 1980年01月01日 点击查看", String.join(" ", text(details, R.id.tv_name),
                text(details, R.id.tv_keshi), text(details, R.id.tv_zhicheng), text(details, R.id.tv_shengshi),
                text(details, R.id.tv_birth), text(details, R.id.tv_renzheng)));
        LookPicActivity pictures = tap(details, R.id.tv_renzheng, LookPicActivity.class);
        for (int id : new int[]{R.id.iv_one, R.id.iv_two, R.id.iv_yyzgz, R.id.iv_yyzyz}) {
            // The four pictures load asynchronously, so each slot is waited on separately.
            idleUntil(() -> ((ImageView) pictures.findViewById(id)).getDrawable() != null);
        }
    }

    @Test
    public void editsArePickedAndSaved() {
        Fixtures.newDoctor();
        PersonalDetailsActivity details = details();
        EditPersonActivity mail = tap(details, R.id.tv_mail, EditPersonActivity.class);
        type(mail, R.id.et_input, "not-a-mail");
        mail.findViewById(R.id.iv_more).performClick();
        // An invalid address is refused with a toast, and the editor stays open for another try.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(mail, R.id.et_input, "li@example.com");
        mail.findViewById(R.id.iv_more).performClick();
        EditPersonActivity weixin = tap(details, R.id.tv_dizhi, EditPersonActivity.class);
        // Masking with TYPE_MASK_CLASS ignores variation flags and checks only that the field
        // takes plain text.
        assertEquals(InputType.TYPE_CLASS_TEXT, ((EditText) weixin.findViewById(R.id.et_input)).getInputType() & InputType.TYPE_MASK_CLASS);
        // Backing out of an editor leaves the field as it was.
        weixin.findViewById(R.id.tv_back).performClick();
        // 医师 - 主任医师
        SpinnerListActivity title = tap(details, R.id.tv_zhicheng, SpinnerListActivity.class);
        select(title, R.id.sp_two, 3);
        title.findViewById(R.id.iv_more).performClick();
        BirthdayActivity birthday = tap(details, R.id.tv_birth, BirthdayActivity.class);
        // These indexes are zero-based: 85, 5 and 14 give 1985, 6 and 15, as the check below
        // shows.
        select(birthday, R.id.sp_one, 85);
        select(birthday, R.id.sp_two, 5);
        select(birthday, R.id.sp_three, 14);
        birthday.findViewById(R.id.iv_more).performClick();
        // The picked values show on screen before the save. The birthday shows no leading zeros
        // here, unlike the loaded 1980年01月01日.
        assertEquals("li@example.com 医师-主任医师 1985年6月15日",
                String.join(" ", text(details, R.id.tv_mail), text(details, R.id.tv_zhicheng), text(details, R.id.tv_birth)));
        details.findViewById(R.id.iv_more).performClick();
        // A successful save closes the screen, so finishing marks that the request finished.
        idleUntil(details::isFinishing);
        assertEquals("个人信息修改成功", ShadowToast.getTextOfLatestToast());
        PersonDetailsResponse.ResultBean saved = server();
        // The server keeps the birthday as separate year, month and day strings.
        assertEquals("li@example.com 医师-主任医师 1985 6 15", String.join(" ", saved.getEmail(), saved.getTitle(),
                saved.getBirth_year(), saved.getBirth_month(), saved.getBirth_day()));
    }

    @Test
    public void anUnsavedEditIsNotBroughtBackOnTheNextVisit() {
        // The seeded doctor 13800000002 has no QQ number.
        TestBackend.signIn("13800000002", "123456");
        PersonalDetailsActivity first = details();
        EditPersonActivity qq = tap(first, R.id.tv_qq, EditPersonActivity.class);
        type(qq, R.id.et_input, "123456");
        qq.findViewById(R.id.iv_more).performClick();
        // The edited value shows on the screen that opened the editor, but nothing has been saved
        // yet.
        assertEquals("123456", text(first, R.id.tv_qq));
        // Leaving without saving throws the edit away.
        first.findViewById(R.id.ll_back).performClick();
        // A fresh details() loads from the server again, so the unsaved QQ must not come back.
        assertNotEquals("123456", text(details(), R.id.tv_qq));
    }

    @Test
    public void thePhoneNumberIsChangedWithAnSmsCode() {
        Fixtures.newDoctor();
        String phone = Fixtures.phone("134");
        PersonalDetailsActivity details = details();
        PhoneModifyActivity modify = tap(details, R.id.tv_phone, PhoneModifyActivity.class);
        type(modify, R.id.et_phone, phone);
        modify.findViewById(R.id.tv_yanzhengma).performClick();
        // The code button turns disabled once the request for a code has been made.
        idleUntil(() -> !modify.findViewById(R.id.tv_yanzhengma).isEnabled());
        // The backend records the last SMS code sent to each number, which stands in for reading
        // the message.
        type(modify, R.id.et_yanzhengma, TestBackend.start().lastSmsCode(phone));
        modify.findViewById(R.id.bt_login).performClick();
        idleUntil(modify::isFinishing);
        assertEquals(phone, text(details, R.id.tv_phone));
        // The change is checked both on the profile screen and on the server.
        assertEquals(phone, server().getTel());
    }
}

package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Certifying an account: ID card, 资格证 and 执业证 photos in three steps, then the profile shows it under review. */
@RunWith(RobolectricTestRunner.class)
public class IdCardActivityTest {

    @Test
    public void certificationUploadsFourPicturesAndGoesUnderReview() {
        Fixtures.newDoctor();
        Uri picture = Fixtures.picture();
        // As 我的's 医师认证 opens it.
        Intent certify = new Intent(RuntimeEnvironment.getApplication(), IdCardActivity.class).putExtra("renzhengType", "1");
        IdCardActivity one = Robolectric.buildActivity(IdCardActivity.class, certify).setup().get();
        assertEquals(View.GONE, one.findViewById(R.id.bt_skip).getVisibility());
        Fixtures.pick(one, R.id.iv_one, picture);
        Fixtures.pick(one, R.id.iv_two, picture);
        IdCardTwoActivity two = Fixtures.tap(one, R.id.bt_login, IdCardTwoActivity.class);
        Fixtures.pick(two, R.id.iv_one, picture);
        IdCardThreeActivity three = Fixtures.tap(two, R.id.bt_login, IdCardThreeActivity.class);
        assertEquals("完成", Fixtures.text(three, R.id.bt_login));
        Fixtures.pick(three, R.id.iv_one, picture);
        PersonalDetailsActivity details = Fixtures.tap(three, R.id.bt_login, PersonalDetailsActivity.class);
        idleUntil(() -> "认证中".equals(Fixtures.text(details, R.id.tv_renzheng)));
        assertFalse(details.findViewById(R.id.revise).isClickable());
    }
}

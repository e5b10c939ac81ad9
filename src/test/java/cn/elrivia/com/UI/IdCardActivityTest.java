package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        // The back upload fails (the server is gone by then); next can be tapped again.
        one.findViewById(R.id.bt_login).performClick();
        System.setProperty("backend.url", TestBackend.start().url() + "gone/");
        idleUntil(() -> ResponseCodeUtils.getCodeStatus(-3).equals(ShadowToast.getTextOfLatestToast()));
        TestBackend.start();
        assertTrue(one.findViewById(R.id.bt_login).isEnabled());
        IdCardTwoActivity two = Fixtures.tap(one, R.id.bt_login, IdCardTwoActivity.class);
        Fixtures.pick(two, R.id.iv_one, picture);
        IdCardThreeActivity three = Fixtures.tap(two, R.id.bt_login, IdCardThreeActivity.class);
        assertEquals("完成", Fixtures.text(three, R.id.bt_login));
        Fixtures.pick(three, R.id.iv_one, picture);
        // No second tap while the upload and the submission run.
        three.findViewById(R.id.bt_login).performClick();
        assertFalse(three.findViewById(R.id.bt_login).isEnabled());
        PersonalDetailsActivity details = Fixtures.next(three, PersonalDetailsActivity.class);
        idleUntil(() -> "认证中".equals(Fixtures.text(details, R.id.tv_renzheng)));
        assertFalse(details.findViewById(R.id.revise).isClickable());
    }

    /** Takes the step's photo with the camera, a square one, the step being recreated meanwhile (as when the system ends it); the photo shows. */
    private static File shoot(ActivityController<? extends Activity> step) throws IOException {
        step.get().findViewById(R.id.iv_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_camera).performClick();
        Uri output = shadowOf(step.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        step.recreate();
        ImageView shown = step.get().findViewById(R.id.iv_one);
        Drawable sample = shown.getDrawable();
        shadowOf(step.get()).callOnActivityResult(1, Activity.RESULT_OK, null);
        idleUntil(() -> shown.getDrawable() != null && shown.getDrawable() != sample);
        return photo;
    }

    @Test
    public void aPhotoTakenWhileTheStepIsRecreatedIsKept() throws IOException {
        Fixtures.picture();
        // As on a device, the app's files lie in the external storage that the file provider shares.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("java.io.tmpdir")));
        shoot(Robolectric.buildActivity(IdCardTwoActivity.class).setup());
        ActivityController<IdCardThreeActivity> three = Robolectric.buildActivity(IdCardThreeActivity.class).setup();
        File photo = shoot(three);
        // A square photo is scaled down like an upright or a wide one.
        assertEquals(500, three.get().getimage(photo.getPath()).getWidth());
    }
}

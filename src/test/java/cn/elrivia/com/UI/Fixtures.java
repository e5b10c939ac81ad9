package cn.elrivia.com.UI;

import static cn.elrivia.com.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.R;
import cn.elrivia.com.TestBackend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the login, home, profile, certification and mine-tab tests: a doctor of one's own (for tests that change the account), album pictures, screens. */
final class Fixtures {
    private Fixtures() {
    }

    static String phone(String prefix) {
        return prefix + (10000000 + new Random().nextInt(90000000));
    }

    /** Registers a doctor (all fields set, uncertified, password 123456) and signs in; returns the phone. */
    static String newDoctor() {
        TestBackend.start();
        String phone = phone("136");
        RequestManager.getInstance().getRequestService().registerSkip("新医生", "男", "new@example.com", phone, "003", "002",
                "北京市", "北京市", "北京示范医院", "三级甲等", "110101199001010011", "示范路1号", "123456", "123456",
                "", "", "", "", "1", "new@example.com", "").blockingFirst();
        TestBackend.signIn(phone, "123456");
        return phone;
    }

    /** A PNG file as an album pick returns it; camera and storage access are granted. */
    static Uri picture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    /** Taps a photo slot, takes 相册 and answers the album with the picture (a cancel when null). */
    static void pick(Activity activity, int slot, Uri picture) {
        activity.findViewById(slot).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_album).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(album, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app opens next (after its requests; permission requests skipped), with the app's intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    static <T extends Activity> T tap(Activity activity, int id, Class<T> screen) {
        activity.findViewById(id).performClick();
        return next(activity, screen);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void select(Activity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row whose tv_title shows the title, once it does. */
    static View row(RecyclerView list, String title) {
        View[] row = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }
}

package cn.elrivia.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cn.elrivia.com.UI.WelcomeActivity;

/**
 * The start command (README): the backend stand-in on 127.0.0.1 and the app under Robolectric from
 * its launcher activity, following the screens it opens (splash, consent, login, home after a
 * login with the seeded doctor) and saving a PNG of each in target/screens. Not a test: surefire
 * runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + TestBackend.start().url());
        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shot(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity consent = open(splash);
        consent.findViewById(R.id.agree).performClick();
        Activity login = open(consent);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        open(login);
    }

    /** Opens the screen that the given one started last, and saves its picture. */
    private Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        TestBackend.settle(1500);
        shot(next);
        return next;
    }

    private void shot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}

package cn.elrivia.com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import cn.elrivia.com.UI.LoginActivity;
import cn.elrivia.com.UI.YinsiActivity;
import stubserver.Backend;

/**
 * Shared test setup: the backend stand-in, started once for the test run and named to the app
 * through the system property backend.url, and a wait for results that reach the paused main
 * looper from the network.
 */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    /** Starts the backend on the first call and sets backend.url; later calls return the same one. */
    public static synchronized Backend start() {
        if (backend == null) {
            try {
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            final Backend b = backend;
            Runtime.getRuntime().addShutdownHook(new Thread(b::stop));
        }
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    /** The login screen as the app reaches it (consent, which sets up the SDK), after a tap on login. */
    public static LoginActivity logIn(String phone, String password) {
        start();
        YinsiActivity yinsi = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        yinsi.findViewById(R.id.agree).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(yinsi).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** Signs in as the app does it and returns the intent of the home screen the login opens. */
    public static Intent signIn(String phone, String password) {
        LoginActivity login = logIn(phone, password);
        idleUntil(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Runs the main looper for the given time, so that requests in flight land. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

package cn.elrivia.com;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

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

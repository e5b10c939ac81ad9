/*
 * Robolectric tests of the splash screen's routing. Each test builds the screen, advances the main
 * looper by one second so the delayed step runs, and reads the screen it started. Without the
 * saved is_login flag it goes to the privacy policy. With the flag set it goes home, and the IM
 * extension modules are set up on the way.
 */
package cn.elrivia.com.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.elrivia.com.Rong.ExtensionModule;
import cn.elrivia.com.Utils.SharePrefUtil;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash screen's routing after its one-second wait. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private Intent routeAfterSplash() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // idleFor advances Robolectric's clock and runs the tasks that fall due, so the one-second
        // delay passes without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void loggedOutUserIsShownThePrivacyPolicy() {
        assertEquals(YinsiActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void loggedInUserGetsTheSdkSetUpAndGoesHome() {
        // The extension modules live for the whole run: start from the IM kit's own default module.
        RongExtensionManager modules = RongExtensionManager.getInstance();
        // Drops whatever modules earlier tests left, then registers the kit's default module, so
        // the check below starts from one known module.
        for (IExtensionModule module : modules.getExtensionModules()) {
            modules.unregisterExtensionModule(module);
        }
        modules.registerExtensionModule(new DefaultExtensionModule());
        // The flag the splash screen reads to take the logged-in route.
        SharePrefUtil.getInstance().saveBoolean("is_login", true);

        assertEquals(HomeActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
        // App.initSdk swaps the default module for the app's own.
        assertTrue(modules.getExtensionModules().get(0) instanceof ExtensionModule);
    }
}

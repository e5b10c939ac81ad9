/*
 * Robolectric tests of the privacy-policy consent screen. Agreeing starts the login screen and
 * finishes this one; disagreeing finishes it without starting anything.
 */
package cn.elrivia.com.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.elrivia.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy-policy consent shown to a logged-out user. */
@RunWith(RobolectricTestRunner.class)
public class YinsiActivityTest {

    @Test
    public void agreeingOpensTheLoginScreen() {
        YinsiActivity yinsi = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        yinsi.findViewById(R.id.agree).performClick();
        // Only agreeing leads on to login, and the consent screen closes behind it.
        assertEquals(LoginActivity.class.getName(), shadowOf(yinsi).getNextStartedActivity().getComponent().getClassName());
        assertTrue(yinsi.isFinishing());
    }

    @Test
    public void disagreeingClosesIt() {
        YinsiActivity yinsi = Robolectric.buildActivity(YinsiActivity.class).setup().get();
        yinsi.findViewById(R.id.disagree).performClick();
        // No intent is queued: declining only closes the screen.
        assertNull(shadowOf(yinsi).getNextStartedActivity());
        assertTrue(yinsi.isFinishing());
    }
}

/*
 * Checks the first-launch routing: the application object is LiteApp, and a freshly set up
 * SplashActivity starts DisclaimerActivity once the main looper has run past its delay.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dorrorio.lite.splash.SplashActivity;
import com.dorrorio.lite.ui.DisclaimerActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the process runs LiteApp, and the splash hands a first launch to the disclaimer after 2.2 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstLaunchGoesFromSplashToDisclaimer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LiteApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor advances Robolectric's clock by 2.3 s and runs every task due by then, covering
        // the 2.2 s delay with 0.1 s to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        assertEquals(DisclaimerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks that Splash, once its delay passes, starts MainActivity and finishes itself.
 */
package com.obvolix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Waits for the intent that Splash starts once its time is up. */
    static Intent nextStarted(Splash splash) throws InterruptedException {
        // Polls 50 times at 100 ms apart, giving Splash about five seconds before the test fails.
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(splash).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            // A real sleep on the test thread, so Splash's delay can elapse between polls.
            Thread.sleep(100);
        }
        throw new AssertionError("Splash started nothing");
    }

    @Test
    public void startsTheMainScreenAndCloses() throws InterruptedException {
        Splash splash = Robolectric.setupActivity(Splash.class);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // isFinishing shows Splash called finish after starting the main screen.
        assertTrue(splash.isFinishing());
    }
}

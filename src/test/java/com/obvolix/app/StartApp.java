package com.obvolix.app;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric as its launcher would: `mvn test -Dtest=StartApp`, with
 * -Durl=... for a tapped notification's page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        Intent started = SplashTest.nextStarted(Robolectric.setupActivity(Splash.class));
        if (System.getProperty("url") != null) {
            // Passed as overrideURL, which MainActivity loads in place of the home page.
            started.putExtra("overrideURL", System.getProperty("url"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        System.out.println("Started " + started.getComponent().getClassName()
                + ", showing " + MainActivityTest.loadedUrl(main));
    }
}

/*
 * Checks which page MainActivity's WebView loads at launch and on later intents. It also checks
 * how the content view's height follows the visible frame as the keyboard opens and closes.
 * loadedUrl reads the last URL from Robolectric's WebView shadow, so each assertion sees only the
 * most recent load.
 */
package com.obvolix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The expected value of R.string.home, the page loadPage falls back to.
     */
    private static final String HOME = "https://www.obvolix.example/";

    static String loadedUrl(MainActivity activity) {
        WebView webView = activity.findViewById(R.id.webview);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void opensTheHomePageWithoutExtras() {
        assertEquals(HOME, loadedUrl(Robolectric.setupActivity(MainActivity.class)));
    }

    @Test
    public void opensTheNotificationsPageAtStartAndWhileRunning() {
        Intent tapped = new Intent().putExtra("overrideURL", "https://news.example/1");
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, tapped).setup();
        // At launch overrideURL is read, since loadPage checks it before url.
        assertEquals("https://news.example/1", loadedUrl(controller.get()));

        controller.newIntent(new Intent().putExtra("url", "https://news.example/2"));
        // The url extra arrives through onNewIntent and replaces the earlier page.
        assertEquals("https://news.example/2", loadedUrl(controller.get()));

        // A notification with no data payload carries the url "3", which is no web address.
        controller.newIntent(new Intent().putExtra("url", "3"));
        // URLUtil.isNetworkUrl rejects this value, so loadPage loads HOME.
        assertEquals(HOME, loadedUrl(controller.get()));
    }

    @Test
    public void keyboardShrinksTheContentAndHidingItRestores() {
        View content = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.webview);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());

        // Robolectric takes the visible frame from the display: the keyboard covers 170 of 470 px.
        display.setHeight(300);
        // Firing a global layout lets the view tree's layout listeners react. The content's layout
        // height is expected to match the 300 px visible frame.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(300, content.getLayoutParams().height);

        display.setHeight(470);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        // Back at 470 px: the height follows the frame in both directions, not only when it
        // shrinks.
        assertEquals(470, content.getLayoutParams().height);
    }
}

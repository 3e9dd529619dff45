/*
 * Drives MainActivity's update prompt under Robolectric. Remote Config defaults set before launch
 * decide what ForceUpdateChecker reports, and the tests inspect and count the dialogs the activity
 * shows. Launching the activity twice in one test plays two openings on the same day. The
 * once-a-day rule rests on the last date ForceUpdatePreferences stored, which the final test
 * checks directly.
 */
package com.obvolix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.obvolix.app.ForceUpdate.ForceUpdateChecker;
import com.obvolix.app.ForceUpdate.ForceUpdatePreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * Robolectric gives each test a fresh application, so stored preferences start empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    /** What a config server would hand Remote Config: a version other than the installed 2.0.6. */
    private static void remoteNamesANewVersion(boolean required) {
        Map<String, Object> remote = new HashMap<>();
        // This version differs from the installed one, which is what leads the checker to call
        // onUpdateNeeded.
        remote.put(ForceUpdateChecker.KEY_CURRENT_VERSION, "2.1.0");
        // This picks the branch in onUpdateNeeded. False goes through the once-a-day date check
        // and a cancelable dialog; true skips the check and the dialog can't be cancelled.
        remote.put(ForceUpdateChecker.KEY_UPDATE_REQUIRED, required);
        remote.put(ForceUpdateChecker.KEY_ALERT_TITLE, "Update me");
        remote.put(ForceUpdateChecker.KEY_ALERT_MESSAGE, "2.1.0 is out");
        remote.put(ForceUpdateChecker.KEY_UPDATE_URL, "https://store.example/obvolix");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(remote);
    }

    @Test
    public void theDefaultsAskForNothing() {
        Robolectric.setupActivity(MainActivity.class);
        // No defaults have been set here, and no dialog is expected.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aNewVersionIsOfferedOnceADay() {
        remoteNamesANewVersion(false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update me", shadowOf(dialog).getTitle().toString());
        assertEquals("2.1.0 is out", shadowOf(dialog).getMessage().toString());
        // An optional update: the title and message come from the remote values, and the dialog
        // can be cancelled.
        assertTrue(shadowOf(dialog).isCancelable());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button click through a main-thread handler, so the looper is
        // idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://store.example/obvolix", opened.getDataString());

        // The second launch finds today's date already stored by the first, returns early, and the
        // count of shown dialogs stays at 1.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aRequiredUpdateCannotBeDismissedAndAsksEachTime() {
        remoteNamesANewVersion(true);
        Robolectric.setupActivity(MainActivity.class);
        Robolectric.setupActivity(MainActivity.class);

        // Required updates never consult the stored date, so each launch shows a dialog.
        // setCancelable(!true) makes it non-cancelable.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
    }

    @Test
    public void theLastDateShownCountsOnlyOnItsOwnDay() throws ParseException {
        ForceUpdatePreferences preferences = new ForceUpdatePreferences(RuntimeEnvironment.getApplication());
        preferences.saveLastDateShown("2020-01-01");
        // 2020-01-01 is a past day, so the stored date doesn't count as today.
        assertFalse(preferences.checkLastDateIsToday());

        // A date that can't be read records today instead.
        preferences.addDays("not a date");
        // Comparing with dateToday rather than a fixed string keeps this assertion true on
        // whatever day the test runs.
        assertEquals(preferences.dateToday(), preferences.getLastDateShown());
        assertTrue(preferences.checkLastDateIsToday());
    }
}

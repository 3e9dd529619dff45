/*
 * Application subclass. At process start it registers default Remote Config values for the keys
 * ForceUpdateChecker reads, then starts a fetch-and-activate.
 */
package com.obvolix.app.ForceUpdate;

import android.app.Application;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

public
class ForceUpdateClass extends Application {
    private static final String TAG = "ForceUpdateClass";

    public ForceUpdateClass() {
        super();
    }

    /**
     * Hands the defaults to Remote Config, which keeps them until a fetched value replaces them.
     */
    @Override
    public
    void onCreate() {
        super.onCreate();

        // Initialize Firebase Remote Config.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // Default config values.
        Map<String, Object> defaultConfig = new HashMap<>();
        defaultConfig.put(ForceUpdateChecker.KEY_UPDATE_REQUIRED, false);
        defaultConfig.put
                (ForceUpdateChecker.KEY_CURRENT_VERSION, "2.0.6");
        defaultConfig.put(ForceUpdateChecker.KEY_UPDATE_URL, "https://play.google.com/store/apps/" +
                "details?id=com.obvolix.app&hl=en_SG");
        defaultConfig.put(ForceUpdateChecker.KEY_ALERT_TITLE, "New version available");
        defaultConfig.put(ForceUpdateChecker.KEY_ALERT_MESSAGE, "Please update to latest version");

        // This runs asynchronously and is not awaited, so a check made right after startup may see
        // values from before these defaults are applied.
        remoteConfig.setDefaultsAsync(defaultConfig);
        // Fetched values take effect only when this task completes. Checks made before then read
        // the defaults or the values activated earlier.
        remoteConfig.fetchAndActivate();
    }
}

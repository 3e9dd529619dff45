/*
 * Decides whether the user should be told about an update. The version string held by Firebase
 * Remote Config is compared with the installed versionName after letters and hyphens are stripped
 * from it. On any mismatch, the alert title, the required flag, the message and the store URL from
 * Remote Config go to a listener. A Builder collects the context and the listener. Its check()
 * builds the checker and runs it at once. The values come from whatever Remote Config has active
 * at that moment, which may still be the defaults that ForceUpdateClass registered.
 */
package com.obvolix.app.ForceUpdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ForceUpdateChecker {

    private static final String TAG = ForceUpdateChecker.class.getSimpleName();

    public static final String KEY_UPDATE_REQUIRED = "force_update_required";
    public static final String KEY_CURRENT_VERSION = "force_update_current_version";
    public static final String KEY_UPDATE_URL = "force_update_store_url";
    public static final String KEY_ALERT_TITLE = "force_update_title";
    public static final String KEY_ALERT_MESSAGE = "force_update_message";

    private Context context;
    private OnUpdateNeededListener onUpdateNeededListener;

    /**
     * Fluent entry point, for example with(ctx).onUpdateNeeded(l).check().
     */
    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private Context context;
        private OnUpdateNeededListener onUpdateNeededListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
            this.onUpdateNeededListener = onUpdateNeededListener;
            return this;
        }

        public ForceUpdateChecker build() {
            return new ForceUpdateChecker(context, onUpdateNeededListener);
        }

        public ForceUpdateChecker check() {
            ForceUpdateChecker forceUpdateChecker = build();
            forceUpdateChecker.check();

            return forceUpdateChecker;
        }

    }

    public ForceUpdateChecker(Context context,
                          OnUpdateNeededListener onUpdateNeededListener) {
        this.context = context;
        this.onUpdateNeededListener = onUpdateNeededListener;
    }

    /**
     * Calls the listener when Remote Config's current version differs from the installed one.
     */
    public void check() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        String currentVersion = remoteConfig.getString(KEY_CURRENT_VERSION);
        String appVersion = getAppVersion(context);

        // TextUtils.equals treats two nulls as equal. Any difference fires the listener, including
        // an installed version newer than the remote one. A null listener makes check do nothing.
        if (!TextUtils.equals(currentVersion, appVersion) && onUpdateNeededListener != null) {
            onUpdateNeededListener.onUpdateNeeded(remoteConfig.getString(KEY_ALERT_TITLE),
                    remoteConfig.getBoolean(KEY_UPDATE_REQUIRED),
                    remoteConfig.getString(KEY_ALERT_MESSAGE),
                    remoteConfig.getString(KEY_UPDATE_URL));
        }
    }

    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .versionName;
            // Removes letters and hyphens, so "2.0.6-beta" becomes "2.0.6" and can match the
            // remote value.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the method returns "", so any non-empty remote version
            // counts as a mismatch.
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String title,  Boolean updateRequired,
                            String message, String updateUrl);
    }
}

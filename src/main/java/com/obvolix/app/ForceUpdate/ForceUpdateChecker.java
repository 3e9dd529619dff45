package com.obvolix.app.ForceUpdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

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
     * Entry point for the fluent setup: with(context).onUpdateNeeded(listener).check().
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

        /**
         * Builds the checker and runs check once, returning it so callers may check again.
         */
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
     * Currently does nothing, so the listener is never called from here.
     */
    public void check() {

    }

    /**
     * Returns the installed versionName stripped of letters and hyphens, e.g. "2.0.6-beta" becomes
     * "2.0.6"; returns "" when the package lookup fails.
     */
    private String getAppVersion(Context context) {
        String result = "";

        try {
            result = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0)
                            .versionName;
            // A null versionName would throw NullPointerException here, which the catch does not
            // handle.
            result = result.replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String title,  Boolean updateRequired,
                            String message, String updateUrl);
    }
}

package com.obvolix.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvolix.app.ForceUpdate.ForceUpdateChecker;
import com.obvolix.app.ForceUpdate.ForceUpdatePreferences;

import java.text.ParseException;

public class MainActivity extends Activity implements ForceUpdateChecker.OnUpdateNeededListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // The webview's height follows the visible frame as the keyboard shows and hides, as
        // MainActivityTest checks.
        AndroidBug5497Workaround.assistActivity(this);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the app rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Runs after the WebViewClient is set, so the first page already opens inside the app.
        loadPage(getIntent());

        // When Remote Config names no newer version, no dialog appears.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    /**
     * A tapped notification reaches a running MainActivity here (SINGLE_TOP with CLEAR_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls then see this notification, not the one that started the activity.
        setIntent(intent);
        loadPage(intent);
    }

    /**
     * Opens the page a notification names: overrideURL from the GCM path, url from the FCM one;
     * anything that is no web address opens the home page.
     */
    private void loadPage(Intent intent) {
        // overrideURL wins when both extras are present.
        String url = intent.getStringExtra("overrideURL");
        if (url == null) {
            url = intent.getStringExtra("url");
        }
        // isNetworkUrl is false for null and for a bare value like "3", so both open the home
        // page.
        webView.loadUrl(URLUtil.isNetworkUrl(url) ? url : getString(R.string.home));
    }

    /**
     * A required update asks each time and can't be dismissed; any other asks at most once a day.
     */
    @Override
    public void onUpdateNeeded(String title, Boolean updateRequired, String message,
                               final String updateUrl) {
        // updateRequired must not be null, because unboxing it here would throw.
        if (!updateRequired) {
            ForceUpdatePreferences preferences = new ForceUpdatePreferences(this);
            if (preferences.checkLastDateIsToday()) {
                return;
            }
            try {
                // Today is recorded before the dialog shows, so a dismissed optional prompt still
                // uses up the day.
                preferences.addDays(preferences.dateToday());
            } catch (ParseException e) {
                // Even after a parse failure, the dialog below still shows.
                e.printStackTrace();
            }
        }

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!updateRequired)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The button closes the dialog, and a required update asks again at the
                        // next onCreate.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                    }
                })
                .show();
    }
}

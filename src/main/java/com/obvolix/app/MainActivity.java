package com.obvolix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        AndroidBug5497Workaround.assistActivity(this);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the app rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        loadPage(getIntent());
    }

    /**
     * A tapped notification reaches a running MainActivity here (SINGLE_TOP with CLEAR_TOP).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadPage(intent);
    }

    /**
     * Opens the page a notification names: overrideURL from the GCM path, url from the FCM one;
     * anything that is no web address opens the home page.
     */
    private void loadPage(Intent intent) {
        String url = intent.getStringExtra("overrideURL");
        if (url == null) {
            url = intent.getStringExtra("url");
        }
        webView.loadUrl(URLUtil.isNetworkUrl(url) ? url : getString(R.string.home));
    }
}

/*
 * Shows one web page in an in-app WebView. start passes the URL and title as extras. onViewReady
 * sets the title, turns on JavaScript and DOM storage, and ties the progress bar to page loads
 * through a WebViewClient. onBackPressed steps back through the WebView's history before it closes
 * the screen.
 */
package net.fenvizo.favorapp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.fenvizo.favorapp.R;
import net.fenvizo.favorapp.base.BaseActivity;

/**
 * Shows one web page, given by its URL, under the given title. Links open in the same view.
 */
public class WebActivity extends BaseActivity {

    /**
     * A field because onBackPressed needs it after onViewReady has returned.
     */
    private WebView webView;

    /**
     * The last argument is kept as the callers pass it; nothing in the app shows what it changes.
     */
    public static void start(Activity activity, String url, String title, boolean flag) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.screenTitle)).setText(intent.getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        // JavaScript and DOM storage are on for pages that need them to render.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a WebViewClient set, followed links load in this view. The callbacks show the bar
        // when each page starts and hide it when the page finishes, redirects included.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        String url = intent.getStringExtra("url");
        // A missing URL leaves the view blank instead of loading anything.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages opened in the view; only when there is no history does back
        // close the screen.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }
}

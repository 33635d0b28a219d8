/*
 * Builds its only view in code, a WebView, with no layout file; the news carousel starts it, as
 * HomeTest shows.
 */
package com.minotec.application.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one news item: the HTML of the "content" extra.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // A null base URL makes the page load as about:blank, so relative links and images in the
        // HTML have nothing to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
    }
}

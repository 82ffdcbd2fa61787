/*
 * Builds a bare WebView in code, makes it the whole content and loads the intent's "url" extra,
 * with default settings.
 */
package com.dradevik.aquatic.game;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the page of extra "url".
 */
public class WebBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Fills the activity_web layout by setting its title text and loading a URL into a
 * JavaScript-enabled WebView. Subclasses change what is shown by overriding pageTitle and pageUrl,
 * which onCreate calls only after the layout is set.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bralarel.wuer.R;
import com.bralarel.wuer.base.BaseActivity;

/**
 * A web page under a title: adv_url under the title Content.
 */
public class AdvOpenActivity extends BaseActivity {
    /**
     * Protected so subclasses can replace its client once super.onCreate has returned.
     */
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.web_title)).setText(pageTitle());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    protected String pageTitle() {
        return getIntent().getStringExtra("Content");
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("adv_url");
    }
}

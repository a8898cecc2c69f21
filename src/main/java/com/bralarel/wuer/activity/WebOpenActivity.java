/*
 * Extends the web page screen. After the parent has started loading adv_url, it swaps in a client
 * that falls back to the stored ALTERNATEURL on a load error, shows the share button, and titles
 * the page with the app name.
 */
package com.bralarel.wuer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralarel.wuer.R;
import com.bralarel.wuer.utils.PrefsManager;

/**
 * The web app: adv_url in a web view. When that page fails the stored ALTERNATEURL is loaded; the
 * share button sends shareContent.
 */
public class WebOpenActivity extends AdvOpenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the parent's client, so links still open in this WebView and load errors now
        // get the fallback.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String alternateUrl = PrefsManager.getInstance().getString(PrefsManager.PrefKey.ALTERNATEURL, "");
                // Skipped when no alternate is stored, or when the page that failed is the
                // alternate itself, so a failing alternate is not reloaded over and over.
                if (!alternateUrl.isEmpty() && !alternateUrl.equals(failingUrl)) {
                    view.loadUrl(alternateUrl);
                }
            }
        });
        View share = findViewById(R.id.web_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands shareContent as plain text to whichever app the system chooser offers.
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("shareContent")));
            }
        });
    }

    @Override
    protected String pageTitle() {
        return getString(R.string.app_name);
    }
}

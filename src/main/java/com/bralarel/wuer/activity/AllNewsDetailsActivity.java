/*
 * Reuses the web page screen with a fixed title and the URL from the news_detail extra, which
 * ThirdAdapter builds.
 */
package com.bralarel.wuer.activity;

/**
 * An article: the page news_detail in a web view.
 */
public class AllNewsDetailsActivity extends AdvOpenActivity {

    @Override
    protected String pageTitle() {
        return "资讯详情";
    }

    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("news_detail");
    }
}

package com.bralarel.wuer.callback;

import com.bralarel.wuer.net.NewsResponse;

/**
 * Answers to a request sent through HttpClient: onResponse when the server answered, onFailure when it
 * did not. BaseActivity implements both as empty methods.
 */
public interface NoticeListener {
    void onResponse(NewsResponse response);

    void onFailure(NewsResponse response);
}

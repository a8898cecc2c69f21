package com.bralarel.wuer.callback;

import com.bralarel.wuer.net.NewsResponse;

/**
 * Callbacks for a notice being shown and dismissed; BaseActivity implements both as empty methods.
 */
public interface NoticeListener {
    void onNoticeShown(NewsResponse response);

    void onNoticeDismissed(NewsResponse response);
}

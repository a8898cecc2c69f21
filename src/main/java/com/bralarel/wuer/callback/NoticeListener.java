package com.bralarel.wuer.callback;

import com.bralarel.wuer.model.NewsList;

/**
 * Callbacks for a notice being shown and dismissed; BaseActivity implements both as empty methods.
 */
public interface NoticeListener {
    void onNoticeShown(NewsList newslist);

    void onNoticeDismissed(NewsList newslist);
}

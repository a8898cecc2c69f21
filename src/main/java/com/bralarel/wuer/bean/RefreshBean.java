/*
 * Immutable event carrying one source string, which subscribers compare to decide how to react.
 */
package com.bralarel.wuer.bean;

/**
 * An EventBus event; source tells what happened, e.g. "loginOut".
 */
public class RefreshBean {
    private final String source;

    public RefreshBean(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}

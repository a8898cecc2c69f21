/*
 * Factory for the original channel, shown with adapter type 2 and its fixed title and subtitle.
 */
package com.bralarel.wuer.fragment;

/**
 * The home page's second tab: the channel original as alternating picture-and-title rows.
 */
public class FirstItemTwoFragment extends FirstItemThree {

    public static FirstItemTwoFragment newInstance() {
        return withArguments(new FirstItemTwoFragment(), "original", "2", "原 创 风 格", "Original style");
    }
}

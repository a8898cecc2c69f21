/*
 * Factory for the home channel shown with adapter type 3, with title and subtitle set through the
 * shared argument builder.
 */
package com.bralarel.wuer.fragment;

/**
 * The home page's first tab: the channel home as pictures with titles.
 */
public class FirstItemFragment extends FirstItemThree {

    public static FirstItemFragment newInstance() {
        return withArguments(new FirstItemFragment(), "home", "3", "首 页", "Home");
    }
}

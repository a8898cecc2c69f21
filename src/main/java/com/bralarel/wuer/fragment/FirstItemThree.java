/*
 * Keeps ThirdFragment's loading and list handling but swaps the adapter for a
 * FirstItemThreeAdapter over the same items list.
 */
package com.bralarel.wuer.fragment;

import android.support.v7.widget.RecyclerView;

import com.bralarel.wuer.adapter.FirstItemThreeAdapter;

/**
 * A home page: a channel's pictures under a title and subtitle, shown by FirstItemThreeAdapter as
 * type 1, 2 or 3.
 */
public class FirstItemThree extends ThirdFragment {

    public static FirstItemThree newInstance(String type, String title, String subtitle) {
        // The channel name is photo followed by the type; for example, type 2 gives photo2.
        return withArguments(new FirstItemThree(), "photo" + type, type, title, subtitle);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(String type) {
        return new FirstItemThreeAdapter(items, getContext(), type);
    }
}

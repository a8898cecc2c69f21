/*
 * ButterKnife binder for SecondFragment. It assigns the recycler, progress panel, failure panel
 * and refresh layout fields, and wires the failure panel's retry view to the no-argument
 * onViewClicked(). unbind() nulls the four fields, and after that the fragment's response
 * callbacks would throw if they touched them.
 */
package com.bralarel.wuer.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.wuer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SecondFragment$$ViewBinder<T extends SecondFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each castView checks that the layout element matches the field's declared type, such as
        // RecyclerView, and fails otherwise.
        target.twoRecycler = finder.castView(finder.findRequiredView(source, R.id.two_recycler, "field 'twoRecycler'"), R.id.two_recycler, "field 'twoRecycler'");
        target.allProgressLl = finder.castView(finder.findRequiredView(source, R.id.all_progress_ll, "field 'allProgressLl'"), R.id.all_progress_ll, "field 'allProgressLl'");
        target.allLoadFailRl = finder.castView(finder.findRequiredView(source, R.id.all_load_fail_rl, "field 'allLoadFailRl'"), R.id.all_load_fail_rl, "field 'allLoadFailRl'");
        target.twoRefresh = finder.castView(finder.findRequiredView(source, R.id.two_refresh, "field 'twoRefresh'"), R.id.two_refresh, "field 'twoRefresh'");
        // The retry view is click-only. It gets no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.all_load_fail, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.twoRecycler = null;
        target.allProgressLl = null;
        target.allLoadFailRl = null;
        target.twoRefresh = null;
    }
}

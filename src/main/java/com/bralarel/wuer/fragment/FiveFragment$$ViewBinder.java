/*
 * ButterKnife binder for FiveFragment: bind() looks up each view by id in the inflated layout,
 * assigns the two fields the fragment reads, and routes clicks on twelve ids to the fragment's
 * single onViewClicked(View). The fragment then tells the clicks apart by view id. bind() must run
 * before the fragment touches me_name or me_lr_rl. unbind() clears only those two fields; the
 * click listeners stay on the views.
 */
package com.bralarel.wuer.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralarel.wuer.R;

/**
 * FiveFragment.bind calls this through ButterKnife.bind(this, rootView), with the inflated root
 * view as source.
 */
public class FiveFragment$$ViewBinder<T extends FiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each clickable id, because only the fields need to be kept.
        View view;
        // findRequiredView fails with an error if the id is missing from the layout. The quoted
        // text names the field or method that needed it, for that error message.
        view = finder.findRequiredView(source, R.id.me_name, "field 'me_name' and method 'onViewClicked'");
        // castView converts the view found above to the field's declared type, TextView, and fails
        // if the layout element has a different type.
        target.me_name = finder.castView(view, R.id.me_name, "field 'me_name'");
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a double tap starts one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // me_lr_rl is bound as a field only. It gets no listener because the fragment only toggles
        // its visibility.
        target.me_lr_rl = finder.castView(finder.findRequiredView(source, R.id.me_lr_rl, "field 'me_lr_rl'"), R.id.me_lr_rl, "field 'me_lr_rl'");
        // The rest of the ids are click-only. Each needs only the listener, so nothing is stored
        // on the fragment for them.
        view = finder.findRequiredView(source, R.id.me_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_gsjj, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_qytd, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_yjfk, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_yh, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_lxkf, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_qchc, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_loginout, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_register, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.me_ys, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulling the fields lets the fragment release its views. Any use of me_name or me_lr_rl after
     * this would throw a NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.me_name = null;
        target.me_lr_rl = null;
    }
}

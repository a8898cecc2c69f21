/*
 * Fills FirstFragment's banner, tab bar and pager fields from a view tree and clears them again in
 * unbind.
 */
package com.bralarel.wuer.fragment;

import butterknife.ButterKnife;

import com.bralarel.wuer.R;

public class FirstFragment$$ViewBinder<T extends FirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required: a missing id fails with the quoted field name, and castView turns the
    // view into the field's type.
    target.firstOneBanner = finder.castView(finder.findRequiredView(source, R.id.first_one_banner, "field 'firstOneBanner'"), R.id.first_one_banner, "field 'firstOneBanner'");
    target.firstOneTb = finder.castView(finder.findRequiredView(source, R.id.first_one_tb, "field 'firstOneTb'"), R.id.first_one_tb, "field 'firstOneTb'");
    target.firstOneVp = finder.castView(finder.findRequiredView(source, R.id.first_one_vp, "field 'firstOneVp'"), R.id.first_one_vp, "field 'firstOneVp'");
  }

  @Override
  public void unbind(T target) {
    target.firstOneBanner = null;
    target.firstOneTb = null;
    target.firstOneVp = null;
  }
}

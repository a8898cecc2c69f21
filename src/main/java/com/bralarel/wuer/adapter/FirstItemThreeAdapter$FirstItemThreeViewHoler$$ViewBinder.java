/*
 * Binds the thirteen views of one item_first_three row into a FirstItemThreeViewHoler when bind is
 * called, and nulls the same fields in unbind. Each view is looked up by id with findRequiredView,
 * then cast to the field's declared type with castView. The string passed with each call names the
 * field in the error raised when the view is missing or has the wrong type. The fields cover three
 * alternative row layouts: a single image block, a pair of image-and-title blocks with detail
 * links, and an image-and-title block. The adapter shows or hides these per list type.
 */
package com.bralarel.wuer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralarel.wuer.R;

public class FirstItemThreeAdapter$FirstItemThreeViewHoler$$ViewBinder<T extends FirstItemThreeAdapter.FirstItemThreeViewHoler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must exist in the inflated row, even ids in blocks hidden for the current type,
    // because all these lookups are required.
    view = finder.findRequiredView(source, R.id.item_first_three_rl1, "field 'itemFirstThreeRl1'");
    target.itemFirstThreeRl1 = finder.castView(view, R.id.item_first_three_rl1, "field 'itemFirstThreeRl1'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_1_img, "field 'itemFirstThreeLl21Img'");
    target.itemFirstThreeLl21Img = finder.castView(view, R.id.item_first_three_ll2_1_img, "field 'itemFirstThreeLl21Img'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_1_xq, "field 'itemFirstThreeLl21Xq'");
    target.itemFirstThreeLl21Xq = finder.castView(view, R.id.item_first_three_ll2_1_xq, "field 'itemFirstThreeLl21Xq'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_1_title, "field 'itemFirstThreeLl21Title'");
    target.itemFirstThreeLl21Title = finder.castView(view, R.id.item_first_three_ll2_1_title, "field 'itemFirstThreeLl21Title'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_1, "field 'itemFirstThreeLl21'");
    target.itemFirstThreeLl21 = finder.castView(view, R.id.item_first_three_ll2_1, "field 'itemFirstThreeLl21'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_2_xq, "field 'itemFirstThreeLl22Xq'");
    target.itemFirstThreeLl22Xq = finder.castView(view, R.id.item_first_three_ll2_2_xq, "field 'itemFirstThreeLl22Xq'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_2_title, "field 'itemFirstThreeLl22Title'");
    target.itemFirstThreeLl22Title = finder.castView(view, R.id.item_first_three_ll2_2_title, "field 'itemFirstThreeLl22Title'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_2_img, "field 'itemFirstThreeLl22Img'");
    target.itemFirstThreeLl22Img = finder.castView(view, R.id.item_first_three_ll2_2_img, "field 'itemFirstThreeLl22Img'");
    view = finder.findRequiredView(source, R.id.item_first_three_ll2_2, "field 'itemFirstThreeLl22'");
    target.itemFirstThreeLl22 = finder.castView(view, R.id.item_first_three_ll2_2, "field 'itemFirstThreeLl22'");
    view = finder.findRequiredView(source, R.id.item_first_three_rl3_img, "field 'itemFirstThreeRl3Img'");
    target.itemFirstThreeRl3Img = finder.castView(view, R.id.item_first_three_rl3_img, "field 'itemFirstThreeRl3Img'");
    view = finder.findRequiredView(source, R.id.item_first_three_rl3_title, "field 'itemFirstThreeRl3Title'");
    target.itemFirstThreeRl3Title = finder.castView(view, R.id.item_first_three_rl3_title, "field 'itemFirstThreeRl3Title'");
    view = finder.findRequiredView(source, R.id.item_first_three_rl3, "field 'itemFirstThreeRl3'");
    target.itemFirstThreeRl3 = finder.castView(view, R.id.item_first_three_rl3, "field 'itemFirstThreeRl3'");
    // The rl1 image is bound last although it belongs to the first block. Order does not matter
    // here, since each lookup stands alone.
    view = finder.findRequiredView(source, R.id.item_first_three_rl1_img, "field 'item_first_three_rl1_img'");
    target.item_first_three_rl1_img = finder.castView(view, R.id.item_first_three_rl1_img, "field 'item_first_three_rl1_img'");
  }

  /**
   * Must clear exactly the fields bind set, so a field added to the holder needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.itemFirstThreeRl1 = null;
    target.itemFirstThreeLl21Img = null;
    target.itemFirstThreeLl21Xq = null;
    target.itemFirstThreeLl21Title = null;
    target.itemFirstThreeLl21 = null;
    target.itemFirstThreeLl22Xq = null;
    target.itemFirstThreeLl22Title = null;
    target.itemFirstThreeLl22Img = null;
    target.itemFirstThreeLl22 = null;
    target.itemFirstThreeRl3Img = null;
    target.itemFirstThreeRl3Title = null;
    target.itemFirstThreeRl3 = null;
    target.item_first_three_rl1_img = null;
  }
}

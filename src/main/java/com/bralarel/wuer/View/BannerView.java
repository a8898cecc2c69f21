/*
 * Thin ViewFlipper subclass created from layout XML; start() only begins the flipper's automatic
 * cycling through its children.
 */
package com.bralarel.wuer.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Turns through its child pictures by itself once started, every flipInterval.
 */
public class BannerView extends ViewFlipper {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        startFlipping();
    }
}

// Stand-in for SmartRefreshLayout 1.x (not served here): a plain text header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class CircleHeader extends TextView implements RefreshHeader {
    public CircleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在刷新…");
    }

    public void setPrimaryColors(int... colors) {
        // Only the first color is used, as the background, and an empty array throws here.
        setBackgroundColor(colors[0]);
    }

    @Override
    public View getView() {
        return this;
    }
}

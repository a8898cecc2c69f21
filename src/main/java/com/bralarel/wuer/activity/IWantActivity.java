/*
 * Shows one fixed, centred label in a text view built in code; it loads no layout and no data.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bralarel.wuer.base.BaseActivity;

public class IWantActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("我想要");
        setContentView(text);
    }
}

/*
 * Builds a one-button layout in code. Tapping the button broadcasts a RefreshBean on the default
 * EventBus and closes this screen; this activity itself clears no stored login data.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bralarel.wuer.base.BaseActivity;
import com.bralarel.wuer.bean.RefreshBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Its log-out button posts RefreshBean("loginOut"), on which the me tab logs out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        Button logout = new Button(this);
        logout.setText("退出登录");
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only subscribers registered at this moment receive the event, because it is
                // posted as a normal event, not a sticky one.
                EventBus.getDefault().post(new RefreshBean("loginOut"));
                finish();
            }
        });
        layout.addView(logout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}

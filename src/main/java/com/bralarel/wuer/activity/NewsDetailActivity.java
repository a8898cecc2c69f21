/*
 * Puts a ThirdFragment straight into the content root. Its channel and title come from the
 * channelId and titleName extras, with type 1 and no subtitle.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;

import com.bralarel.wuer.base.BaseActivity;
import com.bralarel.wuer.fragment.ThirdFragment;

/**
 * The news of channelId under the title titleName.
 */
public class NewsDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    ThirdFragment.withArguments(new ThirdFragment(), getIntent().getStringExtra("channelId"), "1",
                            getIntent().getStringExtra("titleName"), null)).commit();
        }
    }
}

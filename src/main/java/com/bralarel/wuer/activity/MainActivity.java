/*
 * Hosts five tab fragments in main_content and switches between them in one transaction: it hides
 * the current fragment, then adds or shows the chosen one. Each fragment is created the first time
 * its tab is chosen and kept in an array indexed by the radio button's position, so switching back
 * reuses the same instance.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bralarel.wuer.R;
import com.bralarel.wuer.base.BaseActivity;
import com.bralarel.wuer.base.BaseFragment;

/**
 * Five bottom tabs. Each tab's fragment is made from the tab's title the first time it is chosen,
 * then kept and shown again.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Slot i belongs to the i-th child of main_tabs; the array is sized for exactly five tabs.
     */
    private final BaseFragment[] fragments = new BaseFragment[5];
    /**
     * -1 means nothing is shown yet, so the first switch hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        ((RadioButton) tabs.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton tab = group.findViewById(checkedId);
        // The button's position, not its view id, picks the slot; for example, the third button
        // maps to fragments[2].
        int index = group.indexOfChild(tab);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // BaseFragment.createFragment is given the tab's label to decide which fragment to
            // build.
            fragments[index] = BaseFragment.createFragment(this, tab.getText().toString());
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
    }
}

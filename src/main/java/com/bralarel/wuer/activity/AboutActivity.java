/*
 * Shows a centred text view, built in code with no layout file, holding the app name and the
 * installed version name.
 */
package com.bralarel.wuer.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bralarel.wuer.R;
import com.bralarel.wuer.base.BaseActivity;

/**
 * The app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView about = new TextView(this);
        about.setGravity(Gravity.CENTER);
        // Stays empty if the package lookup fails, so the text then ends right after the version
        // label.
        String version = "";
        try {
            // Flag 0 asks for no extra package data, because only versionName is read.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        about.setText(getString(R.string.app_name) + "\n版本 " + version);
        setContentView(about);
    }
}

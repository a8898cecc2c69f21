/*
 * Common base for the app's activities. It registers each instance with MyApplication and a static
 * list, and forwards resume and pause to JPush. It keeps text at the default font scale whatever
 * the system setting, and offers a shared loading dialog and keyboard hiding. Subclasses get empty
 * NoticeListener callbacks to override when they make requests.
 */
package com.bralarel.wuer.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bralarel.wuer.R;
import com.bralarel.wuer.View.LoadingDialog;
import com.bralarel.wuer.callback.NoticeListener;
import com.bralarel.wuer.net.NewsResponse;
import com.bralarel.wuer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every instance registers itself twice, in the static activities list here and through
 * MyApplication.addActivity. onDestroy removes it from both.
 */
public class BaseActivity extends FragmentActivity implements NoticeListener {

    /**
     * Static, so it outlives any one activity; each entry is added in onCreate and has to be
     * removed in onDestroy or the activity stays referenced.
     */
    public static final List<Activity> activities = new ArrayList<>();
    /**
     * 上下文对象
     */
    protected Activity activity;
    private LoadingDialog loadingDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getSingleton().addActivity(this);
        activity = this;
        activities.add(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets the configuration before super handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {//非默认值

            // Any non-default scale, e.g. 1.3, is replaced by a fresh default configuration, so
            // fontScale returns to 1 and text ignores the system size; the other fields of the new
            // configuration are defaults too.
            config = new Configuration();
            config.setToDefaults();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onStop() {
        // Pauses image requests tied to this activity before it stops.
        Glide.with(activity).pauseRequests();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        MyApplication.getSingleton().removeActivity(this);
        super.onDestroy();
    }

    public void showToast(String msg) {
        ToastUtils.showMessage(msg);
    }

    public void showLoading(Context context) {
        // Created on first use with the given context; hideLoading drops it, so the next call
        // builds a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.MyDialog);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
                // Failures while showing are printed and ignored.
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
                // Cleared only after a successful dismiss; if dismiss throws, the field keeps the
                // old dialog.
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides only when a focused view with a window token exists.
        if (inputManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onResponse(NewsResponse response) {

    }

    @Override
    public void onFailure(NewsResponse response) {

    }


}

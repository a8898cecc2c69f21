/*
 * Base for the app's tab fragments. It builds its view once and keeps it, and tracks whether the
 * page is shown. It calls the subclass's lazyLoad once the view exists and the page is visible,
 * whichever comes last. A static factory maps a button title to one of five fragment classes, and
 * subclasses supply createView and lazyLoad.
 */
package com.bralarel.wuer.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralarel.wuer.R;
import com.bralarel.wuer.View.LoadingDialog;
import com.bralarel.wuer.fragment.FirstFragment;
import com.bralarel.wuer.fragment.FiveFragment;
import com.bralarel.wuer.fragment.FourFragment;
import com.bralarel.wuer.fragment.SecondFragment;
import com.bralarel.wuer.fragment.ThirdFragment;

/**
 * Lazy loading: lazyLoad runs at most once per instance, the first time the view exists and
 * getUserVisibleHint() is true.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;
    /**
     * Set once the view exists; together with hasLoadedData it gates lazyLoad in onVisible.
     */
    private boolean viewCreated;
    private boolean hasLoadedData;
    /**
     * True after onVisible and false after onInvisible; onVisible also runs from onCreateView, so
     * it turns true when the view is first built.
     */
    public boolean visible;
    private LoadingDialog loadingDialog = null;

    /**
     * 将fragment的生命周期与用户可见联系在一起
     * 用户可见的时候onVisible调用 不可的时候onInvisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Which callback runs depends on getUserVisibleHint() after super.setUserVisibleHint, not on the flag passed in.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onInvisible() {
        visible = false;
    }

    /**
     * 装载myFragment的布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //避免返回上一个Fragment时重复调用onCreateView()方法和防止重复添加布局
        //当视图为Null时才进行创建
        if (rootView == null) {
            // Runs once per instance; later calls return the same view, so subclass setup done in
            // createView is not repeated.
            rootView = createView(inflater, container, savedInstanceState);
            viewCreated = true;
            // Covers a page that was already visible before its view existed; onVisible checks the
            // hint itself.
            onVisible();
        }
        return rootView;
    }

    /**
     * Fragment初始化
     */
    public static BaseFragment createFragment(Context context, String btnTitle) {
        // Titles are compared with string resources; a title matching none returns null, so
        // callers need to check the result.
        if (TextUtils.equals(btnTitle, context.getString(R.string.first_fragment))) {
            return new FirstFragment();
        } else if (TextUtils.equals(btnTitle, context.getString(R.string.second_fragment))) {
            return new SecondFragment();
        } else if (TextUtils.equals(btnTitle, context.getString(R.string.third_fragment))) {
            return new ThirdFragment();
        } else if (TextUtils.equals(btnTitle, context.getString(R.string.fourth_fragment))) {
            return new FourFragment();
        } else if (TextUtils.equals(btnTitle, context.getString(R.string.five_fragment))) {
            return new FiveFragment();
        }
        return null;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 惰性加载 加载进度
     */
    protected abstract void lazyLoad();

    /**
     * 用户可见时调用，首次可见时加载数据
     */
    protected void onVisible() {
        visible = true;
        // Example: setUserVisibleHint(true) before the view exists returns here because
        // viewCreated is false, and onCreateView later loads; a page built off screen with the
        // hint false loads when its hint turns true.
        if (hasLoadedData || !viewCreated || !getUserVisibleHint())
            return;
        hasLoadedData = true;
        lazyLoad();
    }

    /**
     * 加载中
     */
    public void showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, R.style.MyDialog);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            try {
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
                loadingDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

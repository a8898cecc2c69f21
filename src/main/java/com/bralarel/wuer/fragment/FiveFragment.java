/*
 * Runs the account tab. It switches between a user-name view and a login/register block based on a
 * stored login flag, and routes each menu tap to another screen, a delayed toast, or logout.
 * createView inflates and binds the views, and lazyLoad subscribes to EventBus. Every onResume
 * re-reads the stored flag and may redraw, with needRefresh deciding whether a logged-out state is
 * redrawn. Logout can come from the menu button or from a "loginOut" RefreshBean posted on
 * EventBus, and both paths run the same logout().
 */
package com.bralarel.wuer.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralarel.wuer.R;
import com.bralarel.wuer.activity.AdvOpenActivity;
import com.bralarel.wuer.activity.FeedBackActivity;
import com.bralarel.wuer.activity.IWantActivity;
import com.bralarel.wuer.activity.LoginActivity;
import com.bralarel.wuer.activity.SettingActivity;
import com.bralarel.wuer.base.AppConfig;
import com.bralarel.wuer.base.BaseFragment;
import com.bralarel.wuer.bean.RefreshBean;
import com.bralarel.wuer.utils.PrefsManager;
import com.bralarel.wuer.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的主页
 */
public class FiveFragment extends BaseFragment {

    /**
     * Shows the stored user name while logged in and is hidden otherwise.
     */
    @Bind(R.id.me_name)
    TextView me_name;
    /**
     * The login/register block, visible only while logged out.
     */
    @Bind(R.id.me_lr_rl)
    RelativeLayout me_lr_rl;
    /**
     * Starts true so the first onResume() call draws the login views whatever the stored state. Logout
     * and the login redirects set it back to true, so the next onResume() redraws.
     */
    boolean needRefresh = true;
    /**
     * Cached in createView. It stays null until then, so click handlers that use it depend on the
     * view having been created.
     */
    private Context context;
    /**
     * Last value read from LOGINSTATE in onResume. Only the exact string "true" counts as logged
     * in; the "" default and "false" both show the logged-out views.
     */
    String loginState;

    /**
     * Receives the delayed messages posted by the menu handlers. It always hides the loading
     * indicator first, then picks the toast by what: 1 and 2 each have a text, and any other value
     * only hides loading.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideLoading();
            if (msg.what == 1)
                ToastUtils.show(getContext(),"已是最新版本！");
            else if (msg.what == 2)
                ToastUtils.show(getContext(),"已清除缓存！");
        }
    };

    @Override
    protected void lazyLoad() {
        // Must stay paired with the unregister call in onDestroy(). EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View rootView = inflater.inflate(R.layout.main_me, null);
        // Must run before onResume, because refreshLoginView dereferences me_name and me_lr_rl.
        ButterKnife.bind(this, rootView);
        context = getContext();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every onResume() call, so a login finished in another screen shows here.
        loginState = PrefsManager.getInstance().getString(PrefsManager.PrefKey.LOGINSTATE, "");
        // Example: the first resume has needRefresh true, so it draws even for "". A later resume
        // with "" and needRefresh false skips the redraw. A resume with "true" always redraws,
        // which picks up a changed user name.
        if (needRefresh || "true".equals(loginState))
            refreshLoginView();
        // Cleared after every resume, so only a later logout or login redirect forces the next
        // logged-out redraw.
        needRefresh = false;
    }

    private void refreshLoginView() {
        if ("true".equals(loginState)) {//登录了
            // The name comes from USERNAME in preferences, defaulting to "" when nothing is
            // stored.
            me_name.setText(PrefsManager.getInstance().getString(PrefsManager.PrefKey.USERNAME, ""));
            me_name.setVisibility(View.VISIBLE);
            me_lr_rl.setVisibility(View.GONE);
        } else {
            me_name.setVisibility(View.GONE);
            me_lr_rl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Forces the next onResume() to redraw. Otherwise "false" alone would skip the refresh and leave
        // the logged-in views showing.
        needRefresh = true;
        // Written before LoginActivity starts, so when this fragment resumes it reads "false" and,
        // with needRefresh set, shows the login/register block.
        PrefsManager.getInstance().putString(PrefsManager.PrefKey.LOGINSTATE, "false");
        startActivity(new Intent(getContext(), LoginActivity.class));
        // This text sits on a view that the next refreshLoginView hides, because the state is now
        // "false".
        me_name.setText("登录");
        // Token, user id and the two counters are removed after the activity start is requested.
        // The fragment itself does not read any of them.
        PrefsManager.getInstance().remove(PrefsManager.PrefKey.USERTOKEN);
        PrefsManager.getInstance().remove(PrefsManager.PrefKey.USERID);
        PrefsManager.getInstance().remove(PrefsManager.PrefKey.SCNUM);
        PrefsManager.getInstance().remove(PrefsManager.PrefKey.FBNUM);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, which logout() needs because it changes
     * view text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshBean messageEvent) {
        // Any other source value is ignored.
        if ("loginOut".equals(messageEvent.getSource())) {
            logout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in lazyLoad. If lazyLoad never ran, this unregisters a
        // subscriber that was never registered.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.me_name, R.id.me_setting, R.id.me_gsjj, R.id.me_qytd, R.id.me_yjfk, R.id.me_yh, R.id.me_lxkf,
            R.id.me_qchc, R.id.me_loginout, R.id.me_login, R.id.me_register, R.id.me_ys})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_login:
            case R.id.me_register:
                // AppConfig.isLoggedIn decides, not the loginState field. When it reports logged
                // in, login and register taps do nothing.
                if (!AppConfig.isLoggedIn()) {
                    // Set before leaving, so returning from LoginActivity redraws even if the
                    // stored state is still not "true".
                    needRefresh = true;
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;

            case R.id.me_qytd:
                startActivity(new Intent(context, IWantActivity.class));
                break;
            case R.id.me_setting://个人设置
                if (!AppConfig.isLoggedIn()) {
                    needRefresh = true;
                    startActivity(new Intent(context, LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.me_gsjj:
                // me_gsjj and me_qchc both show loading and post to the handler after 1500 ms.
                // Message what 1 or 2 selects which toast follows.
                showLoading(context);
                handler.sendEmptyMessageDelayed(1, 1500);
                break;
            case R.id.me_ys://隐私协议
                // Both agreement entries open AdvOpenActivity with a title in "Content", type "1"
                // and the page address in "adv_url". Only the title and address differ.
                startActivity(new Intent(context, AdvOpenActivity.class).putExtra("Content", "隐私协议").putExtra("type", "1")
                        .putExtra("adv_url", "http://app.example/public/static/xy/ys.html"));

                break;
            case R.id.me_yh://用户协议
                startActivity(new Intent(context, AdvOpenActivity.class).putExtra("Content", "用户协议").putExtra("type", "1")
                        .putExtra("adv_url", "http://app.example/public/static/xy/yhxys.html"));
                break;
            case R.id.me_yjfk://意见反馈
                startActivity(new Intent(context, FeedBackActivity.class).putExtra("type", "1"));
                break;
            case R.id.me_lxkf://联系客服
                // Opens the chat deep link only if the client app is installed. Otherwise a toast
                // asks the user to install it, and nothing is started.
                if (AppConfig.isQQInstalled(context))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                else
                    Toast.makeText(context, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
                break;
            case R.id.me_qchc://清除缓存
                showLoading(context);
                handler.sendEmptyMessageDelayed(2, 1500);
                break;
            case R.id.me_loginout://登出
                // A logged-out user gets a toast instead of running logout a second time.
                if (!AppConfig.isLoggedIn()) {
                    ToastUtils.showMessage("请先登录！");
                } else
                    logout();
                break;
        }
    }
}

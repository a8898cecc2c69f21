/*
 * Tests the last bottom tab of the main screen, which a @Before opens for every test. The tests
 * tap its rows and check the toast, the stored preferences or the activity that is started; some
 * then build that activity to carry on there. logIn() writes the login state and a token straight
 * into PrefsManager, so tests can act as a logged-in user without the login screen. The last tests
 * check the shared activity base: its activity list, loading dialog, keyboard hiding and font
 * scale.
 */
package com.bralarel.wuer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bralarel.wuer.activity.AdvOpenActivity;
import com.bralarel.wuer.activity.FeedBackActivity;
import com.bralarel.wuer.activity.IWantActivity;
import com.bralarel.wuer.activity.LoginActivity;
import com.bralarel.wuer.activity.MainActivity;
import com.bralarel.wuer.activity.SettingActivity;
import com.bralarel.wuer.utils.PrefsManager;
import com.bralarel.wuer.utils.PrefsManager.PrefKey;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeTest extends AppTest {
    private MainActivity main;

    @Before
    public void openMeTab() {
        main = main(4);
    }

    /**
     * Idles before clicking so that work posted by an earlier step, such as a dialog closing, has
     * run first.
     */
    private View tap(int id) {
        idle();
        main.findViewById(id).performClick();
        return main.findViewById(id);
    }

    private Intent opened(Class<?> type) {
        Intent intent = next(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String pref(PrefKey key) {
        return PrefsManager.getInstance().getString(key, null);
    }

    /**
     * Only these two keys are written, and no user id or name. Screens that check the login state
     * see a user, but nothing here shows a name.
     */
    private static void logIn() {
        PrefsManager.getInstance().putString(PrefKey.LOGINSTATE, "true");
        PrefsManager.getInstance().putString(PrefKey.USERTOKEN, "token");
    }

    @Test
    public void signInStoresTheUserAndTheTabShowsTheName() throws Exception {
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_lr_rl).getVisibility());
        tap(R.id.me_login);
        LoginActivity login = start(LoginActivity.class, opened(LoginActivity.class));
        EditText name = login.findViewById(R.id.login_name);
        EditText password = login.findViewById(R.id.login_password);
        View submit = login.findViewById(R.id.login_submit);
        submit.performClick();
        assertEquals("请输入用户名和密码", toast());
        name.setText("demo");
        password.setText("wrong");
        submit.performClick();
        // The empty-field toast above appears at once. This one needs the backend's answer, so the
        // test waits for it.
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        password.setText("123456");
        submit.performClick();
        waitUntil(login::isFinishing);
        assertEquals("true", pref(PrefKey.LOGINSTATE));
        assertEquals("7", pref(PrefKey.USERID));
        // 36 is the length of a UUID's text, which the backend hands out as the token.
        assertEquals(36, pref(PrefKey.USERTOKEN).length());
        // The activity is not recreated. Pausing and resuming it must be enough for the tab to
        // show the stored name and hide the login and register row.
        mainController.pause().resume();
        TextView userName = main.findViewById(R.id.me_name);
        assertEquals(View.VISIBLE, userName.getVisibility());
        assertEquals("demo", userName.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.me_lr_rl).getVisibility());
    }

    @Test
    public void settingsNeedLoginAndTheirLogOutLogsTheTabOut() {
        tap(R.id.me_setting);
        opened(LoginActivity.class);
        logIn();
        tap(R.id.me_setting);
        SettingActivity settings = start(SettingActivity.class, opened(SettingActivity.class));
        ViewGroup screen = settings.findViewById(android.R.id.content);
        ((ViewGroup) screen.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("false", pref(PrefKey.LOGINSTATE));
        opened(LoginActivity.class);
    }

    @Test
    public void logOutNeedsLoginThenForgetsTheUser() {
        tap(R.id.me_loginout);
        assertEquals("请先登录！", toast());
        logIn();
        tap(R.id.me_loginout);
        assertEquals("false", pref(PrefKey.LOGINSTATE));
        // Logging out removes the token entirely, while the login state is kept as the text false.
        assertNull(pref(PrefKey.USERTOKEN));
        opened(LoginActivity.class);
    }

    @Test
    public void updateAndCacheShowLoadingThenToast() {
        tap(R.id.me_gsjj);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The loading dialog must close, and the toast appear, within 1.5 simulated seconds.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(loading.isShowing());
        assertEquals("已是最新版本！", toast());
        tap(R.id.me_qchc);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("已清除缓存！", toast());
    }

    @Test
    public void pagesOpenAndFeedbackIsSent() throws Exception {
        tap(R.id.me_ys);
        AdvOpenActivity privacy = start(AdvOpenActivity.class, opened(AdvOpenActivity.class));
        assertEquals("隐私协议", ((TextView) privacy.findViewById(R.id.web_title)).getText());
        tap(R.id.me_qytd);
        opened(IWantActivity.class);
        tap(R.id.me_yjfk);
        FeedBackActivity feedback = start(FeedBackActivity.class, opened(FeedBackActivity.class));
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_submit).performClick();
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功", toast());
    }

    @Test
    public void contactNeedsQQ() {
        tap(R.id.me_lxkf);
        assertEquals("请安装QQ客户端", toast());
        // Without this package the tap only toasts. Once a PackageInfo with that name is
        // installed, the tap starts an intent whose URI scheme is checked.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        tap(R.id.me_lxkf);
        assertEquals("mqqwpa", next(main).getData().getScheme());
    }

    /** An input method that is active, as on a device; Robolectric's never is. */
    @Implements(InputMethodManager.class)
    public static class ActiveInputMethodManager extends ShadowInputMethodManager {
        @Implementation
        @Override
        protected boolean isActive() {
            return true;
        }
    }

    @Test
    public void destroyedScreensLeaveTheApplicationList() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // Reads the application's private activities list by reflection, so renaming that field
        // breaks this test. The list must gain the activity on create and lose it on destroy.
        List<?> activities = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "activities");
        assertTrue(activities.contains(login.get()));
        login.pause().stop().destroy();
        assertFalse(activities.contains(login.get()));
    }

    @Test
    @Config(shadows = ActiveInputMethodManager.class)
    public void baseActivityLoadingKeyboardAndFontScale() {
        LoginActivity login = start(LoginActivity.class, new Intent(main, LoginActivity.class));
        login.showLoading(login);
        login.showLoading(login);
        // Asking for the loading dialog twice must show only one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        login.hideLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        EditText name = login.findViewById(R.id.login_name);
        shadowOf(login).setCurrentFocus(name);
        InputMethodManager keyboard = login.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(name, 0);
        login.hideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        RuntimeEnvironment.setFontScale(1.5f);
        // Even after the simulated font scale becomes 1.5, the activity's resources must report 1.
        assertEquals(1f, login.getResources().getConfiguration().fontScale, 0f);
    }
}

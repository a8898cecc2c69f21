/*
 * Tests start-up. It covers the application object's setup and how the launcher screen gets its
 * configuration: by a signed https request, by another source when signatures are refused, or not
 * at all. It also covers what a successful configuration does when tapped, the web screen that
 * opens with its fallback address and share button, and the request signature. Most tests build
 * the launcher activity through splash() and wait for it to finish. Others cut the network and
 * call onResponse with a hand-made NewsResponse, so only that response decides the outcome.
 */
package com.bralarel.wuer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bralarel.wuer.activity.MainActivity;
import com.bralarel.wuer.activity.WebOpenActivity;
import com.bralarel.wuer.activity.startActivity;
import com.bralarel.wuer.base.AppConfig;
import com.bralarel.wuer.base.MyApplication;
import com.bralarel.wuer.net.NewsResponse;
import com.bralarel.wuer.net.RequestSigner;
import com.bralarel.wuer.utils.PrefsManager;
import com.scwang.smartrefresh.header.CircleHeader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {
    private static final String PAGE = "http://app.example/h5/index.html";
    private static final String BACKUP = "http://app.example/h5/backup.html";

    /**
     * Built with the launcher intent but not yet created, so a test can change the shadow before
     * create().
     */
    private static ActivityController<startActivity> splash() {
        return Robolectric.buildActivity(startActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void applicationSetsUpItsParts() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getSingleton());
        assertSame(app, AppConfig.application);
        // The database file must already exist just from the application starting.
        assertTrue(app.getDatabasePath("thirtyone.db").exists());
        ViewGroup refresh = LayoutInflater.from(app).inflate(R.layout.fragment_two, null).findViewById(R.id.two_refresh);
        assertTrue(refresh.getChildAt(0) instanceof CircleHeader);
    }

    @Test
    public void backendConfigurationOpensMainScreenAtZeroSeconds() throws Exception {
        System.setProperty("http.proxyPort", "1"); // cleartext is cut: the configuration must come over https
        startActivity splash = splash().setup().get();
        waitUntil(splash::isFinishing);
        assertEquals("跳过 0 s", ((TextView) splash.findViewById(R.id.start_tv)).getText().toString());
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void refusedSignedRequestsFallBackToTheCloudFunction() throws Exception {
        String secret = AppConfig.appSecret;
        // With a wrong secret, signatures no longer match, and the backend refuses them. The
        // splash must still reach MainActivity.
        AppConfig.appSecret = "not the secret";
        try {
            startActivity splash = splash().setup().get();
            waitUntil(splash::isFinishing);
            assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        } finally {
            // Restored in finally so a failing assertion does not leave the wrong secret for code
            // that runs later.
            AppConfig.appSecret = secret;
        }
    }

    @Test
    public void withoutAnySourceTheSplashCountsDownAndToasts() throws Exception {
        cutNetwork();
        startActivity splash = splash().setup().get();
        TextView countdown = splash.findViewById(R.id.start_tv);
        assertEquals("跳过 5 s", countdown.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The countdown starts at 5 and drops by one each simulated second.
        assertEquals("跳过 4 s", countdown.getText().toString());
        waitUntil(() -> "网络好像有点问题,请检查！".equals(toast()));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("跳过 0 s", countdown.getText().toString());
        // With no configuration, the splash stays open after the countdown reaches 0.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void configuredSplashSkipsOnTapToTheWebAppAndStoresItsAlternateUrl() {
        cutNetwork();
        startActivity splash = splash().setup().get();
        NewsResponse response = new NewsResponse();
        response.requestCode = 10010;
        response.data = JSON.parseObject("{manage_app_state:'2',manage_app_url1:'" + PAGE
                + "',manage_app_url2:'" + BACKUP + "',manage_app_share:'share'}");
        // The response goes straight to the activity's callback. While its success flag is false,
        // nothing may be started, even after six simulated seconds.
        splash.onResponse(response);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(next(splash));
        response.success = true;
        // The same response with success set is enough for a tap on the countdown to open the web
        // app, store the second address and finish the splash.
        splash.onResponse(response);
        splash.findViewById(R.id.start_tv).performClick();
        Intent web = next(splash);
        assertEquals(WebOpenActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(PAGE, web.getStringExtra("adv_url"));
        assertEquals("share", web.getStringExtra("shareContent"));
        assertEquals(BACKUP, PrefsManager.getInstance().getString(PrefsManager.PrefKey.ALTERNATEURL, null));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void relaunchWhenNotTaskRootJustFinishes() {
        ActivityController<startActivity> controller = splash();
        // Marking the activity as not the task root before create() makes onCreate finish at once,
        // before any content view is set. The null lookup below confirms this.
        shadowOf(controller.get()).setIsTaskRoot(false);
        startActivity splash = controller.create().get();
        assertTrue(splash.isFinishing());
        assertNull(splash.findViewById(R.id.start_tv));
    }

    @Test
    public void webAppLoadsPageFallsBackAndShares() {
        PrefsManager.getInstance().putString(PrefsManager.PrefKey.ALTERNATEURL, BACKUP);
        WebOpenActivity web = start(WebOpenActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebOpenActivity.class).putExtra("adv_url", PAGE).putExtra("shareContent", "share"));
        WebView view = web.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        // Reports a failed load of the main page. The client must then load the alternate address
        // stored in PrefsManager at the start of the test.
        shadow.getWebViewClient().onReceivedError(view, -2, "failed", PAGE);
        assertEquals(BACKUP, shadow.getLastLoadedUrl());
        web.findViewById(R.id.web_share).performClick();
        Intent share = next(web);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("share", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void signatureChangesWithTheKey() {
        // Signing two different keys must give different signatures.
        assertNotEquals(RequestSigner.buildParams("a").get("sign"), RequestSigner.buildParams("b").get("sign"));
    }
}

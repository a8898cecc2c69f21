/*
 * Shows a splash screen with a five-second skip countdown while it fetches launch configuration,
 * then routes to the main screen or to a web page. Configuration comes from three sources tried in
 * turn, with onFailure chaining them: first the background HTTP endpoint (request code 10010),
 * then the legacy HTTP endpoint (10011), then a cloud function. Whichever source succeeds sets
 * destination, the two URLs and shareContent, and marks configLoaded. Only then does it make the
 * skip label clickable. CountdownHandler ticks once a second and calls navigateNext at zero, but
 * only once configuration is loaded. Both navigateNext and onDestroy cancel any pending tick.
 */
package com.bralarel.wuer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bmob.v3.AsyncCustomEndpoints;
import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bralarel.wuer.R;
import com.bralarel.wuer.base.AppConfig;
import com.bralarel.wuer.base.BaseActivity;
import com.bralarel.wuer.callback.NoticeListener;
import com.bralarel.wuer.net.HttpClient;
import com.bralarel.wuer.net.NewsResponse;
import com.bralarel.wuer.net.RequestSigner;
import com.bralarel.wuer.utils.ConfigUtils;
import com.bralarel.wuer.utils.PrefsManager;
import com.bralarel.wuer.utils.ToastUtils;

import java.util.Map;

public class startActivity extends BaseActivity implements NoticeListener {
    String firstUrl, secondUrl;
    String cloudFunctionName, backgroundFunctionName;
    @Bind(R.id.start_tv)
    TextView start_tv;
    /**
     * Route code read from the configuration. 1 opens MainActivity, and 0 or 2 opens
     * WebOpenActivity. Any other value, including this initial 3, leads navigateNext only to
     * finish.
     */
    private int destination = 3;
    /**
     * Set only by a successful configuration response. The countdown navigates by itself at zero
     * only when this is true.
     */
    private boolean configLoaded = false;
    private CountdownHandler countdownHandler = null;
    private final int countdownMessage = 1;
    /**
     * Seconds shown on the skip label. CountdownHandler lowers it from 5 to 0, one step per tick.
     */
    private int countdownSeconds = 5;
    String shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaunched from the launcher while the app is already running: don't show the splash again
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intentAction != null &&
                    intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.start);
        ButterKnife.bind(this);
        start_tv.setText("跳过 " + countdownSeconds + " s");
        Bmob.initialize(this, AppConfig.appSecret);
        cloudFunctionName = ConfigUtils.getValue(getApplicationContext(), "CLOUD_FUNCTION");
        backgroundFunctionName = ConfigUtils.getValue(getApplicationContext(), "BACKGROUND_FUNCTION");
        // Starts the fallback chain. The countdown below runs alongside it, so automatic
        // navigation waits for whichever of the two finishes later.
        requestBackgroundConfig();
        countdownHandler = new CountdownHandler();
        if (countdownHandler != null) {
            // Schedules the first tick one second out. Each tick schedules the next until
            // countdownSeconds reaches 0.
            countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
        }
    }

    private void requestLegacyConfig() {
        final Map<String, String> dataToSend = RequestSigner.buildParams("APP_KEY_PLACEHOLDER");
        HttpClient.getInstance().request(this, dataToSend, this, 10011, 3, 1);
    }

    private void requestBackgroundConfig() {
        final Map<String, String> dataToSend = RequestSigner.buildParams(backgroundFunctionName);
        HttpClient.getInstance().requestUrl(this, dataToSend, "https://backend.example/index.php/Admin/interface/get", this, 10010, 1);
    }

    private void requestCloudConfig() {
        AsyncCustomEndpoints action = new AsyncCustomEndpoints();
        action.callEndpoint(cloudFunctionName, null, new CloudCodeListener() {
            @Override
            public void done(Object object, BmobException e) {
                if (e == null) {
                    configLoaded = true;
                    // The cloud response uses the keys state, url1, url2 and share, unlike the
                    // manage_app_* keys of the HTTP responses.
                    JSONObject json = JSON.parseObject(object.toString());
                    destination = json.getInteger("state");
                    firstUrl = json.getString("url1");
                    secondUrl = json.getString("url2");
                    shareContent = json.getString("share");
                    // Skip only becomes tappable once configuration has arrived, so a tap can
                    // never navigate before destination and the URLs are set.
                    start_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            navigateNext();
                        }
                    });
                } else {
                    // No source follows the cloud call. configLoaded stays false, so the countdown
                    // stops at 0 and the splash stays on screen.
                    ToastUtils.show(getApplicationContext(),"网络好像有点问题,请检查！");
                }
            }
        });
    }


    @Override
    public void onResponse(NewsResponse response) {
        // Both HTTP request codes share this parsing. manage_app_state arrives as a string and is
        // parsed to an int, so "2" gives destination 2.
        if ((response.requestCode == 10010 || response.requestCode == 10011) && response.success) {
            JSONObject json = JSON.parseObject(response.data.toString());
            destination = Integer.parseInt(json.getString("manage_app_state"));
            configLoaded = true;
            firstUrl = json.getString("manage_app_url1");
            secondUrl = json.getString("manage_app_url2");
            shareContent = json.getString("manage_app_share");
            start_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    navigateNext();
                }
            });
        }
    }

    @Override
    public void onFailure(NewsResponse response) {
        // Fall back to the next configuration source when a request fails
        if (response.requestCode == 10010) {
            requestLegacyConfig();
        } else if (response.requestCode == 10011) {
            requestCloudConfig();
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(countdownMessage);
        }
        super.onDestroy();
    }

    /**
     * Cancels the pending tick first, so the handler cannot call this a second time after a tap.
     */
    private void navigateNext() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(countdownMessage);
        }
        if (destination == 1) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (destination == 0 || destination == 2) {
            // Persists secondUrl under ALTERNATEURL. Only firstUrl and shareContent travel in the
            // intent.
            PrefsManager.getInstance().putString(PrefsManager.PrefKey.ALTERNATEURL, secondUrl);
            Intent intent = new Intent(this, WebOpenActivity.class);
            intent.putExtra("adv_url", firstUrl);
            intent.putExtra("shareContent", shareContent);
            startActivity(intent);
        }
        // Runs in every branch, so an unknown destination closes the splash without opening
        // anything.
        finish();
    }


    @SuppressLint("HandlerLeak")
    private class CountdownHandler extends Handler {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == countdownMessage) {
                if (countdownSeconds != 0) {
                    countdownSeconds--;
                    start_tv.setText("跳过 " + countdownSeconds + " s");
                    if (countdownHandler != null) {
                        countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
                    }
                } else if (configLoaded) {
                    navigateNext();
                } else if (countdownHandler != null) {
                    countdownHandler.removeMessages(countdownMessage);
                }
            }
        }
    }
}

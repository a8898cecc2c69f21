/*
 * Reads a user name and password and posts them as form fields through HttpClient. On a successful
 * answer it stores the sign-in state and the returned user fields in PrefsManager, then closes.
 * Other screens can afterwards read LOGINSTATE, USERNAME, USERTOKEN and USERID from preferences.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.bralarel.wuer.R;
import com.bralarel.wuer.base.BaseActivity;
import com.bralarel.wuer.net.HttpClient;
import com.bralarel.wuer.net.NewsResponse;
import com.bralarel.wuer.utils.PrefsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in against the backend and stores the user; login and register both land here.
 */
public class LoginActivity extends BaseActivity {
    private EditText name, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        name = findViewById(R.id.login_name);
        password = findViewById(R.id.login_password);
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }

    private void login() {
        // Only the name is trimmed; the password is sent exactly as typed, spaces included.
        String userName = name.getText().toString().trim();
        String userPassword = password.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword)) {
            showToast("请输入用户名和密码");
            return;
        }
        hideKeyboard();
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("username", userName);
        params.put("password", userPassword);
        // Single try under request code 10020; HttpClient calls back onResponse or onFailure on
        // the main thread.
        HttpClient.getInstance().requestUrl(this, params, "http://app.example/api/user/login", this, 10020, 1);
    }

    @Override
    public void onResponse(NewsResponse response) {
        hideLoading();
        // A server refusal still arrives through onResponse; its msg is shown and nothing is
        // stored.
        if (!response.success) {
            showToast(response.msg);
            return;
        }
        // On success data must be a JSON object, because HttpClient turns only arrays into lists;
        // it must also carry username, token and userid.
        JSONObject user = (JSONObject) response.data;
        PrefsManager prefs = PrefsManager.getInstance();
        // Stored as the string true, because PrefsManager holds only strings.
        prefs.putString(PrefsManager.PrefKey.LOGINSTATE, "true");
        prefs.putString(PrefsManager.PrefKey.USERNAME, user.getString("username"));
        prefs.putString(PrefsManager.PrefKey.USERTOKEN, user.getString("token"));
        prefs.putString(PrefsManager.PrefKey.USERID, user.getString("userid"));
        finish();
    }

    @Override
    public void onFailure(NewsResponse response) {
        hideLoading();
        showToast("网络有点问题，请检查后重试");
    }
}

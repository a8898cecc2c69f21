/*
 * Collects feedback text and posts it, with the type extra, as form fields through HttpClient,
 * then shows the server's message. This activity is the listener, so the answer comes back on the
 * main thread through onResponse or onFailure.
 */
package com.bralarel.wuer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralarel.wuer.R;
import com.bralarel.wuer.base.BaseActivity;
import com.bralarel.wuer.net.HttpClient;
import com.bralarel.wuer.net.NewsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the written feedback, with the intent's type, to the backend.
 */
public class FeedBackActivity extends BaseActivity {
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        content = findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    private void send() {
        // Trimmed, so input made only of spaces counts as empty and is rejected before any request
        // is made.
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入反馈内容");
            return;
        }
        hideKeyboard();
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("content", text);
        // String.valueOf sends the text null when the type extra is missing, rather than a null
        // value.
        params.put("type", String.valueOf(getIntent().getStringExtra("type")));
        // One try only, under request code 10030.
        HttpClient.getInstance().requestUrl(this, params, "http://app.example/api/feedback", this, 10030, 1);
    }

    @Override
    public void onResponse(NewsResponse response) {
        hideLoading();
        showToast(response.msg);
        // Only a success closes the screen, so after a refusal the user can edit the text and send
        // it again.
        if (response.success) {
            finish();
        }
    }

    @Override
    public void onFailure(NewsResponse response) {
        hideLoading();
        showToast("网络有点问题，请检查后重试");
    }
}

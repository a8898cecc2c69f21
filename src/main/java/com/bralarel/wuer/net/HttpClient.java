/*
 * Sends a form-encoded POST, or a plain GET when there are no params, through HttpURLConnection.
 * It parses the JSON reply with fastjson into a NewsResponse and delivers it to a NoticeListener
 * on the main thread. The three public entry points differ only in the URL and params they pass to
 * send. Each call starts a new thread, retries fetch until it gets a parsed answer or runs out of
 * tries, and then posts exactly one callback.
 */
package com.bralarel.wuer.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bralarel.wuer.bean.NewsBean;
import com.bralarel.wuer.callback.NoticeListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Runs each request on its own thread and answers on the main thread: onResponse when the server
 * answered, onFailure when it did not. A request is tried up to tries times.
 */
public class HttpClient {
    public static final String API_URL = "https://backend.example/index.php/Admin/interface/index";
    /**
     * One eagerly created shared instance; it keeps no per-request state, so concurrent requests
     * don't interfere.
     */
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    public void request(Context context, Map<String, String> params, NoticeListener listener, int requestCode,
                        int tries, int loadType) {
        // Posts params to the fixed API_URL.
        send(API_URL, params, listener, requestCode, tries, loadType);
    }

    public void requestUrl(Context context, Map<String, String> params, String url, NoticeListener listener,
                           int requestCode, int tries) {
        // loadType is fixed at 0 here, so a failure from these calls always reports errorCode 0.
        send(url, params, listener, requestCode, tries, 0);
    }

    public void request(Context context, NoticeListener listener, String url, int requestCode, int tries,
                        int loadType) {
        // Null params means no request body, so the connection stays a GET.
        send(url, null, listener, requestCode, tries, loadType);
    }

    private void send(final String url, final Map<String, String> params, final NoticeListener listener,
                      final int requestCode, final int tries, final int loadType) {
        // Created on the calling thread but bound to the main looper, so callbacks land on the UI
        // thread wherever send is called from.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                NewsResponse answer = null;
                // Stops at the first non-null answer; for example, tries 3 with two failures and
                // then a success makes three calls. A tries of 0 or less makes no call and goes
                // straight to onFailure.
                for (int i = 0; i < tries && answer == null; i++) {
                    answer = fetch(url, params);
                }
                // On failure a blank response is sent, so the listener always gets an object with
                // requestCode set.
                final NewsResponse response = answer != null ? answer : new NewsResponse();
                final boolean answered = answer != null;
                response.requestCode = requestCode;
                if (!answered) {
                    // loadType is echoed in errorCode only on failure; a success leaves errorCode
                    // at 0.
                    response.errorCode = loadType;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply with success false still goes to onResponse; onFailure means no
                        // reply could be read and parsed at all.
                        if (answered) {
                            listener.onResponse(response);
                        } else {
                            listener.onFailure(response);
                        }
                    }
                });
            }
        }).start();
    }

    private static NewsResponse fetch(String url, Map<String, String> params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds each for connecting and for reading; a timeout throws and counts as one
            // failed try.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (params != null) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Keys are appended as they are and only values are URL-encoded (for example,
                    // a b becomes a+b); entries are joined with & in the map's iteration order.
                    form.append(form.length() == 0 ? "" : "&").append(entry.getKey()).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                // Enabling output with a body makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any status other than 200 counts as a failed try and may be retried.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // Copies the body in 8 KB chunks until the stream reports no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            // Decoded as UTF-8; any parse error or non-object body is caught below and counts as a
            // failed try.
            JSONObject json = JSON.parseObject(body.toString("UTF-8"));
            NewsResponse response = new NewsResponse();
            // getBooleanValue gives false when success is missing.
            response.success = json.getBooleanValue("success");
            response.msg = json.getString("msg");
            Object data = json.get("data");
            // Arrays become a List of NewsBean, while objects and other values pass through as
            // fastjson values; this is why callers check the type of data.
            response.data = data instanceof JSONArray ? ((JSONArray) data).toJavaList(NewsBean.class) : data;
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}

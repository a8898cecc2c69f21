// Stand-in for the Bmob SDK (not served here): calls a cloud function on cloud.example over plain HTTP.
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.CloudCodeListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AsyncCustomEndpoints {
    public void callEndpoint(String cloudCodeName, org.json.JSONObject params, CloudCodeListener listener) {
        new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                Object result = call(cloudCodeName, params);
                main.post(() -> listener.done(result, null));
            } catch (BmobException e) {
                main.post(() -> listener.done(null, e));
            }
        }).start();
    }

    private static Object call(String name, org.json.JSONObject params) throws BmobException {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://cloud.example/1/functions/" + name).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setRequestProperty("X-Bmob-Application-Id", Bmob.appId);
            try (OutputStream out = c.getOutputStream()) {
                out.write((params == null ? "{}" : params.toString()).getBytes(UTF_8));
            }
            int status = c.getResponseCode();
            if (status == 200) return JSON.parseObject(read(c.getInputStream())).get("result");
            String body = read(c.getErrorStream());
            JSONObject o = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
            throw new BmobException(o.containsKey("code") ? o.getIntValue("code") : status,
                    o.containsKey("error") ? o.getString("error") : c.getResponseMessage());
        } catch (IOException e) {
            throw new BmobException(9016, e.toString());
        }
    }

    private static String read(InputStream in) throws IOException {
        try (in) {
            return in == null ? "" : new String(in.readAllBytes(), UTF_8);
        }
    }
}

// Stand-in for the Bmob SDK (not served here): only keeps the app id for cloud function calls.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    static String appId;

    public static void initialize(Context context, String appId) {
        Bmob.appId = appId;
    }
}

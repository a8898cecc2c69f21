/*
 * Builds the three-field parameter map for a signed request from the given key and the app key and
 * secret held in AppConfig.
 */
package com.bralarel.wuer.net;

import com.bralarel.wuer.base.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class RequestSigner {

    /**
     * The key with the app key and an MD5 signature of key, app key and app secret.
     */
    public static Map<String, String> buildParams(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("appKey", AppConfig.appKey);
        // The signature is the lowercase hex MD5 of key, appKey and appSecret joined with no
        // separator, always 32 characters long.
        params.put("sign", md5(key + AppConfig.appKey + AppConfig.appSecret));
        return params;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x gives each byte two hex digits: byte -1 becomes ff and byte 1 becomes 01.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}

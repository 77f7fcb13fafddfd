/*
 * Fetches a URL with GET and returns the whole body as bytes, turning every failure into an empty
 * array so callers need no exception handling.
 */
package com.cydetro.browser.data;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 */
public class HttpRequest {

    private static final String TAG = "HttpRequest";

    /**
     * GET 请求：返回响应体；任何失败（网络、非 200 状态）都返回空数组，调用者据 "" 判断。
     */
    public static byte[] get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Ten seconds to connect and ten per read, so a silent server cannot block the calling
            // thread indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status but 200, including other 2xx codes, returns the same empty array as a
            // network error; a 200 with an empty body looks the same too.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new byte[0];
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            }
        } catch (IOException e) {
            Log.e(TAG, "GET " + url + " failed", e);
            return new byte[0];
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

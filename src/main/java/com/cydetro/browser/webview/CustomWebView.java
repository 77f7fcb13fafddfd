/*
 * WebView with JavaScript and DOM storage switched on; only the attribute constructor exists, so
 * it is made by layout inflation or with explicit attrs.
 */
package com.cydetro.browser.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 加载返利网页的 WebView：开启网页所需的 JavaScript 和 DOM 存储
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}

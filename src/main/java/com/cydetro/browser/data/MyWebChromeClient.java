/*
 * Adds nothing to WebChromeClient; every callback keeps the platform's default behaviour.
 */
package com.cydetro.browser.data;

import android.webkit.WebChromeClient;

public class MyWebChromeClient extends WebChromeClient {
}

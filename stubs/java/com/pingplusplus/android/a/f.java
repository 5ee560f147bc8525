/*
 * Part of the Ping++ billing stand-in (see Pingpp): the web view client the payment page installs,
 * so that the pages of the payment flow open inside the page's own web view.
 */
package com.pingplusplus.android.a;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class f extends WebViewClient {
    private final e payment;
    private final WebView webView;

    public f(e payment, WebView webView) {
        this.payment = payment;
        this.webView = webView;
    }
}

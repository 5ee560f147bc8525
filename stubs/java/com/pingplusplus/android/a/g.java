/*
 * Part of the Ping++ billing stand-in (see Pingpp): the chrome client the payment page installs; a
 * file chooser the page asks for goes to the payment page's image chooser.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class g extends WebChromeClient {
    private final e payment;
    private final WebView webView;

    public g(e payment, WebView webView) {
        this.payment = payment;
        this.webView = webView;
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        e.access$2300(payment, filePathCallback);
        return true;
    }
}

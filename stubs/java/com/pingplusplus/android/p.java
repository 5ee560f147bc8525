/*
 * Part of the Ping++ billing stand-in (see Pingpp): the payment page base that the app's own
 * variant com.pingplusplus.android.a.e extends. It holds the page's web view (a), its screen (b),
 * the source it loads (c), the channel (h) and the pending file chooser callback (l).
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

public abstract class p {
    protected WebView a;
    protected Activity b;
    protected String c;
    protected String h;
    protected ValueCallback<Uri[]> l;

    public p(Activity activity, JSONObject jSONObject) {
        b = activity;
        a = new WebView(activity);
    }

    /** Installs the page's web clients. */
    protected abstract void a();

    /** Reads the channel and the credential source from the charge and loads it. */
    protected abstract void a(JSONObject jSONObject);

    /** Loads the source: a page address as it is, anything else shown as text. Returns false for none. */
    protected boolean a(String source, String data) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        if (source.startsWith("http://") || source.startsWith("https://")) {
            a.loadUrl(source);
        } else {
            a.loadData("<p>" + TextUtils.htmlEncode(source) + "</p>", "text/html", "utf-8");
        }
        return true;
    }

    /** Hands the picked file (request code 2) to the pending file chooser callback. */
    void onResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && l != null) {
            Uri picked = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
            l.onReceiveValue(picked == null ? null : new Uri[]{picked});
            l = null;
        }
    }
}

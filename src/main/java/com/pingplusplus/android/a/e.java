/*
 * Picks the payment source for a charge's channel from its JSON, keeps it in c and passes it to
 * the inherited a(String, ...), after installing f and g as the clients of a. It can also open a
 * system chooser limited to images, holding the caller's callback in l and launching from b with
 * request code 2.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.pingplusplus.android.p;

import java.util.Objects;

import org.json.JSONObject;

public class e extends p {
	
	boolean o = true;

	public e(Activity activity, JSONObject jSONObject) {
		super(activity,jSONObject);
	}
	
	@Override
	protected void a() {
		// requireNonNull throws NullPointerException if a is still null, so a must be set before
		// this method runs.
		a.setWebViewClient(new f(this, Objects.requireNonNull(a)));
        a.setWebChromeClient(new g(this, Objects.requireNonNull(a)));
	}
	
	private void openImageChooser(ValueCallback<Uri[]> filePathCallback) {
        l = filePathCallback;

        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        
        b.startActivityForResult(chooserIntent, 2);
    }

	// Entry point for the web clients to open the image chooser
	static void access$2300(e payment, ValueCallback callback) {
		payment.openImageChooser(callback);
	}

	@Override
	protected void a(JSONObject jSONObject) {
		h = jSONObject.optString("channel");
		JSONObject credentialsJSON = jSONObject.optJSONObject("credential");
        String source = null;
		// For channel "x" the source is credential.optString("x"), which gives "" when the key is
		// absent; only "qgbc_wap" reads the nested object under that key and takes its url. A
		// missing credential object makes credentialsJSON null and throws here.
		if (!"qgbc_wap".equals(h)) {
        	source = credentialsJSON.optString(h);
        } else {
        	JSONObject channelCredentialsJSON = credentialsJSON.optJSONObject(h);
        	source = channelCredentialsJSON.optString("url");
        }
        c = source;
        a(source, null);
	}
}

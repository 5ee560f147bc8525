/*
 * Drives the payment SDK's screen under Robolectric. pay asks the SDK to create a payment from a
 * throwaway host activity, then builds the screen from the intent the SDK started. page takes the
 * content view's first child as the WebView. One test checks that a wap channel loads the
 * credential's URL with the expected client types and routes a file chooser's result back to the
 * page's callback. The other checks that another channel renders its credential as page data and
 * that a channel with no credential entry finishes with a fail result.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PaymentActivity;
import com.valbevan.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment screen runs the app's payment page e: its web clients, credential and image chooser. */
public class PaymentPageTest extends AppTest {

    private static ActivityController<PaymentActivity> pay(String charge) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Pingpp.createPayment(host, charge);
        // Uses the intent createPayment started on the host, so the screen gets exactly the extras
        // the SDK packed.
        return Robolectric.buildActivity(PaymentActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    private static ShadowWebView page(Activity payment) {
        ViewGroup content = payment.findViewById(android.R.id.content);
        // The WebView must be the content frame's first child, or this cast throws.
        return shadowOf((WebView) content.getChildAt(0));
    }

    @Test
    public void qgbcWapLoadsTheCredentialUrlAndAFileChooserReachesTheCallback() {
        PaymentActivity payment = pay("{\"channel\":\"qgbc_wap\",\"credential\":{\"qgbc_wap\":{\"url\":\"https://pay.example/qgbc?id=1\"}}}").get();
        ShadowWebView web = page(payment);
        assertTrue(web.getWebViewClient() instanceof f);
        assertTrue(web.getWebChromeClient() instanceof g);
        assertEquals("https://pay.example/qgbc?id=1", web.getLastLoadedUrl());

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // With a null view and null params, only the callback matters; picked captures whatever
        // the chooser delivers.
        web.getWebChromeClient().onShowFileChooser(null, picked::set, null);
        ShadowActivity.IntentForResult chooser = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(2, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri image = Uri.parse("content://media/external/images/1");
        // A RESULT_OK answer whose data is the image must reach the callback as a one-element
        // array.
        shadowOf(payment).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked.get());
        assertFalse(payment.isFinishing());
    }

    @Test
    public void otherChannelsShowTheCredentialAndNoneAnswersFail() {
        PaymentActivity payment = pay("{\"channel\":\"alipay\",\"credential\":{\"alipay\":\"orderNo=1&amount=10000\"}}").get();
        // The ampersand appears escaped, so the credential is HTML-escaped before it is loaded as
        // page data.
        assertTrue(page(payment).getLastLoadData().data.contains("orderNo=1&amp;amount=10000"));

        // The wx channel has no matching entry in the credential, which holds only alipay, so the
        // screen must finish with pay_result "fail".
        PaymentActivity empty = pay("{\"channel\":\"wx\",\"credential\":{\"alipay\":\"orderNo=1\"}}").get();
        assertTrue(empty.isFinishing());
        assertEquals("fail", shadowOf(empty).getResultIntent().getStringExtra("pay_result"));
    }
}

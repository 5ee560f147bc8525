/*
 * Billing stand-in for the Ping++ SDK (com.pingplusplus.android), which no registry serves and which
 * is not rebuilt: createPayment opens the stand-in's payment screen (PaymentActivity) for the
 * charge, and that screen never takes money; it answers "cancel" or "fail", never "success".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 1;

    /** The result comes back to the activity's onActivityResult with REQUEST_CODE_PAYMENT. */
    public static void createPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, data);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}

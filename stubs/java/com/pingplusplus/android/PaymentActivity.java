/*
 * Part of the Ping++ billing stand-in (see Pingpp): the payment screen. It runs the charge through
 * the app's payment page (com.pingplusplus.android.a.e) and shows its source. No money moves here:
 * leaving the screen answers "cancel", a charge with nothing to pay through answers "fail".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pingplusplus.android.a.e;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    p page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject charge = new JSONObject(getIntent().getStringExtra(EXTRA_CHARGE));
            page = new e(this, charge);
            setContentView(page.a);
            page.a();
            page.a(charge);
            if (page.c == null || page.c.isEmpty()) {
                answer("fail", "invalid_credential");
            }
        } catch (JSONException | NullPointerException e) {
            answer("fail", "invalid_charge");
        }
    }

    @Override
    public void onBackPressed() {
        answer("cancel", "user_cancelled");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (page != null) {
            page.onResult(requestCode, resultCode, data);
        }
    }

    private void answer(String result, String errorMsg) {
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", "");
        setResult(RESULT_OK, data);
        finish();
    }
}

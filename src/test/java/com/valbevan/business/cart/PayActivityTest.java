/*
 * Opens the pay screen for an order created through HttpModel, so the order number is one the back
 * end knows. The first test checks that the channel rows toggle their icons, that submitting
 * starts the payment SDK's screen for a result, and that the SDK's cancel answer is toasted and
 * closes the pay screen. The second test opens the pay screen with a price of 1, where the charge
 * is refused: a failure toast must show and no payment screen may start.
 */
package com.valbevan.business.cart;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.pingplusplus.android.Pingpp;
import com.pingplusplus.android.PaymentActivity;
import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.data.Pay;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order: the channel choice, the charge at the back end and the payment SDK's answer. */
public class PayActivityTest extends AppTest {

    private PayActivity open(String price) {
        loggedIn();
        AtomicReference<String> orderNo = new AtomicReference<>();
        HttpModel.createOrder(new Callback<Pay>() {
            @Override
            public void onResponse(Call<Pay> call, Response<Pay> response) {
                // The order number from this answer is the one the pay screen is opened with.
                orderNo.set(response.body().getData().getOrder_no());
            }

            @Override
            public void onFailure(Call<Pay> call, Throwable t) {
            }
        }, 1, 1, CARD_NO, "张三", PHONE, 100);
        // If the order call fails, orderNo stays null and this wait times out.
        waitFor("order", () -> orderNo.get() != null);
        Intent intent = ZMIntentFactory.goPayBuilder().build();
        // Only price differs between the two tests, so the charge outcome turns on it.
        intent.putExtra("order_no", orderNo.get()).putExtra("price", price).putExtra("count", "1")
                .putExtra("p", "100").putExtra("card_name", "100元油卡充值卡");
        return start(intent);
    }

    private static int icon(Activity activity, int id) {
        // Compares the resource id the drawable was created from, which tells the chosen and
        // unchosen icons apart.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chargeGoesToThePaymentScreenWhichAnswersUnpaid() {
        PayActivity pay = open("100");
        // zfb is chosen before any click, and each row's click makes it the only chosen one.
        assertEquals(R.mipmap.icon_choose, icon(pay, R.id.zfb_iv));
        click(pay.findViewById(R.id.wx_rl));
        assertEquals(R.mipmap.icon_choose, icon(pay, R.id.wx_iv));
        assertEquals(R.mipmap.icon_unchoose, icon(pay, R.id.zfb_iv));
        click(pay.findViewById(R.id.zfb_rl));
        assertEquals(R.mipmap.icon_choose, icon(pay, R.id.zfb_iv));
        assertEquals(R.mipmap.icon_unchoose, icon(pay, R.id.wx_iv));

        click(pay.findViewById(R.id.submit));
        // The charge request is asynchronous; peek waits without consuming the intent that the
        // next line reads.
        waitFor("payment screen", () -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(Pingpp.REQUEST_CODE_PAYMENT, started.requestCode);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started.intent).setup().get();
        // Back on the payment screen sets its result and finishes it.
        payment.onBackPressed();
        assertTrue(payment.isFinishing());
        // Hands the payment screen's result code and intent to the pay screen as if the system
        // returned them.
        shadowOf(pay).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        waitForToast("支付取消");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aRefusedChargeIsReportedAsFailed() {
        PayActivity pay = open("1");
        click(pay.findViewById(R.id.submit));
        waitForToast("支付失败");
        // Null means the refused charge never started the payment screen.
        assertNull(shadowOf(pay).getNextStartedActivityForResult());
    }
}

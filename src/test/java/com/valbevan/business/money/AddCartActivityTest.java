/*
 * AddCartActivity reads its card from intent extras, built by open the same way the money tab's
 * buy button builds them. The buyer fields come from the login set by loggedIn. The count starts
 * at one and add and del step it, with the total always count times unit price. Buying creates the
 * order: on success the screen finishes and starts payment with total, count, unit price and an
 * 18-digit order number, and on failure it shows a toast and stays open.
 */
package com.valbevan.business.money;

import android.content.Intent;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.cart.PayActivity;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The purchase screen counts cards, totals them and creates the order at the back end. */
public class AddCartActivityTest extends AppTest {

    /**
     * The stock is passed as a string under "num", and the image extra is left empty.
     */
    private AddCartActivity open(int cardId, String price, String stock) {
        loggedIn();
        Intent intent = ZMIntentFactory.goAddCartBuilder().build();
        intent.putExtra("card_id", cardId).putExtra("order_price", price).putExtra("img", "").putExtra("num", stock)
                .putExtra("name", "100元油卡充值卡");
        return start(intent);
    }

    @Test
    public void buyingCreatesTheOrderAndOpensPayment() {
        AddCartActivity buy = open(1, "100", "50");
        assertEquals("剩余50件", text(buy, R.id.card_num));
        assertEquals("张三", text(buy, R.id.name));
        assertEquals(PHONE, text(buy, R.id.phone));
        assertEquals(CARD_NO, text(buy, R.id.card_no));
        assertEquals("总价：100元", text(buy, R.id.count_all));

        // The count goes 1, 2, 3 and back to 2, giving a total of 2 × 100 = 200.
        click(buy.findViewById(R.id.add));
        click(buy.findViewById(R.id.add));
        click(buy.findViewById(R.id.del));
        assertEquals("2", text(buy, R.id.count));
        assertEquals("总价：200元", text(buy, R.id.count_all));

        click(buy.findViewById(R.id.buy));
        waitFor("order", buy::isFinishing);
        Intent pay = shadowOf(buy).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.resolveActivity(context().getPackageManager()).getClassName());
        assertEquals("200", pay.getStringExtra("price"));
        assertEquals("2", pay.getStringExtra("count"));
        assertEquals("100", pay.getStringExtra("p"));
        assertTrue(pay.getStringExtra("order_no").matches("\\d{18}"));
        assertEquals("100元油卡充值卡", pay.getStringExtra("card_name"));
    }

    @Test
    public void countStopsAtOneAndAnOrderPastTheStockIsRefused() {
        AddCartActivity buy = open(3, "500", "2");
        // The first refusal comes from the forced 500. The test then calls failWith(0).
        server.failWith(500);
        click(buy.findViewById(R.id.buy));
        waitForToast("生成订单失败!");
        server.failWith(0);
        // del at count one is refused with a toast and the total stays 500. Two adds then give 3 ×
        // 500 = 1500, which is three cards against a stock of two.
        click(buy.findViewById(R.id.del));
        waitForToast("最少一张!");
        assertEquals("总价：500元", text(buy, R.id.count_all));
        click(buy.findViewById(R.id.add));
        click(buy.findViewById(R.id.add));
        assertEquals("总价：1500元", text(buy, R.id.count_all));
        click(buy.findViewById(R.id.buy));
        waitForToast("生成订单失败!");
        assertFalse(buy.isFinishing());
    }
}

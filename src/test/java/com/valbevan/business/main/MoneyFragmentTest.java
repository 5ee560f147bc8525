/*
 * The money tab is shown first, so its fragment is used without a click. The test waits for three
 * cards, checks the first row, and refreshes until the adapter holds a different list object. It
 * then opens the second card two ways: the row starts its detail with the card as a Serializable,
 * and the buy area inside the row starts the purchase. The purchase extras (card id, price, photo,
 * stock and name) are the same ones AddCartActivityTest builds by hand.
 */
package com.valbevan.business.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.money.AddCartActivity;
import com.valbevan.business.money.DetailActvity;
import com.valbevan.data.Recharge;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

/** The recharge cards tab lists the cards; a row opens its detail, its buy button the purchase. */
public class MoneyFragmentTest extends AppTest {

    @Test
    public void cardsListRefreshAndOpenDetailOrPurchase() {
        loggedIn();
        MainActivity main = start(ZMIntentFactory.goHomeBuilder(0).build());
        MoneyFragment money = main.fg_money;
        waitFor("cards", () -> money.adapter.getData().size() == 3);
        RecyclerView list = money.recyclerview;
        View row = rowAt(list, 0);
        assertEquals("100元油卡充值卡", text(row, R.id.name));
        assertEquals("¥100", text(row, R.id.price));

        // The reload is judged by object identity, since the refreshed list can hold the same
        // content as before.
        List<Recharge.DataBean> before = money.adapter.getData();
        refresh(money.swipeLayout);
        waitFor("reload", () -> money.adapter.getData() != before && !money.swipeLayout.isRefreshing());
        assertNotSame(before, money.adapter.getData());

        // Row index 1 is the second card, the 200 one, and it is passed under "detail".
        click(rowAt(list, 1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActvity.class.getName(), detail.resolveActivity(context().getPackageManager()).getClassName());
        assertEquals("200元油卡充值卡", ((Recharge.DataBean) detail.getSerializableExtra("detail")).getCard_name());

        // pay_rl sits inside the row but starts the purchase, not the detail.
        click(rowAt(list, 1).findViewById(R.id.pay_rl));
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(AddCartActivity.class.getName(), buy.resolveActivity(context().getPackageManager()).getClassName());
        assertEquals(2, buy.getIntExtra("card_id", 0));
        assertEquals("200", buy.getStringExtra("order_price"));
        assertEquals(money.adapter.getData().get(1).getCard_photo(), buy.getStringExtra("img"));
        // The stock travels as a string, so the expected value is the card_number turned into text
        // by concatenation.
        assertEquals("" + money.adapter.getData().get(1).getCard_number(), buy.getStringExtra("num"));
        assertEquals("200元油卡充值卡", buy.getStringExtra("name"));
    }
}

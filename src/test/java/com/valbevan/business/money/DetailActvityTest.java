/*
 * DetailActvity receives a Recharge.DataBean under "detail", built here from JSON with a photo URL
 * under api.baseUrl. The test checks the title, price and stock labels and waits until the photo
 * is drawn. It then opens the large image via startNext and closes it with a tap. The state and
 * add buttons must start StateActivity and AddCartActivity, and the latter carries the card's id,
 * stock and name.
 */
package com.valbevan.business.money;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.data.Recharge;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card detail shows the card; its photo opens the big image, "state" the stations, "add" the purchase. */
public class DetailActvityTest extends AppTest {

    /**
     * Resolves the intent through the package manager to the class name of the activity it would
     * start.
     */
    private String resolved(Intent intent) {
        return intent.resolveActivity(context().getPackageManager()).getClassName();
    }

    @Test
    public void detailShowsTheCardAndOpensImageStationsAndPurchase() {
        loggedIn();
        // card_number 50 shows up as the "库存:50" label and later as the "num" extra "50".
        Recharge.DataBean card = new com.google.gson.Gson().fromJson("{\"id\":1,\"card_name\":\"100元油卡充值卡\",\"card_price\":\"100\","
                + "\"card_photo\":\"" + System.getProperty("api.baseUrl") + "/img/card.png\",\"card_number\":50}", Recharge.DataBean.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("detail", card);
        DetailActvity detail = start(ZMIntentFactory.goDetailBuilder().build().putExtras(bundle));
        assertEquals("100元油卡充值卡", text(detail, R.id.tv_title_logo));
        assertEquals("¥100", text(detail, R.id.price));
        assertEquals("库存:50", text(detail, R.id.tv_count));
        // The photo loads asynchronously, so the test waits for a drawable before tapping it.
        waitFor("photo", () -> ((ImageView) detail.findViewById(R.id.yk_image)).getDrawable() != null);

        click(detail.findViewById(R.id.yk_image));
        ImageActivity image = startNext(detail);
        // The image screen must hold exactly the card's photo URL.
        assertEquals(card.getCard_photo(), image.image);
        // Tapping the large image finishes the image screen.
        click(image.findViewById(R.id.large_image));
        assertTrue(image.isFinishing());

        click(detail.findViewById(R.id.state));
        assertEquals(StateActivity.class.getName(), resolved(shadowOf(detail).getNextStartedActivity()));
        click(detail.findViewById(R.id.add));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddCartActivity.class.getName(), resolved(buy));
        assertEquals(1, buy.getIntExtra("card_id", 0));
        assertEquals("50", buy.getStringExtra("num"));
        assertEquals("100元油卡充值卡", buy.getStringExtra("name"));
    }
}

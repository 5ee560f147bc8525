/*
 * Runs the orders screen with a logged-in user against the test back end. tab finds the fragment
 * for a status by its id field. The first test drives the status-2 list through full and failing
 * refreshes and page loads, opens a row's QR code and reads it back with ZXing to prove it encodes
 * the order number, then opens a status-3 row's detail. The second test destroys the screen while
 * answers are held, then releases them, so late callbacks reach a destroyed screen; it passes if
 * settling raises nothing.
 */
package com.valbevan.business.cart;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.money.OrderDetailActivity;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The orders screen's two tabs page through the orders; a row opens its QR code or its detail. */
public class CartActivityTest extends AppTest {

    private static TransFragment tab(CartActivity cart, int status) {
        for (Fragment fragment : cart.getSupportFragmentManager().getFragments()) {
            // Every fragment is cast, so any fragment of another type in the manager throws
            // ClassCastException.
            if (((TransFragment) fragment).id == status) {
                return (TransFragment) fragment;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private static String decode(ImageView qr) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills ARGB ints row by row with the width as stride, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer thresholds the luminance locally; decode throws if no QR code is found,
        // which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void ordersPageByStatusAndOpenQrCodeOrDetail() throws Exception {
        loggedIn();
        CartActivity cart = start(ZMIntentFactory.goCartBuilder().build());
        assertEquals("我的订单", cart.tvTitleLogo.getText().toString());
        TransFragment waiting = tab(cart, 2);
        waitFor("orders", () -> waiting.adapter.getData().size() == 10);
        refreshFails(waiting.swipeLayout);
        // Position 10 is the footer, just after the first page of ten rows.
        loadMoreFails(waiting.recyclerView, 10);
        // The second page adds 2 rows to the first 10, and the toast then confirms the list has
        // reached its end.
        waitFor("page 2", () -> waiting.adapter.getData().size() == 12);
        waitForToast("没有更多数据了！");
        refresh(waiting.swipeLayout);
        // Refresh replaces the list with page 1 again, so it drops from 12 rows back to 10.
        waitFor("page 1 again", () -> waiting.adapter.getData().size() == 10);

        View first = rowAt(waiting.recyclerView, 0);
        String orderNo = text(first, R.id.order_no);
        assertEquals("2018-12-12 10:11:00", text(first, R.id.time));
        click(first);
        QRActivity qr = startNext(cart);
        assertEquals(orderNo, qr.orderNo.getText().toString());
        assertEquals(orderNo, decode(qr.qrCode));

        // The tab strip's first child holds the tab views; index 1 is the second tab, whose
        // fragment has status 3.
        click(((ViewGroup) cart.tabs.getChildAt(0)).getChildAt(1));
        TransFragment verified = tab(cart, 3);
        waitFor("verified", () -> verified.adapter.getData().size() == 3);
        View done = rowAt(verified.recyclerView, 0);
        assertEquals("2018-12-15 15:00:00", text(done, R.id.time));
        click(done);
        OrderDetailActivity detail = startNext(cart);
        assertEquals("姓名:张三", text(detail, R.id.user_name));
        assertEquals("王师傅", text(detail, R.id.people));
        // The paid amount shows the order's price prefixed with ¥.
        assertEquals("¥" + verified.adapter.getData().get(0).getOrder_price(), text(detail, R.id.sfk));
    }

    @Test
    public void answersAfterTheScreenIsGoneAreDropped() {
        loggedIn();
        // hold keeps answers back until release, so they arrive only after the screen is
        // destroyed.
        server.hold();
        Robolectric.buildActivity(CartActivity.class, ZMIntentFactory.goCartBuilder().build()).setup().pause().stop().destroy();
        server.release();
        settle();
    }
}

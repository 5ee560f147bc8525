package com.valbevan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.valbevan.business.login.LoginActivity;
import com.valbevan.intent.HomeIntentBuilder;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher screen, the zmqs:// routes of the manifest and the tab index of the home intent. */
public class StartTest extends AppTest {

    @Test
    public void launcherIntentOpensTheLoginScreen() {
        // setPackage limits resolution to this app, so only its own launcher activity can match.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName());
        Activity login = start(launcher);
        assertTrue(login instanceof LoginActivity);
        assertEquals("请输入手机号", ((EditText) login.findViewById(R.id.phone)).getHint().toString());
        assertEquals("发送验证码", text(login, R.id.yzm_tv));
        assertEquals("登录", text(login, R.id.login));
    }

    @Test
    public void everyZmqsAddressResolvesToItsScreen() {
        String[][] routes = {
                {"login", "business.login.LoginActivity"}, {"main", "business.main.MainActivity"},
                {"detail", "business.money.DetailActvity"}, {"cart", "business.cart.CartActivity"},
                {"youka", "business.my.YkActivity"}, {"addyk", "business.my.AddYkActivity"},
                {"addcart", "business.money.AddCartActivity"}, {"qr", "business.cart.QRActivity"},
                {"pay", "business.cart.PayActivity"}, {"state", "business.money.StateActivity"},
                {"orderdetail", "business.money.OrderDetailActivity"}, {"image", "business.money.ImageActivity"},
                {"sa", "business.main.SearchActivity"}, {"history", "business.my.HistoryActivity"},
                {"hdetail", "business.my.HistoryDetailActivity"}};
        for (String[] route : routes) {
            Intent intent = ZMIntentFactory.geneCommonBuilder("zmqs://" + route[0]).build();
            // The host is the assert message, so a failure names the route that resolved wrongly.
            assertEquals(route[0], "com.valbevan." + route[1],
                    intent.resolveActivity(context().getPackageManager()).getClassName());
        }
        assertEquals("com.valbevan.business.my.HistoryDetailActivity",
                ZMIntentFactory.goHistoryDetailBuilder().build().resolveActivity(context().getPackageManager()).getClassName());
    }

    @Test
    public void tabIndexComesFromTheExtraElseTheQueryElseZero() {
        assertEquals(3, new HomeIntentBuilder(ZMIntentFactory.goHomeBuilder(3).build()).getTabIndex());
        assertEquals(2, new HomeIntentBuilder("zmqs://main?tabIndex=2").getTabIndex());
        assertEquals(0, new HomeIntentBuilder(new Intent(Intent.ACTION_VIEW, Uri.parse("zmqs://main"))).getTabIndex());
    }
}

/*
 * Drives the login screen and the two BaseUtil pieces it depends on: the phone rule and the login
 * cache. The first test caches a phone so the field is prefilled, then walks the send button
 * through its checks and the 60-second resend countdown on the main looper. It then logs in with a
 * wrong code and then the right one, which must cache the user and start the home screen. The
 * other tests call BaseUtil directly, and clearing the cache there must keep the phone.
 */
package com.valbevan.business.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.main.MainActivity;
import com.valbevan.data.LoginCache;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.util.BaseUtil;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SMS login from the launcher screen, with the phone rule and the login cache it rests on. */
public class LoginActivityTest extends AppTest {

    @Test
    public void smsLoginCachesTheUserAndOpensHome() {
        // The phone is cached before the activity is started, so the prefill check below sees the
        // value the screen reads when it is created.
        BaseUtil.cachePhone(PHONE, context());
        LoginActivity login = start(ZMIntentFactory.geneLoginBuilder().build());
        EditText phone = login.findViewById(R.id.phone);
        EditText code = login.findViewById(R.id.yzm);
        TextView send = login.findViewById(R.id.yzm_tv);
        assertEquals(PHONE, phone.getText().toString());

        // The field is set to empty, then three digits, then the valid phone, and each send gets
        // its own toast: the empty check is reached first, then the format check.
        phone.setText("");
        click(send);
        waitForToast("请输入手机号!");
        phone.setText("123");
        click(send);
        waitForToast("请输入正确的手机号!");
        phone.setText(PHONE);
        click(send);
        waitForToast("验证码发送成功!");
        // The countdown is driven by the main looper: idling one second turns 60 into 59, and a
        // further 60 seconds runs past zero and brings back the send label.
        assertEquals("60秒", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", send.getText().toString());

        click(login.findViewById(R.id.login));
        waitForToast("请输入验证码吗");
        // The wrong code is whichever of 000000 and 000001 differs from the code the server
        // issued, so the mismatch holds for any issued code.
        String sent = server.sentCode(PHONE);
        code.setText(sent.equals("000000") ? "000001" : "000000");
        click(login.findViewById(R.id.login));
        waitForToast("验证码错误");
        // A refused code must leave the login cache empty, which is what the successful login
        // below is measured against.
        assertNull(BaseUtil.getLoginCached(context()));

        code.setText(sent);
        click(login.findViewById(R.id.login));
        // Finishing is the sign that the login answer was handled, so the cache and the phone are
        // read only after it.
        waitFor("login", login::isFinishing);
        assertEquals("张三", BaseUtil.getLoginCached(context()).getHolder_name());
        assertEquals(PHONE, BaseUtil.getPhone(context()));
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.resolveActivity(context().getPackageManager()).getClassName());
    }

    @Test
    public void aRefusedSendIsReported() {
        LoginActivity login = start(ZMIntentFactory.geneLoginBuilder().build());
        ((EditText) login.findViewById(R.id.phone)).setText(PHONE);
        // With the server failing with 500, the send must end in the failure toast.
        server.failWith(500);
        click(login.findViewById(R.id.yzm_tv));
        waitForToast("验证码发送失败，请重试!");
    }

    @Test
    public void phoneRuleTakesElevenDigitMobileNumbers() {
        // Two eleven-digit numbers pass. A wrong second digit, ten digits, twelve digits and a
        // trailing letter are each refused.
        assertTrue(BaseUtil.IsTelephone("13800000001"));
        assertTrue(BaseUtil.IsTelephone("19912345678"));
        assertFalse(BaseUtil.IsTelephone("12800000001"));
        assertFalse(BaseUtil.IsTelephone("1380000000"));
        assertFalse(BaseUtil.IsTelephone("138000000012"));
        assertFalse(BaseUtil.IsTelephone("1380000000a"));
    }

    @Test
    public void loginCacheRoundTripsAndLogoutKeepsThePhone() {
        // The cache starts empty. After clearCache the login is gone, but the phone stored with
        // cachePhone survives, which is what lets the login screen prefill after a logout.
        assertNull(BaseUtil.getLoginCached(context()));
        BaseUtil.cacheLoginCache(context(), new LoginCache(2, "1000113200000002", "C0002", "李四", "李四", "13900000002", 66));
        BaseUtil.cachePhone("13900000002", context());
        LoginCache cache = BaseUtil.getLoginCached(context());
        assertEquals("1000113200000002", cache.getCard_no());
        assertEquals("13900000002", cache.getTel_no());
        BaseUtil.clearCache(context());
        assertNull(BaseUtil.getLoginCached(context()));
        assertEquals("13900000002", BaseUtil.getPhone(context()));
    }
}

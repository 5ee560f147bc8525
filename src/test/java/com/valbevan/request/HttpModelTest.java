/*
 * Runs each HttpModel request against the server and checks one field of each parsed answer. The
 * calls share server state, so their order matters. The code sent to a phone and its session id
 * feed the login, the cards added and updated are then listed and one is removed, and the created
 * order's number feeds the charge. answer() turns each callback-style request into a blocking call
 * that returns the body. The second test does the same for the raw text that Xutils posts back.
 */
package com.valbevan.request;

import android.os.Looper;

import com.valbevan.AppTest;
import com.valbevan.data.AddCard;
import com.valbevan.data.Balance;
import com.valbevan.data.Charge;
import com.valbevan.data.Code;
import com.valbevan.data.History;
import com.valbevan.data.LoginData;
import com.valbevan.data.MyCard;
import com.valbevan.data.MyOrder;
import com.valbevan.data.NewsInfo;
import com.valbevan.data.Pay;
import com.valbevan.data.Recharge;
import com.valbevan.data.ShopList;
import com.valbevan.data.VersionData;
import com.valbevan.request.api.Api;
import com.valbevan.request.model.HttpModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Every call of HttpModel reaches the back end and its callback gets the parsed answer on the main looper. */
public class HttpModelTest extends AppTest {

    /**
     * Hands the request a callback that records the response, polls until one arrives and returns
     * its parsed body. body() is null for a non-2xx response, so such a call fails at the caller
     * with a NullPointerException.
     */
    private static <T> T answer(Class<T> type, Consumer<Callback<T>> request) {
        AtomicReference<Response<T>> response = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> r) {
                // Each answer must arrive on the main looper's thread, the one the UI may be
                // touched from.
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                response.set(r);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network or parse failure becomes an AssertionError that carries its cause.
                throw new AssertionError(t);
            }
        });
        waitFor("answer", () -> response.get() != null);
        return response.get().body();
    }

    @Test
    public void everyCallIsAnsweredAndParsed() throws Exception {
        assertEquals("1.0.0", answer(VersionData.class, HttpModel::getVersionData).getData().getVersionName());

        Code code = answer(Code.class, c -> HttpModel.sendCode(c, "13900000002"));
        assertEquals("0", code.getCode());
        // This is the code the server recorded for this phone. Login needs it together with the
        // session id from sendCode, so sendCode must come first.
        String sent = server.sentCode("13900000002");
        assertEquals("李四", answer(LoginData.class, c -> HttpModel.login(c, "13900000002", code.getData().getSessionId(), sent)).getData().getHolder_name());

        List<ShopList.DataBean> shops = answer(ShopList.class, c -> HttpModel.shopList(c, "116.411", "39.914")).getData();
        assertEquals("中石化王府井加油站", shops.get(0).getName());
        assertEquals("0.00", shops.get(0).getDistance());
        assertEquals(3, answer(Recharge.class, HttpModel::cardList).getData().size());

        assertEquals(0, answer(AddCard.class, c -> HttpModel.addCard(c, "李四", "13900000002", "2000000000000009", 0)).getCode());
        // Card id "3" now carries number 2000000000000003 and is listed first below, ahead of the
        // card just added.
        assertEquals(0, answer(AddCard.class, c -> HttpModel.updateCard(c, "3", "李四", "13900000002", "2000000000000003", 1)).getCode());
        List<MyCard.DataBean> cards = answer(MyCard.class, c -> HttpModel.myCard(c, "13900000002")).getData();
        assertEquals("2000000000000003", cards.get(0).getCard_no());
        assertEquals("2000000000000009", cards.get(1).getCard_no());
        // removeCard is called on the Retrofit service directly, built over a plain OkHttpClient.
        // AddCard's code is an int, unlike Code's string at the send step.
        AddCard removed = answer(AddCard.class, c -> RetrofitClient.getRetrofit(new OkHttpClient()).removeCard("4").enqueue(c));
        assertEquals(0, removed.getCode());
        // There are two cards before the removal and one after it.
        assertEquals(1, answer(MyCard.class, c -> HttpModel.myCard(c, "13900000002")).getData().size());

        // The new order's number is what charge pays. The amount 400 goes to createOrder as an int
        // and to charge as a float.
        String orderNo = answer(Pay.class, c -> HttpModel.createOrder(c, 2, 2, "2000000000000003", "李四", "13900000002", 400)).getData().getOrder_no();
        assertEquals("wx", answer(Charge.class, c -> HttpModel.charge(c, orderNo, 400f, "wx", "127.0.0.1", "创建支付订单")).getData().getChannel());
        MyOrder orders = answer(MyOrder.class, c -> HttpModel.myOrder(c, 1, 10, "13900000002", 2));
        assertEquals("20181220100099", orders.getData().getRows().get(0).getOrder_no());

        // A delta of 0 asks for exact equality. History is keyed by a card number, not a phone.
        assertEquals(150.0, answer(History.class, c -> HttpModel.history(c, 1, 10, "1000113200000002")).getData().getRows().get(0).getTradeMoney(), 0);
        assertEquals(66.0, answer(Balance.class, c -> HttpModel.balance(c, "13900000002")).getData().getBalance(), 0);
        assertEquals(2, answer(NewsInfo.class, c -> HttpModel.getNewsList(c, 1, 2, 10)).getData().getRows().size());
        // An unknown phone still reaches onResponse, with a parsed body carrying a non-zero code;
        // answer() would throw had it come through onFailure.
        assertNotEquals(0, answer(Balance.class, c -> HttpModel.balance(c, "13700000000")).getCode());
    }

    @Test
    public void xutilsHandsTheAnswerTextToTheMainThread() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", "no-such-order");
        map.put("amount", "100");
        map.put("channel", "alipay");
        AtomicReference<String> text = new AtomicReference<>();
        // The form goes to the charge path under baseUrl, and the callback receives the answer as
        // raw text.
        Xutils.getInstance().post(Api.baseUrl + "/api/customer/charge.json", map, result -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            text.set(result);
        });
        waitFor("charge answer", () -> text.get() != null);
        // An unknown order number yields a JSON body whose message field is 订单不存在. The text itself
        // is the failure message, so a mismatch shows what came back.
        assertTrue(text.get(), text.get().contains("\"message\":\"订单不存在\""));
    }
}

/*
 * Gives the rest of the app one static call per endpoint, hiding Retrofit behind plain methods
 * that take a callback. Every method builds a fresh default OkHttpClient, hands it to
 * RetrofitClient.getRetrofit to get the service, calls the matching endpoint and enqueues it. Each
 * therefore returns at once, and the result or failure arrives later through the callback. The
 * callback always comes first, followed by the endpoint's arguments in the interface's order.
 */
package com.valbevan.request.model;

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
import com.valbevan.request.RetrofitClient;

import okhttp3.OkHttpClient;

import retrofit2.Callback;

public class HttpModel {
    public static void getVersionData(Callback<VersionData> mCallback) {
        // A new OkHttpClient per request shares no connection pool, cache or dispatcher with other
        // requests; any timeout or interceptor setting must be added to this builder in each
        // method separately.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).versionCode().enqueue(mCallback);
    }
    public static void sendCode(Callback<Code> callback,String phone) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).sendCode(phone).enqueue(callback);
    }
    /**
     * phone, sessionId and code are forwarded positionally to the login form fields of the same
     * names.
     */
    public static void login(Callback<LoginData> callback,String phone,String sessionId,String code) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).login(phone,sessionId,code).enqueue(callback);
    }
    public static void shopList(Callback<ShopList> callback,String longitude,String latitude) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).shopList(longitude,latitude).enqueue(callback);
    }
    public static void cardList(Callback<Recharge> callback) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).cardList().enqueue(callback);
    }
    public static void addCard(Callback<AddCard> callback,String name,String phone,String card_no,int is_default) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).addCard(name,phone,card_no,is_default).enqueue(callback);
    }
    /**
     * Same fields as addCard plus the id of the card being changed, placed first after the
     * callback.
     */
    public static void updateCard(Callback<AddCard> callback,String id,String name,String phone,String card_no,int is_default) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).updateCard(id,name,phone,card_no,is_default).enqueue(callback);
    }
    public static void myCard(Callback<MyCard> cardCallback,String phone) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).myCard(phone).enqueue(cardCallback);
    }
    /**
     * page and pageSize pass straight through as query values; this class does no paging
     * bookkeeping.
     */
    public static void myOrder(Callback<MyOrder> callback,int page,int pageSize,String phone,int status) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).myOrder(page,pageSize,phone,status).enqueue(callback);
    }
    /**
    * @param card_id  卡id
    * @param charge_number  充值金额
    * @param customer_card_no  优卡编号
    * @param customer_name  姓名
    * @param customer_phone  电话
    * @param order_price  支付金额
    */
    public static void createOrder(Callback<Pay> callback,int card_id,int charge_number,String customer_card_no,String customer_name,String customer_phone,int order_price) {
        // All six values are forwarded unchanged, with both amounts kept as ints.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).createOrder(card_id,charge_number,customer_card_no,customer_name,customer_phone,order_price).enqueue(callback);
    }
    /**
     * @param orderNo  订单号
     * @param amount  金额
     * @param channel  支付渠道
     */
    public static void charge(Callback<Charge> callback,String orderNo,float amount,String channel,String clientIp,String subject) {
        // amount is a float here although createOrder takes int amounts; clientIp and subject are
        // sent as plain form fields alongside the documented ones.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).charge(orderNo,amount,channel,clientIp,subject).enqueue(callback);
    }
    /**
     * Trade history is fetched by card number, not phone, unlike myOrder and balance.
     */
    public static void history(Callback<History> callback,int page,int pageSize,String cardNo) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).history(page,pageSize,cardNo).enqueue(callback);
    }
    public static void balance(Callback<Balance> callback,String phone) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).balance(phone).enqueue(callback);
    }
    /**
     * type, page and pageSize become query parameters of the notice list endpoint.
     */
    public static void getNewsList(Callback<NewsInfo> callback,int type,int page,int pageSize) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        RetrofitClient.getRetrofit(okHttpClient).getNewsList(type,page,pageSize).enqueue(callback);
    }


}

/*
 * Declares the back end's HTTP endpoints as a Retrofit service interface. GET methods send their
 * arguments as query parameters, while methods marked FormUrlEncoded and POST send them as form
 * fields in the body. Each returns an unexecuted Call typed with its response class, which the
 * caller runs and which is converted by whatever Retrofit instance built the interface. Paths
 * begin with a slash, so Retrofit resolves them against the base URL's host and drops any path on
 * that base URL.
 */
package com.valbevan.request.http;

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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpInterface {

    @GET("/api/version/androidversion.json")
    Call<VersionData> versionCode();

    @GET("/api/sendCode.json")
    Call<Code> sendCode(@Query("phone") String phone);

    /**
     * Three form fields, phone, sessionId and code, in that parameter order; swapping the two
     * trailing String arguments compiles but sends the values under the wrong names.
     */
    @FormUrlEncoded
    @POST("/api/customer/login.json")
    Call<LoginData> login(@Field("phone") String phone,
                          @Field("sessionId") String sessionId,
                          @Field("code") String code);

    @GET("/api/customer/shopList.json")
    Call<ShopList> shopList(@Query("longitude") String longitude,
                            @Query("latitude") String latitude);

    @GET("/api/customer/cardList.json")
    Call<Recharge> cardList();

    /**
     * is_default is an int form field, not a boolean, so callers pass whatever numeric flag the
     * server reads.
     */
    @FormUrlEncoded
    @POST("/api/customer/addMyCard.json")
    Call<AddCard> addCard(@Field("name") String name,
                          @Field("phone") String phone,
                          @Field("card_no") String card_no,
                          @Field("is_default") int is_default);

    @FormUrlEncoded
    @POST("/api/customer/updateMyCard.json")
    Call<AddCard> updateCard(@Field("id") String id,
                             @Field("name") String name,
                             @Field("phone") String phone,
                             @Field("card_no") String card_no,
                             @Field("is_default") int is_default);

    /**
     * Card add, update and removal all answer with the same AddCard response type.
     */
    @FormUrlEncoded
    @POST("/api/customer/removeMyCard.json")
    Call<AddCard> removeCard(@Field("id") String id);

    @GET("/api/customer/myCard.json")
    Call<MyCard> myCard(@Query("phone") String phone);

    @GET("/api/customer/myOrder.json")
    Call<MyOrder> myOrder(@Query("page") int page,
                          @Query("pageSize") int pageSize,
                          @Query("phone") String phone,
                          @Query("status") int status);

    /**
     * Amounts here are ints, whereas charge sends its amount as a float.
     */
    @FormUrlEncoded
    @POST("/api/customer/createOrder.json")
    Call<Pay> createOrder(@Field("card_id") int card_id,
                          @Field("charge_number") int charge_number,
                          @Field("customer_card_no") String customer_card_no,
                          @Field("customer_name") String customer_name,
                          @Field("customer_phone") String customer_phone,
                          @Field("order_price") int order_price);

    @FormUrlEncoded
    @POST("/api/customer/charge.json")
    Call<Charge> charge(@Field("orderNo") String orderNo,
                        @Field("amount") float amount,
                        @Field("channel") String channel,
                        @Field("clientIp") String clientIp,
                        @Field("subject") String subject);

    /**
     * Paged like myOrder but keyed by card number instead of phone, and served from the myTrade
     * path.
     */
    @GET("/api/customer/myTrade.json")
    Call<History> history(@Query("page") int page,
                          @Query("pageSize") int pageSize,
                          @Query("cardNo") String cardNo);

    @GET("/api/customer/balance.json")
    Call<Balance> balance(@Query("phone") String phone);

    /**
     * Unlike every other path here, this one has no .json suffix.
     */
    @GET("/api/notice/list")
    Call<NewsInfo> getNewsList(@Query("type") int type,
                               @Query("page") int page,
                               @Query("pageSize") int pageSize);
}

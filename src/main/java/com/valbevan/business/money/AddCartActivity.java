/*
 * Lets the user choose how many of one card to buy, shows the running total, and on confirm
 * creates an order on the server and passes the result to the payment screen. init copies the
 * card's unit price, photo, name and stock from the launching intent's extras, and fills the buyer
 * fields from the cached login. The minus and plus buttons change counts and post two messages to
 * handler, which refreshes the quantity label and recomputes the total. The buy button recomputes
 * prices and sends createOrder. On a zero result code it forwards the order number and purchase
 * details to the payment screen and finishes.
 */
package com.valbevan.business.money;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.LoginCache;
import com.valbevan.data.Pay;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.ToastCoustom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCartActivity extends BaseActivity {
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.yjImg)
    ImageView yjImg;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.ll1)
    RelativeLayout ll1;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.close)
    RelativeLayout close;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.counts_all)
    LinearLayout countsAll;
    @BindView(R.id.count_all)
    TextView countAll;

    /**
     * Unit price as text, taken from the extras; it is parsed as an int every time a total is
     * computed.
     */
    String order_price = "";
    String img = "";
    /**
     * Quantity to buy; it starts at 1 and the minus button never takes it below 1.
     */
    int counts = 1;
    Bundle bundle;
    LoginCache mCache;
    String order_no = "";
    /**
     * Total as counts times the parsed unit price, written both by handler and by the buy branch.
     */
    int prices;
    int card_id;
    String card_name = "";
    String card_num = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cart);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        bundle = getIntent().getExtras();
        // Each string extra is copied only when it is non-null and non-empty, so a missing extra
        // leaves the field at its "" default and the labels never show "null".
        if (bundle.getString("order_price") != null && !"".equals(bundle.getString("order_price"))) {
            order_price = bundle.getString("order_price");
        }
        if (bundle.getString("img") != null && !"".equals(bundle.getString("img"))) {
            img = bundle.getString("img");
        }
        if (bundle.getString("name") != null && !"".equals(bundle.getString("name"))) {
            card_name = bundle.getString("name");
        }
        if (bundle.getString("num") != null && !"".equals(bundle.getString("num"))) {
            card_num = bundle.getString("num");
        }
        // The total starts at the single unit price because counts starts at 1.
        countAll.setText("总价：" + order_price + "元");
        card_id = bundle.getInt("card_id");
        Glide.with(this)
                .load(img)
                .into(yjImg);
        price.setText("¥" + order_price);
        // Phone, holder name and card number come from the login cache, not the extras; the same
        // cache values are sent with createOrder.
        mCache = BaseUtil.getLoginCached(this);
        phone.setText(mCache.getTel_no());
        name.setText(mCache.getHolder_name());
        cardNo.setText(mCache.getCard_no());
        cardNum.setText("剩余" + card_num + "件");
    }

    @OnClick({R.id.rl_top, R.id.del, R.id.add, R.id.close, R.id.buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_top:
                finish();
                break;
            case R.id.del:
                if (counts > 1) {
                    counts--;
                    // Message 0 redraws the quantity and message 1 recomputes the total; both are
                    // posted to the same main-thread handler, so they run in that order after this
                    // click returns.
                    handler.sendEmptyMessage(0);
                    handler.sendEmptyMessage(1);
                } else {
                    ToastCoustom.show("最少一张!");
                }
                break;
            case R.id.add:
                counts++;
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessage(1);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.buy:
                // The total is computed again here rather than read from the last handler run, so
                // it matches counts at the moment of the tap even if queued messages have not run
                // yet.
                prices = counts * Integer.parseInt(order_price);
                //请求
                HttpModel.createOrder(new Callback<Pay>() {
                    @Override
                    public void onResponse(Call<Pay> call, Response<Pay> response) {
                        Pay pay = response.body();
                        // Only a non-null body with code 0 counts as success; an error response
                        // has a null body and falls to the failure toast.
                        if (pay != null && pay.getCode() == 0) {
                            //获取订单号
                            order_no = pay.getData().getOrder_no();
                            //跳转支付界面
                            Intent intent = ZMIntentFactory.goPayBuilder().build();
                            Bundle bundles = new Bundle();
                            bundles.putString("order_no", order_no);
                            // Total and quantity travel as strings; "p" carries the unit price, so
                            // the payment screen gets both the unit and the total.
                            bundles.putString("price", "" + prices);
                            bundles.putString("count", "" + counts);
                            bundles.putString("img", img);
                            bundles.putString("p", order_price);
                            bundles.putString("card_name", card_name);
                            intent.putExtras(bundles);
                            startActivity(intent);
                            // Finishing here means going back from the payment screen skips this
                            // quantity screen.
                            finish();
                        } else {
                            ToastCoustom.show("生成订单失败!");
                        }
                    }

                    @Override
                    public void onFailure(Call<Pay> call, Throwable t) {
                        ToastCoustom.show("生成订单失败!");
                    }
                }, card_id, counts, mCache.getCard_no(),
                        mCache.getHolder_name(),
                        mCache.getTel_no(), prices);
                break;
        }
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so its
     * messages are handled on the main looper and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    count.setText("" + counts);
                    break;
                case 1:
                    // Example: order_price "30" and counts 3 give prices 90 and the label 总价：90元.
                    prices = counts * Integer.parseInt(order_price);
                    countAll.setText("总价：" + prices + "元");
                    break;
            }

        }
    };
}

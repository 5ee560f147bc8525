/*
 * Takes an order's details from the launching intent, shows them, lets the user pick a payment
 * channel and then starts the payment. Submitting posts the order number, amount and channel to
 * the charge endpoint. A response with code 0 hands its data string to Pingpp.createPayment, which
 * opens the payment flow and reports back through onActivityResult. The channel fields set by the
 * two option rows are read only at submit time, so the last selection wins.
 */
package com.valbevan.business.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.pingplusplus.android.Pingpp;
import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.request.Xutils;
import com.valbevan.request.api.Api;
import com.valbevan.util.ToastCoustom;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.count_all)
    TextView countAll;
    @BindView(R.id.zfb_iv)
    ImageView zfbIv;
    @BindView(R.id.submit)
    TextView submit;
    Bundle bundle;
    String order_no = "";
    String prices = "";
    String count = "";
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.one_price)
    TextView onePrice;
    @BindView(R.id.count_num)
    TextView countNum;
    @BindView(R.id.view1)
    View view1;
    String img = "";
    String unitPrice = "";
    String card_name = "";

    @BindView(R.id.zfb_rl)
    RelativeLayout zfbRl;
    @BindView(R.id.wx_iv)
    ImageView wxIv;
    @BindView(R.id.wx_rl)
    RelativeLayout wxRl;
    /**
     * The defaults match the zfb_rl selection, pay_type 1 with channel "alipay"; tapping wx_rl
     * switches them to 2 and "wx".
     */
    int pay_type=1;
    String chanel="alipay";//默认是支付宝
    float ratio=0.1f;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Requires extras on the intent. Each key below is copied only when it is present and
        // non-empty; otherwise its field keeps its default and its view is left untouched.
        bundle = getIntent().getExtras();
        tvTitleLogo.setText("支付");
        if (bundle.getString("order_no") != null && !"".equals(bundle.getString("order_no"))) {
            order_no = bundle.getString("order_no");
        }
        if (bundle.getString("price") != null && !"".equals(bundle.getString("price"))) {
            prices = bundle.getString("price");
        }
        if (bundle.getString("count") != null && !"".equals(bundle.getString("count"))) {
            count = bundle.getString("count");
            countNum.setText("x" + count);
        }
        if (bundle.getString("img") != null && !"".equals(bundle.getString("img"))) {
            img = bundle.getString("img");
            Glide.with(this).load(img).into(iconImg);
        }
        if (bundle.getString("p") != null && !"".equals(bundle.getString("p"))) {
            unitPrice = bundle.getString("p");
            onePrice.setText("¥" + unitPrice);
        }
        if (bundle.getString("card_name") != null && !"".equals(bundle.getString("card_name"))) {
            card_name = bundle.getString("card_name");
            cardName.setText(card_name);

        }

        // A price of "99.00" displays as 总价：99.00元, and the same string is later sent as the
        // amount.
        countAll.setText("总价：" + prices + "元");
    }

    @OnClick({R.id.left_rl, R.id.submit,R.id.wx_rl,R.id.zfb_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_rl:
                finish();
                break;
            case R.id.submit:
                Map<String, String> map = new HashMap<>();
                // The amount is the price string exactly as received, not recomputed from the unit
                // price and count. clientIp is a fixed loopback value.
                map.put("orderNo",order_no);
                map.put("amount",prices);
                map.put("channel",chanel);
                map.put("clientIp","127.0.0.1");
                map.put("subject","创建支付订单");
                Xutils.getInstance().post(Api.baseUrl + "/api/customer/charge.json", map, new Xutils.XCallBack() {
                    @Override
                    public void onResponse(String result) {
                        Log.e("TAG",result);
                        JSONObject object= JSON.parseObject(result);
                        // Only code 0 starts the payment, passing the "data" string on. Any other
                        // code shows a failure toast and leaves the screen open.
                        if (object.getInteger("code")==0){
                            // createPayment receives this activity, so its result returns to
                            // onActivityResult below.
                            Pingpp.createPayment(PayActivity.this, object.getString("data"));
                        }else {
                            ToastCoustom.show("支付失败");
                        }

                    }
                });

                break;
            case R.id.wx_rl:
                // Switching channel updates both the value sent and the check icons, so the shown
                // choice matches what submit will send.
                pay_type=2;
                chanel="wx";
                zfbIv.setImageResource(R.mipmap.icon_unchoose);
                wxIv.setImageResource(R.mipmap.icon_choose);
                break;
            case R.id.zfb_rl:
                pay_type=1;
                chanel="alipay";
                zfbIv.setImageResource(R.mipmap.icon_choose);
                wxIv.setImageResource(R.mipmap.icon_unchoose);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the Pingpp payment request that come back with RESULT_OK are handled.
        // The outcome itself is in the "pay_result" extra.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                String errorMsg = data.getExtras().getString("error_msg");
                String extraMsg = data.getExtras().getString("extra_msg");
                Log.e("TAG", result + "--" + errorMsg + "---" + extraMsg);
                // success, fail and cancel each show a toast and close the screen. Any other
                // pay_result value leaves the screen open with no message.
                if (result.equals("success")) {
                    Toasty.success(this,"支付成功,请前往我的订单查看！", Toast.LENGTH_LONG, true).show();
                    finish();
                } else if (result.equals("fail")) {
                    Toasty.error(this, "支付失败，请重试", Toast.LENGTH_LONG, true).show();
                    finish();
                } else if (result.equals("cancel")) {
                    Toasty.warning(this, "支付取消", Toast.LENGTH_LONG, true).show();
                    finish();
                }
            }

        }
    }
}

/*
 * Shows read-only details of one order, taken from a serialized MyOrder.DataBean.RowsBean passed
 * under "id". It fills the product, customer, station and payment labels and loads the card image.
 * The back button is its only action.
 */
package com.valbevan.business.money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.MyOrder;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gg)
    TextView gg;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.hx_time)
    TextView hxTime;
    @BindView(R.id.sfk)
    TextView sfk;
    Bundle bundle;
    MyOrder.DataBean.RowsBean item;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitleLogo.setText("订单详情");
        bundle = getIntent().getExtras();
        // Without the "id" extra only the title is set, and every other label keeps its layout
        // default.
        if (bundle.getSerializable("id") != null) {
            item = (MyOrder.DataBean.RowsBean) bundle.getSerializable("id");
            // The empty-string prefix makes the value go in as text; TextView.setText with a bare
            // int would instead look up a string resource.
            orderNo.setText("" + item.getOrder_no());
            name.setText(item.getCard_name());
            // Both gg and price show the card's unit price, while sfk below shows the order price.
            gg.setText("规格:" + item.getCard_price() + "元");
            // The same charge time fills both time and hxTime.
            time.setText(item.getCharge_time());
            price.setText("¥" + item.getCard_price());
            userName.setText("姓名:" + item.getCustomer_name());
            phoneNum.setText("手机号:" + item.getCustomer_phone());
            cardNum.setText("卡号:" + item.getCustomer_card_no());
            // Station name and charger name go into the state and people labels.
            state.setText(item.getCharger_station_name());
            people.setText(item.getCharger_name());
            hxTime.setText(item.getCharge_time());
            sfk.setText("¥" + item.getOrder_price());
            Glide.with(this)
                    .load(item.getCard_url())
                    .into(iconImg);
        }
    }

    @OnClick(R.id.left_rl)
    public void onViewClicked() {
        finish();
    }
}

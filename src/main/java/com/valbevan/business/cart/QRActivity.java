/*
 * Shows a redemption QR code and the details of one order passed in the intent under "id". init
 * copies the order's fields into the text and image views and posts message 0 to the handler. The
 * handler later encodes the order number into a QR bitmap, passing the app icon as the logo
 * bitmap. When "id" is absent nothing is shown and no message is sent, so the handler never reads
 * the null item.
 */
package com.valbevan.business.cart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.MyOrder;
import com.valbevan.util.BaseUtil;

public class QRActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.gg)
    TextView gg;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.card_num)
    TextView cardNum;
    @BindView(R.id.sfk)
    TextView sfk;
    Bitmap bitmap;
    MyOrder.DataBean.RowsBean item;
    Bundle bundle;
    String id;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitleLogo.setText("核销二维码");
        bundle=getIntent().getExtras();
        if (bundle.getSerializable("id")!=null){
            item= (MyOrder.DataBean.RowsBean) bundle.getSerializable("id");
            // Sent only after item is set, because the handler reads item. The message is handled
            // on a later loop turn, so the QR encoding runs after onCreate returns rather than
            // inside it.
            handler.sendEmptyMessage(0);

            // Concatenating with "" turns the order number into a String for setText.
            orderNo.setText(""+item.getOrder_no());
            Glide.with(this).load(item.getCard_url()).into(iconImg);
            name.setText(item.getCard_name());
            gg.setText("规格:" + item.getCard_price() + "元x" + item.getCharge_number());
            time.setText(item.getCharge_time());
            price.setText("¥" + item.getCard_price());
            userName.setText(item.getCustomer_name());
            phoneNum.setText(item.getCustomer_phone());
            cardNum.setText(item.getCustomer_card_no());
            cardNum.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            sfk.setText("¥"+item.getOrder_price());
        }


    }



    @OnClick(R.id.left_rl)
    public void onViewClicked() {
        finish();
    }

    /**
     * Created along with the activity, so it is tied to the main thread's looper and exists before
     * init sends to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.appicon);
                    // Encoding runs synchronously on the main thread, at 200 dp converted to
                    // pixels, with black modules.
                    bitmap = QRCodeEncoder.syncEncodeQRCode("" + item.getOrder_no(), BaseUtil.dp2px(200, QRActivity.this), Color.BLACK, bmp);
                    qrCode.setImageBitmap(bitmap);
                    break;
            }
        }
    };
}

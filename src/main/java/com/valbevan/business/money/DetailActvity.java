/*
 * Shows one card's details from a serialized Recharge.DataBean passed under "detail", and routes
 * to three other screens. The add button opens the quantity screen with the card's id, price,
 * photo, stock and name. Tapping the photo opens the image viewer with the photo URL. The state
 * row opens the service station list.
 */
package com.valbevan.business.money;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.Recharge;
import com.valbevan.intent.ZMIntentFactory;

public class DetailActvity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.head)
    RelativeLayout head;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.state)
    RelativeLayout state;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.stateName)
    TextView stateName;
    @BindView(R.id.add)
    Button add;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.yk_image)
    ImageView ykImage;
    @BindView(R.id.tv_count)
    TextView tv_count;

    Bundle bundle;
    /**
     * Set only when the "detail" extra is present; the add and photo handlers read it.
     */
    Recharge.DataBean data;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        bundle = getIntent().getExtras();
        // With no "detail" extra the labels and image keep their layout defaults.
        if(bundle.getSerializable("detail")!=null){
            data = (Recharge.DataBean) bundle.getSerializable("detail");
            name.setText(data.getCard_name());
            tvTitleLogo.setText(data.getCard_name());
            price.setText("¥"+data.getCard_price());
            // Stock count is shown with a 库存 prefix; the same value is later sent as "num".
            tv_count.setText("库存:"+data.getCard_number());
            Glide.with(this)
                    .load(data.getCard_photo())
                    .into(ykImage);
        }

    }

    /**
     * Each bound view id maps to one case below; ids absent from the switch do nothing.
     */
    @OnClick({R.id.left_rl, R.id.state, R.id.add, R.id.yk_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_rl:
                finish();
                break;
            case R.id.state:
                Intent car = ZMIntentFactory.goStateBuilder().build();
                startActivity(car);
                break;
            case R.id.add:
                Intent intent = ZMIntentFactory.goAddCartBuilder().build();
                // This local bundle shadows the field of the same name; the field is left
                // unchanged.
                Bundle bundle = new Bundle();
                // Keys and types must match what AddCartActivity.init reads: "card_id" with getInt
                // and the rest with getString.
                bundle.putInt("card_id",data.getId());
                bundle.putString("order_price",data.getCard_price());
                bundle.putString("img",data.getCard_photo());
                // Stock is turned into a string because the quantity screen reads "num" with
                // getString.
                bundle.putString("num",""+data.getCard_number());
                bundle.putString("name",data.getCard_name());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.yk_image:
                //跳转查看大图
                Intent intents = ZMIntentFactory.goImageBuilder().build();
                Bundle bundles = new Bundle();
                // The viewer reads this key as "image" and shows nothing if it is null or empty.
                bundles.putString("image",data.getCard_photo());
                intents.putExtras(bundles);
                startActivity(intents);
                break;
        }
    }
}

/*
 * Shows the holder's name, phone and card number from the login cache. On the add button it sends
 * them through HttpModel.addCard, and it closes the screen only when the server answers with code
 * 0. The three fields are checked in the order name, phone, card number, and the first empty one
 * stops the submit with a toast. A null body, a non-zero code or a network failure all leave the
 * screen open with a failure toast, so the user can tap again. The back area just finishes.
 */
package com.valbevan.business.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.valbevan.R;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.AddCard;
import com.valbevan.data.LoginCache;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.ToastCoustom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddYkActivity extends BaseActivity {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sw)
    SwitchView sw;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.card_no)
    TextView cardNo;
    @BindView(R.id.add)
    Button add;
    /**
     * Set once in init. When nothing is cached it is null and the three fields keep whatever text
     * the layout gives them.
     */
    LoginCache mCache;

    /**
     * Sent as is_default, the last argument of HttpModel.addCard. Nothing in this class changes it
     * from 0.
     */
    int isDefault = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_yk);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitleLogo.setText("我的油卡");
        mCache = BaseUtil.getLoginCached(this);
        // Without a cached login nothing is filled in, so the add button will stop at the first
        // empty field.
        if (mCache != null){
            name.setText(mCache.getHolder_name());
            phone.setText(mCache.getTel_no());
            cardNo.setText(mCache.getCard_no());
        }
    }


    /**
     * ButterKnife routes both ids to this method, and the switch picks the action by the clicked
     * view's id.
     */
    @OnClick({R.id.left_rl, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_rl:
                finish();
                break;
            case R.id.add:
                // Only emptiness is checked, so text made of spaces, or in any format, goes to the
                // server unchanged.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    ToastCoustom.show("请输入姓名！");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    ToastCoustom.show("请输入电话!");
                }else if (TextUtils.isEmpty(cardNo.getText().toString())) {
                    ToastCoustom.show("请输入油卡卡号！");
                }else {
                    // The call is asynchronous. The field texts are read when the request is
                    // built, so edits made after the tap are not sent.
                    HttpModel.addCard(new Callback<AddCard>() {
                        @Override
                        public void onResponse(Call<AddCard> call, Response<AddCard> response) {
                            AddCard card = response.body();
                            // Retrofit gives a null body for a non-2xx status, so that case counts
                            // as failure just like a non-zero code.
                            if (card != null && card.getCode() == 0){
                                ToastCoustom.show("新增油卡成功！");
                                finish();
                            }else {
                                ToastCoustom.show("新增油卡失败！");
                            }
                        }

                        @Override
                        public void onFailure(Call<AddCard> call, Throwable t) {
                            ToastCoustom.show("新增油卡失败！");
                        }
                    }, name.getText().toString(),phone.getText().toString(),cardNo.getText().toString(),isDefault);
                }
                break;
        }
    }
}

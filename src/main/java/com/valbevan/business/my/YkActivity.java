/*
 * Lists the cards for the cached phone number, fetched through HttpModel.myCard. They are shown in
 * an LRecyclerView through a CardAdapter wrapped in an LRecyclerViewAdapter. The list loads once,
 * from init during onCreate, so nothing here reloads it when the user comes back from the add-card
 * screen. The right title area opens that screen and the left one finishes.
 */
package com.valbevan.business.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.valbevan.R;
import com.valbevan.adapter.CardAdapter;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.LoginCache;
import com.valbevan.data.MyCard;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.ToastCoustom;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YkActivity extends BaseActivity {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.right_rl)
    RelativeLayout rightRl;
    @BindView(R.id.list)
    LRecyclerView list;

    CardAdapter adapter;
    List<MyCard.DataBean> dataList;
    LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    LoginCache mCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yk);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        tvTitleLogo.setText("我的油卡");
        mCache = BaseUtil.getLoginCached(this);
        // No request is made when no login is cached or the phone is the empty string. In that
        // case the list never gets an adapter.
        if (mCache != null && !"".equals(mCache.getTel_no()))
            getList();
    }

    private void getList() {
        HttpModel.myCard(new Callback<MyCard>() {
            @Override
            public void onResponse(Call<MyCard> call, Response<MyCard> response) {
                MyCard card = response.body();
                if (card != null && card.getCode() == 0){
                    dataList = card.getData();
                    setRecyclerView();
                }else {
                    ToastCoustom.show("获取油卡列表失败！");
                }
            }

            @Override
            public void onFailure(Call<MyCard> call, Throwable t) {
                ToastCoustom.show("获取油卡列表失败！");
            }
        }, mCache.getTel_no());

    }

    /**
     * Each successful load builds a new adapter pair and sets it, replacing the whole list instead
     * of updating the old adapter.
     */
    private void setRecyclerView() {
        adapter = new CardAdapter(this);
        adapter.setDataList(dataList);
        adapter.setOnDelListener(new CardAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {
            }
        });
        // LRecyclerView is given the wrapper adapter, not CardAdapter directly.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        list.setAdapter(mLRecyclerViewAdapter);
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.left_rl, R.id.right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_rl:
                finish();
                break;
            case R.id.right_rl:
                Intent intent = ZMIntentFactory.goAddYkBuilder().build();
                startActivity(intent);
                break;
        }
    }
}

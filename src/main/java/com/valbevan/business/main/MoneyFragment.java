/*
 * Shows the recharge cards in a RecyclerView and loads them with HttpModel.cardList, once when the
 * view is created and again on every pull to refresh. A good answer replaces all rows. A bad code,
 * empty body or network failure shows a toast, and either way the spinner stops. Tapping a row
 * opens the ZMIntentFactory detail screen with the whole card, and a child click opens the
 * purchase screen with the card's fields as separate extras. The ButterKnife binding lasts from
 * onCreateView to onDestroyView.
 */
package com.valbevan.business.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valbevan.R;
import com.valbevan.adapter.MoneyAdapter;
import com.valbevan.data.Recharge;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.ToastCoustom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recharge cards tab: the cards on sale, pull to refresh. A row opens its detail, its buy button
 * the purchase screen.
 */
public class MoneyFragment extends Fragment {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set by bind and released in onDestroyView; after unbind the bound view fields are null,
     * which the network callbacks test.
     */
    Unbinder unbinder;
    MoneyAdapter adapter;
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_money, container, false);
        // Binding must come before any use of the annotated views below.
        unbinder = ButterKnife.bind(this, view);
        leftRl.setVisibility(View.GONE);
        tvTitleLogo.setText("油卡充值");
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList();
            }
        });
        // The adapter is in place before the first load, so the answer has rows to fill.
        initAdapter();
        // The first load is not started by a pull, so the spinner is shown by hand.
        swipeLayout.setRefreshing(true);
        getList();
        return view;
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MoneyAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = ZMIntentFactory.goDetailBuilder().build();
                Bundle bundle = new Bundle();
                // The whole card can go in the extra because Recharge.DataBean is Serializable;
                // the cast assumes the adapter holds only Recharge.DataBean items.
                bundle.putSerializable("detail", (Recharge.DataBean) adapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Fires for row child views registered for clicks in the adapter, and every such click
        // here leads to the purchase screen.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same extras as the buy button of the detail screen.
                Recharge.DataBean data = (Recharge.DataBean) adapter.getData().get(position);
                Intent intent = ZMIntentFactory.goAddCartBuilder().build();
                Bundle bundle = new Bundle();
                bundle.putInt("card_id", data.getId());
                bundle.putString("order_price", data.getCard_price());
                bundle.putString("img", data.getCard_photo());
                // Concatenating with "" turns the int stock into the String this extra is stored
                // as, e.g. 5 becomes "5".
                bundle.putString("num", "" + data.getCard_number());
                bundle.putString("name", data.getCard_name());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getList() {
        HttpModel.cardList(new Callback<Recharge>() {
            @Override
            public void onResponse(Call<Recharge> call, Response<Recharge> response) {
                // ButterKnife nulls bound fields on unbind, so a null swipeLayout means
                // onDestroyView ran before the answer came and no view may be touched.
                if (swipeLayout == null) {
                    return; // the view is gone
                }
                Recharge data = response.body();
                // Retrofit delivers HTTP error statuses here rather than to onFailure, with a null
                // body, so both a null body and a nonzero code count as failure.
                if (data != null && data.getCode() == 0) {
                    // setNewData replaces the whole list, so a refresh never duplicates rows.
                    adapter.setNewData(data.getData());
                } else {
                    ToastCoustom.show("获取充值卡列表失败!");
                }
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<Recharge> call, Throwable t) {
                // The toast does not depend on the view, so only the spinner needs the null test.
                ToastCoustom.show("获取充值卡列表失败!");
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound fields are null from here on; a recreated view is bound again in onCreateView.
        unbinder.unbind();
    }
}

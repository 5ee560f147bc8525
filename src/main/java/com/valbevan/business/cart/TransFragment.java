/*
 * Shows one paged list of the user's orders for the order status passed in the "ID" argument, with
 * pull-to-refresh and load-more. onCreateView reads the arguments, binds the views, builds the
 * adapter and asks for page 1. A swipe refresh resets page to 1 and asks again, while the
 * adapter's load-more callback moves page forward and appends rows. Both request paths call
 * HttpModel.myOrder with the cached phone number and end in setData, which uses the returned row
 * count to decide whether more pages remain. mCache is set in initview, before any request reads
 * its phone number.
 */
package com.valbevan.business.cart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valbevan.R;
import com.valbevan.adapter.TransAdapter;
import com.valbevan.data.LoginCache;
import com.valbevan.data.MyOrder;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.ToastCoustom;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单的子fragment
 *
 */
public class TransFragment extends Fragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound views are null.
     */
    Unbinder unbinder;
    View view;
    TransAdapter adapter;
    /**
     * Holds only the rows of the latest successful response, not everything shown in the adapter.
     */
    List<MyOrder.DataBean.RowsBean> list;
    /**
     * page is the last page asked for by load-more, and pagesize is both the request size and the
     * threshold setData uses to detect the last page.
     */
    int page = 1, pagesize = 10;
    LoginCache mCache;
    String titles;
    /**
     * Order status from the "ID" argument, sent as the status filter and also used to choose what
     * an item click opens.
     */
    int id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trans, container, false);

        //获取状态
        id = getArguments().getInt("ID");
        Log.e("TAG", "" + id);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; a missing "ID" reads as 0, which matches neither click branch.
        titles = getArguments().getString("Title");

        // Binding must come before initview and initRefreshLayout, which use recyclerView and
        // swipeLayout.
        unbinder = ButterKnife.bind(this, view);

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        initview();
        initRefreshLayout();
        // The spinner is shown before the first request, and every outcome in init turns it off
        // again.
        swipeLayout.setRefreshing(true);
        init(1, pagesize, id);
        return view;
    }

    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCache = BaseUtil.getLoginCached(getActivity());
        initAdapter();
    }

    /**
     * The parameters shadow the fields of the same names, so the field page is not changed here; a
     * success replaces the adapter's rows through setData(true).
     */
    private void init(int page, int pagesize, int status) {
        HttpModel.myOrder(new Callback<MyOrder>() {
            @Override
            public void onResponse(Call<MyOrder> call, Response<MyOrder> response) {
                if (swipeLayout == null) {
                    return; // the view is gone
                }
                MyOrder order = response.body();
                // With code 0, getData() is used without a null check, so a success response is
                // expected to carry a data object.
                if (order != null && order.getCode() == 0) {
                    list = order.getData().getRows();
                    setData(true, list);
                    // Load-more is turned back on after each successful refresh, so paging can
                    // resume even if an earlier load-more had ended it.
                    adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    ToastCoustom.show("获取订单失败!");
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<MyOrder> call, Throwable t) {
                ToastCoustom.show("获取订单失败!");
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, page, pagesize, mCache.getTel_no(), status);
    }


    private void initAdapter() {
        adapter = new TransAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多
                loadMore();
            }
        });
        adapter.openLoadAnimation(4);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only status 3, which opens the order detail screen, and status 2, which opens
                // the QR screen, lead anywhere; the clicked row goes along as a Serializable under
                // "id".
                if (id == 3) {
                    Intent intent = ZMIntentFactory.goOrderDetaiBuilder().build();
                    Bundle bundles = new Bundle();
                    // Here adapter is the listener parameter, not the field, and its data list is
                    // indexed by the clicked position.
                    bundles.putSerializable("id", (MyOrder.DataBean.RowsBean) adapter.getData().get(position));
                    intent.putExtras(bundles);
                    startActivity(intent);
                } else if (id == 2) {
                    Intent intent = ZMIntentFactory.goQRBuilder().build();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("id", (MyOrder.DataBean.RowsBean) adapter.getData().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page means the next load-more after a refresh asks for page 2.
                page = 1;
                init(1, pagesize, id);
            }
        });
    }

    private void loadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page 2;
        // a failed page steps it back, and tapping the footer asks for that page again.
        page++;
        HttpModel.myOrder(new Callback<MyOrder>() {
            @Override
            public void onResponse(Call<MyOrder> call, Response<MyOrder> response) {
                MyOrder order = response.body();
                if (order != null && order.getCode() == 0) {
                    list = order.getData().getRows();
                    setData(false, list);
                } else {
                    ToastCoustom.show("获取订单失败!");
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<MyOrder> call, Throwable t) {
                ToastCoustom.show("获取订单失败!");
                page--;
                adapter.loadMoreFail();
            }
        }, page, pagesize, mCache.getTel_no(), id);
    }


    /**
     * With pagesize 10: a refresh that returns 10 rows calls loadMoreComplete, and one that
     * returns 7 calls loadMoreEnd(true) and shows the toast; a load-more that returns null counts
     * as 0 rows, adds nothing and ends paging. A final page of exactly 10 rows needs one more
     * empty request before paging ends.
     */
    private void setData(boolean isRefresh, List<MyOrder.DataBean.RowsBean> data) {
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < pagesize) {
            adapter.loadMoreEnd(isRefresh);
            ToastCoustom.show("没有更多数据了！");
        } else {
            adapter.loadMoreComplete();
        }
    }

}

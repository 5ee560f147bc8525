/*
 * Lists usage records for the cached card number in pages of pagesize rows. Pull-to-refresh
 * reloads page 1 and the adapter's load-more fetches the next page. init replaces the list and
 * loadMore appends to it; both pass rows through setData, which uses the row count to decide
 * whether more pages exist. page is shared state: refresh resets it to 1, loadMore increments it
 * and steps it back on failure. Tapping a row opens the detail screen with that row as a
 * Serializable extra under "history".
 */
package com.valbevan.business.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valbevan.R;
import com.valbevan.adapter.HistoryAdpter;
import com.valbevan.business.base.BaseActivity;
import com.valbevan.data.History;
import com.valbevan.data.LoginCache;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.ToastCoustom;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    int page = 1;
    /**
     * Rows per request. setData also uses it as the threshold that marks a page as the last one.
     */
    int pagesize = 10;
    HistoryAdpter adapter;
    List<History.DataBean.RowsBean> list;

    LoginCache mCache;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        initView();
        initRefreshLayout();
        // Shows the spinner for the first request, already started in initView. Setting it in code
        // does not fire onRefresh, so no second request goes out, and the callbacks turn it off.
        swipeLayout.setRefreshing(true);
    }

    private void initView() {
        tvTitleLogo.setText("自用记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A cached login is required: getCard_no is called on it directly here, on refresh and in
        // loadMore. The + "" turns its result into the String the request takes.
        mCache = BaseUtil.getLoginCached(this);
        // The adapter must exist before init runs, because the response callback writes to it.
        initAdapter();

        init(1, pagesize, mCache.getCard_no() + "");
    }

    /**
     * Loads the first page and replaces the adapter contents.
     */
    private void init(int page, int pagesize, String cardNo) {
        HttpModel.history(new Callback<History>() {
            @Override
            public void onResponse(Call<History> call, Response<History> response) {
                History history = response.body();
                if (history != null && history.getCode() == 0){
                    // list holds only the latest response's rows, while the adapter keeps the
                    // accumulated data. A null rows list reaches setData as zero rows.
                    list = history.getData().getRows();
                    setData(true, list);
                    adapter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }else {
                    ToastCoustom.show("获取记录失败!");
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<History> call, Throwable t) {
                ToastCoustom.show("获取记录失败!");
                swipeLayout.setRefreshing(false);
            }
        }, page, pagesize, cardNo);
    }

    private void initAdapter() {
        adapter = new HistoryAdpter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        adapter.openLoadAnimation(4);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is taken from the adapter's current data at the clicked position.
                // Passing it to putSerializable means RowsBean must be Serializable.
                Intent intent = ZMIntentFactory.goHistoryDetailBuilder().build();
                Bundle bundles = new Bundle();
                bundles.putSerializable("history", (History.DataBean.RowsBean) adapter.getData().get(position));
                intent.putExtras(bundles);
                startActivity(intent);
            }
        });
    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // page is reset before the refetch, so the next loadMore asks for page 2.
                init(1, pagesize, mCache.getCard_no() + "");
            }
        });
    }

    private void loadMore() {
        // page is advanced before the request, so it names the page being fetched; a failed page
        // steps it back, and tapping the footer asks for that page again.
        page++;
        HttpModel.history(new Callback<History>() {
            @Override
            public void onResponse(Call<History> call, Response<History> response) {
                History history = response.body();
                if (history != null && history.getCode() == 0){
                    list = history.getData().getRows();
                    setData(false, list);
                }else {
                    ToastCoustom.show("获取记录失败!");
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(Call<History> call, Throwable t) {
                ToastCoustom.show("获取记录失败!");
                page--;
                adapter.loadMoreFail();
            }
        }, page, pagesize, mCache.getCard_no() + "");
    }

    /**
     * A refresh always replaces the adapter data, even with an empty list; a later page is
     * appended only if it has rows. With pagesize 10, 10 rows call loadMoreComplete, while 7 or 0
     * rows call loadMoreEnd and show the toast. If the last page holds exactly 10 rows, one more
     * request returns 0 rows and ends loading.
     */
    private void setData(boolean isRefresh, List<History.DataBean.RowsBean> data) {

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < pagesize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
            // The toast also appears when the first page or a refresh comes back short.
            ToastCoustom.show( "没有更多数据了！");
        } else {
            adapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.left_rl)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Pages through one type of news with HttpModel.getNewsList. The first display and each pull to
 * refresh ask for page 1 and replace the rows, while reaching the list's end asks for the next
 * page and appends it. page is raised before a load-more request and lowered again if it fails, so
 * it names the last page shown. A page shorter than pagesize tells the adapter there is no more.
 * The type comes from the "ID" argument, so the fragment must be created with arguments.
 */
package com.valbevan.business.news;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valbevan.R;
import com.valbevan.adapter.NewsAdpter;
import com.valbevan.data.NewsInfo;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.ToastCoustom;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One news page of NewsFragment: the notices of the type in the "ID" argument, pull to refresh and
 * load more.
 */
public class NewsTypeFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    View view;
    NewsAdpter adapter;
    /**
     * page is 1-based and sent with each request; pagesize is both the length asked for and the
     * threshold for ending load more.
     */
    int page = 1, pagesize = 10;
    /**
     * Notice type: 1 通知公告, 2 行业资讯.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_trans, container, false);
        // getArguments() returns null when no arguments were set, which would throw here.
        type = getArguments().getInt("ID");
        unbinder = ButterKnife.bind(this, view);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsAdpter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so getList sends the new page number.
                page++;
                getList(false);
            }
        });
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page, whose rows will replace the list rather than be
                // appended.
                page = 1;
                getList(true);
            }
        });
        swipeLayout.setRefreshing(true);
        getList(true);
        return view;
    }

    private void getList(final boolean isRefresh) {
        HttpModel.getNewsList(new Callback<NewsInfo>() {
            @Override
            public void onResponse(Call<NewsInfo> call, Response<NewsInfo> response) {
                // A null bound field means the view was unbound before the answer came, so nothing
                // may be touched.
                if (swipeLayout == null) {
                    return; // the view is gone
                }
                NewsInfo news = response.body();
                if (news != null && news.getCode() == 0) {
                    // A success answer must carry data; its rows may be null, which setData counts
                    // as an empty page.
                    setData(isRefresh, news.getData().getRows());
                } else {
                    ToastCoustom.show("获取资讯失败!");
                    loadMoreFailed(isRefresh);
                }
                // Also runs after a load-more answer, where the spinner was not showing.
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<NewsInfo> call, Throwable t) {
                ToastCoustom.show("获取资讯失败!");
                loadMoreFailed(isRefresh);
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, type, page, pagesize);
    }

    /**
     * A failed page steps the counter back; tapping the footer asks for it again.
     */
    private void loadMoreFailed(boolean isRefresh) {
        // A refresh never moved page, so only a load-more failure is undone; e.g. page 3 fails,
        // page goes back to 2, and the footer retry asks for 3 again.
        if (!isRefresh) {
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * A page shorter than pagesize ends loading more.
     */
    private void setData(boolean isRefresh, List<NewsInfo.DataBean.RowsBean> data) {
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        if (size < pagesize) {
            // The argument hides the end footer after a short refresh; e.g. with pagesize 10, a
            // refresh of 4 rows shows no footer, while a third page of 4 rows shows the end.
            adapter.loadMoreEnd(isRefresh);
        } else {
            // A full page of 10 keeps load more on even if nothing follows; the next request then
            // returns zero rows and ends it.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

/*
 * Lists service outlets near the device and offers navigation to them. onCreateView binds the
 * views, starts a one-shot AMap location request and builds the adapter with the spinner on. The
 * list loads only after the location listener gets a fix; it stores the coordinates, installs the
 * refresh listener and calls initView, which fetches outlets through HttpModel.shopList. Tapping a
 * row opens an action sheet that starts the Baidu or AMap app for navigation, or its store page if
 * the app is absent, and the search bar hands the current list to the search screen. list,
 * longitude and latitude are shared by the location callback, the refresh listener and the click
 * handlers.
 */
package com.valbevan.business.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valbevan.R;
import com.valbevan.adapter.StateAdapter;
import com.valbevan.data.ShopList;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.request.model.HttpModel;
import com.valbevan.util.BaseUtil;
import com.valbevan.util.GPSUtil;
import com.valbevan.util.ToastCoustom;
import com.valbevan.widget.dialog.ActionSheetDialog;
import com.valbevan.widget.dialog.LoadingDialog;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务网点的fragment
 */


public class HomeFragment extends Fragment {

    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.layout_search)
    View search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    Unbinder unbinder;
    StateAdapter adapter;
    LoadingDialog dialog;
    /**
     * Replaced, with the adapter's rows, on every code-0 response that has rows. A null or empty
     * result keeps both. Item clicks and search both read this field.
     */
    List<ShopList.DataBean> list;
    /**
     * Root view inflated in onCreateView.
     */
    View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fg_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The location result arrives later through mLocationListener, which then starts the first
        // outlet request.
        initLocation();
        leftRl.setVisibility(View.GONE);
        tvTitleLogo.setText("服务网点");

        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner stays on until the location callback fails or the outlet request finishes.
        swipeLayout.setRefreshing(true);

        initAdapter();
        return view;
    }


    /**
     * The click listener reads the field list rather than the adapter's data; both are replaced
     * together in initView, so positions line up.
     */
    private void initAdapter() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StateAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                final ShopList.DataBean bean = list.get(position);
                new ActionSheetDialog(getActivity()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("使用百度地图导航", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        // The row's latitude and longitude strings go through
                                        // GPSUtil.gcj02_To_Bd09, and a[0], a[1] become the Baidu
                                        // destination; Double.parseDouble throws on text that is
                                        // not a number.
                                        double[] a = GPSUtil.gcj02_To_Bd09(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));

                                        // The Baidu intent is used only when BaseUtil.isAvilible
                                        // reports its package; otherwise the user is sent to the
                                        // store listing.
                                        if (BaseUtil.isAvilible(getActivity(), "com.baidu.BaiduMap")) {
                                            try {
                                                // Intent.getIntent parses the intent: URI string,
                                                // and a malformed string is caught below and only
                                                // logged.
                                                Intent intent = Intent
                                                        .getIntent("intent://map/direction?" +
                                                                "destination=latlng:" + a[0] + "," + a[1] + "|name:我的目的地" +        //终点
                                                                "&mode=driving&" +          //导航路线方式
                                                                "region=北京" +
                                                                "&src=示例客户端#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                                startActivity(intent);
                                            } catch (URISyntaxException e) {
                                                Log.e("intent", e.getMessage());
                                            }
                                        } else {
                                            ToastCoustom.show("您尚未安装百度地图");

                                            // A market: URI opens the app's store page for
                                            // installation.
                                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }

                                    }
                                })
                        .addSheetItem("使用高德地图导航", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        if (BaseUtil.isAvilible(getActivity(), "com.autonavi.minimap")) {
                                            try {
                                                // AMap gets the row's coordinates unconverted, and
                                                // the outlet name is URI-encoded because it may
                                                // contain spaces or other reserved characters.
                                                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=示例应用&poiname=" + Uri.encode(bean.getName()) + "&lat=" + bean.getLatitude() + "&lon=" + bean.getLongitude() + "&dev=0");
                                                startActivity(intent);

                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            ToastCoustom.show("您尚未安装高德地图");

                                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }

                                    }
                                }).show();
            }
        });
    }


    /**
     * Called only after a successful fix, so before that a pull gesture has no listener.
     */
    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reuses the coordinates from the last fix rather than locating again.
                initView(longitude, latitude);
            }
        });
    }


    /**
     * A code-0 reply with null or no rows keeps the rows already shown and only stops the spinner;
     * any other code shows the failure toast.
     */
    private void initView(String lon, String la) {
        HttpModel.shopList(new Callback<ShopList>() {
            @Override
            public void onResponse(Call<ShopList> call, Response<ShopList> response) {
                if (swipeLayout == null) {
                    return; // the view is gone
                }
                ShopList data = response.body();
                if (data != null && data.getCode() == 0) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        list = data.getData();
                        Log.e("TAG", "" + list.size());
                        adapter.setNewData(list);
                    }
                    swipeLayout.setRefreshing(false);
                } else {
                    ToastCoustom.show("获取站点列表失败!");
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ShopList> call, Throwable t) {
                Log.e("TAG", t.toString());
                ToastCoustom.show("获取站点列表失败!");
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, lon, la);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is released with the view, so a new view starts a new client in
        // initLocation.
        mLocationClient.onDestroy();
        unbinder.unbind();
    }


    /**
     * The list goes along only when non-empty; otherwise the search screen receives an empty
     * Bundle.
     */
    @OnClick(R.id.layout_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_search:
                Intent intent = ZMIntentFactory.goStateSearchBuilder().build();
                Bundle bundle = new Bundle();
                if (list != null && list.size() > 0) {
                    bundle.putSerializable("list", (Serializable) list);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /*********
     *********高德地图定位
     ********************/
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Empty strings until the first successful fix, and these are what a refresh sends.
     */
    String longitude = "", latitude = "";

    private void initLocation() {

        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // A one-shot request, so the listener normally fires once per onCreateView.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);

        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3000);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        mLocationClient.startLocation();                         //启动定位

    }

    /**
     * Error code 0 means a usable fix, and any other code shows a toast and stops the spinner; a
     * null location is ignored and leaves the spinner on.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                Log.e("TAG", "" + aMapLocation.getErrorCode());
                int errrCode = aMapLocation.getErrorCode();
                Log.i("errrCode为-->", "" + errrCode);
                if (errrCode == 0) {
                    // The doubles become strings by concatenation, for example 116.4 becomes
                    // "116.4", the form initView passes on.
                    longitude = "" + aMapLocation.getLongitude();
                    latitude = "" + aMapLocation.getLatitude();
                    Log.e("TAG", longitude + "---" + latitude);
                    // The refresh listener is installed only here, after a fix, so pulling always
                    // has coordinates to send.
                    initRefreshLayout();
                    initView(longitude,latitude);
                } else {
                    ToastCoustom.show("获取定位数据失败");
                    swipeLayout.setRefreshing(false);
                }
            }

        }
    };
}

/************
 ********高德地图定位结束
 ***********/

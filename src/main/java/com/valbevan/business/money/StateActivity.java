/*
 * Gets one location fix from the AMap location client, requests the service stations near that
 * point, lists them, and offers navigation to a chosen station through one of two map apps.
 * onCreate shows a loading dialog and starts location. The listener passes the coordinates to
 * initView, whose callback stores list, builds the adapter and closes the dialog on every outcome.
 * The adapter calls getView for each row, which binds the station's name, info and distance and
 * opens an action sheet with the two navigation choices on tap. The search entry forwards the
 * loaded list, if any, to the search screen.
 */
package com.valbevan.business.money;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.valbevan.R;
import com.valbevan.adapter.AllCompositeViewAdapter;
import com.valbevan.adapter.GetViewListener;
import com.valbevan.business.base.BaseActivity;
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

public class StateActivity extends BaseActivity implements GetViewListener {
    @BindView(R.id.tv_title_logo)
    TextView tvTitleLogo;
    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(R.id.left_rl)
    RelativeLayout leftRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_search)
    View search;
    AllCompositeViewAdapter<ShopList.DataBean> adapter;
    List<ShopList.DataBean> list;
    LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        ButterKnife.bind(this);
        tvTitleLogo.setText("服务网点");
        dialog = new LoadingDialog(this, "加载中...");
        dialog.show();
        initLocation();
    }

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位参数
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Both coordinates stay "" until the first successful fix and are passed to the server as
     * strings.
     */
    String longitude = "";
    String latitude = "";
    /**
     * Error code 0 means a valid fix and triggers the station request. Any other code shows a
     * toast and closes the dialog, so no list is requested. A null location is ignored and the
     * dialog stays open.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                Log.e("TAG", "" + aMapLocation.getErrorCode());
                if (aMapLocation.getErrorCode() == 0) {
                    //经纬度
                    longitude = "" + aMapLocation.getLongitude();
                    latitude = "" + aMapLocation.getLatitude();
                    //请求数据
                    initView(longitude, latitude);
                } else {
                    ToastCoustom.show("获取定位数据失败");
                    dialog.dismiss();
                }
            }
        }
    };

    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With single-location mode the listener fires once per start, so the station list is
        // requested once per screen.
        mLocationOption.setOnceLocation(true);// 可选，设置为单次定位。默认为false
        mLocationOption.setOnceLocationLatest(true); // 可选，设置是否等待wifi刷新，默认为false。如果设置为true,会自动变为单次定位，持续定位时不要使用
        mLocationOption.setInterval(3 * 1000);//可选，设置定位间隔。默认为2秒
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initLocation, which runs in every onCreate.
        mLocationClient.onDestroy();
    }

    private void initAdapter() {
        // Rows are built by calling back this activity's getView with R.layout.item_home views.
        adapter = new AllCompositeViewAdapter<>(R.layout.item_home, list, this);
        listview.setAdapter(adapter);
    }

    private void initView(String lon, String la) {
        //请求数据
        HttpModel.shopList(new Callback<ShopList>() {
            @Override
            public void onResponse(Call<ShopList> call, Response<ShopList> response) {
                ShopList data = response.body();
                if (data != null && data.getCode() == 0) {
                    list = data.getData();
                    // An empty or null list leaves the ListView without an adapter, but the dialog
                    // below is still closed.
                    if (list != null && list.size() > 0) {
                        initAdapter();
                    }
                    dialog.dismiss();
                } else {
                    ToastCoustom.show("获取站点列表失败!");
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ShopList> call, Throwable t) {
                ToastCoustom.show("获取站点列表失败!");
                //关闭dialog
                dialog.dismiss();
            }
        }, lon, la);
    }

    @OnClick({R.id.left_rl, R.id.layout_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_rl:
                finish();
                break;
            case R.id.layout_search:
                Intent intent = ZMIntentFactory.goStateSearchBuilder().build();
                Bundle bundle = new Bundle();
                // The list is attached only when it is non-empty; otherwise the search screen gets
                // an empty bundle.
                if (list != null && list.size() > 0) {
                    bundle.putSerializable("list", (Serializable) list);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getView(View view, Object data, int position, ViewGroup parent) {
        TextView name = view.findViewById(R.id.tv_storeName);
        TextView address = view.findViewById(R.id.tv_address);
        TextView distance = view.findViewById(R.id.tv_distance);
        LinearLayout ll = view.findViewById(R.id.ll);
        final ShopList.DataBean bean = (ShopList.DataBean) data;
        name.setText(bean.getName());
        address.setText(bean.getInfo());
        // Distance is shown as returned by the server, with a 公里 (kilometre) suffix.
        distance.setText(bean.getDistance() + "公里");
        //弹框制定导航
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ActionSheetDialog(StateActivity.this)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("使用百度地图导航", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The station's latitude and longitude strings are parsed
                                        // to doubles and passed through gcj02_To_Bd09; the first
                                        // and second results go into the destination as latlng in
                                        // that order. A non-numeric coordinate string throws here.
                                        double[] a = GPSUtil.gcj02_To_Bd09(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude()));
                                        // If the app's package is installed, a direction intent is
                                        // built from an intent: URI; otherwise a toast is shown
                                        // and the market page for that package opens.
                                        if (BaseUtil.isAvilible(StateActivity.this, "com.baidu.BaiduMap")) {
                                            try {
                                                // Intent.getIntent parses the scheme and package
                                                // from the #Intent;...;end fragment, and a malformed
                                                // URI lands in the URISyntaxException branch and is
                                                // only logged.
                                                Intent intent = Intent.getIntent("intent://map/direction?" +
                                                        "destination=latlng:" + a[0] + "," + a[1] + "|name:我的目的地" +        //终点
                                                        "&mode=driving&region=北京" +           //导航路线方式
                                                        "&src=演示应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                                                startActivity(intent); //启动调用
                                            } catch (URISyntaxException e) {
                                                Log.e("intent", e.getMessage());
                                            }
                                        } else {
                                            ToastCoustom.show("您尚未安装百度地图");
                                            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }
                                }).addSheetItem("使用高德地图导航", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // Unlike the first choice, this one sends the station's
                                        // coordinates unconverted and URL-encodes the station name
                                        // with Uri.encode.
                                        if (BaseUtil.isAvilible(StateActivity.this, "com.autonavi.minimap")) {
                                            try {
                                                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=示例应用&poiname=" + Uri.encode(bean.getName()) + "&lat=" + bean.getLatitude() + "&lon=" + bean.getLongitude() + "&dev=0");
                                                startActivity(intent);
                                            } catch (URISyntaxException e) {
                                                e.printStackTrace();
                                            }

                                        } else {
                                            ToastCoustom.show("您尚未安装高德地图");
                                            // A missing app leads to its market page, the same
                                            // fallback as the first choice.
                                            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }
                                }).show();
            }
        });
    }
}

/*
 * Covers the home tab's station list, which is only requested once a location fix arrives:
 * locateAt feeds the fix and waits for the list, then six stations show with distance and price,
 * or the no-quote label. Refresh is checked for both success and failure. A row then opens the
 * navigation sheet, whose two items start Baidu Map and AMap or, when the app is missing, a toast
 * and the market page. Baidu gets the fix converted with GPSUtil.gcj02_To_Bd09, while AMap gets it
 * unchanged. The second test lets the location client fail on its own and checks that refreshing
 * stops.
 */
package com.valbevan.business.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.data.ShopList;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.util.GPSUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stations near the location fix, refresh, and navigation through the map apps. */
public class HomeFragmentTest extends AppTest {

    @Test
    public void stationsNearTheFixOpenTheNavigationSheet() {
        loggedIn();
        MainActivity main = start(ZMIntentFactory.goHomeBuilder(0).build());
        click(main.findViewById(R.id.home));
        HomeFragment home = main.fg_home;
        assertEquals("服务网点", home.tvTitleLogo.getText().toString());
        // Refreshing is already on once the tab is shown, before any fix has arrived.
        assertTrue(home.swipeLayout.isRefreshing());
        locateAt(39.914, 116.411, () -> home.list != null);
        waitFor("rows", () -> !home.swipeLayout.isRefreshing());
        List<ShopList.DataBean> shops = home.adapter.getData();
        assertEquals(6, shops.size());
        assertEquals("中石化王府井加油站", shops.get(0).getName());
        View first = rowAt(home.recyclerView, 0);
        assertTrue(text(first, R.id.tv_distance).matches("0\\.\\d\\d公里"));
        assertEquals("7.25元/升", text(first, R.id.tv_price92));
        // The no-quote station is found by name, so the check does not depend on where it falls in
        // the list.
        int wangjing = 0;
        while (!shops.get(wangjing).getName().equals("望京加油站")) {
            wangjing++;
        }
        assertEquals("暂未报价", text(rowAt(home.recyclerView, wangjing), R.id.tv_price0));

        refresh(home.swipeLayout);
        waitFor("refresh", () -> !home.swipeLayout.isRefreshing());
        assertEquals(6, home.adapter.getData().size());
        // A failed refresh shows the list error toast.
        refreshFails(home.swipeLayout);
        assertEquals("获取站点列表失败!", ShadowToast.getTextOfLatestToast());

        // The sheet holds two items: index 0 is Baidu Map, index 1 is AMap.
        click(rowAt(home.recyclerView, 0));
        assertEquals(2, sheetItems().getChildCount());
        click(sheetItems().getChildAt(0));
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());
        // Without Baidu installed, item 0 shows a toast and opens the market page for its package.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(main).getNextStartedActivity().getDataString());

        installed("com.baidu.BaiduMap");
        click(rowAt(home.recyclerView, 0));
        click(sheetItems().getChildAt(0));
        Intent baidu = shadowOf(main).getNextStartedActivity();
        // The expected destination is computed with the same GPSUtil conversion from the fix
        // 39.914, 116.411, so no converted numbers are hard-coded.
        double[] bd = GPSUtil.gcj02_To_Bd09(39.914, 116.411);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/direction?destination=latlng:" + bd[0] + "," + bd[1]));

        installed("com.autonavi.minimap");
        click(rowAt(home.recyclerView, 0));
        click(sheetItems().getChildAt(1));
        // AMap receives the raw fix as lat and lon, with dev=0.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("&lat=39.914&lon=116.411&dev=0"));
    }

    /** Without the location permission AMap's client answers an error after a few seconds. */
    @Test
    public void aLocationErrorIsReported() {
        loggedIn();
        MainActivity main = start(ZMIntentFactory.goHomeBuilder(0).build());
        click(main.findViewById(R.id.home));
        // Each poll idles the main looper one second so the client's delayed error can be
        // delivered, and the wait ends as soon as the error toast shows.
        waitFor("location error", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "获取定位数据失败".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(main.fg_home.swipeLayout.isRefreshing());
    }
}

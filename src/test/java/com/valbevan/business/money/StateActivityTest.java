/*
 * StateActivity shows a loading dialog while it waits for stations, which are only requested after
 * a location fix; locateAt supplies the fix and waits for the list. The first row shows name,
 * address and a distance in kilometres. It opens the navigation sheet, where item 1 falls back to
 * the AMap market page. The search bar passes all six stations to SearchActivity, and left_rl
 * closes the screen. When the list request fails, the dialog must still close and the list error
 * toast must show.
 */
package com.valbevan.business.money;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.business.main.SearchActivity;
import com.valbevan.data.ShopList;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stations screen loads behind its dialog, lists the stations and opens the sheet and the search. */
public class StateActivityTest extends AppTest {

    @Test
    public void stationsLoadBehindTheDialogAndOpenSheetAndSearch() {
        loggedIn();
        StateActivity state = start(ZMIntentFactory.goStateBuilder().build());
        // The dialog is taken right after start, before any fix, and must already be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("加载中...", ((TextView) loading.findViewById(R.id.loadingdialog_tv)).getText().toString());
        // The dialog is closed by the time the list is set.
        locateAt(39.996, 116.470, () -> state.list != null);
        assertFalse(loading.isShowing());

        ListView list = state.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("望京加油站", text(row, R.id.tv_storeName));
        assertEquals("北京市朝阳区望京街9号", text(row, R.id.tv_address));
        assertTrue(text(row, R.id.tv_distance).endsWith("公里"));
        click(row.findViewById(R.id.ll));
        click(sheetItems().getChildAt(1));
        waitForToast("您尚未安装高德地图");
        assertEquals("market://details?id=com.autonavi.minimap", shadowOf(state).getNextStartedActivity().getDataString());

        click(state.findViewById(R.id.layout_search));
        Intent search = shadowOf(state).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.resolveActivity(context().getPackageManager()).getClassName());
        // All six stations go under the "list" extra, the key SearchActivity reads.
        assertEquals(6, ((List<?>) search.getSerializableExtra("list")).size());
        click(state.findViewById(R.id.left_rl));
        assertTrue(state.isFinishing());
    }

    @Test
    public void aRefusedListClosesTheDialog() {
        loggedIn();
        server.failWith(500);
        start(ZMIntentFactory.goStateBuilder().build());
        Dialog loading = ShadowDialog.getLatestDialog();
        // With the request refused, the wait ends on the dialog closing, and the error toast is
        // checked after it.
        locateAt(39.996, 116.470, () -> !loading.isShowing());
        assertEquals("获取站点列表失败!", ShadowToast.getTextOfLatestToast());
    }
}

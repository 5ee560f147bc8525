/*
 * SearchActivity takes a serializable station list under "list" and shows it as SortModel rows
 * grouped by initial. firstWords joins every row's first word, so both the order and the filtering
 * can be compared as one string. Typing in the search field narrows the adapter at once. A row's
 * ll view opens the same navigation sheet as the home tab, here falling back to the market page
 * for Baidu Map. With no "list" extra the list is empty.
 */
package com.valbevan.business.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.intent.ZMIntentFactory;
import com.valbevan.sortlistview.SortModel;

import org.junit.Test;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The station search sorts by the pinyin initial, narrows as the user types and opens the sheet. */
public class SearchActivityTest extends AppTest {

    /**
     * Items are read through the adapter, so the string follows the current filter.
     */
    private static String firstWords(ListAdapter adapter) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            words.append(((SortModel) adapter.getItem(i)).getFirst_word());
        }
        return words.toString();
    }

    @Test
    public void stationsSortByInitialAndNarrowAsTheUserTypes() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", (Serializable) stations("116.411", "39.914"));
        SearchActivity search = start(ZMIntentFactory.goStateSearchBuilder().build().putExtras(bundle));
        ListView list = search.findViewById(R.id.listview);
        // Five initials in letter order, and the '#' group comes last. Index 2 is the H row, and
        // index 3 has no 92 price.
        assertEquals("ABHWZ#", firstWords(list.getAdapter()));
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("海淀黄庄加油站", text(row, R.id.tv_storeName));
        assertEquals("7.18元/升", text(row, R.id.tv_price92));
        assertEquals("暂未报价", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.tv_price92)).getText().toString());

        ((EditText) search.findViewById(R.id.et_search)).setText("京");
        assertEquals("BW", firstWords(list.getAdapter()));
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.ll));
        click(sheetItems().getChildAt(0));
        waitForToast("您尚未安装百度地图");
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(search).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutStationsTheListIsEmpty() {
        // The bundle is empty, so there is no "list" extra.
        Intent intent = ZMIntentFactory.goStateSearchBuilder().build();
        intent.putExtras(new Bundle());
        SearchActivity search = start(intent);
        assertEquals(0, ((ListView) search.findViewById(R.id.listview)).getAdapter().getCount());
    }
}

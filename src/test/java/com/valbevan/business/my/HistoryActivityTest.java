/*
 * HistoryActivity loads refuel records for the cached card in pages. The test waits for the first
 * ten and checks the first row's amount, volume, price, fuel type, time and trade type. A failed
 * refresh and a failed load-more follow, after which a second page brings the list to twelve and a
 * refresh brings it back to ten. The first row then opens HistoryDetailActivity, whose values
 * match the row but with a space before the units.
 */
package com.valbevan.business.my;

import android.view.View;

import com.valbevan.AppTest;
import com.valbevan.R;
import com.valbevan.intent.ZMIntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The refuel records of the cached card, paged, and the detail of one. */
public class HistoryActivityTest extends AppTest {

    @Test
    public void recordsPageAndOpenTheirDetail() {
        loggedIn();
        HistoryActivity history = start(ZMIntentFactory.goHistoryBuilder().build());
        waitFor("records", () -> history.adapter.getData().size() == 10);
        View first = rowAt(history.recyclerView, 0);
        assertEquals("¥224.75", text(first, R.id.tv_cash));
        assertEquals("31.0升", text(first, R.id.tv_oilCount));
        assertEquals("7.25元/升", text(first, R.id.tv_oilPrice));
        assertEquals("92#汽油", text(first, R.id.tv_oilType));
        assertEquals("2018-11-12 08:11:00", text(first, R.id.tv_time));
        assertEquals("加油消费", text(first, R.id.tv_tradeTypeName));
        // The station text is not fixed here, so it is kept from the row and compared with the
        // detail's zdjc field.
        String station = text(first, R.id.tv_state);
        refreshFails(history.swipeLayout);
        loadMoreFails(history.recyclerView, 10);
        waitFor("page 2", () -> history.adapter.getData().size() == 12);
        // A refresh replaces the list rather than appending to it, so the count falls back to ten.
        refresh(history.swipeLayout);
        waitFor("page 1 again", () -> history.adapter.getData().size() == 10);

        click(rowAt(history.recyclerView, 0));
        HistoryDetailActivity detail = startNext(history);
        assertEquals("¥224.75", detail.cash.getText().toString());
        assertEquals("31.0 升", detail.count.getText().toString());
        assertEquals("7.25 元/升", detail.price.getText().toString());
        assertEquals(station, detail.zdjc.getText().toString());
    }
}

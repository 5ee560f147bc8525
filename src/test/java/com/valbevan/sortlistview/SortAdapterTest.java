/*
 * Builds SortModel rows with a helper and checks how SortAdapter fills a row and maps positions to
 * sections and back. It then sorts a list with PinyinComparator and reads off the order of the
 * first words.
 */
package com.valbevan.sortlistview;

import android.view.View;
import android.widget.ListView;

import com.valbevan.AppTest;
import com.valbevan.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** SortAdapter lists stations with sections; PinyinComparator puts "@" first and "#" last. */
public class SortAdapterTest extends AppTest {

    /**
     * The address is the name plus "路1号" and the distance is always "1.50", so each row's expected
     * texts follow from the name alone.
     */
    private static SortModel model(String name, String firstWord) {
        SortModel model = new SortModel();
        model.setName(name);
        model.setInfo(name + "路1号");
        model.setDistance("1.50");
        model.setFirst_word(firstWord);
        return model;
    }

    @Test
    public void rowsShowTheStationAndSectionsFollowTheFirstWord() {
        List<SortModel> list = Arrays.asList(model("安定门加油站", "A"), model("bp加油站", "b"), model("7号加油站", "#"));
        SortAdapter adapter = new SortAdapter(context(), list);
        View row = adapter.getView(0, null, new ListView(context()));
        assertEquals("安定门加油站", text(row, R.id.tv_storeName));
        assertEquals("安定门加油站路1号", text(row, R.id.tv_address));
        // The adapter appends 公里 to the stored distance.
        assertEquals("1.50公里", text(row, R.id.tv_distance));
        // The section is the first word's character as stored, lower-case 'b' here.
        assertEquals('b', adapter.getSectionForPosition(1));
        // Upper-case 'B' still finds the row stored with 'b'.
        assertEquals(1, adapter.getPositionForSection('B'));
        // -1 means no row starts that section.
        assertEquals(-1, adapter.getPositionForSection('Z'));
    }

    @Test
    public void comparatorPutsAtFirstAndHashLast() {
        List<SortModel> list = new ArrayList<>(Arrays.asList(model("c", "#"), model("b", "Z"), model("a", "@"), model("d", "B")));
        Collections.sort(list, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (SortModel model : list) {
            order.append(model.getFirst_word());
        }
        // Letters sort in order between the two markers: "@" before "B" and "Z", "#" after them.
        assertEquals("@BZ#", order.toString());
        // Equal markers compare as 0, so Collections.sort, which is stable, keeps such rows in
        // their input order.
        assertEquals(0, new PinyinComparator().compare(model("c", "#"), model("e", "#")));
        assertEquals(0, new PinyinComparator().compare(model("a", "@"), model("f", "@")));
    }
}

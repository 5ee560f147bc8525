/*
 * Orders SortModel items by first_word, putting "@" first, "#" last and the rest in String order.
 */
package com.valbevan.sortlistview;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getFirst_word().equals(o2.getFirst_word())) {
            return 0;
        }
        // Example: "@" vs "A" gives -1, "A" vs "#" gives -1, "#" vs "A" gives 1.
        if (o1.getFirst_word().equals("@") || o2.getFirst_word().equals("#")) {
            return -1;
        } else if (o1.getFirst_word().equals("#") || o2.getFirst_word().equals("@")) {
            return 1;
        } else {
            return o1.getFirst_word().compareTo(o2.getFirst_word());
        }
    }

}

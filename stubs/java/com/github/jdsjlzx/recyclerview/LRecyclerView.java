/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx), which no registry serves: this app uses it as a
 * plain RecyclerView that takes an LRecyclerViewAdapter.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LRecyclerView extends RecyclerView {

    public LRecyclerView(Context context, AttributeSet attrs) {
        // Only RecyclerView's own setup runs here; the library's view also provides
        // pull-to-refresh and load-more.
        super(context, attrs);
    }
}

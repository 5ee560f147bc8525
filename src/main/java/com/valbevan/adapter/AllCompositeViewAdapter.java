/*
 * Backs a ListView where every row uses the same layout. getView inflates a row only when the
 * ListView offers no recycled view, then passes that view, its item and its position to
 * GetViewListener, which fills it. A null list reports zero rows.
 */
package com.valbevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter that inflates one layout per row and lets the listener fill it.
 */
public class AllCompositeViewAdapter<T> extends BaseAdapter {
    private final int layoutId;
    private final List<T> list;
    private final GetViewListener listener;

    public AllCompositeViewAdapter(int layoutId, List<T> list, GetViewListener listener) {
        this.layoutId = layoutId;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false so the row gets the parent's layout params while the ListView,
            // not the inflater, adds it.
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }
        // A recycled view still shows the previous item, so the listener must set every field on
        // each call.
        listener.getView(convertView, list.get(position), position, parent);
        return convertView;
    }
}

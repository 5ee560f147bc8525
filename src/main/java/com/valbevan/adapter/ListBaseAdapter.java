/*
 * Base for RecyclerView lists whose rows share one layout. onCreateViewHolder inflates
 * getLayoutId() into a SuperViewHolder, and onBindViewHolder passes straight to the subclass's
 * onBindItemHolder, which reads its item from getDataList() by position. The adapter owns its
 * list, and setDataList copies the given items into it and redraws every row.
 */
package com.valbevan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter with one row layout; subclasses fill each row in onBindItemHolder.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context mContext;
    /**
     * Never reassigned, so getDataList hands out the live list, and changes made through it show
     * only once the caller notifies the adapter.
     */
    private List<T> mDataList = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Replaces the rows. */
    public void setDataList(Collection<T> list) {
        // Clearing before adding means the caller's collection is copied, not kept; passing
        // getDataList() itself would empty it first and leave no rows.
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }
}

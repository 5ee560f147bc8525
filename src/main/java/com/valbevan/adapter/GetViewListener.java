/*
 * Callback signature that takes a row view, its data object, its position and the parent
 * ViewGroup.
 */
package com.valbevan.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface GetViewListener {

     void getView(View view, Object data, int position, ViewGroup parent);
}

/*
 * Receives a tapped row's parent, view, item, which may be null, and position.
 */
package com.app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View itemView, T item, int position);
}

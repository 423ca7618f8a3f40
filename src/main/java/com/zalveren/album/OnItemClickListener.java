/*
 * Receives a tapped row's parent, view, item and position from ListBackedAdapter.
 */
package com.zalveren.album;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);
}

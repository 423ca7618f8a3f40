/*
 * Click listener bound to one fixed position. Each click is forwarded with that position and the
 * clicked view to an ItemClickCallback, so one callback can serve many rows.
 */
package com.zalveren.miaolive.events;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final int position;
    final ItemClickCallback listener;

    public PositionClickListener(ItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }
}

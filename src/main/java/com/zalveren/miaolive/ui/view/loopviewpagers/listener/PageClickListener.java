/*
 * Callback that receives a clicked page view and its position.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.listener;

import android.view.View;

public interface PageClickListener {
    void onItemClick(View view, int position);
}

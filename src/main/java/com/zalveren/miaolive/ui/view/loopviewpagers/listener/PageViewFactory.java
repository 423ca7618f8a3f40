/*
 * Creates and binds page views by data index, and is notified when one is removed.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.listener;

import android.view.View;

public interface PageViewFactory<T> {
    View createView(int position);

    void bindView(View parentView, int position, T data);

    void onItemRemoved(int position);

}

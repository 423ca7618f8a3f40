package com.zalveren.miaolive.ui.view.loopviewpagers.listener;

import android.widget.ImageView;

/**
 * Shows the item at a position of a LoopViewPager in the page's ImageView.
 */
public interface PageImageBinder<T> {

    /**
     * Called for a page being shown, with the item for that position.
     */
    void bindImage(ImageView imageView, int position, T data);
}

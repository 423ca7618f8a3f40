/*
 * RecyclerView decoration that insets every item by one fixed amount on both the left and the
 * right, so two neighbouring items end up separated by twice that value.
 */
package com.zalveren.miaolive.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the same spacing to the left and right of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;

    public SpacingItemDecoration(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Top and bottom stay as the superclass set them; the value is applied directly as pixels.
        outRect.left = outRect.right = horizontalSpacing;
    }
}

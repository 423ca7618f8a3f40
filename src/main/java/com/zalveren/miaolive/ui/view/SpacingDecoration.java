/*
 * Adds a fixed top gap above every RecyclerView item except the one at adapter position 0, so a
 * list of three items gets two gaps.
 */
package com.zalveren.miaolive.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的一个分割线，仅在垂直方向上
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;//分割线高度


    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);

        // A view reporting no adapter position (-1) is not 0, so it still receives the gap.
        if (position != 0) {
            outRect.top=spacing;
        }

    }
}

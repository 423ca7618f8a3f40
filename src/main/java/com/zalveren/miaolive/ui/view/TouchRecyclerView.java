/*
 * Refuses new touch gestures while the bound RoomViewModel reports talk input or a showing gift
 * panel; otherwise it behaves as a plain RecyclerView.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;

public class TouchRecyclerView extends RecyclerView {
    private RoomViewModel viewModel;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initData(RoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before initData is called, viewModel is null and every event passes through.
        if (viewModel != null && (viewModel.isTalkInput() || viewModel.isGiftPanelShow())) {

            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Refusing only the down event drops the whole new gesture, because later events
                // go to whichever view accepted the down. A gesture already under way continues.
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}

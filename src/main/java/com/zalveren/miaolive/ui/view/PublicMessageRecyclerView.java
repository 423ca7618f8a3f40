package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.adapter.ChatAdapter2;

/**
 * The room's public message list. setFontSize hands the chosen size to the chat adapter and
 * redraws the rows.
 */
public class PublicMessageRecyclerView extends RecyclerView {

    private int fontSize;

    public PublicMessageRecyclerView(Context context) {
        super(context);
    }

    public PublicMessageRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PublicMessageRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        Adapter adapter = getAdapter();
        if (adapter instanceof ChatAdapter2) {
            ((ChatAdapter2) adapter).setFontSize(fontSize);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getFontSize() {
        return fontSize;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (fontSize > 0 && adapter instanceof ChatAdapter2) {
            ((ChatAdapter2) adapter).setFontSize(fontSize);
        }
    }
}

package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

/**
 * Bottom panel with a slider for the chat text size (MIN_SIZE to MAX_SIZE sp). Every change of
 * the slider is reported through onFontChange.
 */
public abstract class FontAdjustPopup extends PopupWindow {

    public static final int MIN_SIZE = 12;
    public static final int MAX_SIZE = 22;
    public static final int DEFAULT_SIZE = 14;

    private final SeekBar seekBar;
    private final TextView sizeText;
    private int fontSize = DEFAULT_SIZE;

    public FontAdjustPopup(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        int padding = DensityUtil.dp2px(16);
        layout.setPadding(padding, padding, padding, padding);

        sizeText = new TextView(context);
        sizeText.setTextColor(Color.WHITE);
        layout.addView(sizeText);

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX_SIZE - MIN_SIZE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                int size = MIN_SIZE + progress;
                if (size == fontSize) return;
                fontSize = size;
                showSize();
                onFontChange(size);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        layout.addView(seekBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        seekBar.setProgress(fontSize - MIN_SIZE);
        showSize();
    }

    /** Sets the slider without reporting a change; sizes outside the range are clamped. */
    public void setFontSize(int size) {
        fontSize = Math.max(MIN_SIZE, Math.min(MAX_SIZE, size));
        seekBar.setProgress(fontSize - MIN_SIZE);
        showSize();
    }

    public int getFontSize() {
        return fontSize;
    }

    private void showSize() {
        sizeText.setText(sizeText.getContext().getString(R.string.font_size_value, fontSize));
    }

    public void showAtBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public abstract void onFontChange(int fontSize);
}

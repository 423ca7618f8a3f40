/*
 * Shows a guard notification barrage as one text bubble whose background depends on the guard
 * type, and tells the sliding track its width. The width is measured from the text set by the last
 * updateInfo.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.GuardNotifyBarrage;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class BarrageGuardLayout extends RelativeLayout implements ContentWidthProvider {
    private TextView infoText;

    public BarrageGuardLayout(Context context) {
        super(context);
    }

    public BarrageGuardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageGuardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        infoText = findViewById(R.id.tv_guard_info);
    }
    
    public void updateInfo(final Barrage barrage) {
        infoText.setText(barrage.getContent());
        // Guard types 1 and 2 each have their own background, and any other value uses the third
        // one. With no guard data the background is left unchanged from an earlier barrage on this
        // reused view.
        if (null != barrage.getGuardNotifyBarrage()) {
            GuardNotifyBarrage guardNotifyBarrage = barrage.getGuardNotifyBarrage();
            if (1 == guardNotifyBarrage.getGuardType()) {
                infoText.setBackgroundResource(R.drawable.guard_silver_room_notify);
            } else if (2 == guardNotifyBarrage.getGuardType()) {
                infoText.setBackgroundResource(R.drawable.guard_gold_room_notify);
            } else {
                infoText.setBackgroundResource(R.drawable.guard_extreme_room_notify);
            }
        }
    }

    @Override
    public float getContentWidth() {
        Paint paint = infoText.getPaint();
        CharSequence text = infoText.getText();

        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int textWidth = (int) paint.measureText(text.toString());
        int paddingStartAndEnd = DensityUtil.dp2px(150f);
        return textWidth + paddingStartAndEnd;
    }
}

/*
 * Shows a lottery transfer barrage as a text bubble with a type icon, tells the sliding track its
 * width, and turns a tap on the text into a transfer request. Both the icon and whether the text
 * is tappable depend on whether the barrage carries a non-zero room id.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

public class BarrageLotteryTransferLayout extends ConstraintLayout implements View.OnClickListener, ContentWidthProvider {

    private TextView contentText;
    /**
     * Lower bound for getContentWidth: 230dp, converted to pixels once at construction.
     */
    private int minWidth;
    private Barrage barrage;
    private BarrageLayout.BarrageClickListener listener;
    private ImageView typeIcon;

    public BarrageLotteryTransferLayout(Context context) {
        this(context, null);
    }

    public BarrageLotteryTransferLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageLotteryTransferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minWidth = DensityUtil.dp2px(230f);
    }

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        contentText = findViewById(R.id.tv_content);
        typeIcon = findViewById(R.id.iv_lottery_type);
    }

    public void updateInfo(final Barrage barrage) {

        if (barrage == null) {
            return;
        }

        // A room id of 0 selects the alternate icon.
        typeIcon.setImageResource(barrage.getRoomId() == 0 ? R.drawable.lottery_barrage_right_2 : R.drawable.lottery_barrage_right);

        this.barrage = barrage;

        contentText.setText(barrage.getContent());

        // Only a barrage with a non-zero room id attaches this view as the text's click handler.
        if (barrage.getRoomId() != 0) {
            contentText.setOnClickListener(this);
        }
    }

    @Override
    public float getContentWidth() {
        int textWidth = (int) contentText.getPaint().measureText(contentText.getText().toString());

        int paddingHoriz = DensityUtil.dp2px(155f);

        textWidth += paddingHoriz;

        if (textWidth < minWidth) {
            textWidth = minWidth;
        }

        return textWidth;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the throttle window are dropped before the analytics event is sent.
        if (ClickThrottle.isRepeatClick()) return;

        MobclickAgent.onEvent((Context) getContext(), "room_transportDanmaku_click");

        // When AppHolder reports the live state, a toast is shown and the transfer is not
        // forwarded.
        if (AppHolder.getInstance().isLive()) {
            ToastUtil.showToastRes(R.string.live_no_skip);
            return;
        }

        if (listener != null) {
            listener.onTransferClick(barrage);
        }
    }
}

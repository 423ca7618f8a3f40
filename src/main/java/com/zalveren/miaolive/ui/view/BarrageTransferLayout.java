/*
 * Shows a transfer barrage with the sender's level icon, name and message, and spins its front
 * icon while shown. It tells the sliding track its width and forwards taps on the message as
 * transfer requests. The click handler is attached once at inflation and reads the barrage stored
 * by the last updateInfo.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

public class BarrageTransferLayout extends RelativeLayout implements View.OnClickListener, ContentWidthProvider {

    private ImageView iconView;
    private TextView contentText;
    private ImageView levelIcon;
    private TextView nameText;

    /**
     * 230dp in pixels, the smallest width getContentWidth returns.
     */
    private int minWidth;
    private Barrage barrage;
    private BarrageLayout.BarrageClickListener listener;

    public BarrageTransferLayout(Context context) {
        this(context, null);
    }

    public BarrageTransferLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageTransferLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minWidth = DensityUtil.dp2px(230f);
    }

    public void setOnBarrageListener(BarrageLayout.BarrageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.iv_head_front);
        contentText = findViewById(R.id.tv_transfer_info);
        levelIcon = findViewById(R.id.iv_level);
        nameText = findViewById(R.id.tv_name);

        contentText.setOnClickListener(this);
    }

    public void updateInfo(Barrage barrage) {

        if (barrage == null) {
            return;
        }

        this.barrage = barrage;

        levelIcon.setImageResource(LevelResUtil.levelIcon(barrage.getFromLevel()));
        nameText.setText(barrage.getFromName());
        contentText.setText(barrage.getContent());
        // Ten full turns (3600 degrees) around the icon's centre over 20 seconds. Every update
        // starts a new animation that replaces the previous one.
        RotateAnimation rotate = new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(20000);
        iconView.startAnimation(rotate);
    }

    @Override
    public float getContentWidth() {
        int textWidth = (int) contentText.getPaint().measureText(contentText.getText().toString());

        int paddingHorizontal = DensityUtil.dp2px(155f);

        textWidth += paddingHorizontal;

        if (textWidth < minWidth) {
            textWidth = minWidth;
        }

        return textWidth;
    }

    @Override
    public void onClick(View v) {

        // Throttled taps are dropped. Other taps log an analytics event, then either show a toast
        // when AppHolder reports the live state or pass the stored barrage to onTransferClick.
        if (ClickThrottle.isRepeatClick()) return;

        MobclickAgent.onEvent((Context) getContext(), "room_transportDanmaku_click");

        if (AppHolder.getInstance().isLive()) {
            ToastUtil.showToastRes(R.string.live_no_skip);
            return;
        }

        // BarrageLayout sets this listener when it inflates the view. Without one, the tap ends
        // after the analytics event.
        if (listener != null) {
            listener.onTransferClick(barrage);
        }
    }
}

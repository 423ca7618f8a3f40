/*
 * Runs a rain of 31 clickable packet images that slide from just above the top edge down and off
 * the left side of the screen. The constructor builds the views, and each layout pass gives every
 * packet a new random start and target. startFalling posts one handler message per packet, 300 ms
 * apart, and each message starts that packet's 4-second linear move. Tapping a packet plays its
 * frame animation and calls the listener's onShow. The end of the last packet's move calls onHide.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.callback.ToggleListener;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.lang.ref.WeakReference;
import java.util.Random;

public class RedPacketRainView extends RelativeLayout {
    /**
     * views, vX and vY share index i. onLayout fills vX and vY, and dropPacket reads them as the
     * packet's leftward travel and its final y.
     */
    private ImageView[] views;
    private int[] vX;
    private float[] vY;
    private int len;
    private int sw;
    /**
     * Holds the view only through a WeakReference. A pending delayed message then does nothing
     * once the view has been collected.
     */
    private RedPacketHandler sHandler = new RedPacketHandler(this);
    private Context context;
    private Random random;
    private ToggleListener listener;

    public RedPacketRainView(Context context) {
        this(context, null);
    }

    public RedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initGameParams();
        initGameViews();
    }

    private void dropPacket(Message msg) {
        final int i = msg.what;
        invalidate();
        // A zero in either value means onLayout has not yet filled that slot, so fixed fallback
        // targets are used.
        if (vX[i] == 0 || vY[i] == 0) {
            vX[i] = 820;
            vY[i] = 2500;
        }
        // The target x is -(width + x1). The packet therefore ends fully past the left edge,
        // whatever its random start.
        ViewPropertyAnimator viewPropertyAnimator = views[i].animate().x(-vX[i]).y(vY[i]);
        viewPropertyAnimator.setDuration(4000);
        viewPropertyAnimator.setInterpolator(new LinearInterpolator());

        // Only the last-posted packet gets a listener. Its end, at about 30*300 + 4000 = 13000 ms
        // after startFalling, stands for the end of the whole rain.
        if (i == len - 1) {
            viewPropertyAnimator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.onHide();
                    }
                    clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    private void initGameParams() {
        // Changing len also changes the number of handler message codes, the total run time and
        // the array sizes.
        len = 31;
        views = new ImageView[len];
        vX = new int[len];
        vY = new float[len];
        sw = getResources().getDisplayMetrics().widthPixels;
        random = new Random();
    }

    private void initGameViews() {
        for (int i = 0; i < len; i++) {
            ImageView img = new ImageView(context);
            img.setBackgroundResource(R.drawable.bomb);
            LayoutParams params = new LayoutParams(DensityUtil.dp2px(70.0F), DensityUtil.dp2px(70.0F));
            img.setLayoutParams(params);
            addView(img);
            views[i] = img;
            // The lambda passes the same ImageView as both arguments.
            img.setOnClickListener(v -> onPacketClick(img,v));
        }
    }

    private void onPacketClick(final ImageView img, View view){

        // The cast needs the bomb background to be an AnimationDrawable, or it throws
        // ClassCastException on tap.
        AnimationDrawable drawable = (AnimationDrawable) img.getBackground();
        drawable.start();

        if(listener != null){
            listener.onShow();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                // Start each packet just above the top edge at a random x between half and 7/6 of the screen width
                int x = sw + sw / 6;
                int xx = sw / 2;
                int x1 = random.nextInt(x - xx + 1) + xx;
                // Example: with sw = 1080, x1 falls in 540..1260. With x1 = 600 and a 210 px
                // child, vX = 810, so the packet moves from x 600 to -810.
                vX[i] = child.getMeasuredWidth() + x1;
                int y1 = -child.getMeasuredHeight();
                // The vertical travel from y1 is vY - y1 = 3.7 * x1. For x1 = 600 that is 2220 px,
                // so packets starting farther right also fall farther.
                vY[i] = 3.7f * x1 - child.getMeasuredHeight();
                child.layout(x1, y1, x1 + child.getMeasuredWidth(), y1 + child.getMeasuredHeight());
            }
        }
    }

    public void setRedPacketListener(ToggleListener listener){
        this.listener = listener;
    }

    private static class RedPacketHandler extends Handler {

        private WeakReference<RedPacketRainView> ref;

        public RedPacketHandler(RedPacketRainView gameView) {
            this.ref = new WeakReference<>(gameView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RedPacketRainView gameView = ref.get();
            if (gameView != null) {
                gameView.dropPacket(msg);
            }

        }
    }

    public void startFalling(){
        for (int i = 0; i < len; i++) {
            // The message code is the packet index, which lets stopFalling remove each one by
            // code. Packet i starts i*300 ms after this call.
            sHandler.sendEmptyMessageDelayed(i,i*300);
        }
    }

    public void stopFalling(){
        for (int i = 0; i < len; i++) {
            // This removes only messages not yet delivered. Packets already moving are not stopped
            // here.
            sHandler.removeMessages(i);
        }
        clearAnimation();
    }

}

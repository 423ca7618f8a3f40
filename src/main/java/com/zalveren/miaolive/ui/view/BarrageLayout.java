/*
 * One horizontal barrage track. showBarrage picks a child view by barrage type, inflating each
 * kind once and reusing it, and fills it with the barrage. It then reads the child's width through
 * ContentWidthProvider and slides the child with a shared ObjectAnimator, from the right screen
 * edge until it is fully past the left edge. When the slide ends or is cancelled,
 * barrageEndRunnable empties the track and notifies the end listener, which BarrageControlLayout
 * uses to start the next queued barrage.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.zalveren.miaolive.model.Barrage;
import com.zalveren.wanfenglive.R;

/**
 * 单条弹幕轨道：按弹幕类型加载对应的 view，从右向左滑过屏幕，
 * 结束后通过 {@link BarrageEndListener} 通知空槽填补。
 */
public class BarrageLayout extends LinearLayout {

    private Context context;

    /**
     * Each child view below is created on first use and reused for later barrages of the matching
     * types.
     */
    private BarrageChatLayout chatLayout;
    private BarrageTransferLayout transferLayout;
    private BarrageUpgradeLayout upgradeLayout;
    private BarrageWinLayout winLayout;
    private BarrageRoomGameLayout gameLayout;
    private BarrageGuardLayout guardLayout;
    private BarrageLotteryTransferLayout lotteryLayout;
    /**
     * Last barrage shown. It is kept after the track is emptied, so switchAnchor may read a
     * barrage that has already finished.
     */
    private Barrage barrage;
    /**
     * Created for the first animated barrage, then retargeted to the current child each time.
     */
    private ObjectAnimator slideAnimator;

    private BarrageClickListener barrageListener;
    private BarrageEndListener endListener;

    public BarrageLayout(Context context) {
        this(context, null);
    }

    public BarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The win, transfer and chat views only receive the listener when they are inflated. The
     * lottery view receives it again on every barrage.
     */
    public void setBarrageListener(BarrageClickListener barrageListener) {
        this.barrageListener = barrageListener;
    }

    public void showBarrage(Barrage barrage) {

        if (barrage == null) {
            return;
        }

        this.barrage = barrage;

        if (!addBarrageView(barrage)) {
            return;
        }

        // Must run after addBarrageView, because the width comes from the child that was just
        // filled with this barrage.
        int contentWidth = (int) getContentWidthForType(barrage.getType());

        // A zero width means no animation is started, so the end runnable is posted directly to
        // clear the track.
        if(contentWidth ==0){
            post(barrageEndRunnable);
            return ;
        }

        int containerWidth = getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator anim = slideAnimator;

        if (anim == null) {
            anim = new ObjectAnimator();
            anim.setDuration(10000);
            anim.setPropertyName("translationX");
            anim.setInterpolator(new LinearInterpolator());

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posted, so the views are removed on a later pass of the message loop rather
                    // than inside the animator callback. Animator.cancel also reaches this point,
                    // because cancelling reports an end.
                    post(barrageEndRunnable);
                }
            });

            slideAnimator = anim;
        }

        anim.setTarget(getChildAt(0));
        // Slides from the screen width to minus the content width. With a 1080px screen and 600px
        // of content, the child travels 1680px in 10 seconds, so wider content moves faster.
        anim.setFloatValues(containerWidth, -contentWidth);
        anim.start();
    }

    Runnable barrageEndRunnable = new Runnable() {
        @Override
        public void run() {
            // Emptying the track is what marks it free: BarrageControlLayout only fills tracks
            // that have no children.
            removeAllViews();
            if (endListener != null) {
                endListener.onBarrageEnd();
            }
        }
    };

    private boolean addBarrageView(Barrage barrage) {
        // Types 2, 4, 8, 9 and 10 share the win view; 3 uses the transfer view, 7 the game view, 6
        // the upgrade view, 11 the guard view, 12 the lottery view and any other type the chat
        // view. getContentWidthForType must keep the same mapping.
        switch (barrage.getType()) {
            case 2:
            case 4:
            case 8:
            case 9:
            case 10:
                if (winLayout == null) {
                    winLayout = (BarrageWinLayout) View.inflate(context, R.layout.barrage_win_layout, null);
                    winLayout.setOnBarrageListener(barrageListener);
                }
                winLayout.updateInfo(barrage);
                this.addView(winLayout);
                break;
            case 3:
                if (transferLayout == null) {
                    transferLayout = (BarrageTransferLayout) View.inflate(context, R.layout.barrage_transfer_layout, null);
                    transferLayout.setOnBarrageListener(barrageListener);
                }
                transferLayout.updateInfo(barrage);
                this.addView(transferLayout);
                break;
            case 7:
                if (gameLayout == null) {
                    gameLayout = (BarrageRoomGameLayout) View.inflate(context, R.layout.room_game_barrage, null);
                }
                gameLayout.updateInfo(barrage);
                this.addView(gameLayout);
                break;
            case 6:
                // Type 6 adds a view only for whole-ten grand levels above 10. Levels 20 and 30
                // pass, while 10 or 25 add nothing to the track.
                if (barrage.getFromGrandLevel() % 10 == 0 && barrage.getFromGrandLevel() > 10) {
                    if (upgradeLayout == null) {
                        upgradeLayout = (BarrageUpgradeLayout) View.inflate(context, R.layout.barrage_upgrade_layout, null);
                    }
                    upgradeLayout.updateInfo(barrage);
                    this.addView(upgradeLayout);
                }
                break;
            case 11:
                if (guardLayout == null) {
                    guardLayout = (BarrageGuardLayout) View.inflate(context, R.layout.room_guard_barrage, null);
                }
                guardLayout.updateInfo(barrage);
                addView(guardLayout);
                break;
            case 12:
                if (lotteryLayout == null) {
                    lotteryLayout = (BarrageLotteryTransferLayout) inflate(context, R.layout.barrage_lottery_transfer_layout, null);
                }
                lotteryLayout.setOnBarrageListener(barrageListener);
                lotteryLayout.updateInfo(barrage);
                addView(lotteryLayout);
                break;
            default:
                if (chatLayout == null) {
                    chatLayout = (BarrageChatLayout) View.inflate(context, R.layout.barrage_chat_layout, null);
                    chatLayout.setOnBarrageListener(barrageListener);
                }
                chatLayout.updateInfo(barrage);
                this.addView(chatLayout);
        }

        return true;
    }

    private float getContentWidthForType(int type) {

        ContentWidthProvider provider = null;

        switch (type) {
            case 2:
            case 4:
            case 8:
            case 9:
            case 10:
                provider = winLayout;
                break;
            case 3:
                provider = transferLayout;
                break;
            case 7:
                provider = gameLayout;
                break;
            case 6:
                provider = upgradeLayout;
                break;
            case 11:
                provider = guardLayout;
                break;
            case 12:
                provider = lotteryLayout;
                break;
            default:
                provider = chatLayout;
        }

        // Returns 0 when the matching view was never inflated, which showBarrage treats as nothing
        // to animate.
        return provider == null ? 0 : provider.getContentWidth();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running slide when the track leaves the window. The cancel still passes through
        // the animator's end callback.
        cancelAnim();
    }

    public Barrage getBarrage() {
        return barrage;
    }

    /**
     * view removed 后，会调用这个函数
     */
    public void cancelAnim() {
        // Only a running animator is cancelled. A track that is idle, or has never been animated,
        // is left as it is.
        final ObjectAnimator animator = slideAnimator;
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public void setOnBarrageEndListener(BarrageEndListener endListener) {
        this.endListener = endListener;
    }

    public interface BarrageEndListener {
        void onBarrageEnd();
    }

    /**
     * Callbacks for taps on barrage views: onBarrageClick comes from chat avatars, and
     * onTransferClick comes from transfer and lottery text.
     */
    public interface BarrageClickListener {

        void onBarrageClick(Barrage barrage);

        void onTransferClick(Barrage barrage);

        void onBarrageAction(Barrage barrage);
    }
}

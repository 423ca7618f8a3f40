/*
 * Shows a tappable gift icon for the gifts held in SelectedGiftManager's shared list. show adds a
 * gift and makes the view visible for the first one. From two gifts on, cycleRunnable switches the
 * icon to the next gift every DELAY_MILLIS. A tap reports currentGift to the listener, plays a
 * short bump animation and restarts the cycle timer. hide(giftId) removes one gift and advances if
 * it was current, while hide() clears everything. A hint is shown at most once per calendar day.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.SelectedGiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InterceptSendGift extends RelativeLayout {
    public static final int DELAY_MILLIS = 3000;

    private Gift currentGift;
    /**
     * Shows the gift after currentGift and reschedules itself only while the list holds more than
     * one gift. If currentGift is no longer in the list, indexOf gives -1 and the first gift is
     * shown.
     */
    private Runnable cycleRunnable = new Runnable() {
        @Override
        public void run() {
            List<Gift> gifts = SelectedGiftManager.getInstance().getGifts();
            int index = gifts.indexOf(currentGift);
            boolean showNext = showNextGift(index, gifts);
            if (!showNext) return;
            if (gifts.size() > 1) {
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };
    private PhotoView giftIcon;
    private AnimatorSet scaleAnimator;
    private GiftSendListener sectionGiftListener;
    private TextView tipView;

    public InterceptSendGift(Context context) {
        this(context, null);
    }

    public InterceptSendGift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptSendGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this::onIconClick);
    }

    private void onIconClick(View v) {
        // Records an analytics event, hides the hint, then sends and animates via
        // playScaleAnimation.
        MobclickAgent.onEvent(getContext(), "room_cutGiftIcon_click");
        tipView.setVisibility(GONE);
        playScaleAnimation();
    }

    private void playScaleAnimation() {
        if (currentGift == null) return;

        List<Gift> giftList = SelectedGiftManager.getInstance().getGifts();
        if (giftList.size() == 0) return;
        // Restarting the timer gives a full 3 s after each tap before the icon changes, so a quick
        // repeat tap sends the same gift.
        if (giftList.size() > 1) {
            removeCallbacks(cycleRunnable);
            postDelayed(cycleRunnable, DELAY_MILLIS);
        }

        if (sectionGiftListener != null) {
            sectionGiftListener.onGiftSent2(currentGift);
        }
        // The animator is built once on the first tap: scale 1 to 1.1 to 1 on both axes over 100
        // ms. A running one is cancelled so rapid taps restart it.
        if (scaleAnimator == null) {
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(giftIcon, "scaleX", 1f, 1.1f, 1f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(giftIcon, "scaleY", 1f, 1.1f, 1f);
            scaleAnimator = new AnimatorSet();
            scaleAnimator.playTogether(scaleXAnim, scaleYAnim);
            scaleAnimator.setDuration(100);
            scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        if (scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }

        scaleAnimator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        giftIcon = findViewById(R.id.sd_intercept_gift_icon);
        tipView = findViewById(R.id.tv_intercept_tip);
    }

    public void show(int giftId) {
        SelectedGiftManager manager = SelectedGiftManager.getInstance();
        boolean add = manager.addGift(giftId);
        // Nothing happens when the manager reports that the gift was not added.
        if (!add) return;

        int size = manager.getGifts().size();
        // Cycling starts when the second gift arrives. With more gifts the timer is already
        // running, and the view is already visible from the first gift.
        if (size > 1) {
            if (size == 2) {
                removeCallbacks(cycleRunnable);
                postDelayed(cycleRunnable, DELAY_MILLIS);
            }
            return;
        }
        currentGift = manager.findGift(giftId);

        setVisibility(VISIBLE);

        giftIcon.setImageURI(GiftManager.getInstance(getContext()).getGiftIconUri(giftId));

        // The key is today's date in the default locale's format. The first call of a day finds
        // the default true, stores false and shows the hint for 1.5 s.
        String today = SimpleDateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));
        if (KeyValueStore.getBoolean(today, true)) {
            KeyValueStore.putBoolean(today, false);
            tipView.setVisibility(VISIBLE);
            postDelayed(this::hideTip, 1500);
        }
    }

    private void hideTip() {
        tipView.setVisibility(GONE);
    }

    public void hide(int giftId) {
        SelectedGiftManager manager = SelectedGiftManager.getInstance();
        List<Gift> gifts = manager.getGifts();
        if (gifts.size() <= 0) return;

        // The index is taken before removal so showNextGift continues from where the current gift
        // stood.
        int currentIndex = gifts.indexOf(currentGift);
        Gift next = manager.removeGift(giftId);
        // When removeGift returns the current gift, the icon advances and cycling restarts if more
        // than one entry remains.
        if (next == currentGift) {
            removeCallbacks(cycleRunnable);
            showNextGift(currentIndex, gifts);
            if (gifts.size() > 1) {
                postDelayed(cycleRunnable, DELAY_MILLIS);
            }
        }
        // Only when the list reports no entries is the whole view hidden and the selection
        // cleared.
        if (gifts.size() > 0) {
            return;
        }
        hide();
    }

    /**
     * Clears the shared selection, stops cycling and drops currentGift, so the next show starts as
     * if it were the first gift.
     */
    public void hide() {
        SelectedGiftManager.getInstance().clearGifts();
        removeCallbacks(cycleRunnable);
        currentGift = null;
        setVisibility(GONE);
    }

    private boolean showNextGift(int current, List<Gift> gifts) {
        if (gifts.size() == 0) return false;

        // Wraps to the start. For example, with 3 gifts, current index 2 gives 3, which becomes 0.
        // Returns false only for an empty list.
        int index = current + 1;
        if (index >= gifts.size()) {
            index = 0;
        }
        currentGift = gifts.get(index);
        giftIcon.setImageURI(GiftManager.getInstance(getContext()).getGiftIconUri(currentGift.getGiftId()));
        return true;
    }

    public void setSectionGiftListener(GiftSendListener sectionGiftListener) {
        this.sectionGiftListener = sectionGiftListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // From the first touch on, ancestors are told not to take the gesture, so taps reach
            // this view even inside a horizontally dragging parent.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }
}

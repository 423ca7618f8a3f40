/*
 * A RelativeLayout that shows one gift icon from GiftCache at a time, rotates through the cached
 * gifts every DELAY_MILLIS while there is more than one, and on tap passes the shown gift to the
 * listener with a short pulse animation. The cycle task, show, hide and the click handler all read
 * and replace currentGift, and they share one posted cycleTask that each caller removes before
 * reposting. onFinishInflate must bind the child views before show, hide or a click runs.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.SelectedGiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FollowSendGift extends RelativeLayout {

    /**
     * Gap between gift rotations: 3 * 1000 = 3000 ms.
     */
    public static final int DELAY_MILLIS = 3 * 1000;

    private PhotoView animBg;
    private PhotoView giftIcon;
    private TextView tipView;

    private GiftSelectCallback followListener;
    private AnimatorSet scaleAnimator;
    private Gift currentGift;

    /**
     * Moves to the gift after currentGift. If currentGift is not in the list, indexOf gives -1, so
     * the first gift is shown. The task reposts itself only while more than one gift remains, and
     * stops once the list is empty.
     */
    private Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            List<Gift> followGifts = GiftCache.getInstance().getGifts();
            if (!showNextGift(followGifts.indexOf(currentGift), followGifts)) {
                return;
            }
            if (followGifts.size() > 1) {
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public FollowSendGift(Context context) {
        this(context, null);
    }

    public FollowSendGift(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowSendGift(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this::onFollowClick);
    }

    private void onFollowClick(View v) {
        MobclickAgent.onEvent(getContext(), "room_followIconButton_click");
        tipView.setVisibility(GONE);
        sendFollowGift();
    }

    /**
     * Does nothing until a gift is showing. With several gifts, the rotation timer restarts, so a
     * tap holds the current gift for a full 3000 ms.
     */
    private void sendFollowGift() {
        if (currentGift == null) {
            return;
        }
        List<Gift> gifts = GiftCache.getInstance().getGifts();
        if (gifts.size() == 0) {
            return;
        }
        if (gifts.size() > 1) {
            removeCallbacks(cycleTask);
            postDelayed(cycleTask, DELAY_MILLIS);
        }

        if (followListener != null) {
            followListener.onGiftSelected2(currentGift);
        }

        // The animator is built once and reused: it scales 1 → 1.1 → 1 over 100 ms. Cancelling
        // before start makes rapid taps restart the pulse instead of overlapping it.
        if (scaleAnimator == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftIcon, "scaleX", 1, 1.1f, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftIcon, "scaleY", 1, 1.1f, 1);
            scaleAnimator = new AnimatorSet();
            scaleAnimator.playTogether(scaleX, scaleY);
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
        animBg = findViewById(R.id.sd_anim_bg);
        giftIcon = findViewById(R.id.sd_follow_gift_icon);
        tipView = findViewById(R.id.tv_follow_tip);
    }

    public void show(int giftId) {
        // 判断之前有没有礼物
        boolean noSelectedGift = ListUtil.isEmpty(SelectedGiftManager.getInstance().getGifts());

        GiftCache giftCache = GiftCache.getInstance();
        // Nothing happens unless addGift returns true.
        if (giftCache.addGift(giftId)) {
            //  判断随心送是否有多张卡片
            int size = giftCache.getGifts().size();
            // The second gift starts the rotation. Any later gift joins a rotation that is already
            // running, so the shown gift and the visibility stay as they are.
            if (size > 1) {
                if (size == 2) {
                    removeCallbacks(cycleTask);
                    postDelayed(cycleTask, DELAY_MILLIS);
                }
                return;
            }
            currentGift = giftCache.findGift(giftId);
            // The view only appears if there were no selected gifts before this call.
            setVisibility(noSelectedGift ? VISIBLE : GONE);
            Uri giftIcon = GiftManager.getInstance(getContext()).getGiftIconUri(giftId);
            this.giftIcon.setImageURI(giftIcon);
            animBg.setWebpAnim(R.drawable.follow_anim_bg);

            // The key is today's date, formatted in the default locale's date style. The tip
            // therefore shows at most once per distinct key and hides after 1500 ms.
            String today = SimpleDateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));
            boolean isFirstFollow = KeyValueStore.getBoolean(today, true);
            if (isFirstFollow) {
                KeyValueStore.putBoolean(today, false);
                tipView.setVisibility(VISIBLE);
                postDelayed(this::hideTip, 1500);
            }
        }
    }

    private void hideTip() {
        tipView.setVisibility(GONE);
    }

    public void hide(int giftId) {
        GiftCache giftCache = GiftCache.getInstance();
        List<Gift> followGifts = giftCache.getGifts();
        if (followGifts.size() <= 0) {
            return;
        }
        // The index is read before removeGift, so showNextGift advances from the removed gift's
        // old position.
        int last = followGifts.indexOf(currentGift);
        Gift removedGift = giftCache.removeGift(giftId);
        // Only the removal of the shown gift restarts the rotation and changes the icon.
        if (removedGift == currentGift) {
            removeCallbacks(cycleTask);
            showNextGift(last, followGifts);
            if (followGifts.size() > 1) {
                postDelayed(cycleTask, DELAY_MILLIS);
            }
        }
        // While gifts remain the view stays. When the last one goes, the full hide() runs.
        if (followGifts.size() > 0) {
            return;
        }
        hide();
    }

    /**
     * This clears every cached gift, not just one. Nulling currentGift makes later taps no-ops
     * until show adds a gift again.
     */
    public void hide() {
        GiftCache.getInstance().clearGifts();
        removeCallbacks(cycleTask);
        currentGift = null;
        animBg.stopWebAnim();
        setVisibility(GONE);
    }

    public void isOpenView(boolean isOpen) {
        if (isOpen) {
            animBg.startWebAnim();
        } else {
            animBg.stopWebAnim();
        }
        // Animation and visibility are switched together, so a closed view does not keep
        // animating.
        setVisibility(isOpen ? VISIBLE : GONE);
    }

    /**
     * 显示下一张卡片
     */
    private boolean showNextGift(int last, List<Gift> gifts) {
        if (gifts.size() == 0) {
            return false;
        }
        // Wraps to the start. With 3 gifts and last = 2, next = 3 ≥ 3, so index 0 is used. With
        // last = -1, index 0 is used as well.
        int next = last + 1;// 下一张卡片的索引
        currentGift = gifts.get(next >= gifts.size() ? 0 : next);
        Uri giftIcon = GiftManager.getInstance(getContext()).getGiftIconUri(currentGift.getGiftId());
        this.giftIcon.setImageURI(giftIcon);
        return true;
    }

    public void setFollowGiftListener(GiftSelectCallback listener) {
        followListener = listener;
    }
}

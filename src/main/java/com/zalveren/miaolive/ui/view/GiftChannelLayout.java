/*
 * A FrameLayout that shows one gift at a time: the sender's avatar and name, the recipient, the
 * gift icon, an animated count and lucky-win banners. showGiftEffects fills the views and slides
 * the channel in, then showGift animates the count. When the count ends, onGiftNumAnimEnd either
 * merges a queued repeat of the same gift (receiveSameGift) and counts again, or starts a hold
 * timer whose end runs the dismiss animation and notifies GiftDismissListener. currentGift,
 * pendingGift, showing, dismissing and countDownTimer are shared by these callbacks and decide
 * which path runs. Lucky wins are attached to the gift and drained one banner at a time by
 * getWinCount.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.SelectedGiftManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.ui.view.wheelview.NumView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 礼物特效布局
 */

public class GiftChannelLayout extends FrameLayout {

    /**
     * Size in pixels for hot-icon images, converted from 40dp once when the class loads.
     */
    public final static int IMAGE_SIZE = DensityUtil.dp2px(40);

    private CircleImageView fromUserHead;
    private TextView fromUserGiftText, toUserGiftText;
    private PhotoView giftPhoto;
    private NumView giftCountView;
    private TextView smallWinText;
    private RelativeLayout giftInfoLayout;
    private RelativeLayout bigWinLayout;
    private TextView bigWinNumText;
    private ImageView rotateIcon;
    private RelativeLayout followGiftLayout;
    private RelativeLayout interceptGiftLayout;

    /**
     * True from showGiftEffects until a dismissal ends or cancelAnim runs; the slide-in and count
     * callbacks check it so a cancelled gift is not shown again.
     */
    private boolean showing;

    /**
     * Non-null only during the hold period after the count animation, which is how receiveSameGift
     * knows it can merge right away.
     */
    private CountDownTimer countDownTimer = null;
    private Gift currentGift = null;
    /**
     * Repeats of the shown gift that arrive while its count is still animating; they are folded in
     * by mergePendingGift.
     */
    private Gift pendingGift = null;
    /**
     * Set only while the dismiss animation runs; new lucky wins go to pendingGift instead of the
     * gift that is leaving.
     */
    private boolean dismissing = false;

    private Context context;

    public GiftChannelLayout(Context context) {
        this(context, null);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftChannelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews needs the context field, so it must run after that field is assigned.
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_gift_effects_new, this);

        giftInfoLayout = (RelativeLayout) view.findViewById(R.id.rlGiftInfo);
        fromUserHead = (CircleImageView) view.findViewById(R.id.fromUserHead);
        fromUserHead.setOnClickListener(this::onCardGiftClicked);
        fromUserGiftText = (TextView) view.findViewById(R.id.fromUser_gift);
        // A selected TextView is what lets a marquee-ellipsized name scroll; without it long names
        // only truncate.
        fromUserGiftText.setSelected(true);
        toUserGiftText = (TextView) view.findViewById(R.id.toUser_gift);
        toUserGiftText.setSelected(true);
        giftPhoto = (PhotoView) view.findViewById(R.id.iv_Gift);
        giftCountView = (NumView) view.findViewById(R.id.giftCountView);

        smallWinText = (TextView) view.findViewById(R.id.tvSmallWin);

        bigWinLayout = (RelativeLayout) view.findViewById(R.id.rlBigWin);
        bigWinNumText = (TextView) view.findViewById(R.id.tvBigWinNum);
        rotateIcon = (ImageView) view.findViewById(R.id.iv_rotate);

        followGiftLayout = view.findViewById(R.id.rl_follow_gift);
        followGiftLayout.setOnClickListener(this::onFollowClicked);
        interceptGiftLayout = view.findViewById(R.id.rl_intercept_gift);
        interceptGiftLayout.setOnClickListener(this::onInterceptClicked);
    }

    /**
     * Does nothing unless a gift is on screen. The follow and intercept handlers below pass
     * currentGift as it stands, which is null after a dismissal.
     */
    private void onCardGiftClicked(View v) {
        MobclickAgent.onEvent(context, "room_cardGift_click");
        if (giftListener != null && currentGift != null) {
            giftListener.onCardGiftClick(currentGift);
        }
    }

    private void onFollowClicked(View v) {
        MobclickAgent.onEvent(getContext(), "room_followButton_click");
        if (giftListener != null) {
            giftListener.onGiftSent2(currentGift);
        }
    }

    private void onInterceptClicked(View v) {
        MobclickAgent.onEvent(getContext(), "room_cutGift_click");
        if (giftListener != null) {
            giftListener.onGiftSelected2(currentGift);
        }
    }

    /**
     * Returns without touching any state when no user is logged in. Queued repeats of a different
     * gift are dropped, because merging only applies to equal gifts.
     */
    public void showGiftEffects(Gift gift) {
        if (!User.get().isLogin()) {
            return;
        }
        if (pendingGift != null && !gift.equals(pendingGift)) {
            pendingGift = null;
        }
        currentGift = gift;
        showing = true;

        // The gift's hot icon is replaced by the catalog's icon when the ids match. For package
        // gifts the prop list is checked as well, and its match wins.
        List<Gift> gifts = GiftManager.getInstance(context).getGifts();
        for (Gift ggt : gifts) {
            if (ggt.getGiftId() == gift.getGiftId()) {
                gift.setHotIcon(ggt.getHotIcon());
                break;
            }
        }

        if (gift.isPackageGift()) {
            List<Gift> packageGifts = PropManager.getPropManager(context).getGiftList();
            for (Gift ggt : packageGifts) {
                if (ggt.getGiftId() == gift.getGiftId()) {
                    gift.setHotIcon(ggt.getHotIcon());
                    break;
                }
            }

            // Package gift with no hot icon: load the local file that PropManager stores for this
            // id.
            if (TextUtils.isEmpty(gift.getHotIcon())) {
                Uri uri = Uri.parse("file://" + PropManager.getPropManager(context).getGiftFile(gift.getGiftId()));
                giftPhoto.setImageURI(uri);
            } else {
                giftPhoto.setImage(gift.getHotIcon(), IMAGE_SIZE, IMAGE_SIZE);
            }

        } else {
            if (TextUtils.isEmpty(gift.getHotIcon())) {
                giftPhoto.setImageURI(GiftManager.getInstance(getContext()).getGiftIconUri(gift.getGiftId()));
            } else {
                giftPhoto.setImage(gift.getHotIcon(), IMAGE_SIZE, IMAGE_SIZE);
            }

        }
        updateGiftButtons(gift);

        fromUserHead.setImage(gift.getHeadUrl());
        fromUserGiftText.setText(gift.getFromName());
        // When the current user is the recipient, the channel gets the purple background and the
        // localized "you" text.
        if (gift.getToUserIdx() == User.get().getIdx()) {
            giftInfoLayout.setBackgroundResource(R.drawable.bg_purple);
            toUserGiftText.setText(getResources().getString(R.string.you));
        } else {
            giftInfoLayout.setBackgroundResource(R.drawable.gift_channel_bg);
            toUserGiftText.setText(gift.getToName());
        }

        // showAnimator is built once and reused. It slides the channel from -200dp to 0 in 150 ms
        // while the icon moves from 0 to 130dp in 300 ms. Its end only continues to showGift if
        // the gift was not cancelled in the meantime.
        if (animEnabled) {
            if (showAnimator == null) {
                ObjectAnimator alphaOA = ObjectAnimator.ofFloat(this, "X", -DensityUtil.dp2px(200), 0);
                alphaOA.setDuration(150);
                ObjectAnimator giftOA = ObjectAnimator.ofFloat(giftPhoto, "X", 0, DensityUtil.dp2px(130));
                giftOA.setDuration(300);
                showAnimator = new AnimatorSet();
                showAnimator.playTogether(alphaOA, giftOA);
                showAnimator.setInterpolator(new AccelerateInterpolator());
                showAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (currentGift != null && showing) {
                            showGift();
                        }
                    }
                });
            }
            showAnimator.start();
        } else {
            showGift();
        }
        // Shows any lucky win that was already attached to the gift before it appeared.
        getWinCount();
    }

    /**
     * Chooses which button to show from the follow list (GiftCache) and the intercept list
     * (SelectedGiftManager). If only one list has items, its button is shown when the gift id
     * matches. If both have items, a follow match hides the follow button and returns; otherwise
     * an intercept match shows the intercept button. Example: follow [A], intercept [B], gift B
     * gives the intercept button. Both lists empty, or no match, hides both buttons.
     */
    private void updateGiftButtons(Gift currentGift) {
        List<Gift> interceptGifts = SelectedGiftManager.getInstance().getGifts();
        List<Gift> followGifts = GiftCache.getInstance().getGifts();

        if (ListUtil.isEmpty(followGifts) && !ListUtil.isEmpty(interceptGifts)) {
            for (Gift selectedGift : interceptGifts) {
                if (selectedGift.getGiftId() == currentGift.getGiftId()) {
                    interceptGiftLayout.setVisibility(VISIBLE);
                    PhotoView sdIntercept = interceptGiftLayout.findViewById(R.id.sd_intercept_send_gift_icon);
                    sdIntercept.setImage(selectedGift.getHotIcon());
                    return;
                }
            }
        } else if (!ListUtil.isEmpty(followGifts) && ListUtil.isEmpty(interceptGifts)) {
            for (Gift followGift : followGifts) {
                if (followGift.getGiftId() == currentGift.getGiftId()) {
                    followGiftLayout.setVisibility(VISIBLE);
                    PhotoView sdFollow = followGiftLayout.findViewById(R.id.sd_follow_send_gift_icon);
                    sdFollow.setImage(followGift.getHotIcon());
                    return;
                }
            }
        } else if (!ListUtil.isEmpty(followGifts) && !ListUtil.isEmpty(interceptGifts)) {
            for (Gift followGift : followGifts) {
                if (followGift.getGiftId() == currentGift.getGiftId()) {
                    followGiftLayout.setVisibility(INVISIBLE);
                    return;
                }
            }
            for (Gift selectedGift : interceptGifts) {
                if (selectedGift.getGiftId() == currentGift.getGiftId()) {
                    interceptGiftLayout.setVisibility(VISIBLE);
                    PhotoView sdIntercept = interceptGiftLayout.findViewById(R.id.sd_intercept_send_gift_icon);
                    sdIntercept.setImage(selectedGift.getHotIcon());
                    return;
                }
            }
        }
        hideGiftButtons();
    }

    private void hideGiftButtons() {
        followGiftLayout.setVisibility(INVISIBLE);
        interceptGiftLayout.setVisibility(INVISIBLE);
    }

    /**
     * Built lazily on first use and reused for every later gift.
     */
    private AnimatorSet showAnimator, dismissAnimator;

    // 礼物消失动画
    private void dismissWithDuration(int duration) {
        // Without animation, the same reset as the animator's end runs at once, so onDismiss still
        // fires.
        if (!animEnabled) {
            dismissing = true;
            giftCountView.setVisibility(View.GONE);
            smallWinText.setVisibility(View.INVISIBLE);
            bigWinLayout.setVisibility(View.INVISIBLE);
            showing = false;
            Gift gift = currentGift;
            dismissing = false;
            currentGift = null;
            if (dismissListener != null) {
                dismissListener.onDismiss(GiftChannelLayout.this, gift);
            }
            return;
        }
        // Fades alpha from 1 to 0 and moves X toward 50dp. The start X is read only when the
        // animator is first built.
        if (dismissAnimator == null) {
            ObjectAnimator alphaOA = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
            ObjectAnimator dismissX = ObjectAnimator.ofFloat(this, "X", getTranslationX(), DensityUtil.dp2px(50));
            dismissAnimator = new AnimatorSet();
            dismissAnimator.playTogether(alphaOA, dismissX);
            dismissAnimator.setInterpolator(new AccelerateInterpolator());
            dismissAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dismissing = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha and translation are restored so the next slide-in starts from a
                    // visible, unshifted view.
                    setAlpha(1);
                    setTranslationX(0);
                    giftCountView.setVisibility(View.GONE);
                    smallWinText.setVisibility(View.INVISIBLE);
                    bigWinLayout.setVisibility(View.INVISIBLE);
                    showing = false;
                    // The gift is captured before the state is cleared. onDismiss therefore
                    // receives what was shown, while the channel already reads as idle and free.
                    Gift gift = currentGift;
                    dismissing = false;
                    currentGift = null;
                    if (dismissListener != null) {
                        dismissListener.onDismiss(GiftChannelLayout.this, gift);
                    }
                }
            });
        }

        // The duration is set on every call: 200 ms when the hold timer ends and 0 from
        // cancelAnim.
        dismissAnimator.setDuration(duration);
        dismissAnimator.start();

    }

    /**
     * Relies on currentGift being set by showGiftEffects or mergePendingGift.
     */
    private void showGift() {
        Gift gift = currentGift;
        if (!User.get().isLogin()) {
            return;
        }
        int index = User.get().getIdx();
        boolean broadcastGift = gift.getFromUserIdx() == index || gift.getToUserIdx() == index;
        // A non-package gift with a count of 520 or more, sent or received by the current user, is
        // also posted to the room chat through EventBus.
        if (!gift.isPackageGift() && gift.getCount() >= 520 && broadcastGift) {
            Chat chat = new Chat(gift);
            EventRoomMessage eventRoomMessage = new EventRoomMessage(20007, chat);
            EventBus.getDefault().post(eventRoomMessage);
        }
        updateGiftButtons(gift);
        giftCountView.setOnAnimatorListener(this::onGiftNumAnimEnd);
        // The count is animated only when animEnabled is true. Either way, the listener set on the
        // line above leads to onGiftNumAnimEnd.
        giftCountView.setNum(gift.getEndNum(), animEnabled);
    }

    private void onGiftNumAnimEnd() {

        // Ignored after cancelAnim or a finished dismissal.
        if (!showing) {
            return;
        }

        if (pendingGift != null) {
            mergePendingGift();
        } else {
            startCountDown();
        }

    }

    /**
     * Replaces any running timer, so each call restarts the hold. Because the interval equals the
     * duration, onTick has nothing to do, and onFinish starts a 200 ms dismissal.
     */
    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Example: a count of 100 gives 3000 ms and a count of 99 gives 1500 ms.
        int time = getGiftShowTime(currentGift);

        countDownTimer = new CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer = null;
                dismissWithDuration(200);
            }
        }.start();

    }

    /**
     * Stops the hold timer and carries the current gift's unshown lucky win over. The pending
     * gift's end number becomes the sum: shown 10 plus pending 5 makes 15. showGift then animates
     * the count up to 15.
     */
    private void mergePendingGift() {
        if (pendingGift != null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            pendingGift.addWins(currentGift.getLuckyWin());
            pendingGift.setEndNum(currentGift.getEndNum() + pendingGift.getEndNum());
            currentGift = pendingGift;
            pendingGift = null;
            showGift();
        }
    }

    /**
     * Equality is whatever Gift.equals defines; null when the channel is idle.
     */
    public boolean isSameGift(Gift gift) {
        return currentGift != null && currentGift.equals(gift);

    }

    /**
     * The first repeat is stored and later repeats are merged into it. During the hold period it
     * merges at once. While the count is animating it waits for onGiftNumAnimEnd. During a
     * dismissal it stays queued, and showGiftEffects keeps it only for an equal gift.
     */
    public void receiveSameGift(Gift gift) {
        if (pendingGift == null) {
            pendingGift = gift;
        } else {
            pendingGift.mergeGift(gift);
        }

        if (!dismissing && countDownTimer != null) {
            mergePendingGift();
        }
    }

    public void showLuckyWin(LuckyWin luckyWin) {
        // While dismissing, the win goes to the queued repeat, or is lost if there is none.
        if (dismissing) {
            if (pendingGift != null) {
                pendingGift.addWins(luckyWin);
            }
        } else {
            currentGift.addWins(luckyWin);
            getWinCount();
        }

    }

    /**
     * Counts below 500 use the small text banner. Larger counts use the big banner built from
     * digit images.
     */
    private void showWin(int count) {
        if (!User.get().isLogin()) {
            return;
        }
        //派发重置倒计时消息，防止中奖过程中礼物动画消失
        startCountDown();

        if (count < 500) {
            smallWinText.setText(context.getString(R.string.gift_award, count));
            playSmallWinAnim();
        } else {
            // Each digit becomes an img tag holding a drawable id, followed by a times image.
            // Example: 1200 gives images for 1, 2, 0 and 0 and then the times image; imageGetter
            // resolves them.
            String numStr = String.valueOf(count);
            char[] numChar = numStr.toCharArray();
            StringBuilder winSb = new StringBuilder();
            for (char aNumChar : numChar) {
                winSb.append(getGiftDigitHtml(Integer.parseInt("" + aNumChar)));
            }
            winSb.append("<img src = '" + R.drawable.lucky_num_times + "'/>");
            Spanned result = Html.fromHtml(winSb.toString(), imageGetter, null);
            SpannableStringBuilder editable = new SpannableStringBuilder(result);
            bigWinNumText.setText(editable);
            playBigWinAnim();
            if (currentGift.getFromUserIdx() == User.get().getIdx()) {
                Vibrator vib = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vib != null) {
                    // Vibrator pattern: wait 100 ms, vibrate 10, wait 100, vibrate 1000; -1 means
                    // no repeat. This is only for the sender.
                    long[] pattern = {100, 10, 100, 1000};
                    vib.vibrate(pattern, -1);
                }

                postDelayed(this::notifyBigWinDelayed, 100);
            }
        }
    }

    /**
     * Runs 100 ms after a big-win banner starts, posted by showWin only for the sender.
     */
    private void notifyBigWinDelayed() {
        giftListener.onBigWinFinished(this);
    }

    /**
     * Without animation the banner simply hides after 2200 ms, matching the 200 ms scale plus 2000
     * ms rotation below.
     */
    private void playBigWinAnim() {
        bigWinLayout.setVisibility(View.VISIBLE);
        if (!animEnabled) {
            postDelayed(this::hideBigWin, 2200);
            return;
        }
        //星星旋转动画
        ObjectAnimator rotateOA = ObjectAnimator
                .ofFloat(rotateIcon, "rotation", 0, 360)
                .setDuration(2000);
        //大奖动画
        ObjectAnimator rlScaleX = ObjectAnimator.ofFloat(bigWinLayout, "scaleX", 2.5f, 1).setDuration(200);
        ObjectAnimator rlScaleY = ObjectAnimator.ofFloat(bigWinLayout, "scaleY", 2.5f, 1).setDuration(200);

        AnimatorSet winAnimatorSet = new AnimatorSet();
        // The banner scales from 2.5 to 1 over 200 ms, and then the star turns one full circle
        // over 2000 ms.
        winAnimatorSet.play(rlScaleX).with(rlScaleY).before(rotateOA);

        winAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                bigWinLayout.setVisibility(View.INVISIBLE);
                // Hiding the banner first lets getWinCount show the next queued win.
                getWinCount();
            }
        });
        winAnimatorSet.start();

    }

    private void hideBigWin() {
        bigWinLayout.setVisibility(INVISIBLE);
        getWinCount();
    }

    private void playSmallWinAnim() {
        smallWinText.setVisibility(VISIBLE);
        if (!animEnabled) {
            postDelayed(this::hideSmallWin, 2200);
            return;
        }
        ObjectAnimator smallWinScaleX = ObjectAnimator.ofFloat(smallWinText, "scaleX", 1.5f, 1).setDuration(200);
        ObjectAnimator smallWinScaleY = ObjectAnimator.ofFloat(smallWinText, "scaleY", 1.5f, 1).setDuration(200);
        ObjectAnimator smallWinFade = ObjectAnimator.ofFloat(smallWinText, "alpha", 0.4f, 1).setDuration(200);
        ObjectAnimator smallWinDismiss = ObjectAnimator.ofFloat(smallWinText, "alpha", 1, 0.4f).setDuration(200);
        // The delay counts from the end of the 200 ms fade-in group, so the banner lasts 2200 ms
        // in total, the same as the path without animation.
        smallWinDismiss.setStartDelay(1800);
        AnimatorSet smallWinAnimatorSet = new AnimatorSet();
        smallWinAnimatorSet.play(smallWinFade).with(smallWinScaleX).with(smallWinScaleY).before(smallWinDismiss);
        smallWinAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                smallWinText.setVisibility(View.INVISIBLE);
                getWinCount();
            }
        });
        smallWinAnimatorSet.start();
    }

    private void hideSmallWin() {
        smallWinText.setVisibility(INVISIBLE);
        getWinCount();
    }

    /**
     * Only one win banner shows at a time. The win is cleared from the gift before it is shown so
     * it cannot show twice. Every banner's hide path calls back here, so queued wins play in
     * sequence.
     */
    private void getWinCount() {
        if (smallWinText.getVisibility() != View.VISIBLE && bigWinLayout.getVisibility() != View.VISIBLE) {
            if (currentGift != null) {
                LuckyWin mLuckyWin = currentGift.getLuckyWin();
                if (mLuckyWin != null) {
                    currentGift.setLuckyWin(null);
                    showWin(mLuckyWin.getWinCount());
                }
            }
        }
    }

    /**
     * When false, the animations are replaced by direct calls or fixed 2200 ms delays. It is read
     * on each use, so setAnim affects later steps.
     */
    private boolean animEnabled = true;

    public void setAnim(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isDismissing() {
        return dismissing;
    }

    public Gift getCurrentGift() {
        return currentGift;
    }

    /**
     * Does nothing when no gift is showing.
     */
    public void cancelAnim() {
        if (!showing) {
            return;
        }
        showing = false;//这里设为false，可以避免showGift第一个动画结束回调使gift重新显示
        if (countDownTimer != null) {
            // Stops the timer; dismissWithDuration(0) still clears the state and fires onDismiss.
            countDownTimer.cancel();
        }

        dismissWithDuration(0);
    }

    /**
     * Each img src is a decimal drawable resource id, and an id of 0 returns no image. On
     * OutOfMemoryError it requests a garbage collection and returns d, which is null if the load
     * failed.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String idString) {
            int id = Integer.parseInt(idString);
            if (id == 0) return null;
            Drawable d = null;
            try {
                d = context.getResources().getDrawable(id);
                if (d == null) return null;
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            } catch (OutOfMemoryError e) {
                System.gc();
            }
            return d;
        }
    };

    /**
     * The tag's src is the resource id from StickerResources, which imageGetter turns back into a
     * drawable.
     */
    private String getGiftDigitHtml(int digit) {
        return "<img src = '" + StickerResources.getLuckyNumId(digit) + "'/>";
    }

    /**
     * More than 99 items holds the gift for 3000 ms; a null gift or any smaller count holds it for
     * 1500 ms.
     */
    public int getGiftShowTime(Gift currentGift) {
        if (currentGift == null) {
            return 1500;
        }

        int itemCount = currentGift.getCount();
        if (itemCount > 99) {
            return 3000;
        } else {
            return 1500;
        }
    }


    /**
     * Callbacks for taps on the channel and for big wins; there is one listener, and the setter
     * replaces it.
     */
    public interface GiftActionListener {
        // 点击拦截礼物
        void onGiftSelected2(Gift gift);

        // 再次送礼
        void onGiftSent2(Gift gift);

        // 中大奖
        void onBigWinFinished(GiftChannelLayout giftLayout);

        // 显示名片
        void onCardGiftClick(Gift gift);
    }

    private GiftActionListener giftListener;

    public void setOnGiftListener(GiftActionListener listener) {
        this.giftListener = listener;
    }

    /**
     * Called once at the end of each dismissal with the gift that was shown; by then the channel
     * is idle and can take a new gift.
     */
    public interface GiftDismissListener {
        void onDismiss(GiftChannelLayout giftChannel, Gift gift);
    }

    private GiftDismissListener dismissListener;

    public void setOnDismissListener(GiftDismissListener listener) {
        dismissListener = listener;
    }

}

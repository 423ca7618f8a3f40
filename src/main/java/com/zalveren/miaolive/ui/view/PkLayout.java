/*
 * Draws a live two-anchor gift contest as an overlay. onFinishInflate binds the child views.
 * initAnim must run before any coin, result or crit update, because it stores the local/remote
 * anchor indices and the bar layout params that those updates write to. Coin pushes resize the
 * blue (local, left) and red (remote, right) bars and pop energy-gain effects, compared against
 * the last totals kept in fields. showPkResult and startPkCrit swap in result and crit SVGA
 * effects, and one Rx interval drives the countdown text. hide stops the animators, the timer and
 * the animations and clears the shown state; detaching from the window also calls it.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.PkCoin;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description：竞拼connector视图
 */

public class PkLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Height of the video area above the bars, set in initAnim; the bottom layout and the energy
     * effects are placed from it.
     */
    private int pkHeight;
    /**
     * Full width shared by the blue and red bars: screen width minus 10dp. The two bar widths
     * always add up to this.
     */
    private int pkWidth;
    /**
     * 竞拼布局中各个view
     */
    private RelativeLayout bottomLayout;
    /**
     * Intro band holding the local anchor's animation, avatar and nick; visible only while the
     * entrance animation runs.
     */
    private RelativeLayout myAnchorLayout;
    private RelativeLayout otherAnchorLayout;

    /**
     * Top-three contributor avatars for the left and right sides; resetViews sets them back to the
     * default head.
     */
    private CircleImageView leftFirstAvatar;
    private CircleImageView leftSecondAvatar;
    private CircleImageView leftThirdAvatar;
    private CircleImageView rightFirstAvatar;
    private CircleImageView rightSecondAvatar;
    private CircleImageView rightThirdAvatar;
    /**
     * Countdown text; updateCountdown rewrites it once a second.
     */
    private TextView pkTimeText;
    /**
     * Small avatar of the remote anchor; tapping it reports otherAnchorIdx to the listener.
     */
    private CircleImageView otherAnchorOneAvatar;
    private TextView otherAnchorOneNick;
    private ImageView pkIcon;
    private PhotoView myAnchorAnim;
    private CircleImageView myAnchorAvatar;
    private TextView myAnchorNick;
    private PhotoView otherAnchorAnim;
    private CircleImageView otherAnchorAvatar;
    private TextView otherAnchorNick;
    /**
     * Result badges: left win, draw, right win. At most one is shown at a time.
     */
    private ImageView resultIcon1;
    private ImageView resultIcon2;
    private ImageView resultIcon3;
    /**
     * Bar views whose widths come from myBlueParams and otherRedParams.
     */
    private PhotoView myBlueAnim;
    private TextView myGiftTotalText;
    private PhotoView otherRedAnim;
    private TextView otherGiftTotalText;
    /**
     * Marker that sits on the boundary between the two bars, 13dp left of the end of the blue bar.
     */
    private PhotoView centerYellowAnim;
    private ImageView leftLineIcon;
    private ImageView rightLineIcon;
    private PhotoView blueEnergyAnim;
    private PhotoView redEnergyAnim;
    private TextView mySideRewardText;
    private TextView otherSideRewardText;
    /**
     * 布局参数
     */
    private LayoutParams myBlueParams;
    /**
     * Layout params kept between calls: refreshPkCoin, applyPkState and showEnergyGain change
     * their width or margin in place, then apply them.
     */
    private LayoutParams otherRedParams;
    private LayoutParams centerParams;

    private PkListener pkListener;
    /**
     * Entrance animation, built once and reused.
     */
    private AnimatorSet enterAnimSet;
    /**
     * Energy-gain animation. It is set to null when it ends, so the next gain builds it again
     * against the side that gained.
     */
    private AnimatorSet rewardAnimSet;
    /**
     * Overshoot tension 1 for the line wobble and 2 for the avatar slide-in.
     */
    private OvershootInterpolator overshootInterp = new OvershootInterpolator(1f);
    private OvershootInterpolator strongOvershootInterp = new OvershootInterpolator(2f);

    /**
     * 竞拼动画资源ID
     */
    private List<Integer> animResIds;
    /**
     * Animation views matched by index to animResIds: position i of one list plays the drawable at
     * position i of the other.
     */
    private List<PhotoView> animViews;
    /**
     * 是否处于惩罚阶段
     */
    private boolean punishing;
    /**
     * 能量提示动画监听
     */
    private androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback blueEnergyListener;
    /**
     * Created lazily and reused; each hides its energy view when a one-shot animation finishes.
     */
    private androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback redEnergyListener;
    /**
     * True when this client is the inviting (from) side. Its coins are the major values, and they
     * are drawn on the left in blue.
     */
    private boolean isMajorAnchor;
    private int myAnchorIdx;
    private int otherAnchorIdx;
    /**
     * Passed to onContributionClick with the two anchor indices.
     */
    private long orderId;
    private int avatarSize;
    /**
     * Last totals seen for each side. refreshPkCoin subtracts them from new values to find how
     * much was just added.
     */
    private long lastMajorCoin;
    private long lastMajorExCoin;
    private long lastMinorCoin;
    private long lastMinorExCoin;
    /**
     * True from initAnim until hide; ispKing returns it.
     */
    private boolean pkActive;

    /**
     * Subscription for the running countdown; it is disposed before each restart and on hide.
     */
    private Disposable timerDisposable;
    private Context context;
    /**
     * 时间倒计时
     */
    private long remainTime = 0L;

    /**
     * 暴击
     */
    private boolean myCritActive = false;
    /**
     * Set while a side's crit timer runs, so that side's energy gains use the crit drawable.
     */
    private boolean otherCritActive = false;
    //暴击时间svga
    private SVGAImageView leftCritSvga;
    private SVGAImageView rightCritSvga;
    //暴击秒数
    private PKSVGAImageView leftCritTimeSvga;
    private PKSVGAImageView rightCritTimeSvga;

    /**
     * Shared SVGA parser used to decode the asset animations.
     */
    private SVGAParser svgaParser;
    /**
     * Decoded crit-time animation cached after the first decode, so later crits can start without
     * decoding again.
     */
    private SVGAVideoEntity cachedTimeVideo;
    private SVGAImageView leftFailSvga;
    private SVGAImageView rightFailSvga;

    public PkLayout(Context context) {
        this(context, null);
    }

    public PkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Resolves all child views and wires click and crit-end listeners. This needs the inflated
        // children, so it cannot be done in the constructor.
        svgaParser = SVGAParser.Companion.shareParser();
        avatarSize = DensityUtil.dp2px(32f);
        pkWidth = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(10);
        bottomLayout = findViewById(R.id.bottom_layout);
        leftFirstAvatar = findViewById(R.id.sd_left_first_user);
        leftSecondAvatar = findViewById(R.id.sd_left_second_user);
        leftThirdAvatar = findViewById(R.id.sd_left_three_user);
        rightFirstAvatar = findViewById(R.id.sd_right_first_user);
        rightSecondAvatar = findViewById(R.id.sd_right_second_user);
        rightThirdAvatar = findViewById(R.id.sd_right_three_user);
        pkTimeText = findViewById(R.id.pk_time);
        otherAnchorOneAvatar = findViewById(R.id.sd_other_anchor_one);
        otherAnchorOneAvatar.setOnClickListener(this);
        otherAnchorOneNick = findViewById(R.id.tv_other_anchor_one);
        pkIcon = findViewById(R.id.pk_iv);
        myAnchorAnim = findViewById(R.id.sd_my_anchor_anim);
        myAnchorAvatar = findViewById(R.id.sd_my_anchor);
        myAnchorNick = findViewById(R.id.tv_my_anchor);
        otherAnchorAnim = findViewById(R.id.sd_other_anchor_anim);
        otherAnchorAvatar = findViewById(R.id.sd_other_anchor);
        otherAnchorNick = findViewById(R.id.tv_other_anchor);
        resultIcon1 = findViewById(R.id.pk_result_iv1);
        resultIcon2 = findViewById(R.id.pk_result_iv2);
        resultIcon3 = findViewById(R.id.pk_result_iv3);
        myBlueAnim = findViewById(R.id.sd_blue_my_anim);
        otherRedAnim = findViewById(R.id.sd_red_other_anim);
        myGiftTotalText = findViewById(R.id.tv_my_gift_total);
        otherGiftTotalText = findViewById(R.id.tv_other_gift_total);
        centerYellowAnim = findViewById(R.id.center_yellow_anim);
        myAnchorLayout = findViewById(R.id.sd_my_anchor_layout);
        otherAnchorLayout = findViewById(R.id.sd_other_anchor_layout);

        // Parks the remote avatar off the right edge (screen width plus 28dp) so the entrance
        // slide starts from outside the screen.
        otherAnchorAvatar.setTranslationX(DensityUtil.getScreenWidth(context) + DensityUtil.dp2px(28f));
        leftLineIcon = findViewById(R.id.iv_pk_left_line);
        rightLineIcon = findViewById(R.id.iv_pk_right_line);
        blueEnergyAnim = findViewById(R.id.sd_blue_energy_anim);
        redEnergyAnim = findViewById(R.id.sd_red_energy_anim);
        mySideRewardText = findViewById(R.id.tv_my_side_reward);
        otherSideRewardText = findViewById(R.id.tv_other_side_reward);
        leftFailSvga = findViewById(R.id.svg_left_fail);
        rightFailSvga = findViewById(R.id.svg_right_fail);

        // Order must match animViews below: local anchor, remote anchor, center marker, blue bar,
        // red bar.
        List<Integer> animResIds = Arrays.asList(
                R.drawable.pk_left_pm,
                R.drawable.pk_right_pm,
                R.drawable.lighting_normal,
                R.drawable.blue_normal,
                R.drawable.red_normal
        );
        this.animResIds = animResIds;
        animViews = Arrays.asList(myAnchorAnim, otherAnchorAnim, centerYellowAnim, myBlueAnim, otherRedAnim);

        LinearLayout leftUserContriLayout = findViewById(R.id.left_user_contri_layout);
        LinearLayout rightUserContriLayout = findViewById(R.id.right_user_contri_layout);
        leftUserContriLayout.setOnClickListener(this);
        rightUserContriLayout.setOnClickListener(this);

        pkAgainIcon = findViewById(R.id.pk_again_iv);
        pkAgainIcon.setOnClickListener(this);

        leftCritSvga = findViewById(R.id.left_pk_crit);
        rightCritSvga = findViewById(R.id.right_pk_crit);
        leftCritTimeSvga = findViewById(R.id.left_pk_crit_time);
        rightCritTimeSvga = findViewById(R.id.right_pk_crit_time);

        // When a side's crit countdown ends, its crit SVGA is stopped and its crit flag is
        // cleared.
        leftCritTimeSvga.setEndListener(this::resetLeftCrit);
        rightCritTimeSvga.setEndListener(this::resetRightCrit);

    }

    private void resetLeftCrit() {
        leftCritSvga.stopAnimation();
        myCritActive = false;
    }

    private void resetRightCrit() {
        rightCritSvga.stopAnimation();
        otherCritActive = false;
    }

    /**
     * Starts or restores a contest from an invite. A null invite is ignored. If the invite asks
     * for a reset, the old state is cleared while the view stays visible. The method then sizes
     * the layout, fills in both anchors, applies the status, and starts the countdown and
     * animations.
     */
    public void initAnim(PkInvite inviteInfo) {

        if (null == inviteInfo) {
            return;
        }

        if (inviteInfo.isResetPk()) {
            hide(inviteInfo.isResetPk());
        }

        pkActive = true;
        if (AppHolder.getInstance().isLive()) {
            // Live host: half the screen width minus 15, at 16:9. For width 1080: (540-15)*16/9 =
            // 933. Viewers use 0.46875 of the screen height, for example 900 of 1920, which
            // requires context to be an Activity.
            pkHeight = (DensityUtil.getScreenWidth(context) / 2 - 15) * 16 / 9;
        } else {
            pkHeight = (int) (DensityUtil.getScreenHeight((Activity) context) * 0.46875);
        }
        setVisibility(View.VISIBLE);
        //先显示入场动画
        pkIcon.setVisibility(View.VISIBLE);
        otherAnchorLayout.setVisibility(View.VISIBLE);
        myAnchorLayout.setVisibility(View.VISIBLE);

        isMajorAnchor = AppHolder.getInstance().isMajorAnchor();
        // The from side is local when this client is the major anchor; otherwise the to side is.
        // All later left/right choices follow this.
        myAnchorIdx = isMajorAnchor ? inviteInfo.getnFromUserIdx() : inviteInfo.getnToUserIdx();
        otherAnchorIdx = isMajorAnchor ? inviteInfo.getnToUserIdx() : inviteInfo.getnFromUserIdx();
        orderId = inviteInfo.getOrderId();

        otherAnchorOneNick.setText(isMajorAnchor ? inviteInfo.getnToNickName() : inviteInfo.getnFromNickName());
        otherAnchorOneNick.setSelected(true);
        otherAnchorOneAvatar.setImage(
                isMajorAnchor ? inviteInfo.getnToPortrait() : inviteInfo.getnFromPortrait(),
                DensityUtil.dp2px(31), DensityUtil.dp2px(31));

        myAnchorNick.setText(isMajorAnchor ? inviteInfo.getnFromNickName() : inviteInfo.getnToNickName());
        myAnchorAvatar.setImage(
                isMajorAnchor ? inviteInfo.getnFromPortrait() : inviteInfo.getnToPortrait(),
                DensityUtil.dp2px(28), DensityUtil.dp2px(28));

        otherAnchorNick.setText(isMajorAnchor ? inviteInfo.getnToNickName() : inviteInfo.getnFromNickName());
        otherAnchorAvatar.setImage(
                isMajorAnchor ? inviteInfo.getnToPortrait() : inviteInfo.getnFromPortrait(),
                DensityUtil.dp2px(28), DensityUtil.dp2px(28));

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // The bottom contributor strip starts 13dp below the video area.
        bottomParams.topMargin = pkHeight + DensityUtil.dp2px(13f);
        bottomLayout.setLayoutParams(bottomParams);
        centerParams = (RelativeLayout.LayoutParams) centerYellowAnim.getLayoutParams();
        // The marker starts at the middle of the bars, and each bar starts at half the width,
        // until coins arrive.
        centerParams.leftMargin = pkWidth / 2 - DensityUtil.dp2px(13f);
        myBlueParams = (RelativeLayout.LayoutParams) myBlueAnim.getLayoutParams();
        myBlueParams.width = pkWidth / 2;
        myBlueAnim.setLayoutParams(myBlueParams);
        otherRedParams = (RelativeLayout.LayoutParams) otherRedAnim.getLayoutParams();
        otherRedParams.width = pkWidth / 2;
        otherRedAnim.setLayoutParams(otherRedParams);

        remainTime = inviteInfo.getnRemainTime();
        int state = inviteInfo.getStatus();
        // Status 1 is the contest itself. Statuses 2 and 3 are the punishment phase, and the
        // result is shown at once from the invite's coins. Any other status leaves punishing
        // unchanged.
        if (state == 1) {
            punishing = false;
        } else if (state == 2 || state == 3) {
            punishing = true;
            applyPkState(inviteInfo, true);
        }
        startCountdown();
        startWebAnims();
        playEnterAnim();

        // In punishment, applyPkState has already sized the bars, so coins are loaded only for a
        // running contest.
        if (!punishing) {
            refreshPkCoin(inviteInfo);
        }
    }

    /**
     * Slides the pk icon down and both anchor bands in over 800ms. After an 800ms delay, the
     * avatars overshoot into place and the divider lines fade in with a small swing. One second
     * after the set ends, the intro views are hidden and their animations stopped.
     */
    private void playEnterAnim() {
        if (enterAnimSet == null) {
            int duration = 800;
            int halfSecond = 500;
            int halfStay = 300;
            int preStart = 800;
            ObjectAnimator scaleUpInAnim = ObjectAnimator.ofFloat(pkIcon, "translationY", -DensityUtil.dp2px(300f), 0);
            scaleUpInAnim.setDuration(duration);
            ObjectAnimator leftBandInAnim = ObjectAnimator.ofFloat(myAnchorLayout, "translationX", -DensityUtil.dp2px(300f), 0);
            leftBandInAnim.setDuration(duration);
            leftBandInAnim.setInterpolator(new AccelerateInterpolator());
            ObjectAnimator anchorOneSlideAnim = ObjectAnimator.ofFloat(myAnchorAvatar, "translationX", -DensityUtil.dp2px(60f), 0);
            anchorOneSlideAnim.setDuration(halfSecond);
            anchorOneSlideAnim.setStartDelay(preStart);
            anchorOneSlideAnim.setInterpolator(strongOvershootInterp);
            ObjectAnimator anchorOneRotateAnim = ObjectAnimator.ofFloat(leftLineIcon, "rotation", 0, 20, 0);
            anchorOneRotateAnim.setDuration(halfStay);
            anchorOneRotateAnim.setStartDelay(preStart);
            anchorOneRotateAnim.setInterpolator(overshootInterp);
            // Fixed pivots for the line swing: the left line turns about a point near its right
            // end, the right line about its left edge.
            leftLineIcon.setPivotX(410f);
            leftLineIcon.setPivotY(190f);
            ObjectAnimator anchorOneFadeAnim = ObjectAnimator.ofFloat(leftLineIcon, "alpha", 0, 1);
            anchorOneFadeAnim.setDuration(halfStay);
            anchorOneFadeAnim.setStartDelay(preStart);

            ObjectAnimator rightBandInAnim = ObjectAnimator.ofFloat(otherAnchorLayout, "translationX", DensityUtil.getScreenWidth(context) + DensityUtil.dp2px(300f), 0);
            rightBandInAnim.setDuration(duration);
            rightBandInAnim.setInterpolator(new AccelerateInterpolator());
            ObjectAnimator anchorSlideAnim = ObjectAnimator.ofFloat(otherAnchorAvatar, "translationX", DensityUtil.getScreenWidth(context) + DensityUtil.dp2px(28f), 0);
            anchorSlideAnim.setDuration(halfSecond);
            anchorSlideAnim.setStartDelay(preStart);
            anchorSlideAnim.setInterpolator(strongOvershootInterp);
            ObjectAnimator anchorRotateAnim = ObjectAnimator.ofFloat(rightLineIcon, "rotation", 0, -20, 0);
            anchorRotateAnim.setDuration(halfStay);
            anchorRotateAnim.setStartDelay(preStart);
            anchorRotateAnim.setInterpolator(overshootInterp);
            rightLineIcon.setPivotX(0f);
            rightLineIcon.setPivotY(190f);
            ObjectAnimator lineFadeAnim = ObjectAnimator.ofFloat(rightLineIcon, "alpha", 0, 1);
            lineFadeAnim.setDuration(halfStay);
            lineFadeAnim.setStartDelay(preStart);

            AnimatorSet fullAnimSet = new AnimatorSet();
            fullAnimSet.playTogether(scaleUpInAnim, leftBandInAnim, anchorOneSlideAnim, anchorOneRotateAnim, anchorOneFadeAnim,
                    rightBandInAnim, anchorSlideAnim, anchorRotateAnim, lineFadeAnim);
            enterAnimSet = fullAnimSet;
            enterAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // AnimatorSet.cancel also calls onAnimationEnd, so a cancel from hide or a
                    // restart schedules this same cleanup.
                    postDelayed(() -> {
                        pkIcon.setVisibility(View.GONE);
                        otherAnchorLayout.setVisibility(View.GONE);
                        myAnchorLayout.setVisibility(View.GONE);
                        stopWebAnims(myAnchorAnim, otherAnchorAnim);
                        cancelAnimators(enterAnimSet);
                    }, 1000);
                }
            });
        }
        // Restarting a running set makes a repeat initAnim replay the intro from the start.
        if (enterAnimSet.isRunning()) {
            enterAnimSet.cancel();
        }
        enterAnimSet.start();
    }

    /**
     * Takes a PkInvite (a full sync) or a PkCoin (a live push); any other object leaves all four
     * coins at zero, and the method returns. With zero total coins nothing changes, which avoids
     * dividing by zero.
     */
    public void refreshPkCoin(Object object) {
        long majorCoin = 0;
        long minorCoin = 0;
        long majorExCoin = 0;
        long minorExCoin = 0;
        if (object instanceof PkInvite) {
            PkInvite inviteInfo = (PkInvite) object;
            majorCoin = inviteInfo.getnFromCoin();
            minorCoin = inviteInfo.getnToCoin();
            majorExCoin = inviteInfo.getnFromExCoin();
            minorExCoin = inviteInfo.getnToExCoin();

            // An invite also becomes the baseline, so a sync never shows an energy gain; only
            // later PkCoin pushes can show one.
            lastMajorCoin = majorCoin;
            lastMajorExCoin = majorExCoin;
            lastMinorCoin = minorCoin;
            lastMinorExCoin = minorExCoin;
        }


        if (object instanceof PkCoin) {
            PkCoin pkCoin = (PkCoin) object;
            majorCoin = pkCoin.getnMajorCoin();
            minorCoin = pkCoin.getnMinorCoin();
            majorExCoin = pkCoin.getnMajorExCoin();
            minorExCoin = pkCoin.getnMinorExCoin();
        }

        long totalCoins = majorCoin + minorCoin + majorExCoin + minorExCoin;
        if (totalCoins == 0) {
            return;
        }
        // Width share of the major side, for example pkWidth 1000, major 300, total 1200 gives 250
        // and the other bar 750. The blue bar gets the local side's share.
        int myWidth = Math.round(pkWidth * (majorCoin + majorExCoin) / totalCoins);
        int otherWidth = pkWidth - myWidth;
        if (isMajorAnchor) {
            myBlueParams.width = myWidth;
            otherRedParams.width = otherWidth;
            myGiftTotalText.setText(NumberFormatUtil.formatWan(majorCoin + majorExCoin));
            otherGiftTotalText.setText(NumberFormatUtil.formatWan(minorCoin + minorExCoin));

            // A rise in ex coins triggers the gain effect for that side. Its first value is the
            // total rise in coins, its second the rise in ex coins alone.
            if (majorExCoin - lastMajorExCoin > 0) {
                showEnergyGain(true, (majorCoin + majorExCoin - lastMajorCoin - lastMajorExCoin),
                        (majorExCoin - lastMajorExCoin));
            }
            if (minorExCoin - lastMinorExCoin > 0) {
                showEnergyGain(false, (minorCoin + minorExCoin - lastMinorCoin - lastMinorExCoin),
                        (minorExCoin - lastMinorExCoin));
            }

            // With no ex gain, the marker moves here; otherwise showEnergyGain moves it along with
            // the effect.
            if ((majorExCoin - lastMajorExCoin) == 0 && (int) (minorExCoin - lastMinorExCoin) == 0) {
                centerParams.leftMargin = myBlueParams.width - DensityUtil.dp2px(13f);
            }
        } else {
            // The local side is minor here, so the blue bar gets the minor share and the red bar
            // the major share.
            myBlueParams.width = otherWidth;
            otherRedParams.width = myWidth;
            myGiftTotalText.setText(NumberFormatUtil.formatWan(minorCoin + minorExCoin));
            otherGiftTotalText.setText(NumberFormatUtil.formatWan(majorCoin + majorExCoin));

            if (minorExCoin - lastMinorExCoin > 0) {
                showEnergyGain(true, (minorCoin + minorExCoin - lastMinorCoin - lastMinorExCoin),
                        (minorExCoin - lastMinorExCoin));
            }
            if (majorExCoin - lastMajorExCoin > 0) {
                showEnergyGain(false, (majorCoin + majorExCoin - lastMajorCoin - lastMajorExCoin),
                        (majorExCoin - lastMajorExCoin));
            }

            if ((majorExCoin - lastMajorExCoin) == 0 && (minorExCoin - lastMinorExCoin) == 0) {
                centerParams.leftMargin = myBlueParams.width - DensityUtil.dp2px(13f);
            }
        }

        // Stores this push as the baseline for the next delta, then applies the bar widths.
        lastMajorCoin = majorCoin;
        lastMajorExCoin = majorExCoin;
        lastMinorCoin = minorCoin;
        lastMinorExCoin = minorExCoin;
        myBlueAnim.setLayoutParams(myBlueParams);
        otherRedAnim.setLayoutParams(otherRedParams);
    }

    /**
     * Puts the two ranking lists on the avatars. List 1 goes on the left when this client is the
     * major anchor and on the right otherwise; list 2 goes on the opposite side. Each list must
     * hold at least three users, because indices 0 to 2 are read directly. A null contribution is
     * ignored.
     */
    public void refreshPkContributionUser(PkContribution contribution) {
        if (null == contribution) {
            return;
        }

        List<PkContribution.PkContributionUser> leftTopThreeUsers = contribution.getPkContributionUserList1();
        List<PkContribution.PkContributionUser> rightTopThreeUsers = contribution.getPkContributionUserList2();
        CircleImageView anchorOneFirstAvatar = isMajorAnchor ? leftFirstAvatar : rightFirstAvatar;
        anchorOneFirstAvatar.setImagePK(leftTopThreeUsers.get(0).getcPortrait(), avatarSize, avatarSize);
        CircleImageView anchorOneSecondAvatar = isMajorAnchor ? leftSecondAvatar : rightSecondAvatar;
        anchorOneSecondAvatar.setImagePK(leftTopThreeUsers.get(1).getcPortrait(), avatarSize, avatarSize);
        CircleImageView anchorOneThirdAvatar = isMajorAnchor ? leftThirdAvatar : rightThirdAvatar;
        anchorOneThirdAvatar.setImagePK(leftTopThreeUsers.get(2).getcPortrait(), avatarSize, avatarSize);

        CircleImageView otherAnchorFirstAvatar = isMajorAnchor ? rightFirstAvatar : leftFirstAvatar;
        otherAnchorFirstAvatar.setImagePK(rightTopThreeUsers.get(0).getcPortrait(), avatarSize, avatarSize);
        CircleImageView otherAnchorSecondAvatar = isMajorAnchor ? rightSecondAvatar : leftSecondAvatar;
        otherAnchorSecondAvatar.setImagePK(rightTopThreeUsers.get(1).getcPortrait(), avatarSize, avatarSize);
        CircleImageView otherAnchorThirdAvatar = isMajorAnchor ? rightThirdAvatar : leftThirdAvatar;
        otherAnchorThirdAvatar.setImagePK(rightTopThreeUsers.get(2).getcPortrait(), avatarSize, avatarSize);
    }

    /**
     * Enters the punishment phase from a contest-end message. A null message is ignored. The end
     * flag is set and the running countdown is stopped; applyPkState starts it again from the new
     * remaining time, unless the result is a draw.
     */
    public void showPkResult(PkEnd pkEnd) {
        if (null == pkEnd) {
            return;
        }

        punishing = true;

        AppHolder.getInstance().setEndPK(true);
        remainTime = pkEnd.getnRemainTime();
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
        applyPkState(pkEnd, false);
    }

    /**
     * Shows the final state from a PkEnd or a PkInvite. Any crit effects are stopped first. A draw
     * shows the end text and the middle badge and starts no countdown. Otherwise the winner's
     * badge and effects are shown. The bars are then resized to the final totals.
     */
    private void applyPkState(Object object, boolean isPunishPk) {

        endPkCrit();

        long majorCoin = 0;
        long minorCoin = 0;
        long majorExCoin = 0;
        long minorExCoin = 0;

        long majorCoinSum = 0;
        long minorCoinSum = 0;

        if (object instanceof PkEnd) {
            PkEnd pkEnd = (PkEnd) object;
            majorCoin = pkEnd.getnMajorCoin();
            majorExCoin = pkEnd.getnMajorExCoin();
            minorCoin = pkEnd.getnMinorCoin();
            minorExCoin = pkEnd.getnMinorExCoin();
            majorCoinSum = majorCoin + majorExCoin;
            minorCoinSum = minorCoin + minorExCoin;
        }

        if (object instanceof PkInvite) {
            PkInvite pkInvite = (PkInvite) object;
            majorCoin = pkInvite.getnFromCoin();
            majorExCoin = pkInvite.getnFromExCoin();
            minorCoin = pkInvite.getnToCoin();
            minorExCoin = pkInvite.getnToExCoin();
            majorCoinSum = majorCoin + majorExCoin;
            minorCoinSum = minorCoin + minorExCoin;
        }

        if (majorCoinSum == minorCoinSum) {
            pkTimeText.setText(context.getString(R.string.pk_end));
            resultIcon1.setVisibility(View.GONE);
            resultIcon2.setVisibility(View.VISIBLE);
            resultIcon3.setVisibility(View.GONE);
        } else {
            // Whether the local (left) side won. A major viewer wins when major is greater than
            // minor. A minor viewer wins when major is less than minor.
            boolean myLeft = (isMajorAnchor) ? (majorCoinSum > minorCoinSum) : (majorCoinSum < minorCoinSum);
            showResult(myLeft, isPunishPk);
            startCountdown();
        }

        long totalCoins = majorCoinSum + minorCoinSum;

        if (totalCoins != 0) {
            // Same share rule as refreshPkCoin. For example, pkWidth 1000 with 600 against 400
            // gives a 600 bar for the major side.
            int myWidth = Math.round(pkWidth * (majorCoin + majorExCoin) / totalCoins);
            int otherWidth = pkWidth - myWidth;
            boolean lda = AppHolder.getInstance().isMajorAnchor();
            if (lda) {
                myBlueParams.width = myWidth;
                otherRedParams.width = otherWidth;
                myGiftTotalText.setText(NumberFormatUtil.formatWan(majorCoin + majorExCoin));
                otherGiftTotalText.setText(NumberFormatUtil.formatWan(minorCoin + minorExCoin));
            } else {
                myBlueParams.width = otherWidth;
                otherRedParams.width = myWidth;
                myGiftTotalText.setText(NumberFormatUtil.formatWan(minorCoin + minorExCoin));
                otherGiftTotalText.setText(NumberFormatUtil.formatWan(majorCoin + majorExCoin));
            }
            centerParams.leftMargin = myBlueParams.width - DensityUtil.dp2px(13f);
        }
    }

    /**
     * Shows the win badge on the winner's side and the fail effects on the loser's side. It also
     * sets the again or revenge button by the local result. In punishment, the loser's crit-slot
     * animation is jumped to its last frame instead of playing.
     */
    private void showResult(boolean isMyLeft, boolean isPunishPk) {
        resultIcon2.setVisibility(View.GONE);
        if (isMyLeft) {
            resultIcon1.setBackgroundResource(R.drawable.pk_success);
            playFailSvga(rightFailSvga);
            playCritSvga(rightCritSvga, null, 0, isPunishPk);
            showAgainIcon(true);
            resultIcon1.setVisibility(View.VISIBLE);
            resultIcon3.setVisibility(View.GONE);
            return;
        }
        playCritSvga(leftCritSvga, null, 0, isPunishPk);
        playFailSvga(leftFailSvga);
        resultIcon3.setBackgroundResource(R.drawable.pk_success);
        showAgainIcon(false);
        resultIcon1.setVisibility(View.GONE);
        resultIcon3.setVisibility(View.VISIBLE);
    }

    /**
     * Starts each animation view. A view that already holds a webp drawable is restarted;
     * otherwise it gets its drawable from the same index in animResIds.
     */
    private void startWebAnims() {
        if (ListUtil.isEmpty(animViews) || ListUtil.isEmpty(animResIds)) return;
        for (int i = 0; i < animViews.size(); i++) {
            PhotoView animView = animViews.get(i);
            if (animView.isWebpDrawable()) {
                animView.startWebAnim();
            } else {
                animView.setWebpAnim(animResIds.get(i));
            }
        }
    }

    /**
     * Cancels each non-null set; null or empty input does nothing.
     */
    private void cancelAnimators(AnimatorSet... animatorSets) {
        if (animatorSets == null || animatorSets.length == 0) return;
        for (AnimatorSet animatorSet : animatorSets) {
            if (animatorSet != null) animatorSet.cancel();
        }
    }

    /**
     * Stops each given view; the array itself may be null.
     */
    private void stopWebAnims(PhotoView... animViews) {
        if (animViews == null) return;
        for (PhotoView animView : animViews) {
            animView.stopWebAnim();
        }
    }

    /**
     * 能量增加动画展示
     *
     * @param isMyAdd   是否自己一方增加能量
     * @param coins     本次增加的总金币
     * @param exCoins   本次增加的能量金币
     */
    private void showEnergyGain(final boolean isMyAdd, float coins, float exCoins) {
        // Places the blue energy effect 60dp left of the blue bar's end and 12dp above the bar
        // top, and places its text 35dp left of that end.
        if (isMyAdd) {
            RelativeLayout.LayoutParams params = (LayoutParams) blueEnergyAnim.getLayoutParams();
            params.setMargins(myBlueParams.width - DensityUtil.dp2px(60f), pkHeight - DensityUtil.dp2px(12f), 0, 0);
            blueEnergyAnim.setLayoutParams(params);
            RelativeLayout.LayoutParams textParams = (LayoutParams) mySideRewardText.getLayoutParams();
            textParams.leftMargin = myBlueParams.width - DensityUtil.dp2px(35f);
            mySideRewardText.setLayoutParams(textParams);
            if (blueEnergyListener == null) {
                blueEnergyListener = new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        blueEnergyAnim.setVisibility(View.GONE);
                    }
                };
            }
            // During a crit the crit drawable is played once instead of the normal blue one;
            // either way the listener hides the view when it ends.
            if (myCritActive) {
                blueEnergyAnim.setWebpAnim(R.drawable.pk_crit_add,
                        1,
                        blueEnergyListener);
            } else {
                blueEnergyAnim.setWebpAnim(R.drawable.blue_energy,
                        1,
                        blueEnergyListener);
            }
            centerParams.leftMargin = myBlueParams.width - DensityUtil.dp2px(13f);
            mySideRewardText.setText(TextUtils.concat("+", NumberFormatUtil.percentage(coins, exCoins), "%"));
        } else {
            // Mirror of the blue case, using right margins measured from the end of the red bar.
            RelativeLayout.LayoutParams params = (LayoutParams) redEnergyAnim.getLayoutParams();
            params.setMargins(0, pkHeight - DensityUtil.dp2px(12f), otherRedParams.width - DensityUtil.dp2px(60f), 0);
            redEnergyAnim.setLayoutParams(params);
            RelativeLayout.LayoutParams textParams = (LayoutParams) otherSideRewardText.getLayoutParams();
            textParams.rightMargin = otherRedParams.width - DensityUtil.dp2px(35f);
            otherSideRewardText.setLayoutParams(textParams);
            if (redEnergyListener == null) {
                redEnergyListener = new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        redEnergyAnim.setVisibility(View.GONE);
                    }
                };
            }
            if (otherCritActive) {
                redEnergyAnim.setWebpAnim(R.drawable.pk_crit_add,
                    1, redEnergyListener);
            } else {
                redEnergyAnim.setWebpAnim(R.drawable.red_energy,
                        1, redEnergyListener);
            }
            centerParams.leftMargin = myBlueParams.width - DensityUtil.dp2px(13f);
            otherSideRewardText.setText(TextUtils.concat("+", NumberFormatUtil.percentage(coins, exCoins), "%"));
        }
        //能量增加提示动画
        if (rewardAnimSet == null) {
            int halfSecond = 500;
            int fullSecond = 1000;
            int preStart = halfSecond;
            int preStart2 = 100;

            // Hides the center marker almost at once (1ms), then fades it back in and pulses it
            // after 500ms. Meanwhile the gain text pulses and shrinks to 0, and the side's gift
            // total pulses over 800ms.
            ObjectAnimator centerYellowFadeOutAnim = ObjectAnimator.ofFloat(centerYellowAnim, "alpha", 1, 0).setDuration(1);
            // The targets are chosen by isMyAdd when the set is built; while a set exists it keeps
            // those targets.
            ObjectAnimator sideRewardZoomOutAnimX = ObjectAnimator.ofFloat(isMyAdd ? mySideRewardText : otherSideRewardText, "scaleX", 1, 1.5f, 1, 0).setDuration(fullSecond);
            ObjectAnimator sideRewardZoomOutAnimY = ObjectAnimator.ofFloat(isMyAdd ? mySideRewardText : otherSideRewardText, "scaleY", 1, 1.5f, 1, 0).setDuration(fullSecond);
            ObjectAnimator giftNumZoomOutAnimX = ObjectAnimator.ofFloat(isMyAdd ? myGiftTotalText : otherGiftTotalText, "scaleX", 1, 1.5f, 1).setDuration(800);
            ObjectAnimator giftNumZoomOutAnimY = ObjectAnimator.ofFloat(isMyAdd ? myGiftTotalText : otherGiftTotalText, "scaleY", 1, 1.5f, 1).setDuration(800);
            ObjectAnimator centerYellowShowAnim = ObjectAnimator.ofFloat(centerYellowAnim, "alpha", 0, 1).setDuration(800);
            centerYellowShowAnim.setStartDelay(preStart);
            ObjectAnimator centerYellowZoomOutAnimX = ObjectAnimator.ofFloat(centerYellowAnim, "scaleX", 1, 1.5f, 1).setDuration(800);
            centerYellowZoomOutAnimX.setStartDelay(preStart);
            ObjectAnimator centerYellowZoomOutAnimY = ObjectAnimator.ofFloat(centerYellowAnim, "scaleY", 1, 1.5f, 1).setDuration(800);
            centerYellowZoomOutAnimY.setStartDelay(preStart2);

            rewardAnimSet = new AnimatorSet();
            rewardAnimSet.playTogether(centerYellowFadeOutAnim, sideRewardZoomOutAnimX, sideRewardZoomOutAnimY, giftNumZoomOutAnimX, giftNumZoomOutAnimY,
                    centerYellowShowAnim, centerYellowZoomOutAnimX, centerYellowZoomOutAnimY);
            rewardAnimSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posted, so the text views are hidden and the set is dropped on the UI thread
                    // after the set stops.
                    post(() -> {
                        mySideRewardText.setVisibility(View.GONE);
                        otherSideRewardText.setVisibility(View.GONE);
                        rewardAnimSet = null;
                    });
                }
            });
        }

        if (isMyAdd) {
            mySideRewardText.setVisibility(View.VISIBLE);
        } else {
            otherSideRewardText.setVisibility(View.VISIBLE);
        }
        // A new gain restarts the effect instead of stacking a second run.
        if (rewardAnimSet.isRunning()) rewardAnimSet.cancel();
        rewardAnimSet.start();
    }

    /**
     * Again/revenge button; onClick hides it before telling the listener.
     */
    private ImageView pkAgainIcon;

    /**
     * Only the live host sees this button: again after a win, revenge after a loss.
     */
    private void showAgainIcon(boolean myWin) {
        if (AppHolder.getInstance().isLive()) {
            if (myWin) {
                pkAgainIcon.setBackgroundResource(R.drawable.pk_again);
            } else {
                pkAgainIcon.setBackgroundResource(R.drawable.pk_revenge);
            }
            pkAgainIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Each case does nothing when no listener is set.
        switch (v.getId()) {
            case R.id.pk_again_iv:
                if (null != pkListener) {
                    pkAgainIcon.setVisibility(View.GONE);
                    pkListener.onAgainClick();
                }
                break;
            case R.id.sd_other_anchor_one:
                if (null != pkListener) {
                    pkListener.onOtherAnchorClick(otherAnchorIdx);
                }
                break;
            case R.id.left_user_contri_layout:
            // Both ranking strips report the same local index, remote index and order id.
            case R.id.right_user_contri_layout:
                if (null != pkListener) {
                    pkListener.onContributionClick(myAnchorIdx, otherAnchorIdx, orderId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any running countdown with a new one. intervalRange emits 0 to remainTime once a
     * second, starting at once, on the main thread. For example, remainTime 3 emits 0,1,2,3 and
     * shows 3, 2, 1 and then the end text.
     */
    private void startCountdown() {
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
        timerDisposable = io.reactivex.Observable.intervalRange(0L, remainTime + 1L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown);
    }

    /**
     * Reaching 0 shows the end text and sets the end flag. Any other value is formatted as elapsed
     * time and put into the contest or punishment label.
     */
    private void updateCountdown(Long aLong) throws Exception {
        long countdown = remainTime - aLong;
        if (countdown == 0) {
            pkTimeText.setText(context.getString(R.string.pk_end));
            AppHolder.getInstance().setEndPK(true);
        } else {
            String timeS = DateUtils.formatElapsedTime(countdown, false);

            String timeFormat = context.getString(punishing ? R.string.punish_time : R.string.pk_time, timeS);
            pkTimeText.setText(buildTimeSpan(timeFormat));
        }
    }

    /**
     * Styles the first two characters at 15sp white and the rest at 18sp yellow, so the label must
     * be at least two characters long.
     */
    private Spannable buildTimeSpan(String timeFormat) {
        Spannable spanText = new SpannableString(timeFormat);
        spanText.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(18, true), 2, timeFormat.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#F8DF08")), 2, timeFormat.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanText;
    }

    /**
     * Clears the contest state shown on screen. Coin baselines return to zero, so the first later
     * push is measured from nothing. Crit flags, badges, SVGA views, the again button, totals,
     * gain texts and avatars are reset.
     */
    private void resetViews() {
        lastMajorCoin = 0;
        lastMajorExCoin = 0;
        lastMinorCoin = 0;
        lastMinorExCoin = 0;

        myCritActive = false;
        otherCritActive = false;
        resultIcon1.setVisibility(View.GONE);
        resultIcon2.setVisibility(View.GONE);
        resultIcon3.setVisibility(View.GONE);

        leftCritSvga.setVisibility(View.INVISIBLE);
        leftCritTimeSvga.setVisibility(View.INVISIBLE);
        rightCritTimeSvga.setVisibility(View.INVISIBLE);
        rightCritSvga.setVisibility(View.INVISIBLE);
        leftFailSvga.setVisibility(View.INVISIBLE);
        rightFailSvga.setVisibility(View.INVISIBLE);

        hideAgainPkView(true);
        myGiftTotalText.setText("0");
        otherGiftTotalText.setText("0");
        mySideRewardText.setText("");
        otherSideRewardText.setText("");
        leftFirstAvatar.setImageResource(R.drawable.pk_contri_default_head);
        leftSecondAvatar.setImageResource(R.drawable.pk_contri_default_head);
        leftThirdAvatar.setImageResource(R.drawable.pk_contri_default_head);
        rightFirstAvatar.setImageResource(R.drawable.pk_contri_default_head);
        rightSecondAvatar.setImageResource(R.drawable.pk_contri_default_head);
        rightThirdAvatar.setImageResource(R.drawable.pk_contri_default_head);
    }

    /**
     * Stops everything that runs over time and resets the views. With temp true the view stays
     * visible, as initAnim needs for a reset; with temp false it is also hidden.
     */
    public void hide(boolean temp) {
        pkActive = false;
        cancelAnimators(enterAnimSet, rewardAnimSet);
        stopWebAnims(myBlueAnim, otherRedAnim, myAnchorAnim, otherAnchorAnim, centerYellowAnim, blueEnergyAnim, redEnergyAnim);
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
        resetViews();
        if (!temp) {
            hideSelf();
        }
    }

    //自己消失
    private void hideSelf() {
        setVisibility(View.GONE);
    }

    /**
     * 显示或隐藏再次pk按钮
     */
    public void hideAgainPkView(boolean state) {
        // true hides the button; false shows it.
        pkAgainIcon.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * 暴击
     */
    public void startPkCrit(PkCrit pkCrit) {
        // The crit goes to the side whose index matches; an index matching neither anchor is
        // ignored.
        int anchorIdx = pkCrit.getAnchorIdx();
        int time = pkCrit.getSecond();
        if (anchorIdx == myAnchorIdx) {
            startCritAnim(leftCritSvga, leftCritTimeSvga, time);
            myCritActive = true;
        } else if (anchorIdx == otherAnchorIdx) {
            startCritAnim(rightCritSvga, rightCritTimeSvga, time);
            otherCritActive = true;
        }
    }

    /**
     * Stops both crit animations and their timers, but leaves the crit flags set.
     */
    public void endPkCrit() {
        leftCritSvga.stopAnimation();
        leftCritTimeSvga.stopAni();
        rightCritSvga.stopAnimation();
        rightCritTimeSvga.stopAni();
    }

    private void startCritAnim(SVGAImageView criSvga, PKSVGAImageView timeView, int time) {
        playCritSvga(criSvga, timeView, time, false);
    }

    /**
     * With a timer view, the crit-time asset plays with loop count 0, which SVGAImageView repeats
     * until stopped. The timer then counts down time seconds, and its end listener stops the
     * animation. A cached decode is used at once when present. Without a timer view, the fail
     * asset plays once.
     */
    private void playCritSvga(SVGAImageView criSvga, PKSVGAImageView timeView, int time, boolean isPunish) {
        if (criSvga.isAnimating()) {
            criSvga.stopAnimation();
        }
        String assetName;
        if (timeView != null) {
            criSvga.setLoops(0);
            criSvga.setClearsAfterStop(true);
            if (cachedTimeVideo != null) {
                criSvga.setVisibility(View.VISIBLE);
                criSvga.setVideoItem(cachedTimeVideo);
                criSvga.startAnimation();
                timeView.startAni(time, true);
                return;
            }
            assetName = "svga/time.svga";
        } else {
            criSvga.setLoops(1);
            assetName = "svga/pk_fail.svga";
        }
        svgaParser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                criSvga.setVisibility(View.VISIBLE);
                criSvga.setVideoItem(videoItem);
                // In punishment the animation is jumped to its final frame without playing, so a
                // restored state shows the finished effect.
                if (isPunish) {
                    criSvga.stepToPercentage(100, false);
                } else {
                    criSvga.startAnimation();
                }
                // Only the crit-time decode is cached; the fail asset is decoded again on each
                // result.
                if (timeView != null) {
                    cachedTimeVideo = videoItem;
                    timeView.startAni(time, true);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Plays the fail-word asset once on the losing side; clearsAfterStop is false, so the last
     * frame stays shown.
     */
    private void playFailSvga(SVGAImageView failSvga) {
        failSvga.setLoops(1);
        failSvga.setClearsAfterStop(false);
        svgaParser.decodeFromAssets("svga/fail_word.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                failSvga.setVisibility(View.VISIBLE);
                failSvga.setVideoItem(videoItem);
                failSvga.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Detaching calls hide(false), which stops the timer and animations, so none outlives the
     * view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide(false);
    }

    public void setPkListener(PkListener listener) {
        pkListener = listener;
    }

    /**
     * True between initAnim and the next hide.
     */
    public boolean ispKing() {
        return pkActive;
    }

    /**
     * Callbacks for the three clickable areas; PkLayout only passes out the stored indices and
     * order id.
     */
    public interface PkListener {
        void onContributionClick(int anchorIdxFrom, int anchorIdxTo, long orderId);

        void onOtherAnchorClick(int idx);

        void onAgainClick();
    }
}

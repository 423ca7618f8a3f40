/*
 * Plays a timed full-screen entrance effect for one queued VIP user at a time. Callers queue users
 * with addVipUser and call showFullEnter, which takes the head of the queue. startShow fills in
 * the name and greeting, picks a guard or level background and posts the effect onto contentLayout
 * so widths are measured first. playEffect starts the level's animators and posts the shared
 * runnable, which hides everything and reports onEnterFinished. stopAnim cancels all of it, and
 * views are bound in onFinishInflate, so the layout must be inflated before any call.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

/**
 * 进入房间全屏动效view
 */
public class ShowFullEnterView extends RelativeLayout {

    /**
     * Kept from the constructor and used for the screen width and for string lookups.
     */
    private Context context;

    /**
     * FIFO queue of users waiting for their effect, created on first addVipUser; duplicates are
     * filtered with RoomUser equality.
     */
    private LinkedList<RoomUser> vipUsers;

    /**
     * Level of the user being shown, set in startShow after the early return, so a skipped user
     * leaves the previous value in place; stopAnim reads it to post the level 39 event.
     */
    private int level;

    /**
     * X end point of the light slides: contentLayout width minus 50dp minus 300px, e.g. 1000 - 150
     * - 300 = 550 at density 3. Each AnimatorSet copies the value when it is first built and
     * reuses it, so later width changes do not reach those animators.
     */
    private int slideWidth;
    private int screenWidth;

    /**
     * One rotation animator shared by the level 35 and level 39 sets; it is created in
     * getCenterLightAnimation.
     */
    private ObjectAnimator centerLightRotateAnim;
    /**
     * Animator sets built once on first use and restarted afterwards; cancelAnimators cancels each
     * of them.
     */
    private AnimatorSet level31Anim;
    private ObjectAnimator bottomSlideAnim;
    private AnimatorSet level34Anim;
    private AnimatorSet level35Anim;
    private AnimatorSet guardSlideAnim;
    private AnimatorSet level39Anim;

    /**
     * Frame animation taken from beautifulLayout's background when a beautiful-number user is
     * shown.
     */
    private AnimationDrawable beautifulAnim;
    private ImageView ivStarStart;
    private ImageView ivStarEnd;
    private ImageView aniBg;
    private ImageView bg39;
    private ImageView topLight;
    private ImageView centerLight;
    private ImageView bottomLight;
    private ImageView centerLightLeftRight;
    private RelativeLayout beautifulLayout;
    private RelativeLayout contentLayout;
    private TextView nameText;
    private TextView contentText;
    private ImageView guardMedal;
    private GradeBigLevelView gradeLevelView;
    private RelativeLayout fullLayout;

    /**
     * XML view animations, loaded once and reused; a non-null value also tells the cleanup code
     * that the animation was started.
     */
    private Animation starAnim;
    private Animation bgAnim;
    private Animation leftToRightAnim;
    private EnterLoveLayout loveLayout;

    /**
     * True when the user's rareIdx is 1; it selects the greeting width bands and the under-30
     * beautiful effect.
     */
    boolean beautifulIdx;
    /**
     * True from the moment startShow gets past its early return until the runnable runs or
     * stopAnim is called; exposed by isShowFull.
     */
    private boolean isShowing;

    private ShowFullListener listener;

    /**
     * The user passed to onEnterFinished when the effect's timer runs out.
     */
    private RoomUser currentUser;

    /**
     * Called only from the end-of-effect runnable; stopAnim never calls it, so a stopped effect
     * produces no callback.
     */
    public interface ShowFullListener {
        void onEnterFinished(RoomUser user);
    }

    /**
     * End of an effect, posted 3000 to 7000 ms after it starts, depending on the branch, and
     * removed again by stopAnim. isShowing is cleared before the listener is called so the
     * listener sees the view as idle; the remaining cleanup runs after the listener returns.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            fullLayout.setVisibility(GONE);
            topLight.setVisibility(GONE);
            centerLight.setVisibility(GONE);
            bottomLight.setVisibility(GONE);
            ivStarStart.setVisibility(GONE);
            ivStarEnd.setVisibility(GONE);
            bg39.setVisibility(GONE);
            aniBg.setVisibility(GONE);
            isShowing = false;
            if (beautifulAnim != null) {
                beautifulAnim.stop();
            }
            if (listener != null) {
                listener.onEnterFinished(currentUser);
            }
            if (starAnim != null) {
                ivStarEnd.clearAnimation();
                ivStarStart.clearAnimation();
            }
            if (leftToRightAnim != null) {
                // leftToRightAnim runs on this view itself, so it is cleared here and not on a
                // child.
                clearAnimation();
            }
            loveLayout.setVisibility(GONE);
            loveLayout.setLoveCount(0);
            // On Android, cancelling an animator also runs its end listeners, so lights still
            // mid-slide begin their setAlphaGone fade here.
            cancelAnimators();
        }
    };

    public ShowFullEnterView(Context context) {
        this(context, null);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; child views are looked up in onFinishInflate.
     */
    public ShowFullEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * screenWidth is read here but the slide distances use slideWidth, which is set later in
     * startDisplay and showBackground.
     */
    private void initViews() {
        fullLayout = findViewById(R.id.rl_full);
        contentLayout = findViewById(R.id.ll_full);
        gradeLevelView = findViewById(R.id.user_grade_level);
        guardMedal = findViewById(R.id.iv_guard_medal);
        nameText = findViewById(R.id.tv_inName);
        contentText = findViewById(R.id.tv_inContent);
        topLight = findViewById(R.id.top_light);
        centerLight = findViewById(R.id.iv_center_light);
        beautifulLayout = findViewById(R.id.rl_beautiful);
        screenWidth = DensityUtil.getScreenWidth(context);
        ivStarStart = findViewById(R.id.iv_star_start);
        ivStarEnd = findViewById(R.id.iv_star_end);
        bottomLight = findViewById(R.id.bottom_light);
        aniBg = findViewById(R.id.ani_bg);
        bg39 = findViewById(R.id.iv_39_bg);
        loveLayout = findViewById(R.id.love);
        centerLightLeftRight = findViewById(R.id.iv_center_light_left_right);
    }

    /**
     * Does nothing when the queue yields no user. It does not check isShowing, so calling it
     * during an effect stops that effect (startShow calls stopAnim) and starts the next one.
     */
    public void showFullEnter() {
        RoomUser roomUser = getNextVipUser();
        if (roomUser != null) {
            startShow(roomUser);
        }
    }

    /**
     * For effectType 1 without the beautiful flag the method returns after making the view
     * visible. That user is used up with no effect, no timer and no onEnterFinished call.
     */
    private void startShow(RoomUser roomUser) {
        stopAnim();
        setVisibility(VISIBLE);
        currentUser = roomUser;
        beautifulIdx = roomUser.getRareIdx() == 1;
        if (currentUser.getEffectType() == 1 && !beautifulIdx) {
            return;
        }
        isShowing = true;
        level = roomUser.getLevel();

        gradeLevelView.initLevelRes(level, roomUser.getGrandLevel());

        String nickname = roomUser.getNickname();
        if (SecretUserUtil.isSecretUser(roomUser.getLevel(), roomUser.getInvisible())) {
            nameText.setText(context.getString(R.string.user_secret));
        } else {
            nameText.setText(nickname);
        }
        // Greeting widths are bands of the measured nickname in 16dp units. At density 3, dpNum is
        // 48 and 6 units is 288px: a 300px name in the normal case gets a 480px cap and
        // enter_room2, and a 300px beautiful name gets a 384px cap and enter_room3.
        float textWidth = nameText.getPaint().measureText(nickname);
        int dpNum = DensityUtil.dp2px(16.0F);
        if (beautifulIdx) {
            float nickWidth = nameText.getPaint().measureText(nickname);
            if (nickWidth <= 6 * dpNum) {
                contentText.setText(R.string.enter_room2);
            } else {
                nameText.setMaxWidth(8 * dpNum);
                contentText.setText(R.string.enter_room3);
            }
        } else {
            if (textWidth <= 6 * dpNum) {
                contentText.setText(R.string.enter_room);
            } else if (textWidth <= 10 * dpNum) {
                nameText.setMaxWidth(10 * dpNum);
                contentText.setText(R.string.enter_room2);
            } else {
                nameText.setMaxWidth(12 * dpNum);
                contentText.setText(R.string.enter_room3);
            }
        }
        nameText.setSelected(true);
        if (beautifulIdx) {
            beautifulLayout.setVisibility(VISIBLE);
            // The cast needs rl_beautiful to have an AnimationDrawable background.
            beautifulAnim = (AnimationDrawable) beautifulLayout.getBackground();
            beautifulAnim.start();
        } else {
            beautifulLayout.setVisibility(GONE);
        }
        // Level 31 never plays the star animation, so its stars are cleared and made GONE; other
        // levels keep them INVISIBLE until showStarAnim.
        if (level != 31) {
            ivStarStart.setVisibility(INVISIBLE);
            ivStarEnd.setVisibility(INVISIBLE);
        } else {
            ivStarStart.clearAnimation();
            ivStarEnd.clearAnimation();
            ivStarStart.setVisibility(GONE);
            ivStarEnd.setVisibility(GONE);
        }
        // Resets position and alpha left over from the previous effect, whose lights end at alpha
        // 0 after setAlphaGone.
        resetViews();
        //守护动效显示不同的背景
        if (roomUser.getGuardLevelInfo() != null && currentUser.getEffectType() == 3) {
            showGuardBackground();
        } else {
            showNormalBackground();
        }
    }

    /**
     * The checks run in order: a guard effect (type 3 with guard info) wins at any level, then
     * beautiful users under level 30. Everyone else gets the level branch. Only the listed levels
     * post the runnable, so for a level such as 33 only the slide-in and stars play, and isShowing
     * stays true until stopAnim.
     */
    private void playEffect() {
        if (currentUser.getGuardLevelInfo() != null && currentUser.getEffectType() == 3) {
            playLeftToRight(currentUser.getLevel());
            showGuardEnter();
            return;
        } else if (beautifulIdx && level < 30) {
            showLevel34Beautiful();
            return;
        }
        playLeftToRight(level);
        if (level == 30 || level == 32) {
            showStaticLevel(level);
        } else if (level == 31) {
            showLevel31();
        } else if (level == 34) {
            // level34：存在左右光效/顶部光效/底部光效
            showLevel34Slide();
        } else if (level == 35) {
            showLevel35();
        } else if (level == 39) {
            showLevel39();
        }

        if (level != 31) { // 31级不播放星星动画
            showStarAnim();
        }
    }

    /**
     * 静态的底排展示
     *
     * @param level 等级
     */
    private void showStaticLevel(final int level) {
        fullLayout.setVisibility(VISIBLE);
        if (level == 32) {
            startBottomLightSlide();
        }
        postDelayed(runnable, 4000);
    }

    /**
     * 加载底排光效
     */
    private void startBottomLightSlide() {
        bottomLight.setImageResource(R.drawable.level32_bottom_light);
        bottomLight.setVisibility(VISIBLE);
        // Built once with the slideWidth current at the first level 32 effect; later calls replay
        // those same end values.
        if (bottomSlideAnim == null) {
            bottomSlideAnim = ObjectAnimator.ofFloat(bottomLight, "translationX", -100F, slideWidth);
            bottomSlideAnim.setDuration(1500);
            bottomSlideAnim.start();
            bottomSlideAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setAlphaGone(bottomLight);
                }
            });
        } else {
            bottomSlideAnim.start();
        }
    }

    /**
     * level34的动画效果：存在左右光效/顶部光效/底部光效
     */
    private void showLevel34Slide() {
        topLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setVisibility(VISIBLE);
        fullLayout.setVisibility(VISIBLE);

        centerLightLeftRight.setVisibility(VISIBLE);
        topLight.setVisibility(VISIBLE);
        if (level34Anim == null) {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLight, "translationX", slideWidth, -100F);
            bottomAnim.setDuration(1500);
            bottomAnim.setRepeatCount(1);
            bottomAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator topAnim = ObjectAnimator.ofFloat(topLight, "translationX", -100F, slideWidth);
            topAnim.setDuration(1500);
            topAnim.setRepeatCount(1);
            topAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator centerLightSlideAnim = ObjectAnimator.ofFloat(centerLightLeftRight, "translationX", -200F, slideWidth);
            centerLightSlideAnim.setDuration(1500);
            centerLightSlideAnim.setRepeatCount(1);
            centerLightSlideAnim.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator centerLightAlphaAnim = ObjectAnimator.ofFloat(centerLightLeftRight, "alpha", 1F, 0F);
            centerLightAlphaAnim.setDuration(1500);
            centerLightAlphaAnim.setRepeatCount(1);
            centerLightAlphaAnim.setRepeatMode(ValueAnimator.REVERSE);

            level34Anim = new AnimatorSet();
            level34Anim.playTogether(bottomAnim, topAnim, centerLightSlideAnim, centerLightAlphaAnim);
            level34Anim.start();

            level34Anim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setAlphaGone(topLight);
                    setAlphaGone(bottomLight);
                }
            });
        } else {
            level34Anim.start();
        }

        postDelayed(runnable, 5000);
    }

    /**
     * level35的动画效果
     */
    private void showLevel35() {
        fullLayout.setVisibility(VISIBLE);
        topLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setVisibility(VISIBLE);
        topLight.setVisibility(VISIBLE);
        centerLight.setImageResource(R.drawable.center_light_34);
        centerLight.setVisibility(VISIBLE);
        if (level35Anim == null) {

            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLight, "translationX", -100F,
                    slideWidth);
            bottomAnim.setDuration(1000);
            bottomAnim.setRepeatCount(1);
            bottomAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator topAnim = ObjectAnimator.ofFloat(topLight, "translationX", -100F,
                    slideWidth);
            topAnim.setDuration(1000);
            topAnim.setRepeatCount(1);
            topAnim.setRepeatMode(ValueAnimator.RESTART);
            topAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setAlphaGone(topLight);
                    setAlphaGone(bottomLight);
                }
            });

            level35Anim = new AnimatorSet();

            // Must run before playTogether below, which reads centerLightRotateAnim and needs it
            // non-null.
            getCenterLightAnimation();

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(centerLight, "alpha", 1F, 0F);
            alphaAnim.setDuration(2000);

            level35Anim.playTogether(bottomAnim, topAnim, centerLightRotateAnim, alphaAnim);
            level35Anim.start();
        } else {
            level35Anim.start();
        }

        postDelayed(runnable, 6000);
    }

    /**
     * The guard effect adds no animators of its own beyond the slide-in started in playEffect, and
     * it ends after 3000 ms.
     */
    private void showGuardEnter() {
        fullLayout.setVisibility(VISIBLE);
        postDelayed(runnable, 3000);
    }

    /**
     * 30级以下漂亮号用户动画
     */
    private void showLevel34Beautiful() {
        fullLayout.setVisibility(VISIBLE);
        topLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setVisibility(VISIBLE);
        topLight.setVisibility(VISIBLE);
        if (guardSlideAnim == null) {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLight, "translationX", -100F,
                    slideWidth);
            bottomAnim.setDuration(1500);
            bottomAnim.setRepeatCount(1);
            bottomAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator topAnim = ObjectAnimator.ofFloat(topLight, "translationX", -100F, slideWidth);
            topAnim.setDuration(1500);
            topAnim.setRepeatCount(1);
            topAnim.setRepeatMode(ValueAnimator.RESTART);
            topAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setAlphaGone(topLight);
                    setAlphaGone(bottomLight);
                }
            });

            guardSlideAnim = new AnimatorSet();
            guardSlideAnim.playTogether(bottomAnim, topAnim);
            guardSlideAnim.start();

        } else {
            guardSlideAnim.start();
        }

        postDelayed(runnable, 6000);
    }

    /**
     * level31的动画效果
     */
    private void showLevel31() {
        fullLayout.setVisibility(VISIBLE);
        bottomLight.setImageResource(R.drawable.level34_bottom_light);

        centerLightLeftRight.setVisibility(VISIBLE);
        bottomLight.setVisibility(VISIBLE);
        if (level31Anim == null) {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLight, "translationX", -100F,
                    slideWidth);
            bottomAnim.setDuration(1500);

            ObjectAnimator centerLightSlideAnim = ObjectAnimator.ofFloat(centerLightLeftRight,
                    "translationX", -200F, slideWidth);
            centerLightSlideAnim.setDuration(1500);

            ObjectAnimator centerLightAlphaAnim = ObjectAnimator.ofFloat(centerLightLeftRight,
                    "alpha", 1F, 0F);
            centerLightAlphaAnim.setDuration(1500);

            level31Anim = new AnimatorSet();
            level31Anim.playTogether(bottomAnim, centerLightSlideAnim, centerLightAlphaAnim);
            level31Anim.start();
            level31Anim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setAlphaGone(bottomLight);
                }
            });
        } else {
            level31Anim.start();
        }

        postDelayed(runnable, 4000);
    }

    /**
     * level39的动画效果
     */
    private void showLevel39() {
        fullLayout.setVisibility(VISIBLE);
        topLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setImageResource(R.drawable.level34_bottom_light);
        bottomLight.setVisibility(VISIBLE);
        topLight.setVisibility(VISIBLE);
        bg39.setVisibility(VISIBLE);
        centerLight.setImageResource(R.drawable.center_light_34);
        centerLight.setVisibility(VISIBLE);
        if (level39Anim == null) {
            ObjectAnimator bottomAnim = ObjectAnimator.ofFloat(bottomLight, "translationX", -100F,
                    slideWidth);
            bottomAnim.setDuration(1000);
            bottomAnim.setRepeatCount(2);
            bottomAnim.setRepeatMode(ValueAnimator.RESTART);

            ObjectAnimator topAnim = ObjectAnimator.ofFloat(topLight, "translationX", -100F,
                    slideWidth);
            topAnim.setDuration(1000);
            topAnim.setRepeatCount(2);
            topAnim.setRepeatMode(ValueAnimator.RESTART);
            topAnim.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setAlphaGone(bottomLight);
                    setAlphaGone(topLight);
                }
            });

            getCenterLightAnimation();

            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(centerLight, "alpha", 1F, 0F);
            alphaAnim.setDuration(2000);

            ObjectAnimator bgAnim = ObjectAnimator.ofFloat(bg39, "translationX", -200F, -100F);
            bgAnim.setDuration(1500);

            ObjectAnimator bgAlphaAnim = ObjectAnimator.ofFloat(bg39, "alpha", 1F, 0F);
            bgAlphaAnim.setDuration(1500);

            ObjectAnimator bgXAnim = ObjectAnimator.ofFloat(bg39, "scaleX", .5F, 1F);
            bgXAnim.setDuration(1500);

            ObjectAnimator bgYAnim = ObjectAnimator.ofFloat(bg39, "scaleY", .5F, 1F);
            bgYAnim.setDuration(1500);

            level39Anim = new AnimatorSet();
            level39Anim.playTogether(bottomAnim, topAnim, centerLightRotateAnim, alphaAnim, bgAnim,
                    bgAlphaAnim, bgXAnim, bgYAnim);
            level39Anim.start();
        } else {
            level39Anim.start();
        }

        postDelayed(runnable, 7000);
    }

    /**
     * Removes the pending runnable so it cannot run after detach; the listener is not told.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    /**
     * startShow also calls this before it updates level, so starting any new show after a level 39
     * user posts EnterRoom39(39, true) once more.
     */
    public void stopAnim() {
        if (beautifulAnim != null) {
            beautifulAnim.stop();
        }
        if (centerLightRotateAnim != null) {
            centerLightRotateAnim.cancel();
        }
        cancelAnimators();
        if (starAnim != null) {
            ivStarEnd.clearAnimation();
            ivStarStart.clearAnimation();
        }
        if (bgAnim != null) {
            aniBg.clearAnimation();
        }
        loveLayout.stopAnim();
        if (level == 39) {
            EventBus.getDefault().post(new EnterRoom39(39, true));
        }
        removeCallbacks(runnable);
        isShowing = false;
        ivStarStart.clearAnimation();
        ivStarEnd.clearAnimation();
        ivStarStart.setVisibility(GONE);
        ivStarEnd.setVisibility(GONE);
        bg39.setVisibility(GONE);
        centerLight.setVisibility(GONE);
        centerLightLeftRight.setVisibility(GONE);
    }

    public void setShowFullListener(ShowFullListener l) {
        listener = l;
    }

    public boolean isShowFull() {
        return isShowing;
    }

    /**
     * 星星运动动画
     */
    private void showStarAnim() {
        ivStarEnd.setVisibility(VISIBLE);
        ivStarStart.setVisibility(VISIBLE);
        if (starAnim == null) {
            starAnim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_room_star_anim);
        }
        ivStarEnd.startAnimation(starAnim);
        ivStarStart.startAnimation(starAnim);
    }

    /**
     * 从左到右移动的动画
     */
    private void playLeftToRight(final int level) {
        if (leftToRightAnim == null) {
            leftToRightAnim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_room_left_to_right);
        }
        startAnimation(leftToRightAnim);
        leftToRightAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (level == 31) {
                    showLoveLayout();
                } else if (level == 39) {
                    EventBus.getDefault().post(new EnterRoom39(39));
                }
            }
        });
    }

    /**
     * 延时200毫秒显示背景
     */
    private void postShow(final int level) {
        contentLayout.postDelayed(() -> {
            // 设置背景特效
            showBackground(level);
        }, 200);
    }

    /**
     * 显示背景
     *
     * @param level 等级
     */
    private void showBackground(final int level) {
        slideWidth = contentLayout.getWidth() - DensityUtil.dp2px(50.0F) - 300;
        int bgRes = LevelResUtil.levelAniBackground(level);
        if (bgRes != 0) {
            aniBg.getLayoutParams().width = contentLayout.getWidth();
            aniBg.getLayoutParams().height = contentLayout.getHeight();
            aniBg.setBackgroundResource(bgRes);
            aniBg.setVisibility(VISIBLE);

            if (bgAnim == null) {
                bgAnim = AnimationUtils.loadAnimation(getContext(), R.anim.enter_room_ani_bg);
            }
            aniBg.startAnimation(bgAnim);
        } else {
            aniBg.setVisibility(GONE);
        }
    }

    /**
     * 是31级别显示的爱心布局
     */
    private void showLoveLayout() {
        loveLayout.setVisibility(VISIBLE);
        float lovex = nameText.getX() + nameText.getWidth() / 2 - DensityUtil.dp2px(100.0F) / 2;
        RelativeLayout.LayoutParams params = (LayoutParams) loveLayout.getLayoutParams();
        params.setMargins((int) lovex, 0, 0, 0);
        loveLayout.setLoveCount(0);
        loveLayout.show();
    }

    /**
     * The rotation animator is not cancelled here; stopAnim and resetViews cancel it separately.
     */
    private void cancelAnimators() {
        if (level31Anim != null) {
            level31Anim.cancel();
        }
        if (bottomSlideAnim != null) {
            bottomSlideAnim.cancel();
        }
        if (level34Anim != null) {
            level34Anim.cancel();
        }
        if (level35Anim != null) {
            level35Anim.cancel();
        }
        if (level39Anim != null) {
            level39Anim.cancel();
        }
        if (guardSlideAnim != null) {
            guardSlideAnim.cancel();
        }
    }

    /**
     * 设置alpha动画，渐隐，消失
     *
     * @param view 添加动画到view
     */
    private void setAlphaGone(final View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.clearAnimation();
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示守护背景
     */
    private void showGuardBackground() {
        if (currentUser.getGuardLevelInfo() != null) {
            aniBg.setBackgroundResource(0);

            int bgRes;
            int medalRes;
            switch (currentUser.getGuardLevelInfo().getGuardLevel()) {
                case 1:
                    bgRes = R.drawable.guard_silver_room_enter;
                    medalRes = R.drawable.silver_medal_small_icon;
                    break;
                case 2:
                    bgRes = R.drawable.guard_gold_room_enter;
                    medalRes = R.drawable.gold_medal_small_icon;
                    break;
                default:
                    bgRes = R.drawable.guard_extreme_room_enter;
                    medalRes = R.drawable.extreme_medal_small_icon;
                    break;
            }

            contentLayout.setBackgroundResource(bgRes);
            guardMedal.setVisibility(VISIBLE);
            guardMedal.setImageResource(medalRes);
        }
        contentLayout.post(this::playEffect);
    }

    /**
     * 显示一般布局的
     */
    private void showNormalBackground() {
        aniBg.setBackgroundResource(0);

        int bgRes = LevelResUtil.levelInIcon(level);
        contentLayout.setBackgroundResource(bgRes);
        guardMedal.setVisibility(GONE);
        contentLayout.post(this::startDisplay);
    }

    /**
     * 开始显示
     */
    private void startDisplay() {
        postShow(level);
        slideWidth = contentLayout.getWidth() - DensityUtil.dp2px(50.0F) - 300;
        playEffect();
    }

    /**
     * setX(0) sets translationX so each light's left edge returns to the parent's left edge,
     * undoing the last slide.
     */
    private void resetViews() {
        centerLight.clearAnimation();
        topLight.clearAnimation();
        bottomLight.clearAnimation();
        ivStarStart.clearAnimation();
        ivStarEnd.clearAnimation();
        centerLightLeftRight.clearAnimation();

        topLight.setX(0);
        bottomLight.setX(0);
        centerLight.setX(0);

        topLight.setAlpha(1f);
        bottomLight.setAlpha(1f);
        centerLight.setAlpha(1f);

        loveLayout.setVisibility(GONE);
        loveLayout.stopAnim();

        if (centerLightRotateAnim != null) {
            centerLightRotateAnim.cancel();
        }

    }

    /**
     * 旋转动画
     */
    private void getCenterLightAnimation() {
        if (centerLightRotateAnim == null) {
            centerLightRotateAnim = ObjectAnimator.ofFloat(centerLight, "rotation", -10F, 10F);
            centerLightRotateAnim.setDuration(2000);

            centerLight.setPivotX(0);
            centerLight.setPivotY(100);
        } else {
            centerLight.clearAnimation();
            centerLightRotateAnim.cancel();
        }
    }

    /**
     * Duplicates are detected with RoomUser.equals; the queue has no size limit.
     */
    public void addVipUser(RoomUser roomUser) {
        if (vipUsers == null) {
            vipUsers = new LinkedList<>();
        }
        if (!vipUsers.contains(roomUser)) {
            vipUsers.add(roomUser);
        }
    }

    private RoomUser getNextVipUser() {
        return !ListUtil.isEmpty(vipUsers) ? vipUsers.remove(0) : null;
    }

    /**
     * Empties the queue only; an effect already running keeps playing.
     */
    public void clearVipList() {
        if (vipUsers != null) {
            vipUsers.clear();
        }
    }
}

/*
 * Shows the task icon as a static image once TaskManager reports the daily tasks as whole, and as
 * a running frame animation otherwise. setIcon must be called before updateIcon or startAnimation,
 * because both use the view directly. The running animation is kept in frameAnimation so that it
 * is loaded once and can later be stopped and cleared.
 */
package com.zalveren.miaolive.ui.chat;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.wanfenglive.R;

/**
 * 功能：任务图标
 */
public class DailyTaskIcon {

    private FragmentActivity activity;
    private ImageView icon;
    public AnimationDrawable frameAnimation;

    public DailyTaskIcon(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setIcon(ImageView icon) {
        this.icon = icon;
    }


    public void updateIcon() {
        if (TaskManager.getInstance().getTask().isDailyTaskWhole()) {
            icon.setImageResource(R.drawable.room_my_task);
            if (frameAnimation != null) {
                stopAnimations(frameAnimation);
                frameAnimation = null;
            }
        } else {
            startAnimation();
        }
    }

    public void startAnimation() {
        // The drawable is loaded and cast only when no animation is cached, so repeated calls
        // restart the same animation; the cast throws if animation_task is not an
        // AnimationDrawable.
        if (frameAnimation == null) {
            icon.setImageResource(R.drawable.animation_task);
            frameAnimation = (AnimationDrawable) icon.getDrawable();
        }
        frameAnimation.start();
    }

    /**
     * Null entries are skipped, and the field is not cleared here, which is why updateIcon sets
     * frameAnimation to null itself.
     */
    public void stopAnimations(AnimationDrawable... anims) {
        for (AnimationDrawable anim : anims) {
            if (anim != null) {
                anim.stop();
            }
        }
    }

    public void stopAnimation() {
        if (frameAnimation == null) {
            return;
        }
        frameAnimation.stop();
        // Clearing the field makes the next startAnimation reload the animation drawable.
        frameAnimation = null;
    }

}

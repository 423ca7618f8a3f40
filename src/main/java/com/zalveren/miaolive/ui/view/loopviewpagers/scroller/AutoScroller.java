/*
 * Scroller that ignores each caller's duration and always animates for mDuration milliseconds,
 * 2000 unless setDuration changes it. injectInto uses reflection to put this instance in a
 * ViewPager's private mScroller field, so the pager's page-change scrolls use that fixed duration.
 * A failed reflective write is only printed, and the pager keeps its own scroller.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.scroller;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScroller extends Scroller{
    private int mDuration=2000;

    public AutoScroller(Context context) {
        super(context);
    }
    //设置动画的时间
    public void setDuration(int duration){
        mDuration=duration;
    }
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is discarded in favour of mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void injectInto(ViewPager vp) {

        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(vp,this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

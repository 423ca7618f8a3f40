// Stand-in for BannerViewPager 3.x (zhpan), not served by Maven Central: a ViewPager2 of banner pages that
// turns every interval while looping is on (auto play, can loop, more than one page, owner resumed).
// Page style, margins and indicator settings are kept but not drawn.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Touching a page does not pause auto play in this stub, unlike the library's BannerViewPager,
 * which stops the loop while a finger is down and restarts it on release.
 */
public class BannerViewPager<T, VH extends BaseViewHolder<T>> extends RelativeLayout
        implements LifecycleEventObserver {

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turnPage = this::turnPage;
    private BaseBannerAdapter<T, VH> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay;
    private boolean canLoop = true;
    private boolean looping;
    private int interval = 3000;
    private int scrollDuration;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle;
    private int indicatorStyle;
    private int indicatorSliderGap;
    private int indicatorNormalWidth;
    private int indicatorCheckedWidth;
    private int indicatorNormalColor;
    private int indicatorCheckedColor;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (!canLoop) {
            stopLoop();
        }
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * The duration is only stored in this stub and never passed to the ViewPager2, so page turns
     * keep the default scroll speed; the library applies it to the pager's scroller.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** Looping stops while the owner is paused and for good once it is destroyed. */
    public BannerViewPager<T, VH> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        indicatorSliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorNormalWidth = normalWidth;
        indicatorCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorNormalColor = normalColor;
        indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    public BannerViewPager<T, VH> setAdapter(BaseBannerAdapter<T, VH> adapter) {
        this.adapter = adapter;
        adapter.setPageClickListener(pageClickListener);
        return this;
    }

    /** Shows the pages and starts looping when auto play is on. */
    public void create(List<T> data) {
        if (adapter == null) {
            throw new NullPointerException("You must set adapter for BannerViewPager");
        }
        adapter.setData(data);
        viewPager.setAdapter(adapter);
        startLoop();
    }

    public void startLoop() {
        stopLoop();
        if (autoPlay && canLoop && adapter != null && adapter.getItemCount() > 1) {
            looping = true;
            handler.postDelayed(turnPage, interval);
        }
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    private void turnPage() {
        if (!looping || adapter == null || adapter.getItemCount() < 2) return;
        // The modulo wraps the last page back to page 0, so the pager scrolls back across every
        // page; the library's loop mode instead keeps moving forward through repeated pages.
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getItemCount());
        handler.postDelayed(turnPage, interval);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            startLoop();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopLoop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stopLoop();
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}

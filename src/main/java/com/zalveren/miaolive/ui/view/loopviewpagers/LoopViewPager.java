/*
 * FrameLayout that hosts a ViewPager and lays a page indicator over its bottom edge. The indicator
 * is either a row of dots or a sliding bitmap. setData fixes pageCount, places and rebuilds the
 * indicator, and then installs a fragment adapter or a view adapter. Page changes are forwarded to
 * the caller's listener, and the indicators get positions reduced modulo pageCount. Auto-play is a
 * self-reposting Runnable on a Handler, started by startBanner and stopped on detach. Setters for
 * the indicator type, the click listener and the indicator animator must run before setData,
 * because setData and setIndicatorType read them.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.zalveren.miaolive.AppStyleables;
import com.zalveren.miaolive.ui.view.loopviewpagers.listener.IndicatorListener;
import com.zalveren.miaolive.ui.view.loopviewpagers.listener.PageClickListener;
import com.zalveren.miaolive.ui.view.loopviewpagers.listener.PageImageBinder;
import com.zalveren.miaolive.ui.view.loopviewpagers.listener.PageViewFactory;
import com.zalveren.miaolive.ui.view.loopviewpagers.adapter.FragmentLoopAdapter;
import com.zalveren.miaolive.ui.view.loopviewpagers.adapter.ViewLoopAdapter;
import com.zalveren.miaolive.ui.view.loopviewpagers.scroller.AutoScroller;
import com.zalveren.miaolive.ui.view.loopviewpagers.scroller.ScreenUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class LoopViewPager<T> extends FrameLayout {

    private Handler handler;
    private Runnable autoPlayTask;
    /**
     * Milliseconds between auto-play steps. It is used both for the first post and for each
     * repost.
     */
    private long delayTime = 3000;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PageClickListener pageClickListener;
    private IndicatorListener indicatorAnimator;
    private IndicatorView indicatorView;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    /**
     * Next page index auto-play will show. onPageSelected overwrites it with the page actually
     * selected.
     */
    private int currentPosition = 0;
    /**
     * Number of real pages, taken from the last setData list. Indicators use it as the modulus.
     */
    private int pageCount = 0;
    private FragmentLoopAdapter pagerAdapter;
    private AutoScroller autoScroller;
    private int selectedIconRes = R.drawable.icon_dot_selected;
    private int iconRes = R.drawable.icon_dot;
    private IndicatiorCanvasView canvasIndicator;

    public enum IndicatorGravity {LEFT, RIGHT, CENTER}

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, AppStyleables.AttrStyleables.LoopViewPage, defStyleAttr, 0);
        int itemCount = ta.getIndexCount();
        for (int i = 0; i < itemCount; i++) {
            int index = ta.getIndex(i);
            if (index == 2) { // selected dot icon
                selectedIconRes = ta.getResourceId(index, R.drawable.icon_dot_selected);
            } else if (index == 1) { // unselected dot icon
                iconRes = ta.getResourceId(index, R.drawable.icon_dot);
            } else if (index == 0) { // indicator position
                String position = ta.getString(index);
                if (position.contains("center")) {
                    gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else if (position.contains("left")) {
                    // Gravity.BOTTOM alone leaves horizontal placement at FrameLayout's default,
                    // the left edge.
                    gravity = Gravity.BOTTOM;
                } else if (position.contains("right")) {
                    gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }
            }
        }
        ta.recycle();
        // Children are clipped to this layout's bounds, so the indicator and pages are not drawn
        // outside it.
        setClipChildren(true);
        initViewPage(context);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnPageClickListener(PageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    public void setIndicatorAnimator(IndicatorListener listener) {
        indicatorAnimator = listener;
    }

    /**
     * Only one of the two class objects has an effect, and anything else is ignored. The dot
     * indicator takes indicatorAnimator at this moment, so setIndicatorAnimator must come first.
     * The chosen indicator is added to the layout only by the next initIndicator, which setData
     * runs.
     */
    public LoopViewPager setIndicatorType(Object type) {
        if (type == IndicatorView.class) {
            indicatorView = new IndicatorView(getContext(), selectedIconRes
                    , iconRes, indicatorAnimator);
        } else if (type == IndicatiorCanvasView.class) {
            canvasIndicator = new IndicatiorCanvasView(getContext(), selectedIconRes
                    , iconRes);
        }
        return this;
    }


    public void initViewPage(Context context) {
        handler = new Handler();
        viewPager = new ViewPager(context);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);

        autoScroller = new AutoScroller(context);
        autoScroller.setDuration(2000);
        // The AutoScroller is configured with a 2000 duration and then injected into the pager.
        autoScroller.injectInto(viewPager);

        // Android saves and restores view state only for views with an id. generateViewId exists
        // only from API 17, so older devices fall back to the hash code.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) { //API 17
            viewPager.setId(viewPager.hashCode());
        } else {
            viewPager.setId(View.generateViewId());
        }
        // Shows currentPosition, then advances it and re-posts itself, so it keeps running every
        // delayTime ms until the view is detached. onPageSelected overwrites currentPosition, so
        // after a swipe auto-play continues from the page the user left.
        autoPlayTask = new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(currentPosition);
                // The increment comes after setCurrentItem because switching pages calls
                // onPageSelected, which resets currentPosition to the shown page. For example,
                // starting at 0, the first tick shows page 0, which is already current, and sets
                // the value to 1. The next tick shows 1, onPageSelected stores 1, and the
                // increment makes it 2.
                currentPosition += 1;
                handler.postDelayed(autoPlayTask, delayTime);
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
                if (canvasIndicator != null) {
                    canvasIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                if (indicatorView != null) {
                    // Pager positions are reduced modulo pageCount before they reach the dots.
                    // setData must therefore have set a non-zero pageCount before pages are
                    // selected.
                    indicatorView.changeIndicator(position % pageCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager);
    }

    /**
     * Passes straight to ViewPager. true draws pages from last to first, for transformers where
     * later pages must be drawn underneath.
     */
    public void setAnimation(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer){
        viewPager.setPageTransformer(reverseDrawingOrder,transformer);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The indicator is built before the adapter is set, so it exists before the pager starts
     * reporting pages.
     */
    public void setData(FragmentManager fm, List<Fragment> fragmentList) {
        pageCount = fragmentList.size();
        initIndicator(getContext());
        pagerAdapter = new FragmentLoopAdapter(fm, fragmentList);
        viewPager.setAdapter(pagerAdapter);
    }

    public void setData(Context context, List<T> dataList, PageViewFactory pageViewFactory) {
        pageCount = dataList.size();
        initIndicator(getContext());
        // pageClickListener is captured here, so a listener set after this call never reaches the
        // adapter.
        ViewLoopAdapter loopAdapter = new ViewLoopAdapter(context, dataList, pageViewFactory, pageClickListener);
        viewPager.setAdapter(loopAdapter);
    }

    public void setData(Context context, List<T> dataList, PageImageBinder binder) {
        pageCount = dataList.size();
        initIndicator(getContext());
        // The binder is adapted to a PageViewFactory that creates a plain ImageView per page and
        // hands it to the binder. A null binder leaves the images empty.
        ViewLoopAdapter loopAdapter = new ViewLoopAdapter(context, dataList, new PageViewFactory() {
            @Override
            public void bindView(View view, int position, Object data) {
                if (binder != null) {
                    binder.bindImage((ImageView) view, position, data);
                }
            }

            @Override
            public View createView(int position) {
                return new ImageView(context);
            }

            @Override
            public void onItemRemoved(int position) {
            }
        }, pageClickListener);
        viewPager.setAdapter(loopAdapter);
    }

    public void initIndicator(Context context) {
        // Falls back to the dot indicator when setIndicatorType chose neither type.
        if (canvasIndicator == null && indicatorView == null) {
            indicatorView = new IndicatorView(context, selectedIconRes
                    , iconRes, indicatorAnimator);

        }
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        // Margins of 8 dp are applied on the left, right and bottom, and none on the top.
        int dp_8 = ScreenUtil.dp2px(context, 8);
        params.setMargins(dp_8, 0, dp_8, dp_8);
        if (canvasIndicator != null) {
            // The view is removed before it is added because a view that already has a parent
            // cannot be added again. This lets setData run repeatedly.
            this.removeView(canvasIndicator);
            this.addView(canvasIndicator, params);
            canvasIndicator.initView(pageCount);
        }

        if (indicatorView != null) {
            this.removeView(indicatorView);
            this.addView(indicatorView, params);
            indicatorView.initView(pageCount);

        }
    }

    public void setDelayTime(long time) {
        this.delayTime = time;
    }

    public void startBanner() {
        // Removing the pending task first keeps at most one autoPlayTask queued, so repeated calls
        // restart the countdown instead of speeding up paging.
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, delayTime);
    }

    public void startBanner(long delayTime) {
        this.delayTime = delayTime;
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Auto-play stops here and is not resumed when the view is attached again. startBanner has
        // to be called again.
        handler.removeCallbacks(autoPlayTask);
    }

    public void showIndicator(boolean show) {
        if (indicatorView != null) {
            indicatorView.setVisibility(show ? VISIBLE : GONE);
        }
        if (canvasIndicator != null) {
            canvasIndicator.setVisibility(show ? VISIBLE : GONE);
        }

    }

    /**
     * Stores the new gravity for later initIndicator calls as well. It replaces the current
     * indicator's params with a fresh set that has the same 8 dp margins.
     */
    public void setIndicatorGravity(LoopViewPager.IndicatorGravity gravity) {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int dp_8 = ScreenUtil.dp2px(getContext(), 8);
        params.setMargins(dp_8, 0, dp_8, dp_8);
        if (gravity == IndicatorGravity.LEFT) {
            this.gravity = Gravity.BOTTOM ;
        } else if (gravity == IndicatorGravity.CENTER) {
            this.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (gravity == IndicatorGravity.RIGHT) {
            this.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        params.gravity = this.gravity;
        if (indicatorView != null) {
            indicatorView.setLayoutParams(params);
        }
        if (canvasIndicator != null) {
            canvasIndicator.setLayoutParams(params);
        }
    }

}

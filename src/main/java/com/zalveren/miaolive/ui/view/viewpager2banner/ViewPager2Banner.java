/*
 * Ad banner built on a ViewPager2 with a RadioGroup of page dots. setAdapter stores the ads,
 * installs an endless AdBannerAdapter whose clicks come back as wrapped ad indexes to the listener
 * from setOnItemChildClickListener, and rebuilds the dots. A page-change callback then checks the
 * dot for the position modulo the ad count. An RxJava interval timer advances one page per tick
 * once setCanLoop(true) and startTurning are called. An activity lifecycle observer starts it on
 * onStart and stops it on onStop; a touch down pauses it, lifting or cancelling resumes it, and
 * detach disposes it.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewPager2Banner extends ConstraintLayout {
    private ViewPager2 viewPager;
    private FragmentAdListAdapter fragmentAdapter;
    private boolean canLoop;
    private Context context;
    private Disposable disposable;
    private long interval;
    private int delay;
    private List<AdInfo> ads;
    /**
     * 1 while lifecycleObserver is registered with the activity, 0 otherwise; it guards both
     * registration and removal.
     */
    private int attached = 0;
    private DefaultLifecycleObserver lifecycleObserver;
    private RadioGroup indicatorGroup;
    /**
     * Read at click time, so it may be set before or after setAdapter.
     */
    private ItemClickListener itemClickListener;

    public ViewPager2Banner(Context context) {
        this(context, null);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without a ComponentActivity context no observer is registered and nothing here starts
        // the timer; startTurning has to be called directly.
        ComponentActivity activity = getActivityContext();
        // attached lets this block run once per attachment, so reattaching does not pass in a
        // second observer.
        if (activity != null && attached == 0) {
            attached = 1;
            lifecycleObserver = new DefaultLifecycleObserver() {
                @Override
                public void onStart(LifecycleOwner owner) {
                    if (canLoop) {
                        startTurning(interval, delay);
                    }
                }

                @Override
                public void onStop(LifecycleOwner owner) {
                    if (canLoop) {
                        stopTurning();
                    }
                }
            };
            // A lifecycle that is already started brings a new observer up to its current state,
            // so onStart runs right away and starts the timer when canLoop is set.
            activity.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ComponentActivity activity = getActivityContext();
        if (activity != null && attached == 1) {
            attached = 0;
            // The old observer reference is kept, but a later attach builds and registers a new
            // one.
            activity.getLifecycle().removeObserver(lifecycleObserver);
        }
        // Disposed even without an activity, so ticks stop posting to a detached view.
        stopTurning();
    }

    private ComponentActivity getActivityContext() {
        if (context != null && context instanceof ComponentActivity) {
            return (ComponentActivity) context;
        }
        return null;
    }

    private void init(Context context) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewpage);
        indicatorGroup = findViewById(R.id.radioGroup_activity);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Relies on ads stored by setAdapter; with no ads stored, as when only fragments
                // are shown, the dots do not follow the page. For example, with 4 ads, position 9
                // gives index 1, so the second dot is checked.
                if (ListUtil.isNotEmpty(ads)) {
                    int index = position % ads.size();
                    // Dots exist only when updateIndicators saw more than one item; when it built
                    // them from ads, their count equals ads.size(), so index is in range.
                    if (indicatorGroup.getChildCount() > 0) {
                        RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(index);
                        radioButton.setChecked(true);
                    }
                }
            }
        });
    }

    public void setOnItemChildClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAdapter(List<AdInfo> ads, boolean isSmall) {
        // Stored before the adapter is set, so the page callback can map positions as soon as a
        // page is selected.
        this.ads = ads;
        AdBannerAdapter adapter = new AdBannerAdapter(context, ads);
        viewPager.setAdapter(adapter);
        // The adapter already reports wrapped ad indexes, which are forwarded unchanged.
        adapter.setItemClickListener((view, pos) -> notifyItemClick(view, pos));
        // ads must not be null here, since its size drives the dots.
        updateIndicators(ads.size(), isSmall);
    }

    private void notifyItemClick(View view, int pos) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, pos);
        }
    }

    public void setAdapter(List<AdInfo> ads) {
        setAdapter(ads, false);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setFragmentAdapter() {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        fragmentAdapter = new FragmentAdListAdapter((FragmentActivity) context);
        viewPager.setAdapter(fragmentAdapter);
    }

    private void updateIndicators(int size, boolean isSmall) {
        // One item or none hides the dots entirely.
        if (size > 1) {
            indicatorGroup.setVisibility(View.VISIBLE);
            if (indicatorGroup.getChildCount() > 0) {
                // Old dots are cleared so the count matches the new list instead of growing with
                // each call.
                indicatorGroup.removeAllViews();
            }
            for (int i = 0; i < size; i++) {
                RadioButton disRB = new AppCompatRadioButton(context);
                // Left padding in pixels, 5 for the small style and 10 otherwise, spaces the dots
                // apart.
                disRB.setPadding(isSmall ? 5 : 10, 0, 0, 0);
                disRB.setButtonDrawable(isSmall ? R.drawable.selector_activity_radiobutton_out_small : R.drawable.selector_activity_radiobutton_out);
                indicatorGroup.addView(disRB, i);
            }
            // The first dot is checked until onPageSelected moves the selection.
            if (indicatorGroup.getChildCount() > 0) {
                ((RadioButton) indicatorGroup.getChildAt(0)).setChecked(true);
            }
        } else {
            indicatorGroup.setVisibility(View.GONE);
        }
    }

    public void setFragmentData(List<BaseFragment> fragments) {
        // setFragmentAdapter must run first, or fragmentAdapter is null; the dots are sized from
        // the fragment count.
        fragmentAdapter.setFragments(fragments);
        updateIndicators(fragments.size(), false);
    }

    public void startTurning(long interval, int delay) {
        // delay is only compared with zero; zero turns rotation off and disposes any running
        // timer.
        if (delay == 0) {
            stopTurning();
            return;
        }
        if (canLoop) {
            // Disposing first matters because each touch release calls this again and would
            // otherwise stack timers.
            stopTurning();
            this.interval = interval;
            this.delay = delay;
            // The first tick comes after a fixed 5 seconds, then one every interval seconds,
            // emitted on an io thread.
            disposable = Observable.interval(5L, interval, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onTimerTick);
        }
    }

    private void onTimerTick(Long aLong) throws Exception {
        // Ticks arrive off the main thread, so the page change is posted to the view's message
        // queue.
        post(this::scrollToNext);
    }

    private void scrollToNext() {
        int current = viewPager.getCurrentItem();
        // Advances one page with the default smooth scroll; the Integer.MAX_VALUE count of
        // AdBannerAdapter leaves room to keep going without wrapping.
        viewPager.setCurrentItem((current + 1));
    }

    public void stopTurning() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // Lifting, cancelling or an outside touch restarts the timer from the stored interval and
        // delay, so the next advance comes 5 seconds after release.
        if ((action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_UP) ||
                (action == MotionEvent.ACTION_OUTSIDE)) {
            if (canLoop) {
                startTurning(interval, delay);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            // A press pauses rotation so the page does not move under the finger.
            if (canLoop) {
                stopTurning();
            }
        }

        // Events still go on to the children, so the pager can be swiped and pages clicked.
        return super.dispatchTouchEvent(ev);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPointViewVisible(boolean visiable) {
        indicatorGroup.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setFirstItemPos(int pos) {
        // Jumps to pos with a smooth scroll; with the endless ad adapter, any non-negative int is
        // a valid position.
        viewPager.setCurrentItem(pos);
    }
}

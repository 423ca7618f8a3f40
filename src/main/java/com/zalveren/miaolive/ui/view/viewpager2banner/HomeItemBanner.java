/*
 * Auto-advancing ViewPager2 container that users cannot touch: onFinishInflate disables input on
 * the pager, and dispatchTouchEvent swallows every event. An RxJava interval timer, started by
 * startTurning only after setCanLoop(true), posts a one-page advance to the UI thread on each
 * tick. When the context is a ComponentActivity, an observer registered on window attach starts
 * the timer on onStart and stops it on onStop; otherwise attach starts it directly. Detach removes
 * the observer and disposes the timer.
 */
package com.zalveren.miaolive.ui.view.viewpager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.AdListphoto;
import com.zalveren.wanfenglive.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeItemBanner extends ConstraintLayout {
    private ViewPager2 viewPager;
    private FragmentAdListAdapter fragmentAdapter;
    private boolean canLoop;
    private Context context;
    private Disposable disposable;
    private long interval;
    private int delay;
    private List<AdListphoto> ads;
    /**
     * 1 while lifecycleObserver is registered with the activity, 0 otherwise.
     */
    private int attached = 0;
    private DefaultLifecycleObserver lifecycleObserver;

    public HomeItemBanner(Context context) {
        this(context, null);
    }

    public HomeItemBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        ComponentActivity activity = getActivityContext();
        // attached lets this block run once per attachment, so no second observer is added while
        // one is registered.
        if (activity == null && canLoop && delay != 0) {
            // With no activity lifecycle there is no onStart callback, so the timer restarts from
            // the interval and delay stored by an earlier startTurning call.
            startTurning(interval, delay);
        }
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
        ComponentActivity activity = getActivityContext();
        if (activity != null && lifecycleObserver != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
            attached = 0;
        }
        // Runs even without an activity, so no timer keeps posting to a detached view.
        stopTurning();
        super.onDetachedFromWindow();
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
        viewPager.setUserInputEnabled(false);
    }

    public void setAdapter(List<AdListphoto> ads) {
        this.ads = ads;
        AdListphotoAdapter adapter = new AdListphotoAdapter(context, ads);
        viewPager.setAdapter(adapter);
    }

    public ViewPager2 getViewPager() {
        return viewPager;
    }

    public void setFragmentAdapter() {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        fragmentAdapter = new FragmentAdListAdapter((FragmentActivity) context);
        viewPager.setAdapter(fragmentAdapter);
    }

    public void setFragmentData(List<BaseFragment> fragments) {
        // setFragmentAdapter must run first; otherwise fragmentAdapter is null.
        fragmentAdapter.setFragments(fragments);
    }

    public void startTurning(long interval, int delay) {
        // delay is only compared with zero; zero switches rotation off and disposes any running
        // timer.
        if (delay == 0) {
            stopTurning();
            return;
        }
        if (canLoop) {
            // Disposing first stops two timers from ticking together.
            stopTurning();
            this.interval = interval;
            this.delay = delay;
            // The first tick comes after a fixed 3 seconds, then one every interval seconds,
            // emitted on an io thread.
            disposable = Observable.interval(3L, interval, TimeUnit.SECONDS)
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
        // Advances one page with the pager's default smooth scroll; nothing here wraps the index
        // back to 0.
        viewPager.setCurrentItem((current + 1));
    }

    public void stopTurning() {
        // A null or already disposed timer is left alone, so repeated calls do nothing more.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps every touch from reaching the pager or any
        // other child.
        ev.getAction();
        // 不向子View分发触摸事件
        return false;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setFirstItemPos(int pos) {
        viewPager.setCurrentItem(pos);
    }

    public void setPointViewVisible(boolean visiable) {
    }
}

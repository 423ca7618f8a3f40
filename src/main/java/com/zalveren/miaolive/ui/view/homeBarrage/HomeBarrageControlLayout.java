/*
 * Feeds ticker items into three BarrageRelayout lanes taken from the data-bound layout. Items are
 * queued in pendingBarrages in FIFO order. showNextBarrage gives the next item to an empty lane,
 * or to the lane that frees soonest once its wait is zero. When every lane still needs time, one
 * RxJava timer is started for the shortest wait. When that timer fires, the timer is cleared and
 * dispatch is tried again. The size of disposables works as the "timer pending" flag that both
 * delay and showNextBarrage check.
 */
package com.zalveren.miaolive.ui.view.homeBarrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.zalveren.miaolive.databinding.BarrageRelayoutBinding;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeBarrageControlLayout extends LinearLayout {
    private Context context;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Items waiting for a lane. New items go on the end and getNextBarrage takes from the front.
     */
    private List<HomeBarrageData> pendingBarrages = new LinkedList<>();
    ArrayList<BarrageRelayout> views = new ArrayList<>();
    BarrageRelayoutBinding binding;


    public HomeBarrageControlLayout(Context context) {
        this(context, null);
    }

    public HomeBarrageControlLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // context is stored only after the constructor chain returns. A direct call to the
        // three-argument constructor leaves it null, and getActivityContext then returns null.
        this.context = context;
    }

    public HomeBarrageControlLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (BarrageRelayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_home_barrage_control, this, false);
        addView(binding.getRoot());
        initState();
    }


    private void initState() {
    }





    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        androidx.activity.ComponentActivity activityContext = getActivityContext();
        if (activityContext != null) {
            activityContext.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onStop(LifecycleOwner owner) {
                }

                @Override
                public void onStart(LifecycleOwner owner) {
                }
            });
        }

    }

    public void testDelay() {



    }

    /**
     * Returns the stored context only when it is a ComponentActivity, the type that exposes a
     * Lifecycle. Otherwise it returns null.
     */
    private androidx.activity.ComponentActivity getActivityContext() {
        if (context != null && context instanceof androidx.activity.ComponentActivity) {
            return (androidx.activity.ComponentActivity) context;
        }
        return null;
    }


    /**
     * Each added item triggers an immediate dispatch attempt. If no lane is ready, it stays queued
     * until a timer fires.
     */
    public void addBarrage(HomeBarrageData homeBarrageData) {
        pendingBarrages.add(homeBarrageData);
        showNextBarrage();
    }

    private void showNextBarrage() {
        // Returns null either when a timer has just been scheduled or when one is already pending.
        // In that case the item stays in the queue.
        BarrageRelayout freeRl = findFreeRelayout(binding.relayoutOne, binding.relayoutTwo, binding.relayoutThree);
        if (freeRl != null) {
            HomeBarrageData nextBarrage = getNextBarrage();
            if (nextBarrage != null) {
                freeRl.showBarrage(nextBarrage);
                // Keeps draining the queue while lanes are ready. The recursion stops once a lane
                // search schedules a timer or the queue runs dry.
                if (disposables.size() == 0 && pendingBarrages.size() != 0) {
                    showNextBarrage();
                }
            }
        }
    }

    /**
     * Prefers lanes in the order one, two, three when one is empty. Otherwise it picks the lane
     * with the smallest getNextTime, with ties going to the earlier lane.
     */
    private BarrageRelayout findFreeRelayout(BarrageRelayout rl1, BarrageRelayout rl2,
                                             BarrageRelayout rl3) {
        if (rl1.getChildCount() == 0) {
            return rl1;
        }if (rl2.getChildCount() == 0) {
            return rl2;
        }if (rl3.getChildCount() == 0) {
            return rl3;
        }
        int time_1=rl1.getNextTime();
        int time_2=rl2.getNextTime();
        int time_3=rl3.getNextTime();
        View freeView=rl1;
        int time=time_1;
        // Lane one is replaced only when it is strictly slower than another lane. For example,
        // times 5, 2, 7 select lane two with 2 s, and times 3, 3, 3 keep lane one.
        if (time_1 > time_2 || time_1 > time_3) {
            if (time_2 <= time_3) {
                freeView = rl2;
                time=time_2;
            } else {
                freeView = rl3;
                time=time_3;
            }
        }
        // A positive wait on even the fastest lane means none is ready. The wait in seconds is
        // scheduled, and null tells the caller to hold the item.
        if (time > 0) {
            delay(time);
            return null;
        }
        return (BarrageRelayout) freeView;
    }


    private HomeBarrageData getNextBarrage() {
        if (ListUtil.isEmpty(pendingBarrages)) {
            return null;
        }
        // Removes from the head of the LinkedList, so items are shown in the order they were
        // added.
        return pendingBarrages.remove(0);
    }

    public void delay(int time) {
        // Only one timer is kept at a time. A second request during a pending wait is dropped, and
        // that wait's retry covers it.
        if (disposables.size() > 0) {
            return;
        }
        // The timer counts on RxJava's computation scheduler. Its result is moved to the main
        // thread because the retry adds views.
        Disposable subscribe = Observable.timer(time, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((l) -> onDelayFinished(l));
        disposables.add(subscribe);
    }

    private void onDelayFinished(Long l) throws Exception {
        // Clearing disposes the spent timer and empties the set. This reopens both delay and the
        // drain loop in showNextBarrage before the retry.
        disposables.clear();
        showNextBarrage();
    }



}

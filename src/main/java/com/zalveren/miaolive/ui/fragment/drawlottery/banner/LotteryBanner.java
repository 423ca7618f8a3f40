/*
 * Runs a ViewPager2 carousel of RoomTurnInfo entries, with a row of radio-button dots that follows
 * the selected page. Callers fill it with setMyData. After setCanLoop(true), startTurning runs an
 * RxJava interval on the io scheduler, and each tick is posted back to the UI thread to move one
 * page forward, wrapping at the end. The list is shared with LotteryBannerAdapter, so each change
 * to it is followed by rebuilding the dots and calling notifyDataSetChanged. Countdown refresh and
 * removal of the type-1 entry are also posted, so callers on any thread reach the views on the UI
 * thread.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.wanfenglive.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LotteryBanner extends LinearLayout {

    private ViewPager2 viewPager;
    private RadioGroup pointGroup;

    /**
     * This same list instance is handed to the adapter in onFinishInflate, so it is changed in
     * place and never replaced.
     */
    private ArrayList<RoomTurnInfo> bannerList = new ArrayList<>();
    private LotteryBannerAdapter adapter;
    /**
     * Stays false until setCanLoop is called, and while false startTurning starts no timer.
     */
    private boolean canLoop;
    private OnBannerClickListener bannerClickListener;

    /**
     * Holds the auto-turn subscription; clearing it disposes the timer but leaves the container
     * usable for the next one.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Disposable turnDisposable;
    private Context context;

    public LotteryBanner(Context context) {
        this(context, null);
    }

    public LotteryBanner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LotteryBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewpage);
        pointGroup = findViewById(R.id.radioGroup);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Dots exist only when there is more than one item, so this guard avoids touching
                // an empty group when the banner shows a single page.
                if (pointGroup.getChildCount() > 0) {
                    ((AppCompatRadioButton) pointGroup.getChildAt(position)).setChecked(true);
                }
            }
        });

        adapter = new LotteryBannerAdapter(bannerList);
        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the visible one attached, which lets the
        // adapter's findViewWithTag lookup reach a lottery page that is nearby but not on screen.
        viewPager.setOffscreenPageLimit(3);
        adapter.setOnItemClickListener(this::onBannerItemClick);

    }

    private void onBannerItemClick(ViewGroup parent, View view, RoomTurnInfo item, int position) {
        if (bannerClickListener != null) {
            bannerClickListener.onClick(item);
        }
    }

    public void setMyData(List<RoomTurnInfo> data) {
        // Copies the entries into the shared list rather than keeping the caller's list, so later
        // changes to data do not reach the adapter.
        bannerList.clear();
        bannerList.addAll(data);
        updatePoints(bannerList.size());
        adapter.notifyDataSetChanged();
    }

    //刷新抽奖banner倒计时
    public void notifyLotteryItem() {
        // Posting runs the refresh on the UI thread, so this can be called from the countdown's
        // thread.
        post(this::refreshLotteryItem);
    }

    private void refreshLotteryItem() {
        adapter.updateCountdown(viewPager);
    }

    //删除抽奖banner
    public void deletLotteryItem() {LotteryBanner.this.post(this::removeLotteryItem);}

    private void removeLotteryItem() {
        // Removes only the first entry whose type is 1; breaking right after remove ends the
        // for-each before its iterator is used again on the changed list.
        for (RoomTurnInfo data : bannerList) {
            if (data.getType() == 1) {
                bannerList.remove(data);
                break;
            }
        }
        updatePoints(bannerList.size());
        adapter.notifyDataSetChanged();
    }

    private void updatePoints(int size) {
        // With zero or one item the dots are hidden; with size 3, for example, three buttons are
        // built and the first is checked.
        if (size > 1) {
            if (pointGroup.getChildCount() > 0) {
                // Old dots are dropped first so that repeated calls do not stack buttons.
                pointGroup.removeAllViews();
            }
            for (int i = 0; i < size; i++) {
                // Buttons are created with the application context from AppHolder rather than with
                // this view's context.
                AppCompatRadioButton radioButton = new AppCompatRadioButton(AppHolder.getInstance());
                radioButton.setPadding(10, 0, 0, 0);
                radioButton.setButtonDrawable(R.drawable.selector_activity_radiobutton_out);
                pointGroup.addView(radioButton, i);
            }
            if (pointGroup.getChildCount() > 0) {
                ((AppCompatRadioButton) pointGroup.getChildAt(0)).setChecked(true);
            }
            pointGroup.setVisibility(VISIBLE);
        } else {
            pointGroup.setVisibility(GONE);
        }
    }

    public void startTurning(long firstTime, int itemSize) {
        // A zero count stops any running timer, which also keeps turnToNext from taking a modulo
        // by zero.
        if (itemSize == 0) {
            stopTurning();
            return;
        }
        if (canLoop) {
            // Clearing first disposes the previous timer, so repeated calls never run two turners
            // at once.
            disposables.clear();
            // interval(initialDelay, period) fires the first tick after 5 seconds and later ticks
            // every firstTime seconds; itemSize is captured for the whole run.
            turnDisposable = Observable.interval(5, firstTime, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(aLong -> onTurnTick(itemSize, aLong));
            disposables.add(turnDisposable);
        }
    }

    private void onTurnTick(int itemSize, Long aLong) throws Exception {
        // Ticks arrive on an io thread, so paging is posted to the UI thread that owns the
        // ViewPager2.
        post(() -> turnToNext(itemSize));

    }

    private void turnToNext(int size) {
        int nowPos = viewPager.getCurrentItem();
        // Wraps to the start: with size 3 and current page 2, (2 + 1) % 3 gives page 0.
        viewPager.setCurrentItem((nowPos + 1) % size);
    }

    public void stopTurning() {
        disposables.clear();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setPointViewVisible(boolean visible) {
        pointGroup.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setFirstItemPos(int position) {
        viewPager.setCurrentItem(position);
    }


    public interface OnBannerClickListener {

        void onClick(RoomTurnInfo item);

    }


    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

}

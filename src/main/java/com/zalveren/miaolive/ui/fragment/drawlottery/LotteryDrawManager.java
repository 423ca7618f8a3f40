/*
 * Holds process-wide, in-memory lottery state. This covers running lotteries and results, both
 * keyed by lottery range, plus a list of lotteries awaiting a draw. addLottery puts a lottery in
 * both the map and the pending list. moveToResults later takes the pending lottery with a given id
 * out of both and files its result. removeExpired drops map entries whose remaining time reached
 * 0. updateJoin and updateNum patch counts on the lottery with a matching id. setCurrentLottery
 * starts a one-second countdown that reports to the banner callback, and reset clears all state
 * and stops that countdown.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery;

import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBannerCallback;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LotteryDrawManager {

    /**
     * Created lazily by getInstance and shared by every caller for the rest of the process.
     */
    private static LotteryDrawManager instance;

    /**
     * 抽奖范围 和抽奖信息
     */
    private HashMap<Integer, LotteryDrawModel> lotteryModels = new HashMap<>();

    /**
     * 开奖结果
     */
    private HashMap<Integer, DrawLotteryResultModel> lotteryResults = new HashMap<>();

    /**
     * 待开奖的抽奖列表
     */
    private ArrayList<LotteryDrawModel> pendingLotteries = new ArrayList<>();

    /**
     * Holds only the countdown subscription. Clearing it disposes the running timer.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private LotteryDrawModel currentLottery;

    /**
     * Receives countdown ticks and the finish. It may be null, and every call site checks for
     * that.
     */
    private LotteryBannerCallback banner;


    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances. The lock is on ConfigManager.class.
     */
    public static LotteryDrawManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new LotteryDrawManager();
                }
            }
        }
        return instance;
    }


    public HashMap<Integer, LotteryDrawModel> getLotteryModels() {
        return lotteryModels;
    }

    public HashMap<Integer, DrawLotteryResultModel> getLotteryResults() {
        return lotteryResults;
    }

    /**
     * Reports the first lottery with time left in HashMap iteration order, which follows neither
     * range nor insertion. The callback fires only on a match.
     */
    public boolean findRunningLottery(Callback callback) {

        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryModels.entrySet()) {
            if (entry.getValue().getRemainTime() > 0) {
                if (callback != null) {
                    callback.callBack(entry.getValue());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Prefers range 2, then range 1, and never returns any other range. For example, with ranges 1
     * and 3 present, the first loop finds nothing and the second returns range 1.
     */
    public LotteryDrawModel getPriorityLottery() {
        Set<Map.Entry<Integer, LotteryDrawModel>> entryModels = lotteryModels.entrySet();
        Iterator<Map.Entry<Integer, LotteryDrawModel>> iterator = entryModels.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LotteryDrawModel> entry = iterator.next();
            if (entry.getKey() == 2) {
                return entry.getValue();
            }
        }

        Iterator<Map.Entry<Integer, LotteryDrawModel>> iterator2 = entryModels.iterator();
        while (iterator2.hasNext()) {
            Map.Entry<Integer, LotteryDrawModel> entry = iterator2.next();
            if (entry.getKey() == 1) {
                return entry.getValue();
            }
        }

        return null;
    }


    /**
     * Only one map entry exists per range, so a second model with the same range replaces the
     * first in the map while the pending list keeps both.
     */
    public void addLottery(LotteryDrawModel model) {
        lotteryModels.put(model.getLotteryRange(), model);
        pendingLotteries.add(model);
    }


    /**
     * Searches pending lotteries by id, links the model into resultModel, files the result under
     * its range and drops the model from the map and the list. Returning right after the list
     * removal means the iterator is never advanced on the changed list. False means nothing
     * changed.
     */
    public boolean moveToResults(long lotId, DrawLotteryResultModel resultModel) {
        Iterator<LotteryDrawModel> iterator = pendingLotteries.iterator();
        while (iterator.hasNext()) {
            LotteryDrawModel model = iterator.next();
            if (model.getLotId() == lotId) {
                resultModel.setModel(model);
                lotteryResults.put(model.getLotteryRange(), resultModel);
                lotteryModels.remove(model.getLotteryRange());
                pendingLotteries.remove(model);
                return true;
            }
        }
        return false;
    }


    public void updateJoin(JoinLotterySuccess model) {
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryModels.entrySet()) {
            if (entry.getValue().getLotId() == model.getLotId()) {
                entry.getValue().setJoin(true);
                entry.getValue().setMyJoinNum(model.getNum());
                break;
            }
        }
    }

    public void updateNum(UpdateLotteryNum model) {
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteryModels.entrySet()) {
            if (entry.getValue().getLotId() == model.getLotId()) {
                entry.getValue().setJoinNum(model.getNum());
                entry.getValue().setAllnum(model.getnAllNum());
                break;
            }
        }
    }

    /**
     * The iterator's remove allows deletion during the walk. Only a remaining time of exactly 0
     * counts as expired.
     */
    public void removeExpired() {
        Iterator<Map.Entry<Integer, LotteryDrawModel>> iterator = lotteryModels.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LotteryDrawModel> entry = iterator.next();
            LotteryDrawModel drawModel = entry.getValue();
            if (drawModel.getRemainTime() == 0) {
                iterator.remove();
            }
        }
    }

    /**
     * 清空上次开奖
     */
    public void clearResults() {
        lotteryResults.clear();
    }

    /**
     * Also disposes the countdown so no further banner callbacks fire. The banner listener itself
     * is kept.
     */
    public void reset() {
        pendingLotteries.clear();
        disposables.clear();
        lotteryModels.clear();
        lotteryResults.clear();
        currentLottery = null;
    }

    public interface Callback {
        void callBack(LotteryDrawModel model);
    }


    public LotteryDrawModel getCurrentLottery() {
        return currentLottery;
    }

    public void setCurrentLottery(LotteryDrawModel currentLottery) {
        this.currentLottery = currentLottery;
        startCountdown();
    }

    private void startCountdown() {

        // Remaining time plus one makes the last emission land on zero. For example, remain 3
        // gives iteration 4. intervalRange then emits 1 to 4 at 0 to 3 seconds, so timeRemainLocal
        // runs 3, 2, 1 (onTick each) and then 0 (onFinish).
        long iteration = currentLottery.getRemainTime() + 1;
        // When remaining time is -1 or less, the banner hears onFinish at once.
        if (iteration <= 0) {
            if (banner != null) {
                banner.onFinish();
            }
        }
        // Disposes any earlier lottery's countdown so two timers never tick into the same banner.
        disposables.clear();

        // No scheduler is given, so emissions arrive on RxJava's computation thread and banner
        // callbacks run off the main thread.
        Disposable disposable = Observable.intervalRange(1L, iteration, 0, 1, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    long timeRemainLocal = iteration - aLong;
                    if (timeRemainLocal > 0) {
                        if (banner != null) {
                            banner.onTick();
                        }
                    }
                    if (timeRemainLocal <= 0) {
                        if (banner != null) {
                            banner.onFinish();
                        }
                    }
                });
        disposables.add(disposable);

    }

    public void setListener(LotteryBannerCallback listener) {
        this.banner = listener;
    }


}

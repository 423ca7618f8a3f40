/*
 * Keeps the current user's fan relations in a LiveData-held set that observers can watch. loadFans
 * fills it from the server's friends list and empties it when the server reports no data.
 * Synchronized methods read the set currently held, change it in place and post the same set back,
 * so observers are notified asynchronously on the main thread. Each relation pairs two ids and
 * matches a lookup on either of them.
 */
package com.zalveren.miaolive.manager;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.error.NoDataException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import io.reactivex.functions.Consumer;

public class FansManager {

    private static FansManager instance;

    private MutableLiveData<Set<FanRelation>> fansLiveData;

    private FansManager() {
        fansLiveData = new MutableLiveData<>();
    }

    public static FansManager getInstance() {
        if (instance == null) {
            synchronized (FansManager.class) {
                if (instance == null) {
                    instance = new FansManager();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<Set<FanRelation>> getFansLiveData() {
        return fansLiveData;
    }

    /**
     * Returns the held set itself, so changes made by callers also alter the LiveData's current
     * value before it is posted. A fresh set is used when nothing has been stored yet.
     */
    private Set<FanRelation> getFansSet() {
        Set<FanRelation> result = fansLiveData.getValue();
        return result == null ? new HashSet<>() : result;
    }

    private void saveFans(Set<FanRelation> fansSet) {
        fansLiveData.postValue(fansSet);
    }

    public void loadFans() {
        LiveApi.fetchMyFriends()
                .doOnNext(myFriends -> applyPage(myFriends))
                .doOnError((Consumer<Throwable>) error -> onLoadError(error))
                .subscribe();
    }

    /**
     * Replaces all relations with the page's list; a null list leaves them as they are.
     */
    private void applyPage(PageList<Fans> fansList) throws Exception {
        setFans(fansList.getList());
    }

    /**
     * Only NoDataException empties the set; other errors leave the current relations in place.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        if (throwable instanceof NoDataException) {
            clearFans();
        }
    }

    public synchronized boolean hasFan(int userId) {
        for (FanRelation relation : getFansSet()) {
            if (relation.matches(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When a relation already matches userId but not realUserId, that relation is updated in place
     * and the method returns without adding. Otherwise a new relation is added and posted.
     */
    public synchronized void addFan(int realUserId, int userId) {
        Set<FanRelation> fansSet = getFansSet();
        for (FanRelation fan : fansSet) {
            if (fan.matches(userId) && !fan.matches(realUserId)) {
                // fans' userId exists, but realUserId is different, change realUserId
                fan.update(realUserId, userId);
                return;
            }
        }
        fansSet.add(new FanRelation(realUserId, userId));
        saveFans(fansSet);
    }

    public synchronized void removeFan(int userId) {
        Set<FanRelation> fansSet = getFansSet();
        for (Iterator<FanRelation> iterator = fansSet.iterator(); iterator.hasNext(); ) {
            FanRelation relation = iterator.next();
            if (relation.matches(userId)) {
                iterator.remove();
                saveFans(fansSet);
                break;
            }
        }
    }

    /**
     * Null is ignored, while an empty list clears every relation.
     */
    public synchronized void setFans(List<Fans> friends) {
        if (friends == null) {
            return;
        }
        Set<FanRelation> fansSet = getFansSet();
        fansSet.clear();
        for (Fans f : friends) {
            fansSet.add(new FanRelation(f.getRealuIdx(), f.getUserIdx()));
        }
        saveFans(fansSet);
    }

    public synchronized void clearFans() {
        Set<FanRelation> fansSet = getFansSet();
        fansSet.clear();
        saveFans(fansSet);
    }

    public synchronized int getFansCount() {
        return getFansSet().size();
    }

    public class FanRelation {
        private int realUserId;
        private int userId;

        public FanRelation(int idx1, int idx2) {
            realUserId = idx1;
            userId = idx2;
        }

        public void update(int realUserId, int userId) {
            this.realUserId = realUserId;
            this.userId = userId;
        }

        /**
         * Example: a relation built as (5, 9) matches both 5 and 9.
         */
        boolean matches(int idx) {
            return idx == realUserId || idx == userId;
        }
    }

}

/*
 * Holds the fetched ad lists in one shared instance, reusing them for a minute before asking the
 * server again. Each ad slot gets its list, or an empty one when nothing is cached. Home ads can
 * be led by a floating-window ad whose visibility is toggled separately. Per-user poster times are
 * kept in a private file as a Gson JSON array, written and read back as a single serialized
 * String; each save reads the whole list, changes the current user's entry and rewrites it.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.AdListData;
import com.zalveren.miaolive.model.PosterControlInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.HomeFloatWindow;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class AdManager {

    private static AdManager instance;
    /**
     * Cache lifetime in milliseconds: 60 * 1000 = 60,000, one minute.
     */
    private long cacheDuration = 60 * 1000;
    private long lastFetchTime;
    private AdListData adListData;
    private boolean floatAdShown;
    private AdInfo floatAd;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public Observable<AdListData> loadAds() {
        long now = System.currentTimeMillis();
        // Example: data fetched at 1,000 ms and asked for again at 50,000 ms gives 49,000 <
        // 60,000, so the cached object is returned without a request. Null data always triggers a
        // fetch.
        if (adListData != null && now - lastFetchTime < cacheDuration) {
            return Observable.just(adListData);
        }
        // The fetch time cached is the one taken before the request started. A failed request
        // yields an empty list that is not cached, so the next call tries the network again.
        return LiveApi.fetchAdList(AdListData.class)
                .doAfterNext((Consumer<AdListData>) response -> cacheAdData(now, response))
                .onErrorReturnItem(new AdListData(new ArrayList()));
    }

    private void cacheAdData(long fetchTime, AdListData data) throws Exception {
        lastFetchTime = fetchTime;
        adListData = data;
    }

    public List<AdInfo> getStartupAds() {
        return adListData != null && adListData.getStartupAdList() != null
                ? adListData.getStartupAdList()
                : new ArrayList<>();
    }

    public List<AdInfo> getBannerAds() {
        return adListData != null && adListData.getBannerList() != null
                ? adListData.getBannerList()
                : new ArrayList<>();
    }

    /**
     * Unlike the other getters this builds a new list. The floating ad goes first, only while it
     * is both set and marked shown, followed by the stored home ads.
     */
    public List<AdInfo> getHomeAds() {
        if (adListData == null || adListData.getHomeAdList() == null) {
            return new ArrayList<>();
        }
        List<AdInfo> homeAds = new ArrayList<>();
        if (floatAdShown && floatAd != null) {
            homeAds.add(floatAd);
        }
        homeAds.addAll(adListData.getHomeAdList());
        return homeAds;
    }

    public List<AdInfo> getRoomAds() {
        return adListData != null && adListData.getRoomAdList() != null
                ? adListData.getRoomAdList()
                : new ArrayList<>();
    }

    public List<AdInfo> getRoomWindowAds() {
        return adListData != null && adListData.getRoomAdWindow() != null
                ? adListData.getRoomAdWindow()
                : new ArrayList<>();
    }

    public List<AdInfo> getHomeWindowAds() {
        return adListData != null && adListData.getHomeAdWindow() != null
                ? adListData.getHomeAdWindow()
                : new ArrayList<>();
    }

    /**
     * The ad is rebuilt from the event even when show is false, so a later
     * setFloatWindowShown(true) reuses it.
     */
    public void setFloatWindow(Boolean show, HomeFloatWindow info) {
        floatAdShown = show;
        floatAd = new AdInfo(info);
    }

    public void setFloatWindowShown(boolean shown) {
        floatAdShown = shown;
    }

    /**
     * Any read failure makes readPosterList return an empty list, so the save then starts a fresh
     * file holding only this user. Exceptions anywhere are printed and swallowed.
     */
    public void savePosterTime(int from, int time) {
        Context app = AppHolder.getInstance();
        File poster = FileUtil.getDirectory(app, "poster");
        FileOutputStream fos;
        try {
            ArrayList<PosterControlInfo> list = readPosterList();
            boolean exist = false;
            int userId = User.get().getIdx();
            PosterControlInfo ctrlInfo = null;
            for (PosterControlInfo pInfo : list) {
                if (userId == pInfo.getUserId()) {
                    exist = true;
                    ctrlInfo = pInfo;
                    break;
                }
            }
            if (!exist) {
                PosterControlInfo info = new PosterControlInfo();
                list.add(info);
                ctrlInfo = info;
                info.setUserId(User.get().getIdx());
            }
            // from selects the field: 1 sets the home time and 2 the room time. Any other value
            // still creates the user's entry and rewrites the file.
            if (from == 1) {
                ctrlInfo.setHomeTime(time);
            } else if (from == 2) {
                ctrlInfo.setRoomTime(time);
            }
            String jsonStr = new Gson().toJson(list);
            // Only the final name of the poster directory is used, as a file name inside the app's
            // private files area, matching the name the readers open.
            fos = app.openFileOutput(poster.getName(), Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(jsonStr);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<PosterControlInfo> readPosterList() {
        Context app = AppHolder.getInstance();
        FileInputStream fis = null;
        try {
            fis = app.openFileInput(FileUtil.getDirectory(app, "poster").getName());
            if (fis != null) {
                ObjectInputStream ois = new ObjectInputStream(fis);
                String posterStr = (String) ois.readObject();
                ArrayList<PosterControlInfo> infoList =
                        new Gson().fromJson(posterStr, new TypeToken<ArrayList<PosterControlInfo>>() {
                        }.getType());
                if (infoList != null) {
                    return infoList;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return new ArrayList<>();
    }

    /**
     * Returns the entry for the current user id, or null when the file is missing, unreadable or
     * empty, or has no entry for that user.
     */
    public PosterControlInfo getPosterControlInfo() {
        FileInputStream fis = null;
        try {
            Context app = AppHolder.getInstance();
            fis = app.openFileInput(FileUtil.getDirectory(app, "poster").getName());
            if (fis != null) {
                ObjectInputStream ois = new ObjectInputStream(fis);
                String posterStr = (String) ois.readObject();
                ArrayList<PosterControlInfo> infoList = new Gson().fromJson(posterStr,
                        new TypeToken<ArrayList<PosterControlInfo>>() {
                        }.getType());
                int userId = User.get().getIdx();
                if (infoList != null && !infoList.isEmpty()) {
                    for (int i = 0; i < infoList.size(); i++) {
                        PosterControlInfo info = infoList.get(i);
                        if (info.getUserId() == userId) {
                            return info;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return null;
    }

    /**
     * Zeroing lastFetchTime makes the next loadAds refetch. Most getters hand back the cached
     * lists themselves, so clearing them empties the stored data in place; with nothing cached
     * they clear throwaway lists.
     */
    public void clearAds() {
        floatAdShown = false;
        floatAd = null;
        lastFetchTime = 0;
        getStartupAds().clear();
        getBannerAds().clear();
        getHomeAds().clear();
        getRoomAds().clear();
        getRoomWindowAds().clear();
        getHomeWindowAds().clear();
    }

}

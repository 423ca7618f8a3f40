/*
 * Groups ad entries by placement, such as the startup screen and the rotating banner, into
 * separate lists of AdInfo. Every list except the startup one stays null until a setter or a
 * deserializer fills it, so callers must check for null. Java serialization of this object
 * succeeds only when each list it holds is itself serializable; AdInfo already is.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdListData implements Serializable {

    private ArrayList<AdInfo> startupAdList;//开屏广告
    private List<AdInfo> bannerList;//轮播型广告
    private List<AdInfo> homeAdList;
    private List<AdInfo> roomAdList;
    private List<AdInfo> roomAdWindow;

    private List<AdInfo> homeAdWindow;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getStartupAdList.
     */
    public AdListData(ArrayList<AdInfo> startupAdList) {
        this.startupAdList = startupAdList;
    }

    public ArrayList<AdInfo> getStartupAdList() {
        return startupAdList;
    }

    public void setStartupAdList(ArrayList<AdInfo> startupAdList) {
        this.startupAdList = startupAdList;
    }

    public List<AdInfo> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<AdInfo> bannerList) {
        this.bannerList = bannerList;
    }

    public List<AdInfo> getHomeAdList() {
        return homeAdList;
    }

    public void setHomeAdList(List<AdInfo> homeAdList) {
        this.homeAdList = homeAdList;
    }

    public List<AdInfo> getRoomAdList() {
        return roomAdList;
    }

    public void setRoomAdList(List<AdInfo> roomAdList) {
        this.roomAdList = roomAdList;
    }

    public List<AdInfo> getRoomAdWindow() {
        return roomAdWindow;
    }

    public void setRoomAdWindow(List<AdInfo> roomAdWindow) {
        this.roomAdWindow = roomAdWindow;
    }

    public List<AdInfo> getHomeAdWindow() {
        return homeAdWindow;
    }

    public void setHomeAdWindow(List<AdInfo> homeAdWindow) {
        this.homeAdWindow = homeAdWindow;
    }

}

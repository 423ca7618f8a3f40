/*
 * Bundles the home page results into one Data result built from a result code: ad lists, a paged
 * hot anchor list, recommended anchors, home tabs and a second paged anchor list. Getters for the
 * anchor collections substitute empty containers when nothing was set, so callers can iterate
 * without null checks. The ad, advertisement and tab getters may still return null.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.model.mytask.Advertisement;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的viewpager和热门美女的数据
 */
public class HotAnchorData extends Data {

    private List<AdInfo> mAdInfoList;
    private PageList<Anchor> mHotAnchor;
    private List<Advertisement> mAdvertisements;
    private List<HomeTab> mHomeTabs;
    private HotRecAnchor mHotRecAnchor;
    private PageList<AnchorMaoYin> mAnchorMaoYin;

    public HotAnchorData(int result) {
        super(result);
    }

    public List<AdInfo> getAdInfoList() {
        return mAdInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        mAdInfoList = adInfoList;
    }

    public List<Advertisement> getAdvertisements() {
        return mAdvertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        mAdvertisements = advertisements;
    }

    public List<HomeTab> getHomeTabs() {
        return mHomeTabs;
    }

    public void setHomeTabs(List<HomeTab> homeTabs) {
        mHomeTabs = homeTabs;
    }

    /**
     * When unset, a fresh empty list is returned on each call, so items added to it are not kept.
     */
    public List<Anchor> getHotAnchor() {
        if (mHotAnchor == null) {
            return new ArrayList<>();
        }
        return mHotAnchor.getList();
    }

    public void setHotAnchor(PageList<Anchor> hotAnchor) {
        mHotAnchor = hotAnchor;
    }

    public List<Anchor> getHotRecAnchor() {
        if (mHotRecAnchor == null) {
            return new ArrayList<>();
        }
        return mHotRecAnchor.getRoomList();
    }

    public void setHotRecAnchor(HotRecAnchor hotRecAnchor) {
        mHotRecAnchor = hotRecAnchor;
    }

    /**
     * Like the other anchor getters, returns a new empty PageList when unset rather than storing
     * one.
     */
    public PageList<AnchorMaoYin> getAnchorMaoYin() {
        if (mAnchorMaoYin == null) {
            return new PageList<>();
        } else {
            return mAnchorMaoYin;
        }
    }

    public void setAnchorMaoYin(PageList<AnchorMaoYin> anchorMaoYin) {
        mAnchorMaoYin = anchorMaoYin;
    }

    /**
     * Reports empty only when all five fields are null; mAnchorMaoYin is not part of the check, so
     * data carrying only that page still reports empty.
     */
    @Override
    public boolean isEmpty() {
        return mAdInfoList == null
                && mHotAnchor == null
                && mAdvertisements == null
                && mHomeTabs == null
                && mHotRecAnchor == null;
    }


}

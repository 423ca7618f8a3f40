package com.zalveren.miaolive.manager;

import android.content.Context;
import android.net.Uri;

import com.zalveren.miaolive.model.BlindBox;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The room gift list and its tabs, fetched from the backend (/living/getGiftListv2) when first
 * used and on refreshGifts(). Gifts are grouped per tab by each gift's tab ids; the tab with id
 * -100 is the "common" tab, which starts empty and collects recently sent gifts. Gifts of the
 * last blind box are kept too, so they can be found by id.
 */
public class GiftManager {

    /** Tab id of the common (recently sent) tab. */
    public static final int COMMON_TAB_ID = -100;

    private static GiftManager instance;

    private final Context context;
    private List<Gift> gifts = new ArrayList<>();
    private List<HomeTab> tabs = new ArrayList<>();
    private List<HomeTab> jyTabs = new ArrayList<>();
    private List<HomeTab> voiceTabs = new ArrayList<>();
    private List<Gift> blindBoxGifts = new ArrayList<>();
    private LinkedHashMap<HomeTab, List<Gift>> groupedGifts;
    /**
     * Becomes true once updateTabsAndGifts has run, even with empty lists. resetVersions sets it
     * back to false.
     */
    private boolean loaded;
    /**
     * Non-null and not disposed while a fetch is in flight. refreshGifts uses it to avoid starting
     * a second fetch.
     */
    private Disposable disposable;

    private GiftManager(Context context) {
        this.context = context;
    }

    public static synchronized GiftManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, not the caller's. A null context is allowed, but then
            // isExtravagantGift always returns false.
            instance = new GiftManager(context == null ? null : context.getApplicationContext());
            // Only the first call starts a fetch. Until the reply arrives, gifts and tabs are
            // empty and the grouped getters return null.
            instance.refreshGifts();
        }
        return instance;
    }

    public static GiftManager getGiftManager(Context context) {
        return getInstance(context);
    }

    /** Fetches the gift list and tabs again; the cached lists stay until the reply arrives. */
    public void refreshGifts() {
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // On error the in-flight marker is cleared so a later refresh can retry. The cached lists
        // stay as they were.
        disposable = LiveApi.fetchGiftList().subscribe(this::setGiftList, throwable -> disposable = null);
    }

    private void setGiftList(GiftList giftList) {
        // Cleared first, so a refresh requested from here on can start a new fetch.
        disposable = null;
        updateTabsAndGifts(giftList.getTabList(), giftList.getGiftList());
        // A null type-tab list becomes an empty one, so getGiftsByType never groups against null.
        jyTabs = giftList.getJyTabList() == null ? new ArrayList<>() : giftList.getJyTabList();
        voiceTabs = giftList.getVoiceTabList() == null ? new ArrayList<>() : giftList.getVoiceTabList();
    }

    /** Forgets the cached list (cache cleared), so the next refresh loads it anew. */
    public void resetVersions() {
        // Keeps jyTabs, voiceTabs and blindBoxGifts. The grouped getters return null until the new
        // reply arrives.
        loaded = false;
        gifts = new ArrayList<>();
        tabs = new ArrayList<>();
        groupedGifts = null;
        refreshGifts();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The loaded gifts; empty before the first reply. */
    public List<Gift> getGifts() {
        return gifts;
    }

    /** Stores new tabs and gifts and returns them grouped by tab. */
    public LinkedHashMap<HomeTab, List<Gift>> updateTabsAndGifts(List<HomeTab> tabList, List<Gift> giftList) {
        // Copies the lists, so later changes to the caller's lists do not reach the cache. The
        // Gift and HomeTab objects themselves are shared.
        tabs = tabList == null ? new ArrayList<>() : new ArrayList<>(tabList);
        gifts = giftList == null ? new ArrayList<>() : new ArrayList<>(giftList);
        loaded = true;
        groupedGifts = groupGiftsByTab(tabs, gifts);
        return groupedGifts;
    }

    /** The tabs, with the common tab only when includeCommon is true. */
    public List<HomeTab> getTabs(boolean includeCommon) {
        List<HomeTab> result = new ArrayList<>();
        for (HomeTab tab : tabs) {
            // With includeCommon false, the tab with id -100 is left out. All other tabs keep
            // their order.
            if (includeCommon || tab.getTabid() != COMMON_TAB_ID) {
                result.add(tab);
            }
        }
        return result;
    }

    /** All tabs (common tab included) with their gifts. */
    public LinkedHashMap<HomeTab, List<Gift>> getGroupedGifts() {
        return groupedGifts;
    }

    /** The tabs without the common tab, with their gifts. */
    public LinkedHashMap<HomeTab, List<Gift>> getGiftsByTab() {
        // Returns null, not an empty map, before the first reply, so callers must check for it.
        if (!loaded) return null;
        return groupGiftsByTab(getTabs(false), gifts);
    }

    /** Like getGiftsByTab, leaving out red-packet gifts. */
    public LinkedHashMap<HomeTab, List<Gift>> getNormalGiftsByTab() {
        if (!loaded) return null;
        return groupNormalGiftsByTab(getTabs(false), gifts);
    }

    /** Gifts grouped by the tabs of a room type: 1 = multi-user video room, 2 = voice room. */
    public LinkedHashMap<HomeTab, List<Gift>> getGiftsByType(int sendType) {
        if (!loaded) return null;
        // Any sendType other than 2 uses the jy tabs.
        return groupGiftsByTypeTabs(gifts, sendType == 2 ? voiceTabs : jyTabs, sendType);
    }

    public LinkedHashMap<HomeTab, List<Gift>> groupGiftsByTypeTabs(List<Gift> giftList, List<HomeTab> typeTabs, int sendType) {
        // Side effect: non-null tabs with sendType 1 or 2 replace the stored tab list for that
        // type. Other sendType values only group.
        if (sendType == 1 && typeTabs != null) {
            jyTabs = new ArrayList<>(typeTabs);
        } else if (sendType == 2 && typeTabs != null) {
            voiceTabs = new ArrayList<>(typeTabs);
        }
        return groupGiftsByTab(typeTabs, giftList);
    }

    /**
     * Each tab gets the gifts whose tab ids hold its id, as clones carrying that tab id, in list
     * order. The common tab starts with an empty list.
     */
    public static LinkedHashMap<HomeTab, List<Gift>> groupGiftsByTab(List<HomeTab> tabList, List<Gift> giftList) {
        return group(tabList, giftList, false);
    }

    /** Like groupGiftsByTab, leaving out red-packet gifts. */
    public static LinkedHashMap<HomeTab, List<Gift>> groupNormalGiftsByTab(List<HomeTab> tabList, List<Gift> giftList) {
        return group(tabList, giftList, true);
    }

    private static LinkedHashMap<HomeTab, List<Gift>> group(List<HomeTab> tabList, List<Gift> giftList, boolean normalOnly) {
        LinkedHashMap<HomeTab, List<Gift>> map = new LinkedHashMap<>();
        // A null tab list gives an empty map. A null gift list gives every tab an empty list.
        if (tabList == null) return map;
        List<Gift> source = giftList == null ? Collections.emptyList() : giftList;
        for (HomeTab tab : tabList) {
            List<Gift> tabGifts = new ArrayList<>();
            // The common tab always gets an empty list here, whatever the gifts' tab ids are.
            if (tab.getTabid() != COMMON_TAB_ID) {
                for (Gift gift : source) {
                    if (normalOnly && gift.isRedGift()) continue;
                    // A gift matches through its tab id list or its own tab id. A gift listed
                    // under two tabs appears in both.
                    if (gift.getTabIds().contains(tab.getTabid()) || gift.getTabid() == tab.getTabid()) {
                        // Each tab gets its own clone with the tab id set to that tab.
                        Gift copy = gift.clone();
                        copy.setTabid(tab.getTabid());
                        tabGifts.add(copy);
                    }
                }
            }
            // The LinkedHashMap keeps the tabs in list order.
            map.put(tab, tabGifts);
        }
        return map;
    }

    public Gift findGiftById(int giftId) {
        for (Gift gift : gifts) {
            // The gift list is searched before the blind-box gifts. The first match wins.
            if (gift.getGiftId() == giftId) return gift;
        }
        for (Gift gift : blindBoxGifts) {
            if (gift.getGiftId() == giftId) return gift;
        }
        return null;
    }

    /** Whether the gift is in the tab named "extravagant". */
    public boolean isExtravagantGift(int giftId) {
        Gift gift = findGiftById(giftId);
        // Also false for an unknown gift id.
        if (gift == null || context == null) return false;
        String name = context.getString(R.string.extravagant);
        for (HomeTab tab : tabs) {
            // The tab is found by comparing its name with a localized string, so the result
            // depends on the current app language.
            if (name.equals(tab.getTabName()) && gift.getTabIds().contains(tab.getTabid())) {
                return true;
            }
        }
        return false;
    }

    /** The icon address of a gift, or null when the gift is unknown. */
    public String getGiftIconPath(int giftId) {
        Gift gift = findGiftById(giftId);
        return gift == null ? null : gift.getIcon();
    }

    public Uri getGiftIconUri(int giftId) {
        String path = getGiftIconPath(giftId);
        // An unknown gift gives a null Uri instead of parsing null.
        return path == null ? null : Uri.parse(path);
    }

    /** Keeps the gifts of the blind box so they can be looked up by id. */
    public void setBlindBox(BlindBox box) {
        // Replaces the previous box's gifts. A null box or a null gift list clears them.
        blindBoxGifts = box == null || box.getGift() == null ? new ArrayList<>() : new ArrayList<>(box.getGift());
    }
}

/*
 * Groups a list of gifts with three lists of HomeTab entries; it has only getters, which return
 * the stored lists as they are, or null if none was assigned.
 */
package com.zalveren.miaolive.model;

import java.util.List;

public class GiftList {
    List<Gift> giftList;
    List<HomeTab> tabList;
    List<HomeTab> voiceTabList;

    List<HomeTab> jyTabList;

    public List<HomeTab> getVoiceTabList() {
        return voiceTabList;
    }

    public List<Gift> getGiftList() {
        return giftList;
    }

    public List<HomeTab> getTabList() {
        return tabList;
    }

    public List<HomeTab> getJyTabList() {
        return jyTabList;
    }
}

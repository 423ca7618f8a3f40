/*
 * Keeps the user's selected gifts in a shared list. A gift is added only when its id is not
 * already selected and exists in GiftManager's gift list; the list also supports lookup, removal
 * by id and clearing.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Gift;

import java.util.ArrayList;
import java.util.List;

public class GiftCache {

    private static GiftCache instance;
    private List<Gift> selectedGifts;

    public GiftCache() {
        selectedGifts = new ArrayList<>();
    }

    public static GiftCache getInstance() {
        if (instance == null) {
            synchronized (GiftCache.class) {
                instance = new GiftCache();
            }
        }
        return instance;
    }

    /**
     * Returns false when the id is already selected or unknown to GiftManager. Otherwise the
     * matching Gift object itself is appended and true is returned.
     */
    public boolean addGift(int giftId) {
        for (Gift gift : selectedGifts) {
            if (gift.getGiftId() == giftId) {
                return false;
            }
        }
        Context app = AppHolder.getInstance();
        for (Gift g : GiftManager.getInstance(app).getGifts()) {
            if (g.getGiftId() == giftId) {
                return selectedGifts.add(g);
            }
        }
        return false;
    }

    /**
     * Removes the first gift with this id and returns it, or returns null when none is selected.
     */
    public Gift removeGift(int giftId) {
        List<Gift> gifts = selectedGifts;
        int count = gifts.size();
        for (int i = 0; i < gifts.size(); i++) {
            Gift g = gifts.get(i);
            if (g.getGiftId() == giftId) {
                return selectedGifts.remove(i);
            }
        }
        return null;
    }

    /**
     * This is the live internal list, so changes made through it affect the selection.
     */
    public List<Gift> getGifts() {
        return selectedGifts;
    }

    public Gift findGift(int giftId) {
        for (Gift gift : selectedGifts) {
            if (gift.getGiftId() == giftId) {
                return gift;
            }
        }
        return null;
    }

    public void clearGifts() {
        selectedGifts.clear();
    }

}

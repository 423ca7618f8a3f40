package com.zalveren.miaolive.manager;

import android.content.Context;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts selected for interception (InterceptSendGift), in the order they were added. Each gift
 * id is held once; a gift must be known to GiftManager to be added.
 */
public class SelectedGiftManager {

    private static SelectedGiftManager instance;
    private final List<Gift> selectedGifts = new ArrayList<>();

    /**
     * The list below is not synchronized, unlike the other managers' lists.
     */
    public static synchronized SelectedGiftManager getInstance() {
        if (instance == null) {
            instance = new SelectedGiftManager();
        }
        return instance;
    }

    /** Adds the gift with this id; false when it is already selected or unknown. */
    public boolean addGift(int giftId) {
        // The duplicate check runs first, so GiftManager is asked only about ids not already
        // selected.
        if (findGift(giftId) != null) {
            return false;
        }
        Context app = AppHolder.getInstance();
        Gift gift = GiftManager.getInstance(app).findGiftById(giftId);
        // ArrayList.add always returns true, so this is true exactly when GiftManager knows the
        // gift.
        return gift != null && selectedGifts.add(gift);
    }

    /** Removes and returns the selected gift with this id, or null. */
    public Gift removeGift(int giftId) {
        for (int i = 0; i < selectedGifts.size(); i++) {
            if (selectedGifts.get(i).getGiftId() == giftId) {
                // Ids are held once, so the first match is the only one. remove(int) returns the
                // element it removed.
                return selectedGifts.remove(i);
            }
        }
        return null;
    }

    public List<Gift> getGifts() {
        // This is the live list, not a copy. Callers see later changes, and adds made through it
        // skip the duplicate check.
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

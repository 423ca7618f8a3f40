package com.zalveren.miaolive.net.cache;

import com.zalveren.miaolive.model.Fans;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The current user's friend list as last fetched (LiveApi.fetchMyFriends). */
public final class FriendCache {

    private static volatile List<Fans> friends = Collections.emptyList();

    private FriendCache() {
    }

    /** Replaces the cached list; null clears it. */
    public static void save(List<Fans> list) {
        // Copied into an unmodifiable list, so later changes to the caller's list don't show and
        // readers cannot modify it.
        friends = list == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
    }

    public static List<Fans> get() {
        return friends;
    }
}

package com.zalveren.miaolive.util;

import android.text.TextUtils;

import java.util.UUID;

/**
 * An id for this installation: a random UUID made on first use and kept in KeyValueStore.
 */
public class UnionIdUtil {

    private static final String KEY = "union_id";

    /**
     * synchronized so two first calls cannot each create and store a different id.
     */
    public static synchronized String getUnionId() {
        String id = KeyValueStore.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            // 32 hex characters without dashes.
            id = UUID.randomUUID().toString().replace("-", "");
            KeyValueStore.putString(KEY, id);
        }
        return id;
    }
}

/*
 * Decodes an 8-byte binary record holding a user index and a gift id, and builds that gift's icon
 * URL from a format pattern.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

import java.util.Locale;

public class WeekStar {

    /**
     * int 用户idx
     * int 礼物id
     */
    private int userId;
    private int giftId;

    public static final String WEEK_STAR_ICON_URL = "https://img.example/giftstar/%1$d.webp";


    /**
     * Reads the user index at offset 0 and the gift id at offset 4, so the buffer needs at least 8
     * bytes. Calling it again overwrites both fields.
     */
    public void fillBuffer(byte[] buffer) {
        userId = StructUtils.readInt(buffer, 0);
        giftId = StructUtils.readInt(buffer, 4);
    }

    public int getGiftId() {
        return giftId;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Puts giftId into the single positional %1$d slot of the pattern.
     */
    public String getIconUrl() {
        return String.format(Locale.getDefault(), WEEK_STAR_ICON_URL, giftId);
    }
}

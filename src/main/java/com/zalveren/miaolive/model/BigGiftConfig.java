/*
 * Holds the big-gift configuration read from JSON: a version, a config string and a path taken
 * from the keys "configNew" and "pathNew", and an array of gift range strings.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class BigGiftConfig {

    private int version;

    @SerializedName(value = "configNew")
    private String config;

    @SerializedName(value = "pathNew")
    private String path;

    private String[] giftRange;

    public int getVersion() {
        return version;
    }

    public String[] getGiftRange() {
        return giftRange;
    }

    public String getPath() {
        return path;
    }

    public String getConfig() {
        return config;
    }
}

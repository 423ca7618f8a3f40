/*
 * Holds two durations, valid and total, that are set and read only through the accessors; no unit
 * and no relation between the two is enforced here.
 */
package com.zalveren.miaolive.model;

public class SuperTubeKitInfo {

    private int validDuration;
    private int totalDuration;

    public int getValidDuration() {
        return validDuration;
    }

    public void setValidDuration(int validDuration) {
        this.validDuration = validDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }
}

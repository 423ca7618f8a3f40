package com.zalveren.miaolive.model;

/**
 * Result of the manual (human) ID verification; flag is true when it was submitted successfully.
 */
public class HuManAuthSuccessInfo {

    private boolean flag;

    /**
     * Built locally with the submit outcome; false means the submission did not go through.
     */
    public HuManAuthSuccessInfo(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}

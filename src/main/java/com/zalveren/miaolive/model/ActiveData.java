package com.zalveren.miaolive.model;

/**
 * One campaign row of /living/Active. state 2 means the campaign is running.
 */
public class ActiveData {

    private String picture;
    private String name;
    private String stateName;
    /**
     * Only 2 is compared against. Other values are not told apart here.
     */
    private int state;
    private String activeURL;

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getStateName() {
        return stateName;
    }

    public int getState() {
        return state;
    }

    public String getActiveURL() {
        return activeURL;
    }
}

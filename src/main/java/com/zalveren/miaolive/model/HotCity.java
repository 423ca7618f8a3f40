package com.zalveren.miaolive.model;

/**
 * A hot city of /Room/GetHotCity.
 */
public class HotCity {

    /**
     * The city's name; the class carries nothing else.
     */
    private String position;

    public String getPosition() {
        return position;
    }
}

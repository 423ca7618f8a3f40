/*
 * Read-only room activity entry with no setters, so its fields are filled from outside; it
 * converts to an AdInfo through reverseAdInfo.
 */
package com.zalveren.miaolive.model;

public class RoomActive {
    private int id;
    private String name;
    private String link;
    private String icon;
    private String html;
    private int jumpType;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }

    public String getHtml() {
        return html;
    }

    public int getJumpType() {
        return jumpType;
    }

    /**
     * Copies from the argument, not from this; icon becomes the image URL, jumpType the type, and
     * html is not carried over.
     */
    public AdInfo reverseAdInfo(RoomActive active) {
        AdInfo adInfo = new AdInfo();
        adInfo.setId(active.getId());
        adInfo.setName(active.getName());
        adInfo.setImageUrl(active.getIcon());
        adInfo.setLink(active.getLink());
        adInfo.setType(active.getJumpType());
        return adInfo;
    }

}

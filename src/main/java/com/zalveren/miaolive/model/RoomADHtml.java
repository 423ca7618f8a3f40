package com.zalveren.miaolive.model;

/**
 * A room chat advert with a web link, sent by the room server as JSON.
 */
public class RoomADHtml {

    private String desc;
    /**
     * desc is the advert text; linkHint labels the link to url.
     */
    private String linkHint;
    private String url;

    public String getDesc() {
        return desc;
    }

    public String getLinkHint() {
        return linkHint;
    }

    public String getUrl() {
        return url;
    }
}

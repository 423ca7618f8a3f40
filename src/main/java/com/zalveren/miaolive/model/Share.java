package com.zalveren.miaolive.model;

/**
 * Share content of /share/index and the room ShareInfo endpoints: user is the shared anchor's
 * name, used as the title of a room share.
 */
public class Share {

    private String title;
    /**
     * The shared anchor's name; a room share uses it as its title in place of title.
     */
    private String user;
    private String desc;
    private String photo;
    private String linkURL;

    public String getTitle() {
        return title;
    }

    public String getUser() {
        return user;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLinkURL() {
        return linkURL;
    }
}

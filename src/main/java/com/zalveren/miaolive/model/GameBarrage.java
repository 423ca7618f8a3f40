package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * A game win barrage: who (id, nickname, photo) won which item (name) and how many coins.
 */
public class GameBarrage implements Serializable {

    private int id;
    private String nickname;
    private String photo;
    private String name;
    /**
     * Text as sent. Parse it before doing arithmetic.
     */
    private String coin;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Only nickname and photo are settable. The other fields stay as parsed.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }
}

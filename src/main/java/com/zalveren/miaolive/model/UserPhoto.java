package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * One album photo of a user; position 0 is the head photo, 1 and 2 the extra photos.
 */
public class UserPhoto implements Serializable {

    private String photo;
    /**
     * The slot the photo fills is given by position, not by list order.
     */
    private int position;

    public String getPhoto() {
        return photo;
    }

    public int getPosition() {
        return position;
    }
}

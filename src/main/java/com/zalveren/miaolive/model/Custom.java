package com.zalveren.miaolive.model;

import java.util.List;

/**
 * Reply of /about/OfficialInfo: the official customer-service contacts.
 */
public class Custom {

    /**
     * This is null when the reply has no contacts. Find the real-name service by id 2.
     */
    private List<CustomContact> contact;

    public List<CustomContact> getContact() {
        return contact;
    }
}

package com.zalveren.miaolive.model;

/**
 * One customer-service contact; id 2 is the real-name service.
 */
public class CustomContact {

    /**
     * Only id 2 has a fixed meaning here; other ids are not told apart.
     */
    private int id;
    private String weiXin;
    private String line;

    public int getId() {
        return id;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public String getLine() {
        return line;
    }
}

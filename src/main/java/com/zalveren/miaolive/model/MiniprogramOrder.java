/*
 * Holds an order reply read by Gson, with the JSON key orderid mapped to orderId. It exposes
 * getters only.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class MiniprogramOrder {
    private String code;

    private String path;
    private String userName;
    private int amount;
    @SerializedName("orderid")
    private String orderId;

    /**
     * True only when code is exactly "ok"; a null or differently cased code gives false.
     */
    public boolean isOk() {
        return "ok".equals(code);
    }
    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }
}

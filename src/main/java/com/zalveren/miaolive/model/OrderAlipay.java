/*
 * Holds the order values the server returned, read only through getters and never changed after
 * parsing. The fields, including sign, are passed on as given and not rebuilt locally.
 */
package com.zalveren.miaolive.model;

/**
 * Alipay order created by /Pay/CreateOrderByZFBAndroid: the fields of the signed order string.
 */
public class OrderAlipay {

    private String partner;
    private String seller_id;
    private String orderId;
    private String subject;
    private String body;
    /**
     * A String, so the amount passes through exactly as the server formatted it rather than being
     * reformatted as a number.
     */
    private String price;
    private String notify_url;
    private String sign;

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getPrice() {
        return price;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }
}

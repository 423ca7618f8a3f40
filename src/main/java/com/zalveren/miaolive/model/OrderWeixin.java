package com.zalveren.miaolive.model;

/**
 * WeChat Pay order created by /Pay/CreateOrderbyWxNew: the fields of the PayReq.
 */
public class OrderWeixin {

    private String mchId;
    private String payId;
    private String nonceStr;
    /**
     * timeStamp and nonceStr belong to what sign covers, so all five pass to the PayReq unchanged.
     */
    private String timeStamp;
    private String sign;

    public String getMchId() {
        return mchId;
    }

    public String getPayId() {
        return payId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}

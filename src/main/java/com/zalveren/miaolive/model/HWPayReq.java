/*
 * Holds payment request parameters mapped from JSON by Gson. Its fields are private and have only
 * getters, so values arrive only through reflection-based deserialization such as Gson's. Seven
 * fields take JSON keys that differ from their names (appid, salename, pubid, priid, orderid,
 * apptype, returl), while merchantId, productName, productDesc and amount use their own names.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;

public class HWPayReq {
    /**
     * 应用ID
     */
    @SerializedName(value = "appid")
    private String apdId;

    /**
     * 商户ID
     */
    private String merchantId;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品描述
     */
    private String productDesc;

    /**
     * 交易金额
     */
    private String amount;

    /**
     * 商户名称
     */
    @SerializedName(value = "salename")
    private String merchantName;

    /**
     * 公钥标识
     */
    @SerializedName(value = "pubid")
    private String publicId;

    /**
     * 私钥标识
     */
    @SerializedName(value = "priid")
    private String privateId;

    /**
     * 商户订单号
     */
    @SerializedName(value = "orderid")
    private String orderId;

    /**
     * 应用服务类型
     */
    @SerializedName(value = "apptype")
    private String serviceCatalog;

    /**
     * 应用返回地址
     */
    @SerializedName(value = "returl")
    private String returnUrl;

    /**
     * Returns the value Gson read from the appid key.
     */
    public String getApdId() {
        return apdId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /**
     * Kept as a string, so any numeric handling of the amount is left to the caller.
     */
    public String getAmount() {
        return amount;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getPublicId() {
        return publicId;
    }

    public String getPrivateId() {
        return privateId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}

/*
 * Mutable holder for a recharge order's product id and name, price, currency, sku id, count and
 * order number, filled field by field through setters. No field has a default except count.
 */
package com.zalveren.miaolive.googleRecharge;

public class RechargeOrder {
    private String productId;
    private String productName;
    /**
     * Price and currency are kept as text with no parsing or validation.
     */
    private String price;
    private String currency;
    private String skuId;
    /**
     * Stays 0 until setCount is called.
     */
    private int   count;
    private String orderNo;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}

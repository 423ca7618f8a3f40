/*
 * Lists the payment kinds; channels tag each posted EventOrder with one.
 */
package com.zalveren.miaolive.third.pay;

/**
 * Description: 充值
 */
public enum PayType {
    ALIPAY,
    WEIXIN,
    HEEPAY,
    GOOGLE
}

// Stand-in for the Alipay/ZOLOZ face verification SDK (com.alipay.mobile.security.zim, vendor aar, not served by Maven Central):
// the outcome of a verification; code 1000 is success.
package com.alipay.mobile.security.zim.api;

public class ZIMResponse {
    public int code;
    public String reason;
}

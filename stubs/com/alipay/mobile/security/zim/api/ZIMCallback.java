// Stand-in for the Alipay/ZOLOZ face verification SDK (com.alipay.mobile.security.zim, vendor aar, not served by Maven Central):
// receives the outcome of a verification.
package com.alipay.mobile.security.zim.api;

public interface ZIMCallback {

    /** Returns true when the SDK may close its screens. */
    boolean response(ZIMResponse response);
}

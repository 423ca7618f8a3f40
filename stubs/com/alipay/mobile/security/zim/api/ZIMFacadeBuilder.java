// Stand-in for the Alipay/ZOLOZ face verification SDK (com.alipay.mobile.security.zim, vendor aar, not served by Maven Central):
// creates the facade that runs a verification.
package com.alipay.mobile.security.zim.api;

import android.content.Context;

public class ZIMFacadeBuilder {

    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}

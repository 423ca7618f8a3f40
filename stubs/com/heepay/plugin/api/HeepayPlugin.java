// Stand-in for the Heepay payment plugin (com.heepay.plugin.api, vendor jar, not served by Maven
// Central). Payment needs Heepay's app and servers, which are not here: nothing is paid.
package com.heepay.plugin.api;

import android.app.Activity;
import android.util.Log;

public class HeepayPlugin {

    private HeepayPlugin() {
    }

    /**
     * Starts paying the order in params ("token,agentId,agentBillId,payType"). Here the order stays
     * unpaid.
     */
    public static void pay(Activity activity, String params) {
        Log.w("HeepayPlugin", "Heepay payment is not available; order left unpaid");
    }
}

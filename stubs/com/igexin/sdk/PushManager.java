// Stand-in for the Getui push SDK's entry point (com.igexin.sdk.PushManager; the SDK is not served by
// Maven Central): initialize takes the app's push service and registerPushIntentService the service
// that receives the SDK's events. There is no Getui server here, so nothing is started and no client id
// and no message ever arrives.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentServiceClass) {
    }
}

// Stand-in for the Getui push SDK (com.igexin.sdk, not served by Maven Central): the push
// service the app subclasses. There is no Getui server here, so it keeps no connection.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

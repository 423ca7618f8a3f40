// Stand-in for the OpenInstall SDK (com.fm.openinstall, vendor jar, not served by Maven Central). Install
// attribution is matched on OpenInstall's servers, which are not here: no parameters are found
// and register reports go nowhere.
package com.fm.openinstall;

import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private OpenInstall() {
    }

    public static void reportRegister() {
    }

    /** Looks up the install parameters; the adapter gets them on the main thread (empty: none found). */
    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("")));
    }
}

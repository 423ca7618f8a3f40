// Stand-in for the OpenInstall SDK (com.fm.openinstall, vendor jar, not served by Maven Central): receives the
// install parameters.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}

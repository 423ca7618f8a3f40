package com.zalveren.miaolive.util;

import android.content.Intent;
import android.os.Build;

/**
 * The vendor permission editor some ROMs offer in place of the app details page.
 */
public class IntentUtils {

    /**
     * True on Xiaomi (MIUI), which has its own per-app permission editor.
     */
    public static boolean isCustomSettingsAvailable() {
        // The comparison ignores case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * MIUI's permission editor for the given package.
     */
    public static Intent getSettingsIntent(String packageName) {
        // Nothing checks that an activity resolves this action. startActivity throws
        // ActivityNotFoundException when none does.
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", packageName);
        return intent;
    }
}

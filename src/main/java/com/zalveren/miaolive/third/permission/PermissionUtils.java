/*
 * Static helpers for runtime permissions. The host may be an Activity, an AndroidX Fragment or a
 * framework Fragment. They test the API level, collect permissions not yet granted, ask whether to
 * show a rationale and resolve the hosting Activity.
 */
package com.zalveren.miaolive.third.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean isAtLeastMarshmallow() {
        // Runtime permission checks begin at API 23.
        return (Build.VERSION.SDK_INT >= 23);
    }

    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // checkSelfPermission on Activity exists only from API 23, so callers should check
            // isAtLeastMarshmallow first. The result keeps the input order and repeats duplicates.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    public static boolean shouldShowRationale(Object object, String permission) {
        // The AndroidX Fragment is tested before the framework Fragment; any other object yields
        // false.
        if (object instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, permission);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(
                    permission);
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).shouldShowRequestPermissionRationale(
                    permission);
        } else {
            return false;
        }
    }

    public static boolean isEmpty(List p) {
        return p == null || p.isEmpty();
    }

    /**
     * Returns null for any other host type, and a Fragment's getActivity is itself null while the
     * fragment is detached.
     */
    public static Activity getActivity2(Object object) {
        if (object instanceof Activity) {
            return ((Activity) object);
        } else if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        } else if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        } else {
            return null;
        }
    }
}

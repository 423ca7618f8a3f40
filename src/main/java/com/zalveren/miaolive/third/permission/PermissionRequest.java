package com.zalveren.miaolive.third.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests for an activity or an androidx fragment (the host). The host
 * forwards onRequestPermissionsResult here and gets the outcome through PermissionCallback.
 * A settings dialog returns to the host's onActivityResult with its request code (16061 by
 * convention).
 */
public class PermissionRequest {

    public interface PermissionCallback {
        /**
         * Every requested permission is granted.
         */
        void onPermissionGranted(int requestCode, List<String> perms);

        /**
         * At least one permission was refused; perms holds the refused ones.
         */
        void onPermissionDenied(int requestCode, List<String> perms);
    }

    /**
     * An Activity or androidx Fragment; it gets results only if it implements PermissionCallback.
     */
    private final Object host;
    private int requestCode;
    /**
     * Empty by default, so request() without permissions reports an empty list granted at once.
     */
    private String[] permissions = new String[0];
    private String message;

    private PermissionRequest(Object host) {
        this.host = host;
    }

    /**
     * host is an Activity or an androidx Fragment.
     */
    public static PermissionRequest of(Object host) {
        return new PermissionRequest(host);
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The explanation shown before asking.
     */
    public PermissionRequest message(String message) {
        this.message = message;
        return this;
    }

    /**
     * Asks for the permissions. If the system says an explanation is due (an earlier refusal),
     * the message is shown first and cancelling it counts as a refusal. With everything already
     * granted, onPermissionGranted is called right away.
     */
    public void request() {
        // Before Android M, or with everything granted, the host gets its answer without any
        // dialog.
        if (hasPermissions(getContext(host), permissions)) {
            notifyGranted();
            return;
        }
        // True after an earlier plain refusal. False on a first request and after "don't ask
        // again", so both go straight to the system dialog.
        if (shouldShowRationale()) {
            showExplanation();
        } else {
            askSystem();
        }
    }

    public void show() {
        request();
    }

    /**
     * Like request, but the message is always shown before the system dialog.
     */
    public void show2() {
        if (hasPermissions(getContext(host), permissions)) {
            notifyGranted();
            return;
        }
        // Shows the explanation even on a first request, when the system would not ask for one.
        showExplanation();
    }

    private void notifyGranted() {
        // A host that doesn't implement PermissionCallback gets no reply.
        if (host instanceof PermissionCallback) {
            ((PermissionCallback) host).onPermissionGranted(requestCode, new ArrayList<>(Arrays.asList(permissions)));
        }
    }

    private boolean shouldShowRationale() {
        // One permission needing an explanation is enough to show it for the whole set.
        for (String permission : permissions) {
            if (shouldShowRationale(host, permission)) {
                return true;
            }
        }
        return false;
    }

    private void showExplanation() {
        Context context = getContext(host);
        // Not cancelable, so back press cannot dismiss it without choosing a button.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> askSystem())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // Cancel reports every requested permission as denied, including ones already
                    // granted.
                    if (host instanceof PermissionCallback) {
                        ((PermissionCallback) host).onPermissionDenied(requestCode, new ArrayList<>(Arrays.asList(permissions)));
                    }
                })
                .show();
    }

    private void askSystem() {
        // Activity and Fragment each receive the result in their own onRequestPermissionsResult,
        // which must forward it here.
        if (host instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) host, permissions, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        }
    }

    // region static helpers

    /**
     * True when every permission is granted; always true before Android 6.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits the result and calls the host's PermissionCallback: onPermissionGranted when all are
     * granted, otherwise onPermissionDenied with the refused ones.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // Entries beyond the end of grantResults count as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The split is done first, but a host without PermissionCallback gets nothing.
        if (!(host instanceof PermissionCallback)) {
            return;
        }
        PermissionCallback callback = (PermissionCallback) host;
        // A partial grant reports only the denied ones; the granted list is sent only when nothing
        // was denied.
        if (denied.isEmpty()) {
            callback.onPermissionGranted(requestCode, granted);
        } else {
            callback.onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * When one of the refused permissions can no longer be asked for (the user chose "don't ask
     * again"), shows the rationale with a button to the app's settings page (request code 16061)
     * and returns true. negativeListener runs on the other button. Otherwise returns false.
     */
    public static boolean showRationaleIfNeeded(Object host, String rationale, int positiveRes, int negativeRes,
                                                DialogInterface.OnClickListener negativeListener, List<String> deniedPerms) {
        for (String permission : deniedPerms) {
            // False after a refusal means "don't ask again" was chosen (or a policy blocks it), so
            // only the settings page can grant it.
            if (!shouldShowRationale(host, permission)) {
                // 16061 comes back to the host's onActivityResult when the user returns from
                // settings.
                showSettingsDialog(host, rationale, positiveRes, negativeRes, negativeListener, 16061);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the rationale with a button to the app's settings page, opened for result with
     * requestCode.
     */
    public static void showSettingsDialog(Object host, int rationaleRes, int positiveRes, int negativeRes,
                                          DialogInterface.OnClickListener negativeListener, int requestCode) {
        showSettingsDialog(host, getContext(host).getString(rationaleRes), positiveRes, negativeRes, negativeListener, requestCode);
    }

    private static void showSettingsDialog(Object host, String rationale, int positiveRes, int negativeRes,
                                           DialogInterface.OnClickListener negativeListener, int requestCode) {
        Context context = getContext(host);
        // Not cancelable, so the dialog closes only through a button; a null negativeListener just
        // dismisses it.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveRes, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens this app's own settings page, where the permissions can be switched
                    // on.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    startForResult(host, intent, requestCode);
                })
                .setNegativeButton(negativeRes, negativeListener)
                .show();
    }

    /**
     * startActivityForResult on the activity or fragment.
     */
    public static void startForResult(Object host, Intent intent, int requestCode) {
        // Any other host type is ignored and nothing starts.
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        }
    }

    private static boolean shouldShowRationale(Object host, String permission) {
        if (host instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(permission);
        }
        // Any other host type reports that no explanation is due.
        return false;
    }

    private static Context getContext(Object host) {
        // Fragment is checked first; requireContext throws IllegalStateException when the fragment
        // is not attached.
        if (host instanceof Fragment) {
            return ((Fragment) host).requireContext();
        }
        // An Activity is a Context, so it is returned here.
        if (host instanceof Context) {
            return (Context) host;
        }
        // Fails at once for any other host instead of returning null.
        throw new IllegalArgumentException("host must be an Activity or a Fragment: " + host);
    }

    // endregion
}

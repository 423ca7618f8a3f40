package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import androidx.core.content.FileProvider;

import com.zalveren.miaolive.AppHolder;

import java.io.File;

/**
 * App identity and process helpers shared by the main app and its flavour ("majia") builds.
 */
public class MajiaUtil {

    /**
     * The label the launcher shows for this app.
     */
    public static String getAppLabel(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence that may carry styling. String.valueOf turns it into a
        // plain string.
        return String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    /**
     * This build's app name string.
     */
    public static String getAppName() {
        return AppHolder.getInstance().getString(AppFlavor.getAppNameRes());
    }

    /**
     * True when one of the main app's packages (ApiUrls.appPackages) is installed on the device.
     */
    public static boolean isAppInstalled() {
        PackageManager pm = AppHolder.getInstance().getPackageManager();
        // An empty package list gives false. From Android 11, a package not declared under queries
        // in the manifest is reported as not found.
        for (String packageName : ApiUrls.appPackages) {
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignore) {
            }
        }
        return false;
    }

    /**
     * Hands the APK to the system installer. From Android 7 the file goes through the app's
     * FileProvider ("<package>.fileprovider").
     */
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException. A file URI here would throw FileUriExposedException
            // from Android 7 on.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Restarts the app from its launcher activity in a new task, then ends this process.
     */
    public static void launchMainApp() {
        Context context = AppHolder.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // CLEAR_TASK only takes effect together with NEW_TASK; it removes the existing
            // activity stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        // Runs even when no launch intent was found, so the process ends either way.
        killCurrentProcess();
    }

    public static void killCurrentProcess() {
        // Ends the process at once: no lifecycle callbacks run, and unsaved state is lost.
        Process.killProcess(Process.myPid());
    }
}

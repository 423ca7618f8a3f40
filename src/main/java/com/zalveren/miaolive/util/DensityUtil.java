package com.zalveren.miaolive.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Screen sizes and dp/px conversion. The context-free conversions use the system display metrics,
 * which match the app's for a default density setting.
 */
public class DensityUtil {

    /**
     * System metrics need no context, so they work before any activity exists. They do not reflect
     * configuration overrides made by the app.
     */
    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel, so 0.5 dp at density 1 gives 1.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * systemMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    /**
     * Pixels back to dp, rounded.
     */
    public static int toDp(int px) {
        // Example: 3 px at density 2 is 1.5 dp, which rounds to 2.
        return Math.round(px / systemMetrics().density);
    }

    public static float spToPx(float sp) {
        // scaledDensity includes the user's font-size setting. Unlike dp2px, the result is not
        // rounded.
        return sp * systemMetrics().scaledDensity;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenDensity(Context context) {
        return getDensity(context);
    }

    /**
     * widthPixels and heightPixels follow the current orientation, so width and height swap on
     * rotation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    /**
     * The shorter side of the screen, so a square of this size fits in either orientation.
     */
    public static int getScreenSize(Context context) {
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    /**
     * 0 when the platform does not define status_bar_height.
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // These dimens are not in the public android.R, so they are looked up by name.
        // getIdentifier returns 0 when the name is unknown.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * True from Android 4.4 (KitKat) on. Callers pair it with their own brand check.
     */
    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Same version test as isKitKatOrAbove; kept under the name the HTC checks use.
     */
    public static boolean hasNotch() {
        return isKitKatOrAbove();
    }

    public static boolean isSpecialDevice() {
        return isKitKatOrAbove();
    }

    public static boolean isSpecialModel() {
        return isKitKatOrAbove();
    }

    /**
     * Full-screen window with a transparent background, for overlay dialogs.
     */
    public static void setupWindow(Window window) {
        // Without the transparent drawable, the theme's window background would be drawn behind
        // the overlay content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Returns false when the clipboard service is missing.
     */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        // "text" is only the clip's description label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static boolean copyText(Context context, String text) {
        return copyToClipboard(context, text);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // ANDROID_ID can be null, and "" spares callers a null check. From Android 8 the value
        // differs per app signing key and per user.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}

package com.zalveren.miaolive.util;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar and window helpers. Changes that need a newer platform are skipped on older ones.
 */
public class StatusBarUtil {

    /**
     * Draws the layout under a transparent status bar.
     */
    public static void setTransparentStatusBar(Window window) {
        // The status bar colour is ignored while the translucent flag is set. Drawing the bar
        // backgrounds is needed for setStatusBarColor to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content go under the bar, and LAYOUT_STABLE keeps insets steady
        // when bars show or hide. OR-ing keeps the other bits.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Dark status bar icons, for light backgrounds (API 23 and later).
     */
    public static void setLightStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Transparent status bar with dark icons.
     */
    public static void setStatusBarStyle(Window window) {
        setTransparentStatusBar(window);
        setLightStatusBar(window);
    }

    /**
     * Transparent status bar with light icons, for dialogs over dark content.
     */
    public static void applyStyle(Window window) {
        if (window == null) {
            return;
        }
        setTransparentStatusBar(window);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Clearing the light bit gives light icons; the other flags are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Shows the status bar again after a full-screen viewer: clears the full-screen flags.
     */
    public static void restoreStatusBar(Window window) {
        // Both the window flag and the system UI flag can hide the bar, so both are cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void setWindowGravity(Window window, int gravity) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Changing the returned params alone does not apply them; they must be set back.
        window.setAttributes(params);
    }

    public static void setWindowLayout(Window window, int width, int height) {
        // Sizes are pixels or LayoutParams.MATCH_PARENT / WRAP_CONTENT.
        window.setLayout(width, height);
    }
}

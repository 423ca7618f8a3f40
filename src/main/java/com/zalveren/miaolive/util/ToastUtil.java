package com.zalveren.miaolive.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalveren.miaolive.AppHolder;

/**
 * Toasts on the application context. Calls from other threads are posted to the main thread, and
 * empty texts show nothing.
 */
public class ToastUtil {

    private static Handler mainHandler;

    /**
     * Returns true, so an error handler can return it to mark the error as handled.
     */
    public static boolean showToastRes(int resId) {
        showToastResWithDuration(resId, false);
        return true;
    }

    public static void showToastText(String text) {
        showToastTextWithDuration(text, false);
    }

    public static void show(String text) {
        showToastText(text);
    }

    /**
     * isLong picks Toast.LENGTH_LONG instead of LENGTH_SHORT.
     */
    public static void showToastResWithDuration(int resId, boolean isLong) {
        Context context = AppHolder.getInstance();
        // getString throws Resources.NotFoundException for an unknown resId.
        showToast(context, context.getString(resId), isLong);
    }

    public static void showToastTextWithDuration(String text, boolean isLong) {
        showToast(AppHolder.getInstance(), text, isLong);
    }

    public static void showToastWithContext(Context context, String text) {
        // The application context is passed on, never the given one, so a toast outliving its
        // activity does not keep it.
        showToast(context == null ? AppHolder.getInstance() : context.getApplicationContext(), text, false);
    }

    private static void showToast(Context context, String text, boolean isLong) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // Toast.makeText needs a Looper thread; calls from other threads are posted to the main
        // one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            synchronized (ToastUtil.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            // text and duration are captured, so the toast shows later with this call's values.
            mainHandler.post(() -> Toast.makeText(context, text, duration).show());
        }
    }
}

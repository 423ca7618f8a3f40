/*
 * Registers itself as the process-wide handler for uncaught exceptions. On a crash it tells the
 * analytics agent, collects version and Build fields, writes them with the stack trace to a
 * timestamped file and relaunches the main app. init must run first: it stores the context and the
 * previous default handler, and without a context tryHandleCrash declines, so the crash goes to
 * that previous handler. deviceInfo lives in the singleton and is filled again on each crash.
 */
package com.zalveren.miaolive.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 异常处理
 */
@SuppressWarnings("FieldCanBeLocal")
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * The handler installed before init, used when this one declines a crash.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Names are timestamped to the second, so two crashes in the same second reuse one name and
     * the later write replaces the earlier file.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
    private File logFile;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Saves the current default handler before replacing it, so a declined crash can still be
     * passed on.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        MobclickAgent.onKillProcess(context);
        boolean handled = tryHandleCrash(ex);
        if (handled) {
            // Only the alpha channel shows a crash toast, and showCrashTip sleeps one second so
            // the toast can appear before the relaunch.
            if (AppFlavor.isChannelIn("alpha")) {
                showCrashTip();
            }
            // A handled crash never reaches the previous handler; relaunching takes its place.
            MajiaUtil.launchMainApp();
        } else {
            // Declined crashes go to the saved handler; if there was none, the exception stops
            // here.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private void showCrashTip() {
        ToastUtil.showToastRes(R.string.crash_tip);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Declines when the throwable is null or init has not supplied a context; otherwise it reports
     * handled even if writing the file fails.
     */
    private boolean tryHandleCrash(Throwable ex) {
        if (ex == null || context == null) return false;
        collectDeviceInfo(context);
        saveCrashReport(ex);
        return true;
    }

    /**
     * Version fields come from the fixed package name, and a missing package is logged and
     * skipped. Every declared field of Build is then read reflectively as a static value; a field
     * whose read or toString fails, such as one holding null, is logged and left out.
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.zalveren.wanfenglive", PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                deviceInfo.put("versionName", pi.versionName);
                deviceInfo.put("versionCode", pi.versionCode + "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.error("CrashHandler", "Error while collect package info", e);
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                AppLog.debug("CrashHandler", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                AppLog.error("CrashHandler", "Error while collect crash info", e);
            }
        }
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private String saveCrashReport(Throwable ex) {
        MobclickAgent.reportError(context, ex);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key).append("=").append(value).append("\n");
        }

        // 添加throwable到崩溃报告
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        // Prints each cause as well, walking getCause until it reaches null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = info.toString();
        sb.append(result);
        LogUtil.logException(sb.toString());
        FileOutputStream fos = null;
        String fileName = null;
        try {
            // Directory lookup and the write share one catch, so any failure is logged and the
            // report then exists only in the log.
            logFile = FileUtil.getDirectory(context, "crash");
            if (!logFile.exists()) {
                if (!logFile.mkdirs()) return null;
            }
            fileName = "crash-" + dateFormat.format(new Date()) + ".txt";
            File crashFile = new File(logFile, fileName);
            fos = new FileOutputStream(crashFile);
            fos.write(sb.toString().getBytes());
        } catch (Exception e) {
            AppLog.error("CrashHandler", "Error while writing file...", e);
        } finally {
            // Closed in finally so the stream is released whether or not the write succeeded.
            IoUtils.closeQuietly(fos);
        }
        return fileName;
    }
}

/*
 * Checks the default uncaught-exception handler installed by the app. The test calls it directly,
 * as the VM would. The handler must write exactly one report into the app's "crash" directory, and
 * that report must contain the exception's class and message. It must also start SplashActivity,
 * which Robolectric records on the application's shadow.
 */
package com.zalveren.miaolive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Crash log: an uncaught exception is written to the crash folder and the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void anUncaughtExceptionIsLoggedAndTheAppRestarts() throws Exception {
        AppHolder app = AppHolder.getInstance();
        // What the VM does with an exception no code catches (AppHolder installed the handler at start).
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("crash for the log"));

        File[] reports = FileUtil.getDirectory(app, "crash").listFiles();
        // Expecting exactly one file assumes the crash folder holds no report from an earlier run
        // in the same environment.
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()));
        assertTrue(report.contains("IllegalStateException: crash for the log"));
        // Robolectric does not launch the activity; it queues the Intent, and
        // getNextStartedActivity takes the earliest one off that queue.
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }
}

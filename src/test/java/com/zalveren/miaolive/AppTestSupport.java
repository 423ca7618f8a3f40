package com.zalveren.miaolive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalveren.server.BackendServer;

import java.util.function.BooleanSupplier;

/** The backend stand-in on a loopback port, and waiting for the app's asynchronous work. */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once per JVM and points the app's hosts at it. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("wanfeng.backend", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

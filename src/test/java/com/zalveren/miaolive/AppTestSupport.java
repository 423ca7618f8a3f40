/*
 * Shared test plumbing for the app's Robolectric tests: one backend per JVM, a polling wait that
 * drives the main looper, and optional screenshots. backend() publishes the server's URL as the
 * wanfeng.backend system property, which other test code reads to route requests there. await
 * repeatedly re-arms EventBus's main-thread delivery, runs all queued main-looper work and checks
 * its condition. Between rounds it sleeps, so background threads such as network calls can make
 * progress.
 */
package com.zalveren.miaolive;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalveren.server.BackendServer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The backend stand-in on a loopback port, and waiting for the app's asynchronous work. */
public final class AppTestSupport {

    private static BackendServer server;
    /**
     * Counts screenshots across all tests in the JVM, so the file names sort in the order the
     * screenshots were taken.
     */
    private static int shots;

    private AppTestSupport() {
    }

    /** Starts the backend stand-in once per JVM and points the app's hosts at it. */
    public static synchronized BackendServer backend() {
        // The synchronized method and the null check start the server only once even if several
        // callers ask. A start failure becomes an AssertionError, so callers need no throws
        // clause.
        if (server == null) {
            try {
                server = BackendServer.start();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            // The property is set only after a successful start, so readers never see a URL
            // without a running server.
            System.setProperty("wanfeng.backend", server.url());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after twenty seconds. */
    public static void await(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, and with 20 ms sleeps that allows roughly a thousand
        // rounds.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            resumeEventBus();
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling and before the deadline test. A condition that
            // becomes true on the last round still passes, and one true from the start still has
            // the looper idled once.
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

    /**
     * Lets EventBus deliver to the main thread again when an earlier test of the class ended while its poster waited for
     * its next turn on the main looper: the test runner empties the looper between tests but leaves the poster marked
     * active, so it would never post again, where a new process starts with it idle.
     */
    private static void resumeEventBus() {
        try {
            // Private fields are reached by reflection, so this depends on EventBus's internal
            // field names; if a name differs, every await fails with an AssertionError.
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            Handler poster = (Handler) field.get(EventBus.getDefault());
            field = poster.getClass().getDeclaredField("handlerActive");
            field.setAccessible(true);
            synchronized (poster) {
                // obtainMessage() has what 0, the same code hasMessages checks, so a delivery that
                // is already queued is not doubled. Holding the poster's lock keeps the check and
                // the send together against other code that locks the poster.
                if (field.getBoolean(poster) && !poster.hasMessages(0)) {
                    poster.sendMessage(poster.obtainMessage());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With -Dwanfeng.screenshots (and -Drobolectric.graphicsMode=NATIVE), saves the window that holds view as
     * target/screenshots/TestClass-N-name.png (name null: the view's id), to look at a screen a test passes through;
     * does nothing otherwise.
     */
    public static void screenshot(View view, String name) {
        View root = view.getRootView();
        // Skipping a root of zero size matters because createBitmap rejects a zero width or
        // height.
        if (System.getProperty("wanfeng.screenshots") == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        if (name == null) {
            try {
                // A view with no id, or with an id that has no resource name, throws
                // NotFoundException and falls back to "tap".
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name = "tap";
            }
        }
        // The nearest stack frame whose class name ends in Test names the file, so a helper called
        // from a test still files its shot under that test; with no such frame the name is App.
        // Example: the third shot, of btn_next, taken from com.zalveren.kid.KidModeTest goes to
        // target/screenshots/KidModeTest-3-btn_next.png.
        String test = StackWalker.getInstance().walk(frames -> frames.map(StackWalker.StackFrame::getClassName)
                .filter(c -> c.endsWith("Test")).findFirst().orElse("App"));
        File out = new File("target/screenshots/" + test.substring(test.lastIndexOf('.') + 1) + "-" + ++shots + "-" + name + ".png");
        out.getParentFile().mkdirs();
        if (root.isLayoutRequested()) { // lay out what changed since the last frame, as the device does before drawing
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
        // The whole root is drawn at its current size, so the image shows the full window, not
        // just the view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

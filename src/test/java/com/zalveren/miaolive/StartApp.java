/*
 * Drives the app from its launcher activity through up to five screen changes and reports the last
 * screen reached. Content providers are created first. On each hop the current activity settles,
 * the agreement tip's bt2 button is clicked if that dialog is showing, and the test waits up to
 * ten seconds for another activity to start, which is then built from the started intent. print
 * then writes the final screen's visible texts, including those of open dialog fragments, and a
 * PNG of its window.
 */
package com.zalveren.miaolive;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.ui.fragment.SplashTipDF;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a unit test: `mvn -q test -Dtest=StartApp` starts the manifest's launcher activity against the
 * backend stand-in, accepts the agreement tip as a new user would, follows the app to the screen it
 * reaches, prints that screen's texts and saves a PNG of it to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void start() throws Exception {
        // A device creates the manifest's content providers (FacebookInitProvider among them) with the app.
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Each provider is built from the class named in its ProviderInfo and created with that
        // info, so it gets its authority and meta-data; a class missing from the classpath fails
        // the test.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity that answers the launcher intent is used; if none does, get(0)
        // throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes it through create, start and resume, and visible() attaches its window so
        // views get a size for the screenshot.
        Activity activity = Robolectric.buildActivity(launcher).setup().visible().get();
        System.out.println("launcher: " + launcher.getName());
        // A chain longer than five hops is cut off; the screen reached by the fifth hop is the one
        // printed.
        for (int hop = 0; hop < 5; hop++) {
            Activity current = activity;
            await("the screen to settle", () -> true);
            Thread.sleep(500);
            await("the screen to settle", () -> true);
            for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                if (f instanceof SplashTipDF && ((SplashTipDF) f).isDialogShowing()) {
                    System.out.println("accepting the agreement tip");
                    ((SplashTipDF) f).binding.bt2.performClick();
                }
            }
            Intent next = null;
            long end = System.currentTimeMillis() + 10_000;
            // Polls until an activity start is recorded, the screen finishes, or ten seconds of
            // wall-clock time pass; peek leaves the intent in place.
            while (next == null && !current.isFinishing() && System.currentTimeMillis() < end) {
                await("work", () -> true);
                Thread.sleep(50);
                next = shadowOf(current).peekNextStartedActivity();
            }
            // This call consumes the intent; null means the screen finished or started nothing,
            // and the walk stops there.
            next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            System.out.println(current.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Built with the started intent so its extras reach the next activity.
            activity = Robolectric.buildActivity(nextClass, next).setup().visible().get();
        }
        Activity shown = activity;
        await("the screen to settle", () -> true);
        print(shown);
    }

    private static void print(Activity activity) throws Exception {
        StringBuilder sb = new StringBuilder();
        dump(activity.getWindow().getDecorView(), sb);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Dialogs draw in their own windows outside the activity's decor view, so each shown
            // one is dumped separately; the PNG covers only the activity window.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                sb.append("[dialog ").append(f.getClass().getSimpleName()).append("]\n");
                dump(((DialogFragment) f).getDialog().getWindow().getDecorView(), sb);
            }
        }
        System.out.println("=== " + activity.getClass().getName() + " ===\n" + sb);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a later run for the same activity
        // overwrites the file.
        File out = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
    }

    private static void dump(View v, StringBuilder sb) {
        // Invisible or gone subtrees are skipped whole; the rest is walked depth-first in child
        // order, and any TextView subclass with text is listed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(v.getClass().getSimpleName()).append(": ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }
}

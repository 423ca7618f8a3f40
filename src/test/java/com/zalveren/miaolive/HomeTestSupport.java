package com.zalveren.miaolive;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Logging in through the app's LoginController, and reading what a screen shows. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Logs in with a seeded account (password login over the room-server stand-in). */
    public static void login(String account, String password, int idx) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginController.getInstance(host).login(account, password, 0);
        await("login as " + account, () -> User.get().getIdx() == idx);
    }

    /** The texts of all visible TextViews under view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The first view of the given class under view (depth first), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view the way a user does (ClickThrottle drops taps within 600 ms of the previous one). */
    public static void click(View view) {
        try {
            Thread.sleep(650); // ClickThrottle reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under view showing exactly text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown dialog of that tag, in the manager or any nested one. */
    public static DialogFragment dialog(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof DialogFragment && found.getView() != null) return (DialogFragment) found;
        for (Fragment child : manager.getFragments()) {
            DialogFragment nested = child.isAdded() ? dialog(child.getChildFragmentManager(), tag) : null;
            if (nested != null) return nested;
        }
        return null;
    }

    /** Logs in, taps Alice's live room in the home feed and opens the room the app starts, up to its top layer. */
    public static RoomActivity openAlicesRoom(String account, String password, int idx) {
        login(account, password, idx);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        await("Alice's live room in the feed", () -> texts(home.getWindow().getDecorView()).contains("Alice"));
        View item = findText(home.getWindow().getDecorView(), "Alice");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        click(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        await("the room's top layer", () -> topLayer(room) != null);
        return room;
    }

    /** The view of the live room's top layer, or null before it is shown. */
    public static View topLayer(RoomActivity room) {
        MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
        return main == null || main.getTopLayerFragment() == null ? null : main.getTopLayerFragment().getView();
    }
}

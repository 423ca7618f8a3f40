package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A32: the guard seat in Alice's live room lists her guards (Dave guards her). */
@RunWith(RobolectricTestRunner.class)
public class GuardSeatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown dialog of that tag, in the manager or any nested one. */
    private static DialogFragment dialog(FragmentManager manager, String tag) {
        Fragment found = manager.findFragmentByTag(tag);
        if (found instanceof DialogFragment && found.getView() != null) {
            return (DialogFragment) found;
        }
        for (Fragment child : manager.getFragments()) {
            DialogFragment nested = child.isAdded() ? dialog(child.getChildFragmentManager(), tag) : null;
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    @Test
    public void theGuardSeatListsTheAnchorsGuards() {
        HomeTestSupport.login("carol", "carol123", 10003);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        await("Alice's live room in the feed", () -> texts(home.getWindow().getDecorView()).contains("Alice"));
        View item = find(home.getWindow().getDecorView(), "Alice");
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        HomeTestSupport.click(item);
        Intent intent = shadowOf(home).getNextStartedActivity();
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().visible().get();
        await("the room's top layer", () -> {
            MainDialogFragment main = (MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment");
            return main != null && main.getTopLayerFragment() != null && main.getTopLayerFragment().getView() != null;
        });
        View top = ((MainDialogFragment) room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment"))
                .getTopLayerFragment().getView();

        HomeTestSupport.click(top.findViewById(R.id.fl_guard_seat));

        await("Dave on the guard seat", () -> {
            DialogFragment seats = dialog(room.getSupportFragmentManager(), "GuardSeatDialogFragment");
            return seats != null && texts(seats.getView()).containsAll(java.util.List.of("Guard seat 1", "Dave"));
        });
    }
}

package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.DialogBlindBoxBinding;
import com.zalveren.miaolive.live.MainDialogFragment;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A36: the room's blind-box icon opens the box; a draw spends a card and shows the gift won, more draws than cards are refused. */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxTest {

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
    public void aDrawFromTheRoomsBlindBoxSpendsACardAndShowsTheGift() {
        HomeTestSupport.login("dave", "dave123", 10004); // seeded with 3 blind-box cards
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

        HomeTestSupport.click(top.findViewById(R.id.iv_blind_box));
        await("the box with Dave's cards", () -> dialog(room.getSupportFragmentManager(), "BlindBoxDF") != null
                && texts(dialog(room.getSupportFragmentManager(), "BlindBoxDF").getView()).contains("X 3"));
        View box = dialog(room.getSupportFragmentManager(), "BlindBoxDF").getView();

        HomeTestSupport.click(box.findViewById(R.id.iv_button_1));

        await("the draw result", () -> dialog(room.getSupportFragmentManager(), "BlindBoxDrawDF") != null
                && texts(dialog(room.getSupportFragmentManager(), "BlindBoxDrawDF").getView()).contains("X1"));
        DialogBlindBoxBinding binding = DataBindingUtil.getBinding(box);
        assertEquals("X 2", binding.ivNum.getText().toString());

        // Ten draws need ten cards: the room server refuses and nothing is spent.
        HomeTestSupport.click(box.findViewById(R.id.iv_button_2));
        await("the refusal", () -> "暂无盲盒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("X 2", binding.ivNum.getText().toString());
    }
}

/*
 * Drives one broadcast in a single RoomActivity through three screens in sequence, so each step
 * relies on the one before it leaving the room in place. openMenu taps the room's more button,
 * polls until the dialog tagged RoomFunctionMoreDialogFragment lists the wanted entry, and returns
 * that entry's tappable view. The test then checks three things in order: the WebActivity intent
 * started by the game entry, the red-packet dialog's send button, and the sticker flow reached
 * through the live controls' popup.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.DialogRedActiveBinding;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In her own broadcast Alice opens the room's "more" menu: its game-center entry (the game center is open
 * to her) opens the games page and its red-packet entry the red-packet launcher; the live controls' sticker entry
 * opens the sticker templates.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMoreMenuTest {

    /**
     * Runs once for the class, before any activity is built, so the room's startup requests
     * already go where the backend setup sends them.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * Returns the tappable view of the menu entry whose text equals entry. The menu is shown
     * asynchronously, so the dialog is looked up again after the wait rather than before it.
     */
    private static View openMenu(RoomActivity room, String entry) {
        HomeTestSupport.click(HomeTestSupport.topLayer(room).findViewById(R.id.maoliao_sd));
        // Both conditions are needed: the fragment can be attached before its view lists the
        // entry, and requireView would throw if checked on a missing dialog.
        await("the more menu with " + entry, () -> {
            DialogFragment menu = HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomFunctionMoreDialogFragment");
            return menu != null && texts(menu.requireView()).contains(entry);
        });
        return HomeTestSupport.tappable(HomeTestSupport.dialog(room.getSupportFragmentManager(),
                "RoomFunctionMoreDialogFragment").requireView(), entry);
    }

    @Test
    public void theMoreMenusEntriesOpenTheirScreens() {
        // Opens the broadcast preview as user index 10001; this index reappears in the expected
        // games URL below.
        RoomActivity room = HomeTestSupport.openBroadcastPreview("alice", "alice123", 10001).get();
        // The broadcast has to be started first, because the menu under test is the one shown in
        // the user's own live room.
        HomeTestSupport.startBroadcast(room);

        HomeTestSupport.click(openMenu(room, "Game center"));
        Intent games = shadowOf(room).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), games.getComponent().getClassName());
        // The URL is gamesUrl followed by the user index used to log in, so it ends in
        // "index?useridx=10001".
        assertEquals(ApiUrls.gamesUrl + "index?useridx=10001", games.getStringExtra("web_url"));

        // The menu has to be gone before it is reopened; otherwise the next openMenu wait could
        // match the old dialog while it is still attached.
        await("the menu closed", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomFunctionMoreDialogFragment") == null);
        HomeTestSupport.click(openMenu(room, room.getString(R.string.red_active_send)));
        await("the red-packet launcher", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RedPacketActiveDialogFragment") != null);
        // An amount too long for a number is refused, so the packet can't be sent.
        DialogRedActiveBinding launcher = DataBindingUtil.getBinding(HomeTestSupport.dialog(room.getSupportFragmentManager(),
                "RedPacketActiveDialogFragment").requireView());
        ((EditText) launcher.inputQuantity.findViewById(R.id.et_input)).setText("3");
        ((EditText) launcher.inputAmount.findViewById(R.id.et_input)).setText("12345678901");
        // The quantity "3" is valid, so the 11-digit amount alone is what keeps the send button
        // disabled.
        assertFalse(launcher.tvSend.isEnabled());

        // The anchor's own controls (the chat button while live) hold the sticker entry.
        HomeTestSupport.click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_public_talk));
        // getLatestPopupWindow returns the last popup shown anywhere in the application, so the
        // chat-button click just above must be what produced it.
        PopupWindow controls = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HomeTestSupport.click(controls.getContentView().findViewById(R.id.cl_sticker));
        await("the sticker templates", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "StickerTemplateDF") != null);

        // A template puts the sticker on the room; a tap on it offers its close button, which removes it.
        androidx.recyclerview.widget.RecyclerView grid = HomeTestSupport.find(HomeTestSupport.dialog(room.getSupportFragmentManager(),
                "StickerTemplateDF").requireView(), androidx.recyclerview.widget.RecyclerView.class);
        // The template grid fills asynchronously; clicking child 0 before any rows exist would
        // pass null to click.
        await("the templates", () -> grid.getChildCount() > 0);
        HomeTestSupport.click(grid.getChildAt(0));
        // The top layer is captured once and reused, so the sticker is looked for and tapped in
        // the same view tree each time.
        android.view.View top = HomeTestSupport.topLayer(room);
        // The null check comes first because tv_sticker may not be in the tree until a template
        // has been applied.
        await("the sticker in the room", () -> top.findViewById(R.id.tv_sticker) != null && top.findViewById(R.id.tv_sticker).isShown());
        HomeTestSupport.click(top.findViewById(R.id.tv_sticker));
        HomeTestSupport.click(top.findViewById(R.id.iv_sticker_close));
        // After closing, the sticker view is still found in the tree but is no longer shown, which
        // is why the check is isShown rather than null.
        await("the sticker removed", () -> !top.findViewById(R.id.tv_sticker).isShown());
    }
}

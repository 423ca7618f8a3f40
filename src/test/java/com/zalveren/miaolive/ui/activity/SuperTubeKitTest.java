/*
 * Logs the official account into a live room, opens the anchor's UserCardDF and picks the Super
 * kit entry from the card's menu. It then checks SuperTubeKitDialogFragment: the kit shows the
 * room server's host and port, compared against the wanfeng.backend system property. The kit's CDN
 * button opens ChangeCdnFragment, and picking its first line closes the kit. Each dialog sits in
 * the child fragment manager of the one that opened it: the card in the activity, the kit in the
 * card and the lines in the kit.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.dialog;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/** An official account (level 130) opens the anchor's card in Alice's room and, from its menu, the super kit. */
@RunWith(RobolectricTestRunner.class)
public class SuperTubeKitTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theSuperKitShowsTheRoomServersAddress() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("official", "official123", 10007);
        // The anchor's avatar in the top layer opens her card.
        click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_player_head));
        // The card's online lookup (which also brings the stream URL the kit reads) shows Alice's city.
        await("Alice's card with her city", () -> dialog(room.getSupportFragmentManager(), "UserCardDF") != null
                && texts(dialog(room.getSupportFragmentManager(), "UserCardDF").requireView()).contains("Shanghai"));
        // Read only after the poll above has seen the card, so it is not null here.
        DialogFragment card = dialog(room.getSupportFragmentManager(), "UserCardDF");

        click(card.requireView().findViewById(R.id.iv_police_seal));
        // The menu is a plain Dialog, not a fragment, so it is taken from ShadowDialog as the
        // latest dialog shown.
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView items = HomeTestSupport.find(menu.getWindow().getDecorView(), ListView.class);
        // -1 means not found; the loop compares each item's String.valueOf with the label and
        // keeps the last match.
        int position = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if ("Super kit".contentEquals(String.valueOf(items.getAdapter().getItem(i)))) position = i;
        }
        assertTrue("Super kit in the menu", position >= 0);
        // performItemClick with a null view still runs the list's item listener for that position
        // and id.
        items.performItemClick(null, position, position);
        // Idling runs the click's main-thread work, so the kit can be added.
        shadowOf(Looper.getMainLooper()).idle();

        // The kit asks the room server where the room is served (lookupServerIP) and shows it.
        URI server = URI.create(System.getProperty("wanfeng.backend"));
        await("the room server's address in the kit", () -> {
            DialogFragment kit = dialog(card.getChildFragmentManager(), "SuperTubeKitDialogFragment");
            // The kit is looked up afresh on each poll, since it may not exist yet when polling
            // starts.
            return kit != null && ((TextView) kit.requireView().findViewById(R.id.roomIpTv)).getText().toString()
                    .equals(server.getHost() + ":" + server.getPort());
        });

        // Its line button lists the CDN lines; picking one closes the list and the kit.
        DialogFragment kit = dialog(card.getChildFragmentManager(), "SuperTubeKitDialogFragment");
        click(kit.requireView().findViewById(R.id.changeCdnTv));
        await("the CDN lines", () -> dialog(kit.getChildFragmentManager(), "ChangeCdnFragment") != null);
        View lines = dialog(kit.getChildFragmentManager(), "ChangeCdnFragment").requireView();
        // The list of lines fills asynchronously, so its first row is clicked only once it exists.
        await("the first line", () -> HomeTestSupport.find(lines, androidx.recyclerview.widget.RecyclerView.class).getChildCount() > 0);
        click(HomeTestSupport.find(lines, androidx.recyclerview.widget.RecyclerView.class).getChildAt(0)
                .findViewById(R.id.pushNodeItemRl));
        // Closing is proved by the kit's absence from the card's child manager; a kit that was
        // hidden but still added would keep this poll waiting.
        await("the kit closed", () -> dialog(card.getChildFragmentManager(), "SuperTubeKitDialogFragment") == null);
    }
}

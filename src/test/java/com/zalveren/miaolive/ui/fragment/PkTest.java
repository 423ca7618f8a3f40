/*
 * Plays PK between Alice, the app's user broadcasting from RoomActivity, and Bob on a socket
 * session of his own; the room server matches them at random. aliceAsksForARandomPk opens the
 * broadcast and the PK panel and presses the random button, keeping the room in a field so that
 * aliceLeaves ends the broadcast after each test. The second test shortens the PK to 3 seconds in
 * BackendState and restores 300 in a finally block. In that test Dave's gift decides the winner,
 * and the test then goes through the success dialog, the punishment dialog and Alice ending the
 * PK.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A broadcasting anchor's PK button, a random match with another broadcasting anchor, and the PK layout shown;
 * the PK's result from the gifts sent during it, the punishment phase and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    /**
     * Set by aliceAsksForARandomPk and read by aliceLeaves; it stays null if a test fails before
     * the broadcast opens, and then nothing is ended.
     */
    private RoomActivity room;

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aRandomPkPairsTwoBroadcastsAndShowsThePkLayout() {
        // Bob broadcasts in his room on a connection of his own (logged in before Alice, the app's user).
        BaseSocket bob = HomeTestSupport.session("bob", "bob123");
        // Bob is broadcasting before Alice opens the panel, which the helper awaits until it lists
        // him.
        bob.enterRoom(20002, 1, 0, "");
        RoomActivity room = aliceAsksForARandomPk();
        View top = HomeTestSupport.topLayer(room);
        // Bob asks for a random match too: the room server pairs the two waiting anchors.
        bob.randomPkInvite();
        await("the PK layout", () -> {
            PkLayout pk = HomeTestSupport.find(top, PkLayout.class);
            // Both the app-wide PK flag and the visible layout are required before the PK counts
            // as shown.
            return AppHolder.getInstance().isPK() && pk != null && pk.getVisibility() == View.VISIBLE;
        });
        // The panel must be closed before the PK button is tapped below, so the tap reaches the
        // button.
        await("the PK panel closed", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkFollowAnchorDialogFragment") == null);

        // While the PK runs it can't be ended from the button.
        HomeTestSupport.click(top.findViewById(R.id.iv_pk));
        // While the PK runs, the button only shows this toast.
        assertEquals(room.getString(R.string.pking), ShadowToast.getTextOfLatestToast());
        // Bob leaves so his broadcast does not stay in the shared backend for the next test.
        bob.exitRoom(0);
    }

    @Test
    public void aViewersGiftWinsThePkAndAliceGoesToThePunishment() {
        BackendState state = AppTestSupport.backend().state();
        // 3 seconds lets the PK end within the test's waits; the finally block puts it back even
        // when an assert fails.
        state.pkSeconds = 3;
        try {
            BaseSocket bob = HomeTestSupport.session("bob", "bob123");
            bob.enterRoom(20002, 1, 0, "");
            BaseSocket dave = HomeTestSupport.session("dave", "dave123");
            // Dave watches Alice's room, so his gift counts for her side of the PK.
            dave.enterRoom(20001, 1, 0, "");
            RoomActivity room = aliceAsksForARandomPk();
            View top = HomeTestSupport.topLayer(room);
            bob.randomPkInvite();
            // During the PK Dave, watching Alice, sends her a Kiss (52 coins) and leaves.
            dave.sendGift(10001, 3, 1, 0, 0, 1);
            dave.exitRoom(0);

            await("Alice's PK success", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkSuccessDialogFragment") != null);
            View success = HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkSuccessDialogFragment").requireView();
            assertTrue(texts(success).contains(room.getString(R.string.pk_success_title)));
            assertTrue(texts(success).contains(room.getString(R.string.pk_get_ml, "52")));
            // isEndPK marks the punishment phase, and the PK layout stays visible through it.
            await("the punishment phase", () -> AppHolder.getInstance().isEndPK()
                    && HomeTestSupport.find(top, PkLayout.class).getVisibility() == View.VISIBLE);
            // The punishment dialog is awaited only after the success dialog has been dismissed
            // with its OK button.
            HomeTestSupport.click(success.findViewById(R.id.bt_ok));
            await("the punishments", () -> {
                DialogFragment punish = HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkPunishmentDialogFragment");
                // The dialog is matched by one punishment text from the backend's list.
                return punish != null && texts(punish.requireView()).contains("脸上涂鸦");
            });

            // Alice ends the PK in its punishment phase: the PK layout goes.
            HomeTestSupport.click(top.findViewById(R.id.iv_pk));
            // In the punishment phase the PK button asks for confirmation; its positive button
            // ends the PK.
            HomeTestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            // GONE, rather than just invisible, shows the layout was taken out of the room's
            // layout.
            await("the PK over", () -> HomeTestSupport.find(top, PkLayout.class).getVisibility() == View.GONE);
            bob.exitRoom(0);
        } finally {
            // 300 is restored for the other tests that share the backend.
            state.pkSeconds = 300;
        }
    }

    /** Alice's broadcast ends with the test: the next test's broadcast starts in a room she has left. */
    @After
    public void aliceLeaves() {
        if (room != null) {
            // The wait for the end fragment keeps the next test from starting while Alice's room
            // is still live.
            room.exitRoom();
            await("Alice's live over", () -> room.<LiveBroadcastFragment>getLiveBraFragment().hasEndFragment());
        }
    }

    /** Alice starts broadcasting, opens the PK panel and asks for a random match. */
    private RoomActivity aliceAsksForARandomPk() {
        // The field is set before any step that can fail, so aliceLeaves still ends the broadcast;
        // the local copy is what the lambdas below capture.
        room = HomeTestSupport.openBroadcastPreview("alice", "alice123", 10001).get();
        RoomActivity room = this.room;
        HomeTestSupport.startBroadcast(room);
        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.iv_pk));
        // The panel lists anchors Alice follows; Bob shows up because he is broadcasting in his
        // room.
        await("the PK panel with Bob, whom Alice follows", () -> {
            DialogFragment panel = HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkFollowAnchorDialogFragment");
            return panel != null && texts(panel.requireView()).contains("Bob");
        });
        HomeTestSupport.click(HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkFollowAnchorDialogFragment")
                .requireView().findViewById(R.id.random_pk_bt));
        return room;
    }
}

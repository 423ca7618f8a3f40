package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.PkLayout;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A34: a broadcasting anchor's PK button, a random match with another broadcasting anchor, and the PK layout shown. */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aRandomPkPairsTwoBroadcastsAndShowsThePkLayout() {
        // Bob broadcasts in his room on a connection of his own (logged in before Alice, the app's user).
        BaseSocket bob = HomeTestSupport.session("bob", "bob123");
        bob.enterRoom(20002, 1, 0, "");
        RoomActivity room = HomeTestSupport.openBroadcastPreview("alice", "alice123", 10001).get();
        HomeTestSupport.startBroadcast(room);

        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.iv_pk));
        await("the PK panel with Bob, whom Alice follows", () -> {
            DialogFragment panel = HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkFollowAnchorDialogFragment");
            return panel != null && texts(panel.requireView()).contains("Bob");
        });
        HomeTestSupport.click(HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkFollowAnchorDialogFragment")
                .requireView().findViewById(R.id.random_pk_bt));
        // Bob asks for a random match too: the room server pairs the two waiting anchors.
        bob.randomPkInvite();
        await("the PK layout", () -> {
            PkLayout pk = HomeTestSupport.find(top, PkLayout.class);
            return AppHolder.getInstance().isPK() && pk != null && pk.getVisibility() == View.VISIBLE;
        });
        await("the PK panel closed", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "PkFollowAnchorDialogFragment") == null);

        // While the PK runs it can't be ended from the button.
        HomeTestSupport.click(top.findViewById(R.id.iv_pk));
        assertEquals(room.getString(R.string.pking), ShadowToast.getTextOfLatestToast());
        bob.exitRoom(0);
    }
}

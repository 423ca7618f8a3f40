/*
 * Opens a live room through LiveRoomChatTest.openAlicesRoom, taps the anchor's avatar and waits
 * for UserCardDF in the top layer's child fragment manager. It then taps follow and checks two
 * things: the backend, through BackendState.isFollowing(follower, followed), and the button text.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The anchor's avatar in a live room opens her user card, and following from the card follows her. */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theAnchorsCardShowsHerAndFollowsHer() {
        // This is the same state the backend answers from, so isFollowing below reads what the
        // app's request changed.
        BackendState state = AppTestSupport.backend().state();
        Fragment topLayer = LiveRoomChatTest.openAlicesRoom();
        HomeTestSupport.click(topLayer.requireView().findViewById(R.id.iv_player_head));

        // The card, its view and the name text appear only after loading, so all three are checked
        // in one poll.
        await("Alice's card", () -> {
            UserCardDF card = (UserCardDF) topLayer.getChildFragmentManager().findFragmentByTag("UserCardDF");
            return card != null && card.getView() != null && texts(card.getView()).contains("Alice");
        });
        View card = topLayer.getChildFragmentManager().findFragmentByTag("UserCardDF").getView();
        TextView follow = card.findViewById(R.id.tv_follow);
        // The test starts from not following, so a later true shows that the click made the
        // change.
        assertFalse(state.isFollowing(10003, 10001));
        HomeTestSupport.click(follow);
        await("Carol follows Alice", () -> state.isFollowing(10003, 10001));
        // The label is polled on its own, since it can change after the backend has already
        // recorded the follow.
        await("the card shows her followed", () -> follow.getText().toString().equals(card.getContext().getString(R.string.followed)));
    }
}

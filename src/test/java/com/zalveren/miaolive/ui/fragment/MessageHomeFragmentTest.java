/*
 * Logs Carol in, stores a red dot locally, and follows system messages from the backend into the
 * local database and onto the screens that list them. The test waits for the header's dot, the
 * find tab's dot and one stored welcome message, then has Alice follow Carol through BackendState
 * so a second message arrives while Carol is online. It then opens MessageActivity from the header
 * and the find tab from the bottom bar, and finally checks that the stored red dot has been
 * cleared.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.MessageActivity;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The room server sends the system messages the backend holds for the user (at login, and
 * one added while online); the home header's messages entry and the find tab (message home) list them;
 * the home header's red dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageHomeFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void systemMessagesShowOnTheMessagePageAndTheFindTabAndClearTheRedDot() {
        HomeTestSupport.login("carol", "carol123", 10003);
        LocalDbManager db = LocalDbManager.getInstance(RuntimeEnvironment.getApplication());
        // The dot is saved before the activity is built, so the header's dot comes from what is
        // stored.
        db.saveRedDot(new SysMessageRedDot(1, 0, 0));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        // ivRedDot is in the home fragment's header binding; it is awaited because the header
        // reads it after setup.
        await("the red dot on the message icon", () -> home.getMBinding().include.ivRedDot.getVisibility() == View.VISIBLE);
        // Carol's welcome, held for her until she logged in, marks the find tab.
        await("the find tab's dot", () -> activity.findViewById(R.id.find_red_dot).getVisibility() == View.VISIBLE);
        // Exactly one message is stored at this point: the welcome held for Carol at login.
        await("the welcome stored", () -> db.getSystemMessages().size() == 1);
        // Alice follows Carol while Carol is online: the room server sends the new message at once.
        BackendState.current().follow(10001, 10003);
        // The count reaches 2 with no new login, so the message came over the live connection.
        await("the new follower message", () -> db.getSystemMessages().size() == 2);

        click(activity.findViewById(R.id.rl_message));
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        // The recorded intent is replayed into a real MessageActivity so its page can be read.
        View page = Robolectric.buildActivity(MessageActivity.class, messages).setup().visible().get().getWindow().getDecorView();
        await("the system messages on the message page", () -> texts(page).contains("Welcome to WanFeng Live"));

        click(activity.findViewById(R.id.tab_find));
        View find = activity.getSupportFragmentManager().findFragmentByTag("find").requireView();
        await("the system messages", () -> texts(find).containsAll(java.util.List.of(
                "Messages", "Welcome to WanFeng Live", "New follower")));
        // Matched by prefix because the message has more text after the follower's name.
        assertTrue(texts(find).stream().anyMatch(t -> t.startsWith("Alice now follows you")));
        // The dot saved at the start must be cleared by now; the last step before this check is
        // showing the find tab.
        assertEquals(false, db.getRedDot().hasRedDot());
    }
}

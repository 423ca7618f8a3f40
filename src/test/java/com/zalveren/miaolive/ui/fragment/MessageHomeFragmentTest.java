package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.MessageActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A19: the home header's messages entry opens the message page, which lists the system messages of the local database; the home header's red dot. */
@RunWith(RobolectricTestRunner.class)
public class MessageHomeFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void systemMessagesShowOnTheMessagePageAndClearTheRedDot() {
        HomeTestSupport.login("carol", "carol123", 10003);
        LocalDbManager db = LocalDbManager.getInstance(RuntimeEnvironment.getApplication());
        MessageInfo message = new MessageInfo();
        message.setIdx(10003); // the row belongs to the logged-in user
        message.setTitle("Welcome to the app");
        message.setContent("Your first live starts here");
        message.setTime("2026-12-13 10:00");
        db.saveSystemMessages(List.of(message));
        db.saveRedDot(new SysMessageRedDot(1, 0, 0));

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        await("the red dot on the message icon", () -> home.getMBinding().include.ivRedDot.getVisibility() == View.VISIBLE);

        click(activity.findViewById(R.id.rl_message));
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        View page = Robolectric.buildActivity(MessageActivity.class, messages).setup().visible().get().getWindow().getDecorView();
        await("the system message", () -> texts(page).contains("Welcome to the app"));
        assertEquals(false, db.getRedDot().hasRedDot());
    }
}

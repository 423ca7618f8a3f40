/*
 * Feeds Getui push payloads to GTMessageService and checks the notifications it posts. deliver
 * wraps a JSON payload in an intent and runs the service synchronously. The test logs in as one
 * user and checks that a message addressed to another user posts nothing. It then follows the
 * posted notification's content intent into SplashActivity, where the message's link ends up as
 * the AppHolder's URI intent.
 */
package com.zalveren.miaolive.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Push: a Getui message for the logged-in user becomes a notification that starts the app at its link. */
@RunWith(RobolectricTestRunner.class)
public class GTMessageServiceTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static void deliver(String payload) {
        // The JSON is passed as UTF-8 bytes under the "payload" extra.
        Intent intent = new Intent().putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        // create() followed by handleIntent() runs the service's work on the test thread, so any
        // notification is already posted when deliver returns.
        Robolectric.buildIntentService(GTMessageService.class, intent).create().handleIntent();
    }

    @Test
    public void pushForTheBoundUserOpensTheAppAtItsLink() {
        // The logged-in idx 10001 is what the payloads' useridx is compared with.
        HomeTestSupport.login("alice", "alice123", 10001);
        NotificationManager manager = AppHolder.getInstance().getSystemService(NotificationManager.class);
        // A message for another account is dropped.
        deliver("{\"title\":\"Live\",\"content\":\"Bob is live\",\"link\":\"https://m.example/bob\",\"useridx\":10002}");
        // This payload's useridx of 10002 does not match the logged-in 10001, so the manager still
        // holds no notification.
        assertEquals(0, shadowOf(manager).size());

        deliver("{\"title\":\"Live\",\"content\":\"Bob is live\",\"link\":\"https://m.example/bob\",\"useridx\":10001}");
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Bob is live", shadowOf(posted.get(0)).getContentText().toString());
        // The saved intent is the one wrapped in the notification's PendingIntent, that is, what a
        // tap would launch.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        // Only create() is needed for SplashActivity to read the intent and store the link on
        // AppHolder.
        Robolectric.buildActivity(SplashActivity.class, open).create();
        assertEquals("https://m.example/bob", AppHolder.getInstance().getUriIntent().toString());
    }
}

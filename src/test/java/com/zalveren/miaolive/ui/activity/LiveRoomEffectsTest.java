package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.find;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.FavorLayout;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * In a live room a tap floats a heart, another viewer's entry (his beauty number's too) plays over the
 * room and leaves its line in the chat when it ends, and their likes float hearts too; the sticker the
 * anchor puts up shows where she put it; a lucky win's big prize plays over the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomEffectsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void heartsAnEntryAndTheAnchorsStickerShowOverTheRoom() {
        View top = HomeTestSupport.topLayer(HomeTestSupport.openAlicesRoom("carol", "carol123", 10003));
        FavorLayout favor = top.findViewById(R.id.favorLayout);
        AtomicInteger hearts = new AtomicInteger();
        favor.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                hearts.incrementAndGet();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        HomeTestSupport.click(top.findViewById(R.id.rl_play));
        assertEquals(1, hearts.get());

        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        dave.enterRoom(20001, 1, 0, "");
        await("Dave's entry over the room", () -> {
            ShowFullEnterView entry = find(top, ShowFullEnterView.class);
            return entry != null && entry.getVisibility() == View.VISIBLE && texts(entry).contains("Dave");
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String entered = top.getContext().getString(R.string.user_enter);
        await("Dave's entry in the chat", () -> texts(top.findViewById(R.id.recycler_message)).stream()
                .anyMatch(t -> t.contains("Dave") && t.contains(entered)));
        dave.like(10001, 3);
        await("Dave's likes float up", () -> hearts.get() > 1);
        dave.exitRoom(0);

        BaseSocket alice = HomeTestSupport.session("alice", "alice123");
        alice.enterRoom(20001, 1, 0, "");
        alice.roomSticker(10001, 1, 250, 300, 144, 35, 2, "Welcome in".getBytes());
        await("Alice's sticker", () -> top.findViewById(R.id.tv_sticker) != null && top.findViewById(R.id.tv_sticker).isShown()
                && texts(top.findViewById(R.id.tv_sticker)).contains("Welcome in"));

        // The room server's lucky win plays the big-prize animation over the room.
        BaseSocket.getInstance().onNotifyLuckyWinAnimation(new byte[140], 140);
        await("the big-prize animation", () -> top.findViewById(R.id.sd_win_big_prize).getVisibility() == View.VISIBLE);
    }
}

/*
 * Runs a broadcast from the home page's start button through to its end screen. A second socket
 * session watches. The test subscribes to EventBus room messages, keeping anchor lists and pause
 * parameters in thread-safe lists that the awaits poll. The lifecycle is driven through the
 * returned ActivityController: pause and stop, then start and resume, with every registered
 * network callback told the network is available. The test checks the beauty slider's stored
 * value, the live report, the pause and resume messages, the PK refusal toast, the end screen, and
 * finally the room finishing.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carol starts a broadcast from the home page's start-live button: preview, beauty panel,
 * start, countdown and push into her room, which the room server then reports live to another
 * session; leaving the app pauses it and coming back resumes it; closing it shows the end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * Filled from EventBus callbacks, which may run on whichever thread posts the event while the
     * test thread iterates these lists, hence the copy-on-write lists.
     */
    private final List<List<RoomUser>> anchorLists = new CopyOnWriteArrayList<>();
    private final List<Parameter> pauses = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * Unregisters after each test so later tests do not receive room messages through this
     * instance.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only two message types are kept, and each one's content is cast to the type the test reads
     * from it.
     */
    @Subscribe
    @SuppressWarnings("unchecked")
    public void onRoomMessage(EventRoomMessage message) {
        if (message.getMsgType() == 20016) anchorLists.add((List<RoomUser>) message.getMsgContent());
        if (message.getMsgType() == 20031) pauses.add((Parameter) message.getMsgContent());
    }

    @Test
    public void aBroadcastStartsFromHomeAndEndsOnItsEndScreen() {
        // Dave watches on a connection of his own (logged in before Carol, the app's user).
        BaseSocket dave = HomeTestSupport.session("dave", "dave123");
        // The controller is kept, not just the activity, so the test can pause, stop and resume
        // the room later.
        ActivityController<RoomActivity> controller = HomeTestSupport.openBroadcastPreview("carol", "carol123", 10003);
        RoomActivity room = controller.get();

        // The beauty panel over the preview: a step on its slider reaches the camera host, which keeps it.
        HomeTestSupport.click(HomeTestSupport.dialog(room.getSupportFragmentManager(), "LiveDialogFragment")
                .getDialog().findViewById(R.id.btn_beauty_face));
        DialogFragment beauty = HomeTestSupport.dialog(room.getSupportFragmentManager(), "BeautyFragment");
        SeekBar slider = HomeTestSupport.find(beauty.requireView().findViewById(R.id.beauty_item_seekbar), SeekBar.class);
        // The test counts on one right-arrow step raising the slider by 5 on a 0–100 scale: from
        // 40 it becomes 45, and "0.45" is expected in the stored beauty params.
        int before = slider.getProgress();
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(KeyValueStore.getString("beauty_params", "").contains(String.valueOf((before + 5) / 100f)));
        beauty.dismiss();

        HomeTestSupport.startBroadcast(room);
        // Registered only after the broadcast starts, so the lists hold only what arrives from
        // then on.
        EventBus.getDefault().register(this);
        dave.enterRoom(20003, 2, 0, "");
        // Passes when some anchor list has exactly one entry, for idx 10003, with online set to 1.
        await("Carol's room live for Dave", () -> anchorLists.stream().anyMatch(l -> l.size() == 1
                && l.get(0).getIdx() == 10003 && l.get(0).getOnline() == 1));

        // Carol leaves the app: her push pauses and the room hears it; back, with the network
        // returning, the push resumes and the room hears that.
        controller.pause().stop();
        // A pause message for 10003 with a second value of 1.
        await("the pause told to the room", () -> pauses.stream().anyMatch(p -> p.getFirst().equals(10003) && p.getSecond().equals(1)));
        controller.start().resume();
        // Calls onAvailable on every network callback the activity registered, standing in for the
        // network returning; a null Network is passed.
        for (ConnectivityManager.NetworkCallback network : shadowOf(room.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            network.onAvailable(null);
        }
        // The resume shows up as the same message with a second value of 0.
        await("the resume told to the room", () -> pauses.stream().anyMatch(p -> p.getFirst().equals(10003) && p.getSecond().equals(0)));

        // Carol may not link up with other anchors: her PK button is refused.
        View top = HomeTestSupport.topLayer(room);
        HomeTestSupport.click(top.findViewById(R.id.iv_pk));
        // The refusal is a toast, so the latest toast text is polled until it matches.
        await("the PK refusal", () -> room.getString(R.string.no_lianmai_permission).equals(ShadowToast.getTextOfLatestToast()));

        HomeTestSupport.click(room.getSupportFragmentManager().findFragmentByTag("MainDialogFragment")
                .requireView().findViewById(R.id.iv_close));
        // The end fragment can exist before its view, so both are required before tv_live_time is
        // read.
        await("the end screen", () -> room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment") != null
                && room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment").getView() != null);
        TextView liveTime = room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment").requireView()
                .findViewById(R.id.tv_live_time);
        assertTrue(liveTime.getText().length() > 0);
        // Closing the broadcast clears the app-wide live flag.
        assertEquals(false, com.zalveren.miaolive.AppHolder.getInstance().isLive());
        dave.exitRoom(0);
        // The end screen's leave button closes the room.
        HomeTestSupport.click(room.getSupportFragmentManager().findFragmentByTag("EndLiveFragment").requireView()
                .findViewById(R.id.bt_end_room));
        assertTrue(room.isFinishing());
    }
}

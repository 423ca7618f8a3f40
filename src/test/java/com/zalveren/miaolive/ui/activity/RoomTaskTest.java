package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A39: in a live room the viewer opens the daily tasks and claims today's sign-in reward. */
@RunWith(RobolectricTestRunner.class)
public class RoomTaskTest {

    private static BackendState state;

    @BeforeClass
    public static void backend() {
        state = AppTestSupport.backend().state();
    }

    @Test
    public void theSignInRewardIsClaimedFromTheRoomsTaskList() {
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004);
        HomeTestSupport.click(HomeTestSupport.topLayer(room).findViewById(R.id.iv_my_task));
        await("the task list", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskDialogFragment") != null);
        RecyclerView list = HomeTestSupport.dialog(room.getSupportFragmentManager(), "RoomTaskDialogFragment")
                .getView().findViewById(R.id.recycleView);
        await("the sign-in row", () -> list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        TextView claim = list.getChildAt(0).findViewById(R.id.tv_state);
        assertEquals(room.getString(R.string.everyday_sign), title.getText().toString());
        assertEquals(room.getString(R.string.task_state_receive), claim.getText().toString());
        long before = state.coins(10004);

        HomeTestSupport.click(claim);

        await("the reward paid", () -> state.coins(10004) == before + 10);
        await("the row marked done", () -> room.getString(R.string.task_state_done)
                .equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString()));
    }
}

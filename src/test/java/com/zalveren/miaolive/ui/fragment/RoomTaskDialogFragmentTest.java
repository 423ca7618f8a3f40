/*
 * Seeds the TaskManager singleton's sign-in info, then shows RoomTaskDialogFragment over a
 * LotteryCenterActivity that serves only as a FragmentActivity host. The test waits for the
 * dialog's view and then for its list rows. It then reads the first row's title and state texts.
 * The sign-in info is set before show(), so it is already in place when the dialog builds its
 * rows.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room task list shows today's sign-in, ready to be claimed. */
@RunWith(RobolectricTestRunner.class)
public class RoomTaskDialogFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void theSignInTaskIsListedAndClaimable() {
        // As the room server's task info sets it: sign-in not done yet (state 0), day 3.
        TaskManager.getInstance().getTask().setSignInfo(0, 3, 10, "");
        // setup() takes the host through create, start and resume, which lets the fragment manager
        // commit the dialog.
        FragmentActivity host = Robolectric.buildActivity(LotteryCenterActivity.class).setup().get();

        RoomTaskDialogFragment dialog = new RoomTaskDialogFragment();
        dialog.show(host.getSupportFragmentManager(), "RoomTaskDialogFragment");
        // getView stays null until the fragment's view is created, which happens only after show's
        // transaction runs.
        await("task list", () -> dialog.getView() != null);
        RecyclerView list = dialog.getView().findViewById(R.id.recycleView);
        await("rows", () -> list.getChildCount() > 0);

        // The first row is expected to be the daily sign-in, and its state text should be the
        // claimable one because the seeded state is 0.
        assertEquals(host.getString(R.string.everyday_sign),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(host.getString(R.string.task_state_receive),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_state)).getText().toString());
    }
}

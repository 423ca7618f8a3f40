/*
 * Checks the me page's guard list for account 10004 under Robolectric. The list must show exactly
 * one guarded anchor, and the row's two buttons must open their dialog fragments. Rows are counted
 * by polling the adapter of the guard fragment's list, because the backend answer arrives
 * asynchronously.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My guards (from the me page) list the anchors the user guards, with their WeChat and renewal buttons. */
@RunWith(RobolectricTestRunner.class)
public class MeGuardActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * Returns 0 until a MeGuardFragment has a view and its list has an adapter, so await can poll
     * it before the data arrives; only the first such fragment found is counted.
     */
    private static int rows(MeGuardActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeGuardFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    @Test
    public void myGuardsListTheGuardedAnchor() {
        LotteryScreensTest.loginAs(10004);

        MeGuardActivity activity = HomeTestSupport.openFromMe(MeGuardActivity.class, R.id.view_guard);

        await("guarded anchor", () -> rows(activity) == 1);

        // The row's buttons set the WeChat id shown to the anchor and renew the guard.
        MeGuardFragment mine = null;
        // Keeps the last MeGuardFragment in the manager; the lambdas below need the effectively
        // final copy made on the next line.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeGuardFragment) mine = (MeGuardFragment) f;
        }
        MeGuardFragment guards = mine;
        RecyclerView list = guards.requireView().findViewById(R.id.recycler_view);
        // One item in the adapter does not yet mean a row view exists, so the test waits for the
        // child before clicking inside it.
        await("the row shown", () -> list.getChildCount() == 1);
        HomeTestSupport.click(list.getChildAt(0).findViewById(R.id.tv_weixin_btn));
        // Both dialogs are looked up by tag in the fragment's child manager, where the row's
        // buttons show them.
        await("the WeChat id dialog", () -> HomeTestSupport.dialog(guards.getChildFragmentManager(), "GuardWeiXinDialogFragment") != null);
        HomeTestSupport.click(list.getChildAt(0).findViewById(R.id.charge_action));
        await("the renewal page", () -> HomeTestSupport.dialog(guards.getChildFragmentManager(), "WebGuardDialogFragment") != null);
    }
}

package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A32: my guards list the anchors the user guards. */
@RunWith(RobolectricTestRunner.class)
public class MeGuardActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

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

        MeGuardActivity activity = Robolectric.buildActivity(MeGuardActivity.class).setup().get();

        await("guarded anchor", () -> rows(activity) == 1);
    }
}

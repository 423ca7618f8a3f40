package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;

import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A24: the me tab shows the logged-in user's own data. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void meTabShowsTheLoggedInUser() {
        HomeTestSupport.login("alice", "alice123", 10001);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();

        click(activity.findViewById(R.id.tab_me));
        View me = activity.getSupportFragmentManager().findFragmentByTag("me").requireView();
        await("alice's name and id", () -> texts(me).contains("Alice") && texts(me).contains("ID:10001"));
    }
}

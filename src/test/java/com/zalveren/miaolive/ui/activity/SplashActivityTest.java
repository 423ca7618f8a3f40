package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.databinding.SplashTipBinding;
import com.zalveren.miaolive.ui.fragment.NetworkErrorDF;
import com.zalveren.miaolive.ui.fragment.SplashTipDF;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    private static SplashTipDF tip(SplashActivity activity, int type) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(SplashTipDF.class.getSimpleName() + type);
        return (SplashTipDF) f;
    }

    @Test
    public void firstStartShowsTheAgreementAndThenTheLoginPage() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("agreement tip", () -> tip(activity, 0) != null && tip(activity, 0).isDialogShowing());

        SplashTipBinding binding = tip(activity, 0).binding;
        binding.bt2.performClick();

        await("login page", () -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementAsksAgainAndExitCloses() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await("agreement tip", () -> tip(activity, 0) != null && tip(activity, 0).isDialogShowing());

        tip(activity, 0).binding.bt.performClick();
        await("second tip", () -> tip(activity, 1) != null && tip(activity, 1).isDialogShowing());
        tip(activity, 1).binding.bt.performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNetworkShowsTheNetworkPrompt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        await("network prompt", () -> activity.getSupportFragmentManager()
                .findFragmentByTag(NetworkErrorDF.class.getSimpleName()) != null);
        assertTrue(tip(activity, 0) == null);
    }
}

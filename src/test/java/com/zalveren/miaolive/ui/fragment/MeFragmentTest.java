/*
 * Logs Alice, 10001, in, opens the me tab, and checks her name, the copying of her id and the web
 * pages its entries open. webTypeOpenedBy taps one view and reads the web_type extra from the
 * WebActivity intent that Robolectric recorded. Each call takes that intent off the queue, so each
 * of the five checks sees only its own tap.
 */
package com.zalveren.miaolive.ui.fragment;

import static com.zalveren.miaolive.HomeTestSupport.click;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The me tab shows the logged-in user; its id copies, and its level, guard, mount and privilege entries open their pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /** Taps the me page's view of that id and returns the web page type the app opens. */
    private static String webTypeOpenedBy(HomeActivity home, View me, int id) {
        // The intent is read right after the tap with no waiting, so the tap must start the
        // activity synchronously.
        click(me.findViewById(id));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Null when the intent carries no web_type extra, which then fails the caller's equality
        // check.
        return intent.getStringExtra("web_type");
    }

    @Test
    public void meTabShowsTheUserAndOpensHisPages() {
        HomeTestSupport.login("alice", "alice123", 10001);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        View me = HomeTestSupport.openMe(home);
        assertTrue(texts(me).contains("Alice"));

        // The copy shows a toast and puts the user's id on the clipboard as text; both are
        // checked.
        click(me.findViewById(R.id.tv_id_copy));
        assertEquals(home.getString(R.string.copy_idx_success), ShadowToast.getTextOfLatestToast());
        assertEquals("10001", home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Each entry has its own web type; note that the level entry opens web_grade while the vip
        // entry opens web_level.
        assertEquals("web_grade", webTypeOpenedBy(home, me, R.id.tv_level));
        assertEquals("web_iron_fans", webTypeOpenedBy(home, me, R.id.user_guard_rank));
        assertEquals("web_mount", webTypeOpenedBy(home, me, R.id.view_mount));
        assertEquals("web_level", webTypeOpenedBy(home, me, R.id.view_very_vip));
        assertEquals("web_beauty", webTypeOpenedBy(home, me, R.id.view_very_beauty));
    }
}

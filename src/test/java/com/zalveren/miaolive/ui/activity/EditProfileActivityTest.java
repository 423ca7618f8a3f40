/*
 * Logs in as Erin, opens EditProfileActivity from the Me page, and edits her profile through its
 * editor fragments and dialog. Each change is then awaited on the server's BackendState. save
 * finds an editor fragment by tag, types into its field and fires its save menu item directly,
 * rather than clicking a toolbar button.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.click;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.server.BackendState;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Editing the nickname and the signature saves them on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    /**
     * The editor must already be shown under the given tag; the click on its layout in the test is
     * what adds it.
     */
    private static void save(EditProfileActivity activity, String editorTag, int editorId, String text) {
        Fragment editor = activity.getSupportFragmentManager().findFragmentByTag(editorTag);
        ((EditText) editor.requireView().findViewById(editorId)).setText(text);
        // A RoboMenuItem with the save id stands in for a menu tap, calling the fragment's own
        // options handler.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
    }

    @Test
    public void nicknameAndSignatureAreSaved() {
        HomeTestSupport.login("erin", "erin123", 10005);
        // Opens the edit page the way a user would, through the rl_edit_profile entry on the Me
        // page.
        EditProfileActivity activity = HomeTestSupport.openFromMe(EditProfileActivity.class, R.id.rl_edit_profile);

        click(activity.findViewById(R.id.nickname_layout));
        save(activity, "EditNickFragment", R.id.nick_editor, "Erin Star");
        // Saving is asynchronous, so the test polls the server record until the nickname appears.
        await("new nickname on the server", () -> "Erin Star".equals(BackendState.current().user(10005).nickname));

        click(activity.findViewById(R.id.sign_layout));
        save(activity, "EditSignFragment", R.id.sign_editor, "Live every Friday");
        await("new signature on the server", () -> "Live every Friday".equals(BackendState.current().user(10005).sign));
    }

    @Test
    public void sexIsConfirmedInItsDialog() {
        HomeTestSupport.login("erin", "erin123", 10005);
        EditProfileActivity activity = HomeTestSupport.openFromMe(EditProfileActivity.class, R.id.rl_edit_profile);

        click(activity.findViewById(R.id.sex_layout));
        // The sex picker is a dialog fragment found by its tag once the sex row is clicked.
        View dialog = HomeTestSupport.dialog(activity.getSupportFragmentManager(), "ModifySexDialogFragment").requireView();
        click(dialog.findViewById(R.id.radioMale));
        click(dialog.findViewById(R.id.ok));
        // Choosing radioMale and confirming stores gender 1 on the server.
        await("Erin is a boy on the server", () -> BackendState.current().user(10005).gender == 1);
        // The page's sex label is checked separately, because it is updated after the server
        // reply, not by the click itself.
        await("the edit page says so", () -> activity.getString(R.string.boy).equals(
                ((android.widget.TextView) activity.findViewById(R.id.sex)).getText().toString()));
    }
}

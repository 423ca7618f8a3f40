/*
 * Drives private chat from inside a live room. The top layer returned by
 * LiveRoomChatTest.openAlicesRoom supplies the private-talk button, which opens a
 * PrivateChatDialog child fragment listing conversations. Tapping the anchor's row opens the
 * conversation as a PopupWindow, where the text is typed, sent and then awaited in lv_chat. Each
 * step waits on the UI the previous step produced, so the order of steps cannot change.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Private chat: from a live room's private-chat button, a message to the anchor goes through the room server into the conversation. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPrivateChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aPrivateMessageToTheAnchorShowsInTheConversation() {
        Fragment topLayer = LiveRoomChatTest.openAlicesRoom();
        HomeTestSupport.click(topLayer.requireView().findViewById(R.id.iv_private_talk));
        await("the conversation list with Alice", () -> {
            // The dialog lives in the top layer's child fragment manager, not the activity's, so
            // it is looked up there by tag.
            DialogFragment list = (DialogFragment) topLayer.getChildFragmentManager().findFragmentByTag("PrivateChatDialog");
            return list != null && list.getView() != null && texts(list.getView()).contains("Alice");
        });
        View row = HomeTestSupport.findText(topLayer.getChildFragmentManager().findFragmentByTag("PrivateChatDialog").getView(), "Alice");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        HomeTestSupport.click(row);

        // The conversation is a PopupWindow rather than a fragment. It is taken right after the
        // click, when the latest popup the application shadow recorded is the one the row opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View conversation = popup.getContentView();
        ((TextView) conversation.findViewById(R.id.edit_chat_input)).setText("hi Alice");
        HomeTestSupport.click(conversation.findViewById(R.id.bt_chat_send));
        // The assertion reads the rendered lv_chat list, not the input field, so it passes only
        // once the sent message has been added to the conversation.
        await("the message in the conversation", () -> texts(conversation.findViewById(R.id.lv_chat)).contains("hi Alice"));
    }
}

/*
 * Opens Alice's room as Dave, whom the backend seeds with three blind-box cards, and drives the
 * blind-box dialogs through the room's top layer. A single draw opens the BlindBoxDrawDF result
 * dialog with the gift's picture and a count, and the count in BlindBoxDF drops from 3 to 2. A
 * ten-draw request is then refused by the room server and the count stays the same. The dialogs
 * are found by fragment tag and their texts read through HomeTestSupport helpers.
 */
package com.zalveren.miaolive.ui.activity;

import static com.zalveren.miaolive.AppTestSupport.await;
import static com.zalveren.miaolive.HomeTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.AppTestSupport;
import com.zalveren.miaolive.HomeTestSupport;
import com.zalveren.miaolive.databinding.DialogBlindBoxBinding;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room's blind-box icon opens the box; a draw spends a card and shows the gift won (its picture and count), more draws than cards are refused. */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.backend();
    }

    @Test
    public void aDrawFromTheRoomsBlindBoxSpendsACardAndShowsTheGift() {
        // The top layer of the room holds the blind-box icon.
        RoomActivity room = HomeTestSupport.openAlicesRoom("dave", "dave123", 10004); // seeded with 3 blind-box cards
        View top = HomeTestSupport.topLayer(room);

        HomeTestSupport.click(top.findViewById(R.id.iv_blind_box));
        // Waits for both the dialog and its "X 3" count, since the card count is filled in by a
        // reply after the dialog opens.
        await("the box with Dave's cards", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "BlindBoxDF") != null
                && texts(HomeTestSupport.dialog(room.getSupportFragmentManager(), "BlindBoxDF").getView()).contains("X 3"));
        View box = HomeTestSupport.dialog(room.getSupportFragmentManager(), "BlindBoxDF").getView();

        // The first button spends one card, so the result should show "X1" and the box "X 2".
        HomeTestSupport.click(box.findViewById(R.id.iv_button_1));

        await("the draw result", () -> HomeTestSupport.dialog(room.getSupportFragmentManager(), "BlindBoxDrawDF") != null
                && texts(HomeTestSupport.dialog(room.getSupportFragmentManager(), "BlindBoxDrawDF").getView()).contains("X1"));
        PhotoView gift = HomeTestSupport.find(HomeTestSupport.dialog(room.getSupportFragmentManager(), "BlindBoxDrawDF").getView(), PhotoView.class);
        // A width above 1 shows that the gift picture has been laid out with real content, not
        // only that a drawable was set.
        await("the gift's picture in the result", () -> gift.getDrawable() != null && gift.getWidth() > 1);
        DialogBlindBoxBinding binding = DataBindingUtil.getBinding(box);
        assertEquals("X 2", binding.ivNum.getText().toString());

        // Ten draws need ten cards: the room server refuses and nothing is spent.
        HomeTestSupport.click(box.findViewById(R.id.iv_button_2));
        // The refusal text is the room server's message, shown as a toast.
        await("the refusal", () -> "暂无盲盒".equals(ShadowToast.getTextOfLatestToast()));
        // The count is read from the same binding as before the refused draw, so an unchanged "X
        // 2" means nothing was spent.
        assertEquals("X 2", binding.ivNum.getText().toString());
    }
}

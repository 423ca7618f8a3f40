/*
 * Builds a small form in code: two number fields and a send button. launch reads both fields
 * through number, checks that there is at least one coin per share, sends the room message with
 * the user's idx and the current anchor's idx, then closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

/**
 * Opened when the red-packet gift is chosen: the user enters how many shares and how many coins,
 * and the packet is launched in the room at once (room server message 20911, no condition). The
 * room then shows it for everyone to grab.
 */
public class LaunchPacketDialogFragment extends BaseDialogFragment {

    /** Room server message that launches a red packet. */
    public static final int MSG_LAUNCH_RED_PACKET = 20911;

    private EditText quantityEdit;
    private EditText amountEdit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16dp to pixels. At density 2.0 this gives 32 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(R.string.launch_packet_title);
        root.addView(title);
        quantityEdit = new EditText(getContext());
        // Giving the fields resource ids lets Android save and restore their text when the view is
        // recreated.
        quantityEdit.setId(R.id.et_packet_quantity);
        quantityEdit.setHint(R.string.launch_packet_quantity);
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(quantityEdit);
        amountEdit = new EditText(getContext());
        amountEdit.setId(R.id.et_packet_amount);
        amountEdit.setHint(R.string.launch_packet_amount);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        root.addView(amountEdit);
        Button send = new Button(getContext());
        send.setId(R.id.btn_packet_send);
        send.setText(R.string.launch_packet_send);
        send.setOnClickListener(v -> launch());
        root.addView(send);
        return root;
    }

    /**
     * Returns 0 for empty or unparsable text, such as "abc" or "3000000000", which is past int
     * range. launch then rejects 0 like any other bad count.
     */
    private static int number(EditText edit) {
        String text = edit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return 0;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void launch() {
        int quantity = number(quantityEdit);
        int amount = number(amountEdit);
        // Needs at least one share and at least one coin per share. For example, 5 shares with 3
        // coins is refused and 5 with 5 passes. An amount of 0 always fails here because the
        // quantity is at least 1.
        if (quantity <= 0 || amount < quantity) {
            ToastUtil.showToastRes(R.string.launch_packet_invalid);
            return;
        }
        // The arguments go in this order: sender idx, share count, coin total, two zeros, then the
        // idx of the anchor currently watched.
        BaseSocket.getInstance().sendMsg(MSG_LAUNCH_RED_PACKET, User.get().getIdx(), quantity, amount, 0, 0,
                AppHolder.getInstance().getCurrentAnchorIdx());
        // The dialog closes only after a send. On invalid input it stays open so the user can
        // correct the numbers.
        dismissAllowingStateLoss();
    }
}

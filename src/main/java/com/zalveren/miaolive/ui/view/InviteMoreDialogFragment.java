package com.zalveren.miaolive.ui.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.wanfenglive.R;

/**
 * Actions an anchor or room controller can take on a user of the room's user list. Arguments:
 * "peport_dialog_roomuser" (the RoomUser), "peport_dialog_type" (flags: 2 the user's live can be
 * watched, 8 the controller role can be changed, 32 the user already is a controller) and
 * "peport_dialog_userid" (the room id).
 */
public class InviteMoreDialogFragment extends DialogFragment {

    public static final int FLAG_LOOK_LIVE = 2;
    public static final int FLAG_CONTROL = 8;
    public static final int FLAG_IS_CONTROLLER = 32;

    public interface InviteActionListener {
        /** Make the user a room controller, or take the role away. */
        void onControl(RoomUser roomUser);

        /** Watch the user's live. */
        void onLookLive(RoomUser roomUser);
    }

    private InviteActionListener actionListener;

    public void setActionListener(InviteActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        RoomUser roomUser = args.getParcelable("peport_dialog_roomuser");
        int type = args.getInt("peport_dialog_type");

        Dialog dialog = new Dialog(requireContext());
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        if (roomUser != null) {
            TextView name = new TextView(requireContext());
            name.setGravity(Gravity.CENTER);
            name.setText(roomUser.getNickname());
            content.addView(name);
        }
        if ((type & FLAG_LOOK_LIVE) != 0) {
            addAction(content, getString(R.string.invite_more_look_live), () -> {
                if (actionListener != null) actionListener.onLookLive(roomUser);
            });
        }
        if ((type & FLAG_CONTROL) != 0) {
            int text = (type & FLAG_IS_CONTROLLER) != 0 ? R.string.chat_cancel_manager : R.string.chat_do_manager;
            addAction(content, getString(text), () -> {
                if (actionListener != null) actionListener.onControl(roomUser);
            });
        }
        addAction(content, getString(R.string.cancel), null);
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }

    /** A button that runs the action (if any) and closes the dialog. */
    private void addAction(LinearLayout content, String text, @Nullable Runnable action) {
        Button button = new Button(requireContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (action != null) action.run();
        });
        content.addView(button);
    }
}

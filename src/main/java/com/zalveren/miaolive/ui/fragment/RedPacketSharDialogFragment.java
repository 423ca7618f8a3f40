/*
 * Shows a red packet dialog with a custom window background and an optional message read from the
 * "redpack_message" argument. onCreate reads the message, onCreateView removes the title and sets
 * the background before inflating, and onViewCreated wires both buttons and fills the text. The
 * send-friend button opens a ShareDialogFragment, and the other button closes this dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.wanfenglive.R;

public class RedPacketSharDialogFragment extends DialogFragment implements View.OnClickListener {

    private View contentView;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing key gives an empty
        // string rather than null.
        message = getArguments().getString("redpack_message", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title feature has to be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.drawable.red_shar));
        }
        contentView = inflater.inflate(R.layout.fragment_redpacket, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        view.findViewById(R.id.btn_sendFriend).setOnClickListener(this);
        view.findViewById(R.id.btn_rich).setOnClickListener(this);

        // An empty message keeps whatever text the layout defines for tv_message.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        tv_message.setText(message);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendFriend:
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                Bundle bundle = new Bundle();
                // Passes -1 as the task id, while the split dialog forwards the task id from its
                // own arguments.
                bundle.putInt("redpack_taskid", -1);
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getActivity().getSupportFragmentManager(), "shareDialogFragment");
                break;
            case R.id.btn_rich:
                dismiss();
                break;
        }
    }

}

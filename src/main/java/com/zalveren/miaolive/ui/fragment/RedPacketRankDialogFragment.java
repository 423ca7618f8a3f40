/*
 * Displays the red-packet result, all read from the arguments bundle: the sender's name and head,
 * the amount the current user got and a ranked list of takers. onCreateView styles the dialog
 * window before inflating, onViewCreated binds the values, and the know button closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.adapter.RedPacketRankAdapter;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

public class RedPacketRankDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.shape_win_gift));
        return inflater.inflate(R.layout.view_red_packet_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String nickname = bundle.getString("nickname");
            String photo = bundle.getString("photo");
            TextView name = view.findViewById(R.id.user_name);
            name.setSelected(true);
            name.setText(nickname);
            CircleImageView head = view.findViewById(R.id.user_head);
            head.setImage(photo);

            TextView packetTip = view.findViewById(R.id.packet_tip);
            TextView coinNum = view.findViewById(R.id.coin_num);
            ListView packetRank = view.findViewById(R.id.packet_rank);

            int ownCash = bundle.getInt("red_packet_own_cash");
            // Zero means nothing was grabbed: the sorry tip and a plain white "nothing" text
            // replace the amount.
            if (ownCash == 0) {
                packetTip.setText(R.string.packet_sorry);
                coinNum.setTextColor(Color.WHITE);
                coinNum.setText(R.string.packet_nothing);
            } else {
                packetTip.setText(R.string.packet_congratulation);
                String text = getString(R.string.coin_num, ownCash);
                // The split point given to setSpanText lies 10 characters before the end in
                // English and 2 otherwise; it is passed along with the sizes 24 and 12 and the
                // white and vip_name_60 colours.
                int num = AppHolder.getInstance().isEnglish() ? text.length() - 10 : text.length() - 2;
                NumberFormatUtil.setSpanText(coinNum, text, num, 24, Color.WHITE, 12, getResources().getColor(R.color.vip_name_60));
            }
            // The raw list goes to the adapter unchanged, so the rank order is whatever the caller
            // put in the bundle.
            ArrayList list = bundle.getParcelableArrayList("red_packet_rank_list");
            RedPacketRankAdapter adapter = new RedPacketRankAdapter(getActivity(), list);
            packetRank.setAdapter(adapter);
        }
        // The know button is wired even without arguments, so the dialog can always be closed.
        view.findViewById(R.id.know).setOnClickListener(this::onKnowClick);
    }

    private void onKnowClick(View view) {
        // Allowing state loss lets the click close the dialog even after the host has saved its
        // state, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

}

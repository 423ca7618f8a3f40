/*
 * Offers a choice between two verification methods plus a link to the anchor agreement, and
 * forwards clicks to a listener set by the host. onViewCreated builds the two-colour label and
 * wires three views to onClick. Both verification buttons require the agreement checkbox; when it
 * is unchecked, an AgreeDF is shown first and the original click is replayed only through its
 * callback.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

public class RealNameFragment extends Fragment implements View.OnClickListener {
    private CheckBox agreeBox;
    private View.OnClickListener clickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button aiAuth = view.findViewById(R.id.a_ley_authentication);
        TextView manMade = view.findViewById(R.id.man_made_authentication);
        agreeBox = view.findViewById(R.id.cb_agree);

        // The label joins two strings: the front part in a fixed grey and the rest in the
        // login_button_bg colour, with each span covering its whole piece.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString front = new SpannableString(getString(R.string.auth_message_front));
        front.setSpan(new ForegroundColorSpan(Color.parseColor("#b2b2b2")), 0, front.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString behind = new SpannableString(getString(R.string.auth_message_behind));
        behind.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_button_bg)), 0, behind.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(front).append(behind);
        manMade.setText(builder);

        aiAuth.setOnClickListener(this);
        manMade.setOnClickListener(this);
        view.findViewById(R.id.tv_anchor_agree).setOnClickListener(this);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored, including the agreement link.
        if (clickListener != null) {
            int id = v.getId();
            if (id == R.id.a_ley_authentication || id == R.id.man_made_authentication) {
                // isAdded guards getParentFragmentManager, which needs an attached fragment; when
                // the fragment is detached, the click is dispatched without the agreement prompt.
                if (isAdded() && !agreeBox.isChecked()) {
                    AgreeDF agreeDF = AgreeDF.newInstance(true);
                    // The captured view is passed on later, so the listener sees the same button
                    // id as if the box had been ticked.
                    agreeDF.setCallback(() -> dispatchClick(v));
                    agreeDF.show(getParentFragmentManager());
                } else {
                    dispatchClick(v);
                }
            } else if (id == R.id.tv_anchor_agree) {
                LinkOpener.openAnchorAgreement(getActivity());
            } else {
                dispatchClick(v);
            }
        }
    }

    private void dispatchClick(View v) {
        clickListener.onClick(v);
    }
}

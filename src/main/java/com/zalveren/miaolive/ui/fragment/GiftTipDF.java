package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveren.miaolive.model.Gift;
import com.zalveren.wanfenglive.R;

/**
 * First-use tip for a gift-channel button (FollowGiftTipDF, InterceptGiftTipDF): explains it and,
 * on send, hands the gift back to the room, which then sends it.
 */
public abstract class GiftTipDF extends BaseDialogFragment {

    static <T extends GiftTipDF> T withGift(T fragment, Gift gift) {
        Bundle args = new Bundle();
        args.putSerializable(Gift.class.getSimpleName(), gift);
        fragment.setArguments(args);
        return fragment;
    }

    /** The tip's text, formatted with the gift's name. */
    protected abstract int getTipRes();

    /** The send button: the gift goes back to the room. */
    protected abstract void onSend(Gift gift);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gift gift = (Gift) requireArguments().getSerializable(Gift.class.getSimpleName());
        View view = inflater.inflate(R.layout.gift_tip_df, container, false);
        TextView content = view.findViewById(R.id.tv_tip_content);
        content.setText(getString(getTipRes(), gift.getName()));
        view.findViewById(R.id.bt_tip_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_tip_send).setOnClickListener(v -> {
            onSend(gift);
            dismiss();
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        showAtBottom();
    }
}

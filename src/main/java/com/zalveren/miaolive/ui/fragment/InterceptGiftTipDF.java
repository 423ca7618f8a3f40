package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.wanfenglive.R;

/**
 * First-use tip for the intercept-gift button of a gift channel: explains it and, on send, hands the
 * gift back to the room (GiftSendListener), which then sends it.
 */
public class InterceptGiftTipDF extends BaseDialogFragment {

    private Gift gift;
    private GiftSendListener listener;

    public static InterceptGiftTipDF newInstance(Gift gift) {
        InterceptGiftTipDF fragment = new InterceptGiftTipDF();
        Bundle args = new Bundle();
        args.putSerializable(Gift.class.getSimpleName(), gift);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gift = (Gift) requireArguments().getSerializable(Gift.class.getSimpleName());
        View view = inflater.inflate(R.layout.gift_tip_df, container, false);
        TextView content = view.findViewById(R.id.tv_tip_content);
        content.setText(getString(R.string.intercept_gift_tip, gift.getName()));
        view.findViewById(R.id.bt_tip_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_tip_send).setOnClickListener(v -> {
            if (listener != null) {
                listener.onGiftSent2(gift);
            }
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

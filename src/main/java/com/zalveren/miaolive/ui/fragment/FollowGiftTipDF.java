package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.callback.GiftSelectCallback;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.wanfenglive.R;

/** First-use tip for the follow-gift button of a gift channel; on send the gift goes to the room's GiftSelectCallback. */
public class FollowGiftTipDF extends GiftTipDF {

    private GiftSelectCallback listener;

    public static FollowGiftTipDF newInstance(Gift gift) {
        return withGift(new FollowGiftTipDF(), gift);
    }

    public void setListener(GiftSelectCallback listener) {
        this.listener = listener;
    }

    @Override
    protected int getTipRes() {
        return R.string.follow_gift_tip;
    }

    @Override
    protected void onSend(Gift gift) {
        if (listener != null) {
            listener.onGiftSelected2(gift);
        }
    }
}

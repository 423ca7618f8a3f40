package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.callback.GiftSendListener;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.wanfenglive.R;

/** First-use tip for the intercept-gift button of a gift channel; on send the gift goes to the room's GiftSendListener. */
public class InterceptGiftTipDF extends GiftTipDF {

    private GiftSendListener listener;

    public static InterceptGiftTipDF newInstance(Gift gift) {
        return withGift(new InterceptGiftTipDF(), gift);
    }

    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getTipRes() {
        return R.string.intercept_gift_tip;
    }

    @Override
    protected void onSend(Gift gift) {
        if (listener != null) {
            listener.onGiftSent2(gift);
        }
    }
}

/*
 * Turns Tencent share UI outcomes into EventShare events on the default EventBus, so subscribers
 * learn the result without holding this listener. Each callback posts a new event with the stored
 * share type and a result of "success", "fail" or "cancel".
 */
package com.zalveren.miaolive.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

public class ShareResultListener implements IUiListener {
    private String shareType;

    public ShareResultListener(String shareType) {
        this.shareType = shareType;
    }

    /**
     * With this constructor shareType stays null, and that null goes into every posted event.
     */
    public ShareResultListener() {
    }

    @Override
    public void onComplete(Object o) {
        EventShare event = new EventShare();
        event.setType(shareType);
        event.setResult("success");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onError(UiError uiError) {
        EventShare event = new EventShare();
        event.setType(shareType);
        event.setResult("fail");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCancel() {
        EventShare event = new EventShare();
        event.setType(shareType);
        event.setResult("cancel");
        EventBus.getDefault().post(event);
    }
}

package com.zalveren.miaolive.model.event;

/**
 * Result of giving up a room manager post; errMsg explains a failure.
 */
public class EventDismiss {

    /**
     * Defaults to false, so an event posted without setIsSuccess reads as a failure.
     */
    private boolean isSuccess;
    private String errMsg;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}

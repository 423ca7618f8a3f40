package com.zalveren.miaolive.model.event;

/**
 * Result of a payment; msg explains a failure or cancel.
 */
public class EventPayResult {

    /**
     * Defaults to false, so a result posted without setSuccess counts as failed; msg may be null.
     */
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package com.zalveren.miaolive.model.event;

/**
 * Result of a signature change, with the signature the server stored.
 */
public class EventEditSign {

    /**
     * Defaults to false, so an unset result reads as a failure; sign is null until set.
     */
    private boolean isSuccess;
    private String sign;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

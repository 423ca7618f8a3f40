package com.zalveren.miaolive.model.event;

/**
 * Lottery reply of the room server; "MESSAGE_SUCCESS" when a lottery was created.
 */
public class EventLotteryMsg {

    /**
     * Equals "MESSAGE_SUCCESS" only when a lottery was created; compare with equals.
     */
    private String msg;

    public EventLotteryMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

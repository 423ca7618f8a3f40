package com.zalveren.miaolive.model.event;

/**
 * Server tip asking the user to bind a phone (or follow the official account) before a task.
 */
public class EventBindPhone {

    private String messageTip;

    /**
     * The tip text as the server sent it.
     */
    public EventBindPhone(String messageTip) {
        this.messageTip = messageTip;
    }

    public String getMessageTip() {
        return messageTip;
    }
}

/*
 * Reports the outcome of a nickname edit as a success flag and the nickname. They default to false
 * and null until set.
 */
package com.zalveren.miaolive.model.event;

public class EventEditNick {
    private boolean isSuccess;
    private String nick;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}

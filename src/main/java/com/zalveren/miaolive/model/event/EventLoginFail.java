/*
 * Carries a login failure's error number and message text. Both are set after construction and
 * default to 0 and null.
 */
package com.zalveren.miaolive.model.event;

public class EventLoginFail {

    private int errNum;
    private String content;

    public int getErrNum() {
        return errNum;
    }

    public void setErrNum(int errNum) {
        this.errNum = errNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

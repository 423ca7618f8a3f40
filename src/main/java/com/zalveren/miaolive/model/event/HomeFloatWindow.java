/*
 * Describes a float window in one of two ways: as content (head image, URL and type) or as a pair
 * of stop flags. Each constructor fills only its own group and leaves the other at null or 0.
 */
package com.zalveren.miaolive.model.event;

public class HomeFloatWindow {
    /*
    * 关闭挂件显示
    * 关闭弹窗显示
    * */
    private String head;
    private String url;
    private int type;
    private int stopFloatWindow = 0;
    private int stopPopWindow = 0;

    /**
     * Used for the stop case: head and url stay null and type stays 0.
     */
    public HomeFloatWindow(int stopFloatWindow, int stopPopWindow) {
        this.stopFloatWindow = stopFloatWindow;
        this.stopPopWindow = stopPopWindow;
    }

    public HomeFloatWindow(String head, String url, int type) {
        this.head = head;
        this.url = url;
        this.type = type;
    }


    public String getHead() {
        return head;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStopFloatWindow() {
        return stopFloatWindow;
    }

    public int getStopPopWindow() {
        return stopPopWindow;
    }
}

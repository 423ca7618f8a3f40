package com.zalveren.miaolive.model;

/**
 * One switch of AppConfig.liveConfig / speakConfig. Live switches are keyed by id (SwitchId) and
 * carry their value as text in data; speak entries with ctype 1 carry a quick phrase in content.
 */
public class BaseConfig {

    private int id;
    /**
     * The value is text even for numeric switches, so callers must parse it.
     */
    private String data;
    /**
     * Only ctype 1 entries are quick phrases. The content of the others is not used for them.
     */
    private int ctype;
    private String content;

    public int getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public int getCtype() {
        return ctype;
    }

    public String getContent() {
        return content;
    }
}

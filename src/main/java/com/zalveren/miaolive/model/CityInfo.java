package com.zalveren.miaolive.model;

/**
 * A city for the search suggestions: its name and pinyin.
 */
public class CityInfo {

    private String name;
    /**
     * There are no setters; both fields are filled only when the reply is parsed.
     */
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}

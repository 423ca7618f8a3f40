/*
 * Represents one entry in a pinyin-indexed list built on indexlib's BaseIndexPinyinBean, with a
 * name, a number string, a top flag and a pinyin string. The name serves as the index target, and
 * entries flagged as top skip pinyin conversion.
 */
package com.zalveren.miaolive.model;

import android.text.TextUtils;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class GloalRoam extends BaseIndexPinyinBean {
    private String gloalName;
    private String gloalNum;
    private boolean isTop;
    private String pinyin;

    /**
     * Both branches return gloalName, so an empty or null name is handed to the index unchanged.
     */
    @Override
    public String getTarget() {//指定用来做拼音索引的字段
        if (TextUtils.isEmpty(gloalName))
            return getGloalName();
        return gloalName;
    }

    public GloalRoam(String gloalName, String gloalNum) {
        this.gloalName = gloalName;
        this.gloalNum = gloalNum;
    }


    public String getGloalName() {
        return gloalName;
    }

    public void setGloalName(String gloalName) {
        this.gloalName = gloalName;
    }

    public String getGloalNum() {
        return gloalNum;
    }

    public void setGloalNum(String gloalNum) {
        this.gloalNum = gloalNum;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so the flag can be set inline, as in new GloalRoam(name, num).setTop(true).
     */
    public GloalRoam setTop(boolean top) {
        isTop = top;
        return this;
    }

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}

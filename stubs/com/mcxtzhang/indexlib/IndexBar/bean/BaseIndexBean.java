// Stand-in for SuspensionIndexBar (mcxtzhang, com.mcxtzhang.indexlib, not served by Maven Central): a list item
// with the index letter it is grouped under.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexBean {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}

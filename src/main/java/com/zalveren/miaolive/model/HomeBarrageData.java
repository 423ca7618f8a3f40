/*
 * Decodes a fixed-layout byte record into two int ids, a photo string and a content string,
 * exposed through plain getters and setters on a Serializable object.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.ByteUtils;

import java.io.Serializable;

public class HomeBarrageData implements Serializable {

    int useridx;
    int anchoridx;

    String szPhoto;
    String content;

    public HomeBarrageData(byte[] buffer, int length) {
        useridx = ByteUtils.readInt(buffer, 0);
        anchoridx = ByteUtils.readInt(buffer, 4);
        szPhoto = ByteUtils.readString(buffer, 8, 256);
        // Content starts after the two 4-byte ints and the 256-byte photo field, at offset 264,
        // and takes the rest of the record: for length 300 it reads 36 bytes.
        content = ByteUtils.readString(buffer, 8 + 256, length - 256 - 8);
    }

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getAnchoridx() {
        return anchoridx;
    }

    public void setAnchoridx(int anchoridx) {
        this.anchoridx = anchoridx;
    }

    public String getSzPhoto() {
        return szPhoto;
    }

    public void setSzPhoto(String szPhoto) {
        this.szPhoto = szPhoto;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

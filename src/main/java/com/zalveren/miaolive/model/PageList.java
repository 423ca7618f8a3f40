/*
 * Generic page of Gson-deserialized results: an item list and a page count that accept several
 * JSON keys, plus three room lists kept beside them. size() and the room getters turn a missing
 * list into 0 or an empty list.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;

import java.util.ArrayList;
import java.util.List;

public class PageList<T> {

    /**
     * Gson fills this from the key list or from dataList, activeList or result; getList still
     * returns null if none of them appeared.
     */
    @SerializedName(alternate = {"dataList", "activeList", "result"}, value = "list")
    private List<T> list;

    //总页数
    @SerializedName(alternate = {"counts", "endPage"}, value = "totalPage")
    private int totalPage;

    //总条数
    private int totalNum;

    //房间列表
    private ArrayList<Anchor> hotRecList;

    //语音房间列表
    private ArrayList<VoiceItem> voiceRoomOnlines;

    //多人房间列表
    private ArrayList<Multiplay> multiRoomOnlines;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Gives 0 when no list arrived, so callers need no null check.
     */
    public int size() {
        return list == null ? 0 : list.size();
    }

    /**
     * When nothing is stored, a new empty list comes back, so adding to it does not change this
     * page; the two getters below act the same way.
     */
    public ArrayList<Anchor> getRoomList() {
        return hotRecList == null ? new ArrayList<Anchor>() : hotRecList;
    }

    public ArrayList<VoiceItem> getVoiceRoomOnlines() {
        return voiceRoomOnlines == null ? new ArrayList<VoiceItem>() : voiceRoomOnlines;
    }

    public ArrayList<Multiplay> getMultiRoomOnlines() {
        return multiRoomOnlines == null ? new ArrayList<Multiplay>() : multiRoomOnlines;
    }

    public void setRoomList(ArrayList<Anchor> hotRecList) {
        this.hotRecList = hotRecList;
    }

    public void setVoiceRoomOnlines(ArrayList<VoiceItem> voiceRoomOnlines) {
        this.voiceRoomOnlines = voiceRoomOnlines;
    }

    public void setMultiRoomOnlines(ArrayList<Multiplay> multiRoomOnlines) {
        this.multiRoomOnlines = multiRoomOnlines;
    }
}

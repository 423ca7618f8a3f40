/*
 * Bundles one page of voice-room data under a type passed to the parent Data: a main item list, a
 * hot list, and a list of ads. After the lists are filled, a caller can run addBannerInfo to
 * splice the ads into the main list as one extra item.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;

import java.util.List;

public class VoiceVideoData extends Data {
    private List<VoiceItem> voiceItemList;
    private List<VoiceItem> voiceHotItemList;
    private List<AdInfo> adInfoList;



    public List<VoiceItem> getList() {
        return voiceItemList;
    }

    public void setList(List<VoiceItem> voiceItemList) {
        this.voiceItemList = voiceItemList;
    }

    public List<VoiceItem> getVoiceHotItemList() {
        return voiceHotItemList;
    }

    public void setVoiceHotItemList(List<VoiceItem> voiceHotItemList) {
        this.voiceHotItemList = voiceHotItemList;
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public VoiceVideoData(int type) {
        super(type);
    }

    @Override
    public boolean isEmpty() {
        return voiceItemList == null;
    }


    /**
     * Inserts at index 4 only when there are ads and the list has at least four items. With
     * exactly four items the banner is appended last; with three, nothing is added. Each call adds
     * another banner, and the list must support add.
     */
    public void addBannerInfo() {
        if (adInfoList != null && adInfoList.size() > 0) {
            if (voiceItemList != null && voiceItemList.size() >= 4) {
                VoiceItem voiceItem = new VoiceItem();
                voiceItem.setAdInfoList(adInfoList);
                voiceItemList.add(4, voiceItem);
            }
        }
    }
}

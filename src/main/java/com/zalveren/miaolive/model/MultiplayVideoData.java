/*
 * Wraps the list of Multiplay rooms together with the status code held by Data.
 */
package com.zalveren.miaolive.model;

import java.util.List;

/**
 * 多人视频直播 视频数据
 */
public class MultiplayVideoData extends Data{


    private List<Multiplay> multiplayList;




    public List<Multiplay> getList() {
        return multiplayList;
    }

    public void setList(List<Multiplay> multiplayList) {
        this.multiplayList = multiplayList;
    }



    public MultiplayVideoData(int statusCode) {
        super(statusCode);
    }

    /**
     * Only a null list counts as empty; an empty list is reported as not empty.
     */
    @Override
    public boolean isEmpty() {
        return multiplayList == null;
    }

}

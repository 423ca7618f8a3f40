/*
 * Event object for a red-dot type. When constructed, it also records the dot in KeyValueStore.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.util.KeyValueStore;

public class RedDot {

    /**
     * 红点类型 0为消息 1为关注 2为点赞
     */
    private int type;
    /**
     * Types 0, 1 and 2 set the "system_reddot", "follow_reddot" and "praise_reddot" keys to true.
     * Any other value is kept on the object but writes nothing. A later setType does not write to
     * the store.
     */
    public RedDot(int type) {
        this.type = type;
        switch (type){
            case 0:
                KeyValueStore.putBoolean("system_reddot",true);
                break;
            case 1:
                KeyValueStore.putBoolean("follow_reddot",true);
                break;
            case 2:
                KeyValueStore.putBoolean("praise_reddot",true);
                break;
            default:
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

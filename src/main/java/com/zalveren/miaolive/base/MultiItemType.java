package com.zalveren.miaolive.base;

/**
 * @Description: Interface to select item
 */
public interface MultiItemType {

    /**
     * This value is used both as the RecyclerView view type and as the key for the layout lookup.
     */
    int getItemType();
}

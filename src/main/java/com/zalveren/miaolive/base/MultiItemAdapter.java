/*
 * Multi-layout adapter whose items report their own view type, so each row's layout follows its
 * item's getItemType.
 */
package com.zalveren.miaolive.base;

import java.util.List;

/**
 * @Description: MultiItemAdapter
 */
public abstract class MultiItemAdapter<T extends MultiItemType> extends MultiLayoutAdapter<T> {

    public MultiItemAdapter(List<T> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getItemType();
    }

}

// Stand-in for BaseRecyclerViewAdapterHelper (BRVAH) 3.x MultiItemEntity, not served by Maven Central.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}

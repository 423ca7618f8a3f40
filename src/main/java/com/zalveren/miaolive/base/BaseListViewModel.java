/*
 * Base for paged list view models: holds the current page, which starts at 1, and a total page
 * count for subclasses' initData, refresh and loadMore.
 */
package com.zalveren.miaolive.base;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 列表刷新与加载更多Page参数
 */
public abstract class BaseListViewModel extends BaseViewModel {

    protected int page = 1;
    protected int totalPage;

    public BaseListViewModel(@NonNull Application application) {
        super(application);
    }

    public abstract void initData();

    public abstract void refresh();

    /*** 是否继续加载*/
    public abstract boolean loadMore();

}

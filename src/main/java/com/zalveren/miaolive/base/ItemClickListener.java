/*
 * Callback for a list item click, giving the view and position.
 */
package com.zalveren.miaolive.base;

import android.view.View;

/**
 * 列表Item点击事件
 */
public interface ItemClickListener {

    void onClick(View view, int position);
}

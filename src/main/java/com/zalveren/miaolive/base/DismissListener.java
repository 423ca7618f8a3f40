/*
 * Callback that receives a string when a dialog is dismissed.
 */
package com.zalveren.miaolive.base;

/**
 * 弹窗销毁时需要传递的数据
 */
public interface DismissListener {
    void onDismiss(String content);

}

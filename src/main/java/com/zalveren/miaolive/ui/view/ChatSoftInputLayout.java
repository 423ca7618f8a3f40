/*
 * A concrete chat input layout: it supplies top_layer_fragment as the view tree that the base
 * class searches for its keyboard, panel and phrase views.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zalveren.wanfenglive.R;

/**
 * 使用top_layer_fragment布局的聊天输入布局
 */
public class ChatSoftInputLayout extends BaseChatSoftInputLayout {

  public ChatSoftInputLayout(Context context) {
    super(context);
  }

  public ChatSoftInputLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ChatSoftInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 加载输入布局并附加到当前视图
   */
  @Override
  protected View getLayoutView() {
    // With attachToRoot true, the inflated views are added to this layout and this layout is
    // returned. This runs during the base constructor.
    return LayoutInflater.from(getContext()).inflate(R.layout.top_layer_fragment, this, true);
  }
}

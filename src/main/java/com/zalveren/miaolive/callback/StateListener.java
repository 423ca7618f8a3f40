package com.zalveren.miaolive.callback;

public interface StateListener {
  /** Called when an item's selected state changes. */
  void onSelectionChanged(int position, boolean isSelected);

  /** Called when the state is reset. */
  void onStateReset();
}

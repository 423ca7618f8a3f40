package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.Gift;

public interface GiftSelectCallback {
  /**
   * Called when a gift is selected.
   *
   * @param gift the selected gift
   */
  void onGiftSelected2(Gift gift);
}

package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.Gift;

public interface GiftSendListener {
  /** Called when the user requests to send the given gift. */
  void onGiftSent2(Gift gift);
}

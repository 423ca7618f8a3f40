/*
 * Callbacks for a red-packet rain ending, which carries its EventRedPacket, and for closing it.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.event.EventRedPacket;

public interface RedRainListener {
  void redRainEnded(EventRedPacket event);

  void closeRedRain();
}

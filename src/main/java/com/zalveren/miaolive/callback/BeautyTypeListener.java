/*
 * Single-method callback that hands a chosen AnchorBeautyType to its implementer.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.AnchorBeautyType;

public interface BeautyTypeListener {
  void onBeautyTypeSelected(AnchorBeautyType type);
}

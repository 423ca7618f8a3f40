package com.zalveren.miaolive.callback;

public interface ImgClickListener {
  /**
   * Fired when the image is clicked.
   *
   * @param flag whether the image is currently marked as clicked
   */
  void imgClick(boolean flag);
}

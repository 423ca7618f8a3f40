package com.zalveren.miaolive.callback;

public interface BeautyFilterListener {
  /**
   * Set a beauty filter parameter.
   *
   * @param type  beauty type
   * @param value value of the specified type
   */
  void setBeautyParam(int type, float value);

  /**
   * Set the filter style.
   *
   * @param filterName name of the filter
   * @param filterKey  key of the filter
   */
  void setFilterStyle(String filterName, String filterKey);

  /**
   * Set the filter strength.
   *
   * @param strength strength of the filter
   */
  void setFilterStrength(float strength);
}

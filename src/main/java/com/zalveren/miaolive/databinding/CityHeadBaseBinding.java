/*
 * Exposes the city name text, a local image and the user head image of a city header layout as
 * final fields assigned from the constructor; the class has no bindable variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CityHeadBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView cityName;

  @NonNull
  public final android.widget.ImageView localImage;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView userHead;

  protected CityHeadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView cityName
      , android.widget.ImageView localImage
      , com.zalveren.miaolive.ui.view.CircleImageView userHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityName = cityName;
    this.localImage = localImage;
    this.userHead = userHead;
  }
}

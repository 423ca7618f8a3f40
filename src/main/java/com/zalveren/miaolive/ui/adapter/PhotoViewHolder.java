/*
 * View holder whose loadImage finds a PhotoView by id, sets its image URL and returns the holder
 * so calls can be chained.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalveren.miaolive.ui.view.PhotoView;

public class PhotoViewHolder extends BaseViewHolder {

    public PhotoViewHolder(View view) {
        super(view);
    }

    public PhotoViewHolder loadImage(int viewId, String url) {
        PhotoView photoView = getView(viewId);
        photoView.setImage(url);
        return this;
    }
}

/*
 * Binds one ad banner page by loading the ad's image URL into its PhotoView; a null ad passes a
 * null URL to setImage.
 */
package com.zalveren.miaolive.ui.view.banner

import android.view.View
import com.zalveren.miaolive.model.AdInfo
import com.zalveren.miaolive.ui.view.PhotoView
import com.zalveren.wanfenglive.R
import com.zhpan.bannerview.BaseViewHolder

class AdViewHolder(itemView: View): BaseViewHolder<AdInfo?>(itemView) {

    fun bindAd(adInfo: AdInfo?, position: Int, pageSize: Int){
        findView<PhotoView>(R.id.banner_image).setImage(adInfo?.imageUrl)
    }
}

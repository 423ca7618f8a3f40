/*
 * Supplies a banner view with ad pages. Each page inflates the ad item layout, wraps it in an
 * AdViewHolder, and passes the AdInfo to that holder to draw.
 */
package com.zalveren.miaolive.ui.view.banner

import android.view.View
import android.view.ViewGroup
import com.zalveren.miaolive.model.AdInfo
import com.zalveren.wanfenglive.R
import com.zhpan.bannerview.BaseBannerAdapter

class AdBannerAdapter: BaseBannerAdapter<AdInfo?,AdViewHolder>() {

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): AdViewHolder {
        return AdViewHolder(itemView)
    }

    /**
     * A null holder skips binding.
     */
    override fun onBind(holder: AdViewHolder?, data: AdInfo?, position: Int, pageSize: Int) {
       holder?.bindAd(data, position, pageSize)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_ad_item
    }

}

/*
 * Feeds a banner view with user photos. The adapter inflates the head banner layout for each page
 * and builds a nested PhotoViewHolder over it. On bind it forwards each UserPhoto, and the holder
 * loads that photo into a PhotoView.
 */
package com.zalveren.miaolive.ui.view.banner

import android.view.View
import android.view.ViewGroup
import com.zalveren.miaolive.model.UserPhoto
import com.zalveren.miaolive.ui.view.PhotoView
import com.zalveren.wanfenglive.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PhotoBannerAdapter: BaseBannerAdapter<UserPhoto?,PhotoBannerAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(itemView: View): BaseViewHolder<UserPhoto?>(itemView){

        /**
         * A null photo entry still calls setImage, passing null rather than skipping the call.
         */
        fun bindPhoto(photo: UserPhoto?, position: Int, pageSize: Int){
            findView<PhotoView>(R.id.item_banner_image).setImage(photo?.photo)
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): PhotoViewHolder {
        return PhotoViewHolder(itemView)
    }

    override fun onBind(
        holder: PhotoViewHolder?,
        data: UserPhoto?,
        position: Int,
        pageSize: Int
    ) {
        holder?.bindPhoto(data, position, pageSize)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_head
    }


}

/*
 * Binds a room user's avatar and nickname into a row. It passes the row position and the shared
 * click listener to the binding so the layout can report taps.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemUpperWheatBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.wanfenglive.R

class UpperWheatAdapter(data: List<RoomUser>?) : BindingAdapter<RoomUser, ItemUpperWheatBinding>(data, R.layout.item_upper_wheat) {
    override fun convert(binding: ItemUpperWheatBinding, item: RoomUser?, position: Int) {
        // A null item passes a null photo to setImage and a null nickname to the text view.
        binding.avatar.setImage(item?.photo)
        binding.tvName.text = item?.nickname
        binding.position = position
        binding.itemClickListener = itemClickListener
    }
}

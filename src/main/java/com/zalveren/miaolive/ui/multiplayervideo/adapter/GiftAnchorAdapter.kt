/*
 * Shows the seat users as gift recipients. Users present in SendGiftByUserManager's giftUsers get
 * the highlighted border and label background; the rest get a transparent border and the plain
 * background. The label reads as host for nIndex 0, and otherwise shows the seat number.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.graphics.Color
import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemGiftAnchorBinding
import com.zalveren.miaolive.manager.SendGiftByUserManager
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.wanfenglive.R

class GiftAnchorAdapter(data: List<VideoChatSeatInfo>?) : BindingAdapter<VideoChatSeatInfo, ItemGiftAnchorBinding>(data, R.layout.item_gift_anchor) {
    override fun convert(binding: ItemGiftAnchorBinding, item: VideoChatSeatInfo?, position: Int) {
        item?.user?.photo?.let {
            binding.avatar.setImage(it)
        }
        item?.user?.let {
            // Membership uses the user type's equals, so a different instance counts as selected
            // only if equals says so.
            val hasUser = SendGiftByUserManager.getInstance().giftUsers.contains(it)
            if (hasUser) {
                binding.avatar.setBorderColor(Color.parseColor("#FFC703"))
                binding.tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
            }else{
                // An ARGB value of all zeros is fully transparent, which hides the border without
                // changing the layout.
                binding.avatar.setBorderColor(Color.parseColor("#00000000"))
                binding.tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
            }
        }
        // The tag becomes the user's idx, or null when the item or the user is missing.
        binding.root.tag = item?.user?.idx
        // A null item makes this comparison false, so the label text becomes "null麦".
        if (item?.user?.nIndex == 0) {
            binding.tvType.text = binding.root.resources.getString(R.string.chat_room_host)
        }else{
            binding.tvType.text = "${item?.user?.nIndex}麦"
        }
    }
}

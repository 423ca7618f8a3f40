/*
 * Lists a chat room's admins, showing each one's head image and a role name derived from its lead
 * value.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter

import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.HeadNameBaseBinding
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.wanfenglive.R

class RoomManagerAdapter(data: MutableList<ChatRoomFollowInfo.RoomAdminBean>) :
    BindingAdapter<ChatRoomFollowInfo.RoomAdminBean, HeadNameBaseBinding>(data, R.layout.item_room_manager) {
    override fun convert(binding: HeadNameBaseBinding, item: ChatRoomFollowInfo.RoomAdminBean?, position: Int) {
        binding.headImage.setImage(item?.photo)
        // A null item leaves the name text null.
        binding.tvName.text = item?.let { getRoleName(it.lead) }
    }

    /**
     * Only 100, 90, 60 and 50 get a label, so lead 90 yields 副室主; any other value, zero included,
     * yields an empty string.
     */
    fun getRoleName(role: Int): String {
        return when (role) {
            100 -> "室主"
            90 -> "副室主"
            60 -> "场控"
            50 -> "管理员"
            else -> ""
        }
    }
}

/*
 * Binds each chat room manager's idx, nickname and avatar into a row. It also passes the shared
 * click listener and the row position to the binding, so the layout's click handling can report
 * which row was tapped.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemChatRoomManagerBinding
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo
import com.zalveren.wanfenglive.R

class ChatRoomManagerAdapter(data: List<ChatRoomManagerInfo>?) : BindingAdapter<ChatRoomManagerInfo, ItemChatRoomManagerBinding>(data, R.layout.item_chat_room_manager) {
    override fun convert(binding: ItemChatRoomManagerBinding, item: ChatRoomManagerInfo?, position: Int) {
        with(binding){
            // String concatenation with a null item gives the text "IDX:null".
            tvIdx.text = "IDX:"+item?.useridx
            tvName.text = item?.nickName
            avatar.setImage(item?.photo)
            // The this@ qualifier is needed because, inside with(binding), a bare
            // itemClickListener resolves to the binding's own property.
            itemClickListener = this@ChatRoomManagerAdapter.itemClickListener
            this.position = position
        }
    }
}

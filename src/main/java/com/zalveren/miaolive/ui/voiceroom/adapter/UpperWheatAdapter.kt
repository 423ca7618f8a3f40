/*
 * Renders each RoomUser as a row with head image and nickname. Rows are striped by position, and
 * the agree and no-agree buttons are shown when the user from User.get() is a voice manager.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemUserActionBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.wanfenglive.R

class UpperWheatAdapter(data: List<RoomUser>?) : BindingAdapter<RoomUser, ItemUserActionBinding>(
    data,
    R.layout.item_upper_wheat_voice
) {
    override fun convert(binding: ItemUserActionBinding, item: RoomUser?, position: Int) {
        binding.ivUserHead.setImage(item?.photo)
        binding.tvName.text = item?.nickname
        binding.position = position
        // Row position and itemClickListener go into binding variables, giving the layout access
        // to both.
        binding.listener = itemClickListener
        val user: User = User.get()
        if (user.isManagerVoice) {
            binding.btAgree.visibility = View.VISIBLE
            binding.btNoagree.visibility = View.VISIBLE
        }
        // Even positions get F1F1F1 and odd ones white, so rows 0 and 2 are grey and row 1 is
        // white. Both branches set a colour, so a reused row never keeps its old stripe.
        if (position % 2 == 0) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    AppHolder.getInstance(),
                    R.color.color_F1F1F1
                )
            )
        } else {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    AppHolder.getInstance(),
                    com.zalveren.wanfenglive.R.color.white
                )
            )
        }
    }

}

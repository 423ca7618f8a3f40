/*
 * Binds each drawn gift to a grid cell showing its count and an icon looked up in GiftManager.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxDrawGiftBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.BlindBoxInfo
import com.zalveren.wanfenglive.R

class BlindBoxDrawAdapter(data: List<BlindBoxInfo>?) :
    BindingAdapter<BlindBoxInfo, ItemBlindBoxDrawGiftBinding>(
        data, R.layout.item_blind_box_draw_gift
    ) {
    override fun convert(binding: ItemBlindBoxDrawGiftBinding, info: BlindBoxInfo?, i: Int) {
        binding.ivNum.text = "X" + info?.num

        // The icon is set only when giftId is present; an id that GiftManager cannot find passes a
        // null icon.
        info?.giftId?.let {
            binding.ivIcon.setImage(
                GiftManager.getGiftManager(AppHolder.getInstance()).findGiftById(it)?.icon
            )
        }
    }
}

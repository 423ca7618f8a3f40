/*
 * Binds each blind box gift to a cell that shows its icon and its price beside a coin icon.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import androidx.core.content.ContextCompat
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemBlindBoxGiftBinding
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.wanfenglive.R

class GiftAdapter(data: List<Gift>?) :
    BindingAdapter<Gift, ItemBlindBoxGiftBinding>(data, R.layout.item_blind_box_gift) {
    override fun convert(binding: ItemBlindBoxGiftBinding, gift: Gift?, i: Int) {
        binding.ivIcon.setImage(gift?.icon)
        val drawable = ContextCompat.getDrawable(AppHolder.getInstance(), R.drawable.coin)
        // setCompoundDrawables draws with the drawable's own bounds, so the coin is sized to 12 by
        // 12 dp first.
        drawable?.setBounds(0, 0, DensityUtil.dp2px(12f), DensityUtil.dp2px(12f))
        binding.ivName.setCompoundDrawables(drawable, null, null, null)
        // The price text is set only for a non-null gift.
        gift?.let { binding.ivName.text = it.price.toString() }
    }
}

/*
 * Shows one draw result as a centred 300 by 320 dp dialog. newInstance stores the BlindBoxDraw
 * under the "boxInfo" argument key, and onViewCreated reads it back. The gift list is then laid
 * out in a grid through BlindBoxDrawAdapter, and the single button closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.miaolive.databinding.DialogBlindBoxDraweBinding
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.model.BlindBoxInfo
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

/**
 * 盲盒抽奖结果
 */
class BlindBoxDrawDF : BaseDialogFragment(), View.OnClickListener {
    private var adapter: BlindBoxDrawAdapter? = null
    private lateinit var binding: DialogBlindBoxDraweBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_blind_box_drawe, container,
            false
        )
        binding.clickListener = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments the grid gets neither a layout manager nor an adapter.
        arguments?.let {
            // Must use the same "boxInfo" key that newInstance writes.
            val drawInfo: BlindBoxDraw? = it.getParcelable("boxInfo")

            binding.recyclerView.layoutManager =
                GridLayoutManager(requireActivity(), calcSpanCount(drawInfo?.giftList))
            adapter = BlindBoxDrawAdapter(drawInfo?.giftList).also {
                binding.recyclerView.adapter = it
            }
        }

    }

    /**
     * Caps the grid at three columns, so 2 gifts give 2 columns in one row and 7 gifts give 3
     * columns over three rows.
     */
    private fun calcSpanCount(list: List<BlindBoxInfo>?): Int {
        return if (list?.size!! < 3) list.size else 3
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_button -> {
                dismissAllowingStateLoss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        applyWindowLayout(Gravity.CENTER, 300.dp2px, 320.dp2px)
    }

    companion object {

        @JvmStatic
        fun newInstance(boxDraw: BlindBoxDraw): BlindBoxDrawDF {
            val df = BlindBoxDrawDF()
            // The draw travels in the arguments rather than a field, so it is still there when the
            // fragment is recreated.
            val bundle = Bundle().apply { putParcelable("boxInfo", boxDraw) }
            df.arguments = bundle
            return df
        }
    }
}

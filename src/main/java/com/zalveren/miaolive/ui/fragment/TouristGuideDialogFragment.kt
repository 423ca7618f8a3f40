/*
 * Shows a centred guide dialog for tourist users with two actions: a close icon that only
 * dismisses it, and a button that dismisses it and then opens the tourist binding dialog. The
 * binding's click listener sends both taps to this fragment's onClick.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.TouristGuideDialogBinding
import com.zalveren.wanfenglive.R

class TouristGuideDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var mBinding: TouristGuideDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_tourist_guide, container, false)
        mBinding.clickListener = this
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The same height value is passed for both size arguments.
        applyWindowLayout(
                Gravity.CENTER, height, height
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }

            R.id.iv_btn -> {
                dismissAllowingStateLoss()
                // The guide is dismissed first, then the host activity is passed to
                // TouristBindDialogFragment.show, so the next dialog is opened from the activity
                // and not from this fragment.
                TouristBindDialogFragment.show(activity)
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        @JvmStatic
        fun newInstance(): TouristGuideDialogFragment {
            return TouristGuideDialogFragment()
        }
    }

}

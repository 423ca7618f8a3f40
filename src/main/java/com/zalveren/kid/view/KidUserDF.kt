/*
 * Shows the kid_user_df layout as a dialog fragment. Its next button does nothing but dismiss it,
 * and no other handling is defined.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import com.zalveren.wanfenglive.R
import com.zalveren.base.BaseDialogFragment

class KidUserDF : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.kid_user_df
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

    }
}

/*
 * Shows a dialog that announces the youth mode, built from the kid_tip_df layout. A click on
 * either of its two buttons closes it, and only the enter button first opens the kid activity.
 * Instances come from create(), which makes the dialog non-cancelable, so these buttons are the
 * only way out.
 */
package com.zalveren.kid.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalveren.wanfenglive.R
import com.zalveren.base.BaseDialogFragment
import com.zalveren.kid.KidManager

class KidTipDF : BaseDialogFragment(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.kid_tip_df
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_enter_kid)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_ok)!!.setOnClickListener(this)
        // The OK text keeps its layout color unless KidManager supplies a theme color resource.
        if (KidManager.getThemeColor() != null) {
            requireView().findViewById<TextView>(R.id.tv_ok)!!.setTextColor(
                ContextCompat.getColor(
                    activity!! as Context,
                    KidManager.getThemeColor()!!
                )
            )
        }
        // The platform name is taken from KidManager.account at the moment the view is created.
        requireView().findViewById<TextView>(R.id.tvContent)!!.text =
            "为呵护未成年人健康成长，" + KidManager.account?.platformName + "特别推出青少年模式，该模式下部分功能无法正常使用。请监护人主动选择，并设置监护密码。"
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_enter_kid) {
            activity?.let { KidManager.launchKidActivity(it) }
        }
        // Runs for both buttons, after the launch for the enter button.
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * @return KidTipDF
         */
        @JvmStatic
        fun create(): KidTipDF {
            val df = KidTipDF()
            // Turns off dismissal by the back key and by touches outside the dialog.
            df.isCancelable = false
            return df
        }


    }
}

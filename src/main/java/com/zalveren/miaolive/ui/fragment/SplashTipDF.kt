/*
 * Shows a tip dialog that cannot be closed by tapping outside or by the back key. Its text and
 * buttons depend on tipType, which is read from the arguments under TIP_KEY. Type 0 shows a
 * welcome title with disagree and agree buttons, and type 1 hides the title and shows exit and
 * agree. Button presses only call the matching TipActionListener method, and the dialog never
 * dismisses itself. showTip adds the dialog under a tag built from the class name and type, and
 * does nothing if it is already showing or that tag already exists.
 */
package com.zalveren.miaolive.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zalveren.miaolive.databinding.SplashTipBinding
import com.zalveren.miaolive.util.Channel
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R
import java.lang.ref.WeakReference

class SplashTipDF : BaseDialogFragment() {
    private var activity: FragmentActivity? = null

    lateinit var binding: SplashTipBinding

    companion object {
        /**
         * Callers put the tip type as an Int under this argument key before showing the dialog.
         */
        @JvmStatic
        var TIP_KEY = "SPLASH_TIP"

        @JvmStatic
        fun newInstance() = SplashTipDF()
    }

    var tipType: Int? = null

    var listener: TipActionListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // BackKeyListener returns true for KEYCODE_BACK, which consumes the press; together with
        // the two calls above, neither outside taps nor the back key close the dialog.
        dialog.setOnKeyListener(BackKeyListener)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_splash_tip_df,
            container,
            false
        )
        // If the arguments exist but lack the key, getInt gives 0. If there are no arguments,
        // tipType stays null, no branch below matches, the layout keeps its inflated text, and
        // both buttons do nothing.
        tipType = arguments?.getInt(TIP_KEY)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For type 0 the same app name fills both placeholders of splash_tip_2.
        val appName = getString(Channel.getAppName())
        when (tipType) {
            0 -> {
                binding.title.text = getString(R.string.welcome_cometoapp, appName)
                binding.title.visibility = View.VISIBLE
                binding.content.setHtmlText(getString(R.string.splash_tip_2, appName, appName))
                binding.bt.text = getString(R.string.disagree)
                binding.bt2.text = getString(R.string.agree)
            }

            1 -> {
                binding.title.visibility = View.GONE
                binding.content.setHtmlText(R.string.splash_tip_1)
                binding.bt.text = getString(R.string.exit)
                binding.bt2.text = getString(R.string.agree)
            }
        }
        // Neither button dismisses the dialog, so closing it is left to the listener.
        binding.bt.setOnClickListener {
            when (tipType) {
                0 -> listener?.onDisagree()

                1 -> {
                    listener?.onExit()
                }
            }
        }
        binding.bt2.setOnClickListener {
            when (tipType) {
                0 -> listener?.onAgree()

                1 -> listener?.onConfirm()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Type 1 has no title and uses a height of 160 through dp2px. Type 0, any other value and
        // null all use 220.
        when (tipType) {
            1 -> applyWindowLayout(Gravity.CENTER, 270.dp2px(), 160.dp2px())

            else -> applyWindowLayout(Gravity.CENTER, 270.dp2px(), 220.dp2px())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showTip(manager: FragmentManager, type: Int) {
        // This check and the tag lookup below stop a second copy from being added when showTip is
        // called twice.
        if (isDialogShowing) return
        // For type 1 the tag is the class simple name followed by "1". The type here only names
        // the tag, while the content comes from the TIP_KEY argument, so callers must keep the two
        // the same.
        val tag = javaClass.simpleName + type
        val fragment = manager.findFragmentByTag(tag)
        if (fragment != null) return
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    interface TipActionListener {
        fun onDisagree()
        fun onAgree()
        fun onExit()
        fun onConfirm()
    }
}

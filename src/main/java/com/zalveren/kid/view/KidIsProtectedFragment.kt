/*
 * Shows a static explanation of the teen mode, fills two text views with the platform name from
 * the KidManager account, and sends two taps into KidPwdFragment: the next button opens it with
 * type 3 (turning the mode off) and the change-password link opens it with type 2 (checking the
 * old password first).
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalveren.wanfenglive.R
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidManager

class KidIsProtectedFragment : BaseFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): KidIsProtectedFragment {
            val args = Bundle()
            val fragment = KidIsProtectedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_kid_is_protected

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If KidManager has no account, the safe call yields null and string concatenation puts
        // the literal text "null" where the platform name goes.
        requireView().findViewById<TextView>(R.id.tv_1)!!.text =
            "在青少年模式中，我们选择了一批适合青少年观看的内容，且无法进行充值、打赏等操作，每日晚22时至次日早6时期间无法使用" +
                KidManager.instance.account?.platformName + "。 "
        requireView().findViewById<TextView>(R.id.tv_2)!!.text = "青少年模式是" +
                KidManager.instance.account?.platformName +
                "为促进青少年健康成长做出的一次尝试，我们优先针对核心场景进行了优化，也将继续致力于优化更多场景。"

        requireView().findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_change_pwd)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // KidPwdFragment.show uses safe calls on the manager, so a null fragmentManager
                // makes this tap do nothing.
                KidPwdFragment.show(fragmentManager, 3)
            }
            R.id.tv_change_pwd -> {
                KidPwdFragment.show(fragmentManager, 2)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

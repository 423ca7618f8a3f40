/*
 * Fills two texts, one of them with the platform name of KidManager's current account. A tap on
 * the next button is sent to the password screen in set-up mode. The account is read each time the
 * view is created, so the text reflects the account at that moment.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidManager
import com.zalveren.wanfenglive.R

/**
 * Entry screen while the teen mode is off: explains the mode and opens the password set-up
 * (KidPwdFragment mode 0), which switches it on.
 */
class EnterKidFragment : BaseFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(): EnterKidFragment = EnterKidFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_enter_kid

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val name = KidManager.account?.platformName
        view.findViewById<TextView>(R.id.tv_1)!!.text =
            "开启青少年模式后，" + name + "将只展示适合青少年观看的内容，且无法进行充值、打赏等操作。"
        view.findViewById<TextView>(R.id.tv_2)!!.text = "开启青少年模式需先设置独立密码，关闭或修改时需输入该密码。"
        view.findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_next) {
            // Mode 0 opens the set-up flow, in the fragment manager that hosts this screen.
            KidPwdFragment.show(parentFragmentManager, 0)
        }
    }
}

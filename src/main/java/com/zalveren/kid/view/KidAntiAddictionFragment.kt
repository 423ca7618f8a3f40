/*
 * Shows one of two lock messages, chosen by the timeInterval argument. It offers two ways on: the
 * guardian password check, or leaving the task.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalveren.base.BaseFragment
import com.zalveren.wanfenglive.R

/**
 * Anti-addiction notice shown when the protected account's time is used up: it names the
 * interval and only the guardian's password (KidPwdFragment mode 3) lifts the lock; Exit leaves.
 */
class KidAntiAddictionFragment : BaseFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun newInstance(timeInterval: Int): KidAntiAddictionFragment {
            // The value is kept in the arguments bundle, so it survives the fragment being
            // recreated.
            val args = Bundle()
            args.putInt("timeInterval", timeInterval)
            val fragment = KidAntiAddictionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_kid_anti_addiction

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give 0; 1 selects the nightly-ban message, and every other value
        // selects the daily-limit message.
        val timeInterval = arguments?.getInt("timeInterval") ?: 0
        view.findViewById<TextView>(R.id.tv_content)!!.text = if (timeInterval == 1) {
            "当前为青少年模式的禁用时段（每日晚22时至次日早6时），需监护人输入密码后才能继续使用。"
        } else {
            "你今日的使用时长已达上限，需监护人输入密码后才能继续使用。"
        }
        view.findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener(this)
        view.findViewById<TextView>(R.id.tv_exit)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Mode 3 asks for the guardian password in the hosting fragment manager.
            R.id.btn_next -> KidPwdFragment.show(parentFragmentManager, 3)
            // Finishes this activity and those below it in the task with the same affinity;
            // nothing happens once the fragment is detached.
            R.id.tv_exit -> activity?.finishAffinity()
        }
    }
}

/*
 * Shows a single text built from the email and user id of KidManager's current account.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidManager
import com.zalveren.wanfenglive.R

/**
 * How a guardian recovers a forgotten kid-mode password: by writing to the app's contact address.
 */
class KidFindPwdFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): KidFindPwdFragment = KidFindPwdFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_kid_find_pwd

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read at each view creation, so the text reflects the account at that moment.
        val account = KidManager.account
        view.findViewById<TextView>(R.id.tv_content)!!.text =
            "如需重置青少年模式密码，请监护人发送邮件至 " + account?.email +
                "，注明账号ID " + account?.userId + "，我们将在核实身份后为你重置密码。"
    }
}

/*
 * Runs the teen-mode password flow as one fragment reused in four steps chosen by the "type"
 * argument: 0 enters a new password, 1 confirms it, 2 checks the old password and 3 turns the mode
 * off. Each step replaces itself in KidManager's container with a new instance that carries the
 * next type and the passwords gathered so far, and adds itself to the back stack so back returns
 * to the previous step. Submission runs inside launch, and a KidException from any KidApi call
 * clears the input and shows its message.
 */
package com.zalveren.kid.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.zalveren.wanfenglive.R
import com.zalveren.adolescent.KidApi
import com.zalveren.adolescent.KidException
import com.zalveren.base.BaseFragment
import com.zalveren.kid.KidManager
import com.zalveren.kid.KidService
import com.zalveren.kid.showToast
import kotlinx.coroutines.launch

class KidPwdFragment : BaseFragment(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager?, type: Int = 0, lastPwd: String? = null, oldPwd: String? = null) {
            val fragment = newInstance(type, lastPwd, oldPwd)
            fragmentManager?.beginTransaction()
                ?.replace(KidManager.instance.kidFragmentLayout, fragment, KidPwdFragment::class.java.simpleName)
                ?.addToBackStack("")
                ?.commit()
        }

        @JvmStatic
        fun newInstance(type: Int, lastPwd: String?, oldPwd: String?): KidPwdFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("lastPwd", lastPwd)
            args.putString("oldPwd", oldPwd)
            val fragment = KidPwdFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Step mode, 0 to 3. Any other value leaves the layout texts unchanged and makes submit do
     * nothing.
     */
    private var type: Int = 0
    /**
     * Password typed in step 0, carried into step 1 for comparison.
     */
    private var lastPwd: String?  = null
    /**
     * Old password already checked in step 2. In step 1, null means first-time setup and non-null
     * means a password change.
     */
    private var oldPwd: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_kid_pwd

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before updateUi, which switches on type.
        arguments?.let {
            type = it.getInt("type")
            lastPwd = it.getString("lastPwd")
            oldPwd = it.getString("oldPwd")
        }
        updateUi()

        requireView().findViewById<KidButton>(R.id.btn_next)!!.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.setOnClickListener(this)

        // The next button is enabled only while the input reports itself complete. Its state
        // before the first callback comes from the layout.
        requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.setTextChangedListener(object : SeparatedEditText.TextChangedListener {
            override fun onInputComplete(text: CharSequence?) {
                requireView().findViewById<KidButton>(R.id.btn_next)!!.isEnabled = true
            }

            override fun onInputIncomplete(text: CharSequence?) {
                requireView().findViewById<KidButton>(R.id.btn_next)!!.isEnabled = false
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> submitPwd()
            R.id.tv_find_pwd -> {
                val fragment = KidFindPwdFragment.newInstance()
                parentFragmentManager.beginTransaction()
                    .replace(KidManager.instance.kidFragmentLayout, fragment, fragment::class.java.simpleName)
                    .addToBackStack("找回密码")
                    .commit()
            }
        }
    }

    /**
     * The find-password link shows only in steps 2 and 3, where an existing password is asked for.
     */
    fun updateUi() {
        when(type){
            0 ->{
                //新设密码
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text =  "设置密码"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text =  "请输入四位密码"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text =  "下一步"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility =  View.GONE
            }
            1 ->{
                //确认密码
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text =  "确认密码"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text =  "请再次输入密码"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text =  "确认"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility =  View.GONE
            }
            2 ->{
                //修改密码
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text =  "修改密码"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text =  "请输入原密码"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text =  "下一步"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility =  View.VISIBLE
            }
            3 ->{
                //关闭青少年模式
                requireView().findViewById<TextView>(R.id.tv_desc)!!.text =  "关闭青少年模式"
                requireView().findViewById<TextView>(R.id.tv_tip)!!.text =  "请输入密码确认"
                requireView().findViewById<KidButton>(R.id.btn_next)!!.text =  "确认"
                requireView().findViewById<TextView>(R.id.tv_find_pwd)!!.visibility =  View.VISIBLE
            }
        }
    }

    /**
     * Inside the try, an exception from a KidApi call skips the rest of that branch, including
     * navigation and toasts.
     */
    private fun submitPwd() {
        launch {
            try {
                when(type){
                    0 -> {
                        //设置新密码，进入确认页
                        show(fragmentManager, 1, requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString(),oldPwd)
                    }
                    1 -> {
                        //校验是否一致
                        if(lastPwd != requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString()){
                            requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.clearText()
                            activity.showToast("您两次输入的密码不一致哦")
                        }else{
                            //成功  如果oldPwd为null，则说明是首次设置
                            if(oldPwd == null){
                                val pwd = requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString()
                                KidApi.instance.upLockStatus(1, pwd)
                                KidService.startKidService(activity)
                                activity.showToast("青少年模式已开启")
                            }else{
                                val newPwd = requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString()
                                // oldPwd is non-null in this else branch. Example: checked old
                                // password "1111" and new "2222" give updatePassword("1111",
                                // "2222").
                                KidApi.instance.updatePassword(oldPwd!!, newPwd)
                                activity?.finish()
                                activity.showToast("密码修改成功")
                            }
                            // Runs after both the enable and the change path. The context check
                            // avoids requireContext throwing once the fragment is detached.
                            if (context!=null) {
                                KidManager.instance.launchKidActivity(requireContext())
                            }
                        }
                    }
                    2 -> {
                        //校验原密码后进入设置新密码页
                        val pwd = requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString()
                        KidApi.instance.checkPassword(pwd)
                        // The checked password becomes oldPwd for step 0, which forwards it to
                        // step 1, so confirmation takes the updatePassword branch. lastPwd is
                        // passed along unchanged.
                        show(fragmentManager, 0, lastPwd, requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString())
                    }
                    3 -> {
                        //关闭青少年模式
                        val pwd1 = requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.text.toString()
                        // Value 2 here, against 1 in the enable path, selects the off state.
                        KidApi.instance.upLockStatus(2, pwd1)
                        KidService.stopKidMode(activity)
                        activity.showToast("青少年模式已关闭")
                    }
                }
            }catch (e: KidException){
                // Only KidException is caught. The input is cleared so the user can retype.
                requireView().findViewById<SeparatedEditText>(R.id.etPwd)!!.clearText()
                activity.showToast(e.msg)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

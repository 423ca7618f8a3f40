/*
 * Hosts one child fragment in R.id.frame. The child is a KidFragment while KidManager reports
 * protected mode, and the flavor's own home fragment otherwise. onCreateView inflates the data
 * binding and calls initView. onViewCreated then picks or restores the child, commits it,
 * registers this object with KidManager, and runs loadData and initListeners in that order. The
 * class implements (Boolean) -> Unit, so KidManager calls invoke when the mode changes, and invoke
 * swaps the child through refreshFragment. onDestroyView unregisters it again.
 */
package com.zalveren.miaolive.majia.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.ui.fragment.BaseFragment
import com.zalveren.kid.KidManager
import com.zalveren.kid.view.KidFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.anchors.HotAnchorViewModel
import com.zalveren.wanfenglive.R

abstract class BaseHomeFragment<T : ViewDataBinding> : BaseFragment(), (Boolean) -> Unit {

    /**
     * Scoped to the activity, so fragments in the same activity get the same HotAnchorViewModel
     * instance.
     */
    val viewModel: HotAnchorViewModel by lazy { ViewModelProvider(requireActivity()).get(HotAnchorViewModel::class.java) }

    /**
     * Set in onCreateView before initView runs, and reading it before then throws.
     */
    lateinit var mBinding: T

    private var currentFragment: Fragment? = null


    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initListeners()

    abstract fun loadData()

    abstract fun onModeChanged(inKidMode: Boolean)

    abstract fun createHomeFragment(): Fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        initView()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerEventBus()
        // After recreation the child is looked up from the saved state rather than created anew.
        if (savedInstanceState != null) {
            //首页销毁重建
            currentFragment = if (KidManager.isProtected()) {
                findSavedChildFragment(savedInstanceState, KidFragment::class.java)
            } else {
                findSavedChildFragment(savedInstanceState, javaClass)
            }
        } else {
            selectFragment(KidManager.isProtected())
        }
        // Covers a restore that found nothing, so the commit below always has a child to place.
        if (currentFragment == null) {
            selectFragment(KidManager.isProtected())
        }
        // The tag is the child's simple class name, and selectFragment searches by tag so it can
        // reuse this instance.
        childFragmentManager.beginTransaction().replace(
            R.id.frame,
            currentFragment!!,
            currentFragment?.javaClass?.simpleName
        ).commitAllowingStateLoss()
        // Registered only after the first child is committed, so a mode change cannot reach
        // refreshFragment before a child exists.
        KidManager.addListener(this)
        val homeFloatWindow = User.get().homeFloatWindow
        // The float window is set only for a non-null config whose type is positive.
        if (homeFloatWindow != null && homeFloatWindow.type > 0) {
            AdManager.getInstance().setFloatWindow(true, homeFloatWindow)
        }
        loadData()
        initListeners()
    }


    open fun selectFragment(inKidMode: Boolean) {
        // An existing child with the matching tag is reused, and a new one is built only when none
        // is found.
        currentFragment = if (inKidMode) {
            //青少年模式
            findChildFragmentByTag(KidFragment::class.java.simpleName) ?: KidFragment.newInstance()
        } else {
            //正常模式
            findChildFragmentByTag(this@BaseHomeFragment.javaClass.simpleName)
                ?: createHomeFragment()
        }
        // Called after currentFragment is assigned, so implementations can read the new child.
        onModeChanged(inKidMode)
    }

    open fun isContentAllowed(): Boolean {
        return if (KidManager.isProtected()) {
            // Relies on a protected mode always having selected a KidFragment as the child.
            val kidFragment = currentFragment as KidFragment
            kidFragment.isContentAllowed()
        } else {
            true
        }
    }

    open fun refreshFragment(inKidMode: Boolean) {
        // Does nothing while detached or before onViewCreated has picked a first child.
        if (activity == null || currentFragment == null) {
            return
        }
        selectFragment(inKidMode)
        currentFragment?.run {
            // commitAllowingStateLoss lets the swap run even after the state is saved, and in that
            // case the swap may be lost on restore.
            this@BaseHomeFragment.childFragmentManager.beginTransaction()
                .replace(R.id.frame, this@run, this@run.javaClass.simpleName).commitAllowingStateLoss()

        }
    }

    override fun invoke(inKid: Boolean) {
        refreshFragment(inKid)
    }

    fun tintIcon(@ColorRes colorRes: Int, imageView: ImageView) {
        val drawable = DrawableCompat.wrap(imageView.drawable)
        DrawableCompat.setTintList(
            drawable,
            ContextCompat.getColorStateList(requireActivity(), colorRes)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with addListener in onViewCreated, so a destroyed view no longer receives mode
        // changes.
        KidManager.removeListener(this)

    }


}

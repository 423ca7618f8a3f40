/*
 * Drives the home screen: a tab pager built from the view model's hot data, an ad banner, header
 * buttons and a red-dot cue on the message entry. initView starts loading through
 * viewModel.initData, and initListeners observes hotData, so each emission rebuilds the tabs.
 * loadData and the two EventBus handlers fill or hide the banner from AdManager's cached home ads,
 * and banner clicks index into that same list. onModeChanged swaps the normal layout for a single
 * frame in young mode. onResume and onPause start and stop the red-dot animation from a flag
 * stored in the local database.
 */
package com.zalveren.miaolive.ui.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.app.ui.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.zalveren.kid.KidManager
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.database.DataBase
import com.zalveren.miaolive.databinding.HomeBaseBinding
import com.zalveren.miaolive.majia.base.BaseHomeFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.HomeTabFragmentFactory
import com.zalveren.miaolive.model.AdInfo
import com.zalveren.miaolive.model.Anchor
import com.zalveren.miaolive.model.HomeTab
import com.zalveren.miaolive.model.HotAnchorData
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.HomeAdEvent
import com.zalveren.miaolive.model.event.HomeFloatWindow
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.third.permission.PermissionRequest
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.RankingActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.adapter.HomePagerAdapter
import com.zalveren.miaolive.ui.view.OpenLivePopup
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.DeviceCheck
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.miaolive.util.ListUtil
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.wanfenglive.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseHomeFragment<HomeBaseBinding>(), View.OnClickListener, ItemClickListener {

    /**
     * Created on the first showRedDot call and reused afterwards; hideRedDot only cancels it and
     * never clears it.
     */
    private var redDotAnimator: Animator? = null
    /**
     * The list last given to the banner adapter; onClick(view, pos) reads ads from it by banner
     * position, so the two must stay the same list.
     */
    private var adList: List<AdInfo>? = null

    /**
     * homeTabs, tabNames and tabFragments are parallel lists: index i of each describes the same
     * tab, and renderHotTabs clears and refills all three together.
     */
    private val homeTabs = mutableListOf<HomeTab>()
    private val tabNames = mutableListOf<String>()
    private val tabFragments = mutableListOf<BaseFragment>()

    override fun getLayoutId(): Int = R.layout.home_fragment

    override fun createHomeFragment(): Fragment = Fragment()

    /**
     * The click listener set on the binding routes layout clicks to onClick(View), and the status
     * bar height is passed in as the level; the data requested here arrives later through hotData.
     */
    override fun initView() {
        mBinding?.let {
            it.setClickListener(this)
            it.setLevel(DensityUtil.getStatusBarHeight(activity))
        }
        viewModel.initData()
    }

    override fun initListeners() {

        // Tied to viewLifecycleOwner, so the observer is removed with the view and re-added when
        // the view is recreated.
        viewModel.hotData.observe(viewLifecycleOwner, Observer {
            renderHotTabs(it)
        })
    }

    private fun renderHotTabs(data: HotAnchorData) {
        // Emissions that are not marked as initialised are ignored, and an empty tab list leaves
        // the current tabs in place.
        if (!data.isInit) return
        val hotTabs = data.homeTabs
        if (ListUtil.isNotEmpty(hotTabs)) {
            // This edits the list held by the emitted data itself, not a copy.
            hotTabs.removeAll { it.tabid == 100 || it.tabid == 102 }
            homeTabs.clear()
            tabNames.clear()
            tabFragments.clear()
            homeTabs.addAll(hotTabs)

            val tabsSize = homeTabs.size
            var defaultPosition = 0
            // The default position ends up at the last tab whose tabid is 1; for tabids [5, 1, 7]
            // it is 1, and with no such tab it stays 0.
            for (i in 0 until tabsSize) {
                val homeTab = homeTabs[i]
                tabNames.add(homeTab.tabName)
                tabFragments.add(HomeTabFragmentFactory().createFragment(homeTab, childFragmentManager))
                if (homeTab.tabid == 1) {
                    defaultPosition = tabNames.size - 1
                }
            }

            // The tabs that getTabAt returns below exist only after the adapter is attached to the
            // linked ViewPager.
            mBinding?.tabLayout?.setupWithViewPager(mBinding?.viewPager)
            // toList hands the adapter its own copy, so a later clear of tabFragments does not
            // empty the adapter's list.
            val pagerAdapter = HomePagerAdapter(childFragmentManager, tabFragments.toList(), tabNames)
            mBinding?.viewPager?.apply {
                // The limit equals the tab count, so every tab page stays alive; with 6 tabs the
                // limit is 6.
                offscreenPageLimit = homeTabs.size
                adapter = pagerAdapter
            }

            for (i in 0 until tabsSize) {
                val tab = mBinding?.tabLayout?.getTabAt(i)
                if (tab != null) {
                    // Each tab gets its own custom view; TabLayout writes the tab title into the
                    // view with id android.R.id.text1, which the styling code below looks up.
                    val tabView = LayoutInflater.from(context).inflate(R.layout.view_home_tab, null)
                    tab.customView = tabView
                }
            }

            // Selected and reselected tabs use style home_tab1 with the dark colour, and
            // unselected tabs use home_tab2 with the grey colour; view_home_tab must contain a
            // TextView with id text1 or the non-null assertions throw.
            mBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    customView?.let {
                        val textView = it.findViewById<TextView>(android.R.id.text1)!!
                        textView.setTextAppearance(context, R.style.home_tab1)
                        textView.setTextColor(Color.parseColor("#343434"))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    customView?.let {
                        val textView = it.findViewById<TextView>(android.R.id.text1)!!
                        textView.setTextAppearance(context, R.style.home_tab2)
                        textView.setTextColor(Color.parseColor("#9A9A9A"))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    val customView = tab.customView
                    customView?.let {
                        val textView = it.findViewById<TextView>(android.R.id.text1)!!
                        textView.setTextAppearance(context, R.style.home_tab1)
                        textView.setTextColor(Color.parseColor("#343434"))
                    }
                }
            })

            // The default tab is styled here directly, so it looks selected whether select() fires
            // onTabSelected or, if it is already the current tab, onTabReselected.
            val customView = mBinding!!.tabLayout.getTabAt(defaultPosition)!!.customView
            if (customView != null) {
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                mBinding!!.tabLayout.getTabAt(defaultPosition)!!.select()
                if (textView != null) {
                    textView.setTextAppearance(context, R.style.home_tab1)
                    textView.setTextColor(Color.parseColor("#343434"))
                }
            }
        }
    }

    private fun initBannerListener() {
        // Banner item clicks go to onClick(view, pos) below.
        mBinding?.includeBanner?.adBannerViewPage2?.setOnItemChildClickListener(this)
    }

    /**
     * 初始化广告
     */
    override fun loadData() {
        // When ads exist, the banner loops and turns at an interval taken from the first ad's
        // cutTime; when there are none, it stops turning and is hidden.
        adList = AdManager.getInstance().homeAds
        if (ListUtil.isNotEmpty(adList)) {
            mBinding?.includeBanner?.adBannerViewPage2?.setAdapter(adList)
            val adInfo = adList?.get(0)
            val cutTime = adInfo?.cutTime
            mBinding?.includeBanner?.adBannerViewPage2?.setCanLoop(true)
            // A cutTime of 0 falls back to 3, so cutTime 0 gives 3 and cutTime 5 gives 5; the ad
            // count is passed along with it.
            mBinding?.includeBanner?.adBannerViewPage2?.startTurning(if (cutTime == 0) 3 else cutTime!!.toLong(), adList!!.size)
            mBinding?.includeBanner?.adBannerViewPage2?.visibility = View.VISIBLE
            initBannerListener()
        } else {
            mBinding?.includeBanner?.adBannerViewPage2?.setCanLoop(false)
            mBinding?.includeBanner?.adBannerViewPage2?.stopTurning()
            mBinding?.includeBanner?.adBannerViewPage2?.visibility = View.GONE
        }
    }

    override fun onModeChanged(young: Boolean) {
        // Young mode hides the tabs, top row, pager and message entry and shows only the title and
        // the frame; the other branch shows the tabs, top row and pager again and hides the title
        // and frame.
        if (young) {
            mBinding?.include?.setLevel(8)
            mBinding?.include?.rlMessage?.visibility = View.GONE
            mBinding?.include?.tvTitle?.text = "青少年模式"
            mBinding?.include?.tvTitle?.visibility = View.VISIBLE
            mBinding?.tabLayout?.visibility = View.GONE
            mBinding?.lltop?.visibility = View.GONE
            mBinding?.viewPager?.visibility = View.GONE
            mBinding?.frame?.visibility = View.VISIBLE
        } else {
            mBinding?.include?.setLevel(0)
            mBinding?.include?.tvTitle?.visibility = View.GONE
            mBinding?.tabLayout?.visibility = View.VISIBLE
            mBinding?.lltop?.visibility = View.VISIBLE
            mBinding?.viewPager?.visibility = View.VISIBLE
            mBinding?.frame?.visibility = View.GONE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_start_live ->
                if (KidManager.isProtected) {
                    ToastUtil.showToastText("青少年模式暂不支持该功能哦")
                } else {
                    val user = User.get()
                    if (user.isTourist) {
                        TouristBindDialogFragment.show(activity)
                    } else {
                        val openLivePopup = OpenLivePopup(context)
                        openLivePopup.setListener(object : OpenLivePopup.OpenLiveListener {
                            override fun openLive(anchor: Anchor?) {
                                // The popup must supply a non-null anchor, or the assertion throws
                                // before startLive runs.
                                startLive(anchor!!)
                            }
                        })
                        openLivePopup.showAsDropDownAt(view)
                    }
                }
            R.id.rl_message -> {
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            R.id.iv_ranking_list ->
                if (KidManager.isProtected) {
                    ToastUtil.showToastText("青少年模式暂不支持该功能哦")
                } else {
                    startActivity(Intent(activity, RankingActivity::class.java))
                }
            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                // The overseas flag chooses between the two search screens.
                val cls = if (AppHolder.getInstance().isOverseas) SearchOverseasActivity::class.java else SearchActivity::class.java
                startActivity(Intent(activity, cls))
            }
        }
    }

    fun startLive(anchor: Anchor) {
        MobclickAgent.onEvent(context, "main_start_ive_click")

        // On a fixed set of brand strings, on that one brand when it has a notch and runs API M or
        // later, and on any device below API M, the hardware itself is probed; when the probe
        // fails, a settings dialog is shown and the method returns early.
        val isHtcCheck = "htc" == Build.BRAND && DensityUtil.hasNotch()
        val htcCheck = isHtcCheck && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        if ("vivo" == Build.BRAND || "OPPO" == Build.BRAND || "Meizu" == Build.BRAND || htcCheck
                || "Meitu" == Build.BRAND || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // In the notch case only the camera is probed; in the other cases both the microphone
            // and the camera must be present.
            if (htcCheck) {
                if (!DeviceCheck.hasCamera()) {
                    PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting,
                            R.string.cancel, null, 16061)
                    return
                }
            } else {
                if (!DeviceCheck.hasMicrophone() || !DeviceCheck.hasCamera()) {
                    PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting,
                            R.string.cancel, null, 16061)
                    return
                }
            }
        }

        val user = User.get()
        // A verified real-name user goes straight to RoomActivity; any other user first sees
        // RealNameDialogFragment, whose continueLive callback opens the same room.
        if (user.realNameAuth != null && user.realNameAuth.isRealNameAuth) {
            startActivity(RoomActivity.getIntent(activity, anchor, true))
        } else {
            val fragment = RealNameDialogFragment()
            fragment.setListener(object : RealNameDialogFragment.OnContinueLiveListener {
                override fun continueLive() {
                    startActivity(RoomActivity.getIntent(activity, anchor, true))
                }
            })
            fragment.show(childFragmentManager, "")
        }
    }

    override fun onResume() {
        super.onResume()
        val user = User.get()
        // Only logged-in users are checked; for others the red-dot state is left unchanged.
        if (user.isLogin) {

            val localDBManager = DataBase.getDbInstance(activity)
            val redDot = localDBManager.redDot
            if (redDot != null && redDot.hasRedDot()) {
                showRedDot()
            } else {
                hideRedDot(true)
            }
        }
    }

    /**
     * onPause passes false, which stops the shaking but keeps the dot visible; passing true also
     * hides the dot.
     */
    fun hideRedDot(gone: Boolean) {
        if (gone) mBinding?.include?.ivRedDot?.visibility = View.GONE
        if (redDotAnimator != null && redDotAnimator!!.isRunning)
            redDotAnimator!!.cancel()
    }

    fun showRedDot() {
        mBinding!!.include.ivRedDot.visibility = View.VISIBLE
        if (redDotAnimator == null) {
            // The message entry is moved from 0 to 20 pixels along X and back every 300 ms,
            // repeating without end, which gives a shaking effect.
            redDotAnimator = ObjectAnimator.ofFloat(mBinding!!.include.rlMessage,
                    "translationX", 0f, 20f).apply {
                duration = 300
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                interpolator = AccelerateDecelerateInterpolator()
                setTarget(mBinding!!.include.rlMessage)
            }
        }
        // Runs on every call, including calls that reuse an existing animator.
        redDotAnimator?.start()
    }

    /**
     * Being sticky, this handler also receives a HomeFloatWindow posted before it was registered.
     * A stopFloatWindow of 1 marks the float window as not shown; any other value marks it as
     * shown. Either way the banner is then reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(homeFloatWindow: HomeFloatWindow) {
        AdManager.getInstance().setFloatWindowShown(homeFloatWindow.stopFloatWindow != 1)
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(homeAdEvent: HomeAdEvent) {
        loadData()
    }

    override fun onPause() {
        super.onPause()
        hideRedDot(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the sticky RedDot event means a later subscriber does not receive an outdated
        // one.
        val redDot = EventBus.getDefault().getStickyEvent(RedDot::class.java)
        if (redDot != null) EventBus.getDefault().removeStickyEvent(redDot)
    }

    /**
     * New-people ads open a web screen for type 2 or a web dialog for type 1, and other types do
     * nothing. Other ads open the room when roomId is non-zero, or else open a non-empty link with
     * a 1-based position, so pos 0 becomes 1.
     */
    override fun onClick(view: View, pos: Int) {
        val adList = adList ?: return
        val item = adList[pos] ?: return
        val url = item.link
        if (item.isNewPeople) {
            if (item.type == 2) {
                WebActivity.startIntent(activity, url)
            } else if (item.type == 1) {
                // The dialog is shown at most once at a time, looked up by its class name tag.
                if (childFragmentManager.findFragmentByTag(WebDialogFragment::class.java.simpleName) != null) return
                WebDialogFragment.newInstance(url, 3).show(childFragmentManager, WebDialogFragment::class.java.simpleName)
            }
        } else if (item.roomId != 0) {
            val anchor = Anchor(item)
            startActivity(RoomActivity.getIntent(activity, anchor))
        } else if (!TextUtils.isEmpty(url)) {
            LinkOpener.openLink(activity, url, pos + 1)
        }
    }

    override fun onLazyLoad() {
    }

}

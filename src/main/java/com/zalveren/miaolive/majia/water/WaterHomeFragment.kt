/*
 * Builds the home screen: a TabLayout bound to a ViewPager whose pages come from the view model's
 * hot data, an ad banner fed by AdManager, and a message entry with a pulsing red dot. initView
 * starts the view model load, and the observer set in initListeners hands each result to
 * renderHotData, which rebuilds the tabs and pages. loadData refills the banner and runs again on
 * the HomeFloatWindow and HomeAdEvent bus events. Red-dot state is read from DataBase in onResume,
 * and each RedDot event merges one flag into the stored SysMessageRedDot. redDotAnimator is
 * created once and reused by showRedDot and hideRedDot.
 */
package com.zalveren.miaolive.majia.water

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.app.ui.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.HomeActivityBindingBase
import com.zalveren.miaolive.database.DataBase
import com.zalveren.miaolive.majia.base.BaseHomeFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.manager.HomeTabFragmentFactory
import com.zalveren.miaolive.model.AdInfo
import com.zalveren.miaolive.model.Anchor
import com.zalveren.miaolive.model.HomeTab
import com.zalveren.miaolive.model.HotAnchorData
import com.zalveren.miaolive.model.SysMessageRedDot
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.HomeAdEvent
import com.zalveren.miaolive.model.event.HomeFloatWindow
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.adapter.HomePagerAdapter
import com.zalveren.miaolive.ui.fragment.WebDialogFragment
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.miaolive.util.ListUtil
import com.zalveren.wanfenglive.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页：顶部 Tab + ViewPager，附广告轮播与消息红点。父类为 [BaseHomeFragment]。
 */
class WaterHomeFragment : BaseHomeFragment<HomeActivityBindingBase>(), View.OnClickListener, ItemClickListener {

    /**
     * Created lazily by showRedDot and kept for the fragment's lifetime, so later calls restart
     * the same animator instead of building new ones.
     */
    private var redDotAnimator: Animator? = null
    /**
     * sysFlag, commentFlag and praiseFlag hold the last merged red-dot flags; each handled RedDot
     * event rewrites them before they are saved.
     */
    private var sysFlag = 0
    private var commentFlag = 0
    private var praiseFlag = 0
    /**
     * Last list read in loadData; banner taps index into it by position, so it must match what the
     * banner adapter was given.
     */
    private var adList: List<AdInfo>? = null
    /**
     * homeTabs, tabNames and fragments are parallel lists where index i describes the same page;
     * renderHotData clears and refills all three together.
     */
    private val homeTabs: MutableList<HomeTab> = ArrayList<HomeTab>()
    private val tabNames: MutableList<String> = ArrayList<String>()
    private val fragments: MutableList<BaseFragment> = ArrayList<BaseFragment>()

    override fun getLayoutId(): Int = R.layout.water_home_fragment

    override fun initView() {
        val binding = mBinding
        binding?.clickListener = this
        binding?.setUnreadCount(DensityUtil.getStatusBarHeight(activity))
        // The result of this load reaches renderHotData through the observer registered in
        // initListeners.
        viewModel.initData()
    }

    override fun initListeners() {
        viewModel.getHotData()
            .observe(getViewLifecycleOwner(), object : Observer<HotAnchorData> {
                override fun onChanged(stringListHashMap: HotAnchorData) {
                    renderHotData(stringListHashMap)
                }
            })
    }

    private fun renderHotData(stringListHashMap: HotAnchorData) {
        // Data that is not yet initialised is ignored, and any existing tabs stay in place.
        if (!stringListHashMap.isInit()) {
            return
        }

        val tabsList: MutableList<HomeTab> = stringListHashMap.getHomeTabs()
        if (ListUtil.isNotEmpty(tabsList)) {
            var index = 0
            while (index < tabsList.size) {
                val homeTab = tabsList[index]
                // Removes every tab whose tabid is 100 from the returned list in place; stepping
                // index back after a removal keeps the element that shifted into this slot from
                // being skipped. Example: ids [1,100,100,3] become [1,3].
                if (homeTab.tabid == 100 && tabsList.remove(homeTab)) {
                    index--
                }
                index++
            }
        }

        // If no tabs came or all were removed, nothing below runs and the previous pages stay.
        if (ListUtil.isNotEmpty(tabsList)) {
            homeTabs.clear()
            tabNames.clear()
            fragments.clear()
            homeTabs.addAll(tabsList)

            // Stays 0 when no tab has tabid 1; if several do, the last one wins because each match
            // overwrites it.
            var currentItem = 0
            for (i in 0..<homeTabs.size) {
                val homeTab = homeTabs.get(i)
                tabNames.add(homeTab.tabName)
                // Pages are built with the child fragment manager, so they are nested inside this
                // fragment.
                fragments.add(HomeTabFragmentFactory().createFragment(homeTab, childFragmentManager))

                if (homeTab.tabid == 1) {
                    currentItem = tabNames.size - 1
                }
            }

            // 加载页面
            val binding = mBinding!!
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            val homePagerAdapter = HomePagerAdapter(
                childFragmentManager,
                fragments.toList(),
                tabNames
            )
            // Keeps every page alive offscreen so switching tabs does not recreate pages; with 5
            // tabs the limit is 5.
            binding.viewPager.setOffscreenPageLimit(homeTabs.size)
            binding.viewPager.setAdapter(homePagerAdapter)
            // Custom views are set after setAdapter because the TabLayout only has tabs once the
            // linked adapter has populated it.
            for (i in 0 until homeTabs.size) {
                binding.tabLayout.getTabAt(i)?.setCustomView(
                    LayoutInflater.from(context).inflate(R.layout.view_home_tab, null)
                )
            }
            // Selected and reselected tabs get the home_tab1 style with #FF5E2A text; unselected
            // tabs get home_tab2 with #666666.
            binding.tabLayout.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        // The inflated tab view must contain a TextView with id
                        // android.R.id.text1, or the non-null assertion throws.
                        val textView = it.findViewById<TextView>(android.R.id.text1)!!
                        textView.setTextAppearance(
                            context,
                            R.style.home_tab1
                        )
                        // The colour is set after the text appearance so that this explicit colour
                        // overrides any colour the style sets.
                        textView.setTextColor(Color.parseColor("#FF5E2A"))
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        val textView = it.findViewById<TextView>(android.R.id.text1)!!
                        textView.setTextAppearance(
                            context,
                            R.style.home_tab2
                        )
                        textView.setTextColor(Color.parseColor("#666666"))
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        val textView = it.findViewById<TextView>(android.R.id.text1)!!
                        textView.setTextAppearance(
                            context,
                            R.style.home_tab1
                        )
                        textView.setTextColor(Color.parseColor("#FF5E2A"))
                    }
                }
            })
            // 默认选中 tabid 为 1 的 Tab
            val currentTab = binding.tabLayout.getTabAt(currentItem)!!.customView
            // Selects the tab chosen above and also applies the selected style to its text
            // directly.
            if (currentTab != null) {
                val textView = currentTab.findViewById<TextView>(android.R.id.text1)
                binding.tabLayout.getTabAt(currentItem)!!.select()
                textView?.setTextAppearance(
                    context,
                    R.style.home_tab1
                )
                textView?.setTextColor(Color.parseColor("#FF5E2A"))
            }
        }
    }

    private fun bindBannerListener() {
        val binding = mBinding!!
        // Taps on banner items arrive in onClick(View, Int) below.
        binding.includeBanner.adBannerViewPage2.setOnItemChildClickListener(this)
    }

    /**
     * Re-reads the home ads on each call: a non-empty list starts the looping banner, while an
     * empty or null list stops turning and hides it.
     */
    override fun loadData() {
        val adManager = AdManager.getInstance()
        adList = adManager.getHomeAds()
        if (ListUtil.isNotEmpty(adList)) {
            val binding = mBinding!!
            binding.includeBanner.adBannerViewPage2.setAdapter(adList)
            val cutTime = adList?.get(0)?.cutTime
            mBinding!!.includeBanner.adBannerViewPage2.setCanLoop(true)
            // A missing or zero cutTime on the first ad falls back to 3, and that one value is
            // used for every slide; cutTime 5 gives interval 5.
            val interval = (if (cutTime == null || cutTime == 0) 3 else cutTime).toLong()
            mBinding!!.includeBanner.adBannerViewPage2.startTurning(interval, adList!!.size)
            mBinding!!.includeBanner.adBannerViewPage2.setVisibility(View.VISIBLE)
            // The click listener is bound only after the adapter has been given the current list.
            bindBannerListener()
        } else {
            val binding = mBinding!!
            binding.includeBanner.adBannerViewPage2.setCanLoop(false)
            binding.includeBanner.adBannerViewPage2.stopTurning()
            binding.includeBanner.adBannerViewPage2.setVisibility(View.GONE)
        }
    }

    /**
     * With chatMode true, the tabs, top bar, pager and message entry are hidden and the title and
     * frame are shown; false reverses each visibility.
     */
    override fun onModeChanged(chatMode: Boolean) {
        val binding = mBinding!!
        if (chatMode) {
            binding.setMessageCount(8)
            binding.rlMessage.visibility = View.GONE
            binding.tvTitle.setText("青少年模式")
            binding.tvTitle.visibility = View.VISIBLE
            binding.tabLayout.visibility = View.GONE
            binding.lltop.visibility = View.GONE
            binding.viewPager.visibility = View.GONE
            binding.frame.visibility = View.VISIBLE
        } else {
            binding.setMessageCount(0)
            binding.rlMessage.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            binding.lltop.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
            binding.frame.visibility = View.GONE
        }
    }

    /**
     * Handles views bound through clickListener; ids other than the two below are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_search -> {
                // Each tap is logged as an analytics event before navigating.
                MobclickAgent.onEvent(
                    activity,
                    "main_search_click"
                )
                // When AppHolder reports overseas, SearchOverseasActivity opens; otherwise
                // SearchActivity opens.
                if (AppHolder.getInstance().isOverseas()) {
                    startActivity(
                        Intent(
                            activity,
                            SearchOverseasActivity::class.java
                        )
                    )
                } else {
                    startActivity(
                        Intent(activity, SearchActivity::class.java)
                    )
                }
            }

            R.id.rl_message -> {
                MobclickAgent.onEvent(
                    activity,
                    "main_message_click"
                )
                startActivity(
                    Intent(activity, MessageActivity::class.java)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val user = User.get()
        // Only a logged-in user's dot is refreshed; otherwise the dot keeps whatever state it had.
        if (user.isLogin) {
            val dataBase = DataBase.getDbInstance(
                activity
            )
            val redDot = dataBase.getRedDot()
            if (redDot != null && redDot.hasRedDot()) {
                // A stored record that has a dot restarts the animation that onPause stopped;
                // otherwise the dot is hidden.
                showRedDot()
            } else {
                hideRedDot(true)
            }
        }
    }

    /**
     * Sticky, so a RedDot posted before this subscriber registered is still delivered; onDestroy
     * removes it so it is not replayed later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: RedDot) {
        val binding = mBinding!!
        if (binding.ivRedDot.visibility != View.VISIBLE) {
            showRedDot()
        }
        val dataBase = DataBase.getDbInstance(
            activity
        )
        val redDot = dataBase.getRedDot()
        // Sets the flag for the event type to 1 (0 system, 1 comment, 2 praise) and copies the
        // other two from the stored record, or uses 0 when none is stored. Example: type 1 with
        // stored (1,0,1) saves (1,1,1). Any other type leaves the fields as they were and saves
        // them.
        when (event.type) {
            0 -> if (redDot != null) {
                sysFlag = 1
                commentFlag = redDot.getCommentFlag()
                praiseFlag = redDot.getPraiseFlag()
            } else {
                sysFlag = 1
                commentFlag = 0
                praiseFlag = 0
            }

            1 -> if (redDot != null) {
                sysFlag = redDot.getSysFlag()
                commentFlag = 1
                praiseFlag = redDot.getPraiseFlag()
            } else {
                sysFlag = 0
                commentFlag = 1
                praiseFlag = 0
            }

            2 -> if (redDot != null) {
                sysFlag = redDot.getSysFlag()
                commentFlag = redDot.getCommentFlag()
                praiseFlag = 1
            } else {
                sysFlag = 0
                commentFlag = 0
                praiseFlag = 1
            }
        }

        // The merged flags replace the stored record, which onResume reads later.
        DataBase.getDbInstance(activity).saveRedDot(
            SysMessageRedDot(
                sysFlag,
                commentFlag,
                praiseFlag
            )
        )
    }

    /**
     * @param isHide false仅停止动画；true停止动画并隐藏红点
     */
    fun hideRedDot(isHide: Boolean) {
        if (isHide) {
            val binding = mBinding!!
            binding.ivRedDot.visibility = View.GONE
        }
        // Cancels only a running animator and keeps it, so showRedDot can start it again.
        val animator = redDotAnimator
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel()
            }
        }
    }

    /**
     * 显示红点动画
     */
    fun showRedDot() {
        val binding = mBinding!!
        binding.ivRedDot.visibility = View.VISIBLE
        // Built once: rlMessage slides from 0 to 20 px along X over 300 ms, reversing forever with
        // an ease-in-out curve.
        if (redDotAnimator == null) {
            val animator = ObjectAnimator.ofFloat(
                binding.rlMessage, "translationX", 0f, 20f
            )
            animator.setDuration(300)
            animator.setRepeatCount(ValueAnimator.INFINITE)
            animator.setRepeatMode(ValueAnimator.REVERSE)
            animator.setInterpolator(AccelerateDecelerateInterpolator())
            animator.setTarget(binding.rlMessage)
            redDotAnimator = animator
        }
        redDotAnimator!!.start()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeFloatWindow) {
        // A stopFloatWindow value of 1 marks the float window as not shown, any other value marks
        // it shown, and then the banner reloads.
        AdManager.getInstance()
            .setFloatWindowShown(event.getStopFloatWindow() != 1)
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HomeAdEvent?) {
        // Not sticky, so only events posted while this fragment is subscribed reload the banner.
        loadData()
    }

    override fun onPause() {
        super.onPause()
        // Stops the motion but keeps the dot visible; onResume later restarts the animation or
        // hides the dot.
        hideRedDot(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the sticky RedDot so a later subscriber does not receive a stale dot event.
        val redDot = EventBus.getDefault().getStickyEvent(RedDot::class.java)
        if (redDot != null) {
            EventBus.getDefault().removeStickyEvent(redDot)
        }
    }

    override fun onClick(view: View, position: Int) {
        // Taps are ignored when no ad list is loaded or the entry at position is null.
        val adInfo = adList ?: return
        val info: AdInfo = adInfo[position] ?: return
        val link = info.link
        // For isNewPeople ads, type 2 opens the link in WebActivity and type 1 opens it in a
        // WebDialogFragment; other types do nothing.
        if (info.isNewPeople) {
            if (info.type == 2) {
                WebActivity.startIntent(activity, link)
            } else if (info.type == 1) {
                // The dialog is shown with its class simple name as the tag, so an open one blocks
                // a second.
                if (childFragmentManager.findFragmentByTag(
                        WebDialogFragment::class.java.simpleName
                    ) != null
                ) {
                    return
                }
                WebDialogFragment.newInstance(link, 3).show(
                    childFragmentManager,
                    WebDialogFragment::class.java.getSimpleName()
                )
            }
        } else {
            // Other ads open the room when getRoomId is nonzero, else the link when it is
            // non-empty, with a one-based position; the first slide passes 1.
            if (info.getRoomId() != 0) {
                startActivity(
                    RoomActivity.getIntent(
                        activity,
                        Anchor(info)
                    )
                )
            } else if (!TextUtils.isEmpty(link)) {
                LinkOpener.open(
                    activity,
                    link,
                    position + 1
                )
            }
        }
    }

    /**
     * No lazy work is done here; the pages come from renderHotData.
     */
    override fun onLazyLoad() {
    }

    /**
     * Returns a bare Fragment with no content of its own.
     */
    override fun createHomeFragment(): Fragment {
        // 返回占位 Fragment
        return Fragment()
    }
}

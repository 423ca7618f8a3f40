/*
 * Runs the app's home screen. It builds the title bar, whose search and message buttons change
 * with youth mode, and a looping ad banner whose taps are routed by each ad's fields. Red-dot
 * events arrive sticky on the main thread through EventBus and are merged with flags stored in the
 * database, then saved back. onResume reads those stored flags to show or hide the dot and start
 * or stop the message button's shake, and onPause stops the shake. adList is filled by loadData
 * and read by the banner click handler, so taps only work after loadData has run.
 */
package com.zalveren.miaolive.majia.grape

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.fragment.app.Fragment
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.database.DataBase
import com.zalveren.miaolive.databinding.IncludedPanelBindingBase
import com.zalveren.miaolive.majia.base.BaseHomeFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.model.AdInfo
import com.zalveren.miaolive.model.Anchor
import com.zalveren.miaolive.model.SysMessageRedDot
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.event.RedDot
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.ui.fragment.WebDialogFragment
import com.zalveren.miaolive.util.AppFlavor
import com.zalveren.miaolive.util.ChannelUtil
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.miaolive.util.ListUtil
import com.zalveren.wanfenglive.R
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GrapeHomeFragment : BaseHomeFragment<IncludedPanelBindingBase>(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.grape_home_fragment

    override fun initView() {
        ChannelUtil.setStatusBarMargin(mBinding.appBar, activity)
        mBinding.clickListener = this
    }

    override fun initListeners() {}

    override fun createHomeFragment(): Fragment {
        val key = GrapeHotAnchorFragment::class.java.simpleName
        // Looks up a child fragment tagged with the class's simple name so an existing instance is
        // reused, and creates a new one only when none is found.
        return findChildFragmentByTag(key) ?: GrapeHotAnchorFragment()
    }

    override fun onModeChanged(youthMode: Boolean) {
        val title: String
        // Youth mode hides the search and message entries and uses a fixed title. Otherwise the
        // title string depends on the app flavor. Both branches tint the same two icons.
        if (youthMode) {
            title = "青少年模式"
            mBinding.include.search.visibility = View.GONE
            mBinding.include.rlMessage.visibility = View.GONE
        } else {
            title = if (AppFlavor.isMoreinApp()) {
                getString(R.string.miaobo_title_whole_morein)
            } else {
                getString(R.string.miaobo_title_whole)
            }
            mBinding.include.search.visibility = View.VISIBLE
            mBinding.include.rlMessage.visibility = View.VISIBLE
        }
        mBinding.include.tvTitle.text = title
        tintIcon(R.color.black_80, mBinding.include.ivMessage)
        tintIcon(R.color.black_80, mBinding.include.search)
    }

    /**
     * The banner click handler indexes into this list, so it must be the same list that was handed
     * to the banner adapter.
     */
    private var adList: List<AdInfo>? = null

    override fun loadData() {
        adList = AdManager.getInstance().homeAds
        if (ListUtil.isNotEmpty(adList)) {
            val viewPage = mBinding.includeBanner.adBannerViewPage2
            viewPage.setAdapter(adList)
            // Only the first ad's cutTime sets the interval for the whole banner. For example, a
            // cutTime of 5 with three ads gives startTurning(5, 3).
            val duration = adList!![0].cutTime
            viewPage.setCanLoop(true)
            // A cut time of 0 falls back to 3
            viewPage.startTurning(if (duration == 0) 3L else duration.toLong(), adList!!.size)
            viewPage.visibility = View.VISIBLE
            viewPage.setOnItemChildClickListener { view, position -> onClick(view, position) }
        } else {
            // A null or empty ad list stops looping and turning and hides the banner entirely.
            mBinding.includeBanner.adBannerViewPage2.setCanLoop(false)
            mBinding.includeBanner.adBannerViewPage2.stopTurning()
            mBinding.includeBanner.adBannerViewPage2.visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        // Only the message and search ids are handled, and clicks from any other view are ignored.
        // Search opens the overseas activity when AppHolder reports overseas.
        when (view?.id) {
            R.id.rl_message -> {
                MobclickAgent.onEvent(activity, "main_message_click")
                startActivity(Intent(activity, MessageActivity::class.java))
            }
            R.id.search -> {
                MobclickAgent.onEvent(activity, "main_search_click")
                val targetClass = if (AppHolder.getInstance().isOverseas) {
                    SearchOverseasActivity::class.java
                } else {
                    SearchActivity::class.java
                }
                startActivity(Intent(activity, targetClass))
            }
        }
    }

    open fun onClick(view: View, position: Int) {
        // Returns early when no ad list has been loaded yet.
        val ad = adList?.get(position) ?: return
        val link = ad.link

        // New-user ads open a full web page for type 2 or a web dialog for type 1, and any other
        // type does nothing. Other ads open a live room when roomId is nonzero. Failing that, a
        // non-empty link is used: links ending in .apk go to a system ACTION_VIEW intent, and the
        // rest go to LinkOpener with a 1-based position, so position 0 is passed as 1.
        if (ad.isNewPeople) {
            if (ad.type == 2) {
                WebActivity.startIntent(activity, link)
            } else if (ad.type == 1) {
                // Skips showing the dialog when one with the same tag is already attached, so
                // repeated taps don't stack dialogs.
                if (childFragmentManager.findFragmentByTag(WebDialogFragment::class.java.simpleName) != null) return

                WebDialogFragment.newInstance(link, 3)
                        .show(childFragmentManager, WebDialogFragment::class.java.simpleName)
            }
        } else {
            if (ad.roomId != 0) {
                val anchor = Anchor(ad)
                startActivity(RoomActivity.getIntent(activity, anchor))
            } else if (!TextUtils.isEmpty(link)) {
                if (link.endsWith(".apk")) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    startActivity(intent)
                } else {
                    LinkOpener.openLink(context, link, position + 1)
                }
            }
        }
    }

    /**
     * These three flags mirror the record last saved by onEvent, and each event rewrites all
     * three. The event's own type is forced to 1, while the other two are copied from the stored
     * record, or set to 0 when none is stored.
     */
    private var sysFlag: Int = 0
    private var commentFlag: Int = 0
    private var praiseFlag: Int = 0
    private var redDotAnimator: Animator? = null

    /**
     * Sticky delivery means a RedDot posted before this fragment registered is still received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    open fun onEvent(redDot: RedDot) {
        // Calls showRedDot only when the dot is not already visible, so the shake animation isn't
        // restarted for every event.
        if (mBinding.include.ivRedDot.visibility != View.VISIBLE) {
            showRedDot()
        }

        val dataBase = DataBase.getDbInstance(activity)
        val red = dataBase.redDot

        // Merge the incoming red dot type with the stored flags
        when (redDot.type) {
            0 -> {
                if (red != null) {
                    sysFlag = 1
                    commentFlag = red.commentFlag
                    praiseFlag = red.praiseFlag
                } else {
                    sysFlag = 1
                    commentFlag = 0
                    praiseFlag = 0
                }
            }
            // Example: a type-1 event with stored flags (1, 0, 1) yields (1, 1, 1). A type outside
            // 0 to 2 leaves the fields as they were from the previous event and saves them
            // unchanged.
            1 -> {
                if (red != null) {
                    sysFlag = red.sysFlag
                    commentFlag = 1
                    praiseFlag = red.praiseFlag
                } else {
                    sysFlag = 0
                    commentFlag = 1
                    praiseFlag = 0
                }
            }
            2 -> {
                if (red != null) {
                    sysFlag = red.sysFlag
                    commentFlag = red.commentFlag
                    praiseFlag = 1
                } else {
                    sysFlag = 0
                    commentFlag = 0
                    praiseFlag = 1
                }
            }
        }

        val sysMessageRedDot = SysMessageRedDot(sysFlag, commentFlag, praiseFlag)
        // The saved record is what onResume reads later to decide whether the dot is shown.
        DataBase.getDbInstance(activity).saveRedDot(sysMessageRedDot)
    }

    override fun onResume() {
        super.onResume()
        // When the user is logged out, the dot's visibility and animation are left as they are.
        if (User.get().isLogin) {
            val dataBase = DataBase.getDbInstance(activity)
            val red = dataBase.redDot
            if (red != null && red.hasRedDot()) {
                showRedDot()
            } else {
                hideRedDot(true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes false so the icon stays visible while only the shake stops. onResume restarts the
        // shake through showRedDot when the stored flags still call for it.
        hideRedDot(false)
    }

    fun hideRedDot(hideRedIcon: Boolean) {
        if (hideRedIcon) {
            mBinding.include.ivRedDot.visibility = View.GONE
        }
        // Cancels only a running animator. A hidden icon with no animator is a no-op here.
        if (redDotAnimator?.isRunning == true) {
            redDotAnimator?.cancel()
        }
    }

    open fun showRedDot() {
        mBinding.include.ivRedDot.visibility = View.VISIBLE
        // The animator is created once and reused. It moves the message button's translationX from
        // 0 to 20 over 300 ms, repeating forever in reverse, so the button rocks back and forth.
        if (redDotAnimator == null) {
            val oa = ObjectAnimator.ofFloat(mBinding.include.rlMessage, "translationX", 0f, 20f)
            oa.setDuration(300)
            oa.repeatCount = ValueAnimator.INFINITE
            oa.repeatMode = ValueAnimator.REVERSE
            oa.interpolator = AccelerateDecelerateInterpolator()
            oa.setTarget(mBinding.include.rlMessage)
            redDotAnimator = oa
        }
        redDotAnimator?.start()
    }
}

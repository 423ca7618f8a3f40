/*
 * Fills the waist home page on top of BaseHomeFragment. initView wires the message and search
 * icons to onClick, loadData fills the ad banner from AdManager, onResume refreshes the message
 * red dot, and onModeChanged hides messages and the banner footer in kid mode. adList is shared
 * between loadData and openAd, so a clicked banner position maps to the ad list last loaded.
 */
package com.zalveren.miaolive.majia.waist

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.database.DataBase
import com.zalveren.miaolive.databinding.FrameHeaderBinding
import com.zalveren.miaolive.majia.base.BaseHomeFragment
import com.zalveren.miaolive.manager.AdManager
import com.zalveren.miaolive.model.AdInfo
import com.zalveren.miaolive.model.Anchor
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.activity.MessageActivity
import com.zalveren.miaolive.ui.activity.RoomActivity
import com.zalveren.miaolive.ui.activity.SearchActivity
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity
import com.zalveren.miaolive.ui.activity.WebActivity
import com.zalveren.miaolive.util.LinkOpener
import com.zalveren.miaolive.util.ListUtil
import com.zalveren.wanfenglive.R

/**
 * Home page of the waist flavor: a toolbar (title, messages with red dot, search), the ad
 * banner, and WaistHotAnchorFragment (or the kid page) in the frame below.
 */
class WaistHomeFragment : BaseHomeFragment<FrameHeaderBinding>(), View.OnClickListener {

    private var adList: List<AdInfo>? = null

    override fun getLayoutId(): Int = R.layout.waist_home_fragment

    override fun initView() {
        // Each view is looked up with findViewById and a safe call, so any of the three ids
        // missing from the layout is skipped instead of failing.
        for (id in intArrayOf(R.id.iv_message, R.id.iv_search, R.id.search)) {
            mBinding.root.findViewById<View>(id)?.setOnClickListener(this)
        }
    }

    override fun initListeners() {}

    override fun createHomeFragment(): Fragment {
        // Reuses a child fragment found under the class's simple name before creating a new one,
        // so an existing instance is kept instead of a second one being made.
        return findChildFragmentByTag(WaistHotAnchorFragment::class.java.simpleName) ?: WaistHotAnchorFragment()
    }

    override fun onModeChanged(inKidMode: Boolean) {
        // Only visibility changes here; both views return to VISIBLE when kid mode is left.
        mBinding.root.findViewById<View>(R.id.iv_message)?.visibility = if (inKidMode) View.GONE else View.VISIBLE
        mBinding.footerBinding.root.visibility = if (inKidMode) View.GONE else View.VISIBLE
    }

    override fun loadData() {
        adList = AdManager.getInstance().homeAds
        val banner = mBinding.footerBinding.adBannerViewPage2
        if (ListUtil.isNotEmpty(adList)) {
            banner.setAdapter(adList)
            // The first ad's cutTime sets the interval for the whole banner, and 0 falls back to
            // 3. For example, cutTime 5 gives startTurning(5, size), and cutTime 0 gives
            // startTurning(3, size).
            val cutTime = adList!![0].cutTime
            banner.setCanLoop(true)
            banner.startTurning(if (cutTime == 0) 3L else cutTime.toLong(), adList!!.size)
            banner.visibility = View.VISIBLE
            banner.setOnItemChildClickListener { _, position -> openAd(position) }
        } else {
            // With no ads, the banner stops looping and turning before it is hidden.
            banner.setCanLoop(false)
            banner.stopTurning()
            banner.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // When the user is logged out, the red dot is left as it was.
        if (User.get().isLogin) {
            val redDot = DataBase.getDbInstance(activity).redDot
            mBinding.root.findViewById<View>(R.id.iv_red_dot)?.visibility =
                if (redDot != null && redDot.hasRedDot()) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_message -> startActivity(Intent(activity, MessageActivity::class.java))
            R.id.iv_search, R.id.search -> {
                // Both search ids open the same screen, which the overseas flag chooses.
                val cls = if (AppHolder.getInstance().isOverseas) SearchOverseasActivity::class.java else SearchActivity::class.java
                startActivity(Intent(activity, cls))
            }
        }
    }

    private fun openAd(position: Int) {
        // A null list, or a position outside the loaded list, ends the click here.
        val ad = adList?.getOrNull(position) ?: return
        val link = ad.link
        // The checks run in order. A nonzero roomId opens the room even if a link is set.
        // Otherwise a new-people ad of type 2 opens its link in WebActivity, and any other
        // nonempty link goes to LinkOpener with the 1-based position, so the third slide passes 3.
        if (ad.roomId != 0) {
            startActivity(RoomActivity.getIntent(activity, Anchor(ad)))
        } else if (ad.isNewPeople && ad.type == 2) {
            WebActivity.startIntent(activity, link)
        } else if (!TextUtils.isEmpty(link)) {
            LinkOpener.openLink(activity, link, position + 1)
        }
    }
}

/*
 * A sliding gift panel: the constructor inflates the layout, loads tabs and gifts from GiftManager
 * and wires the send and up-mic buttons to a MultiplayVideoCallback. SendGiftByUserManager's
 * sendType decides the tab source: 0 uses the normal tabs, and other values group gifts by type.
 * When the cached tabs or gifts are empty, LiveApi is queried and the pager is filled in the
 * callback. show and hide animate the bottom margin between a negative offset and zero, and
 * onGiftSend keeps a recent list of up to eight gifts in a first tab with id -100.
 */
package com.zalveren.miaolive.ui.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.ViewRoomGiftPanelBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.manager.SendGiftByUserManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.GiftList
import com.zalveren.miaolive.model.HomeTab
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.PropManager
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.callback.MultiplayVideoCallback
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.wanfenglive.R
import com.umeng.analytics.MobclickAgent
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

open class GiftPanelView : LinearLayout {

    var mBinding: ViewRoomGiftPanelBinding

    var tabList: List<HomeTab>? = null
    /**
     * Keys are tabs in insertion order. tabList is copied from these keys except in sendType 0,
     * where it comes from getTabs.
     */
    var giftMap: LinkedHashMap<HomeTab, List<Gift>>? = null
    var giftList: List<Gift>? = null
    /**
     * Holds the subscription made by requestGiftList.
     */
    var mDisposable: Disposable? = null
    var giftPanelClickListener: MultiplayVideoCallback? = null
    /**
     * Only hide stores its animator here. show uses a local one, so the running check in hide sees
     * only earlier hide animations.
     */
    var animator: ValueAnimator? = null
    // Whether the prop reminder is shown when the panel opens.
    private var propRemindEnabled = false

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_room_gift_panel,
            this,
            true
        )
        initData()
        bindClickListeners()
    }

    fun initData() {
        loadGiftData()
        mBinding.billCount.text = User.get().cash.toString()
        // The prop section's visibility follows PropManager.update when the panel is built.
        mBinding.giftTabViewpager.propVisibility(PropManager.update)
    }

    private fun loadGiftData() {
        val giftManager = GiftManager.getInstance(context)
        // sendType 0 is normal mode. Any other value uses type-grouped gifts and switches the
        // binding out of normal mode.
        if (SendGiftByUserManager.getInstance().sendType == 0) {
            tabList = giftManager.getTabs(true)
            giftMap = giftManager.groupedGifts
            mBinding.setNormalMode(true)
        } else {
            giftMap =
                giftManager.getGiftsByType(SendGiftByUserManager.getInstance().sendType)
            // The keys keep the LinkedHashMap order, so tab positions match the map.
            tabList = giftMap?.keys?.toList()
            mBinding.setNormalMode(false)
        }

        giftList = giftManager.gifts
        // A null or empty map or tab list triggers a network fetch. Otherwise the cached data is
        // shown at once.
        if (giftMap == null || giftMap!!.size == 0 || tabList == null || tabList!!.size == 0) {
            requestGiftList()
        } else {
            initGiftDisplay()
        }
    }

    private fun requestGiftList() {
        mDisposable = LiveApi.fetchGiftList()
            .subscribe(Consumer<GiftList> { giftTabList ->
                giftList = giftTabList.giftList
                val sendType = SendGiftByUserManager.getInstance().sendType
                // sendType 1 groups gifts by jyTabList and 2 by voiceTabList. Any other value
                // leaves giftMap as it was before the fetch.
                when (sendType) {
                    0 -> {
                        giftMap = GiftManager.getInstance(context)
                            .updateTabsAndGifts(giftTabList.tabList, giftList)
                    }

                    1 -> {
                        giftMap = GiftManager.getInstance(context)
                            .groupGiftsByTypeTabs(
                                giftList,
                                giftTabList.jyTabList,
                                sendType
                            )
                    }

                    2 -> {
                        giftMap = GiftManager.getInstance(context)
                            .groupGiftsByTypeTabs(
                                giftList,
                                giftTabList.voiceTabList,
                                sendType
                            )
                    }
                }
                tabList = giftMap?.keys?.toList()
                initGiftDisplay()
            })
    }

    fun initGiftDisplay() {
        // Nothing is shown while tabList is null, and giftMap is passed even when null.
        tabList?.let { mBinding.giftTabViewpager.init(giftMap, it) }
    }

    private fun bindClickListeners() {
        mBinding.upMicButton.setOnClickListener {
            giftPanelClickListener?.onUpMicClick()
        }

        mBinding.sendButton.setOnClickListener {
            // At least one gift must be selected in SendGiftByUserManager before sending.
            if (SendGiftByUserManager.getInstance().selectedGifts.size == 0) {
                ToastUtil.showToastRes(R.string.pelease_select_send_gift)
                return@setOnClickListener
            }
            val viewPager = mBinding.giftTabViewpager
            // The analytics event is logged only when the package page is not visible.
            if (!viewPager.packageIsVisible)
                MobclickAgent.onEvent(context, "room_giveGift_click")
            giftPanelClickListener?.onGiftSelected(viewPager.gift)
        }
    }

    fun setOnGiftListener(giftPanelClickListener: MultiplayVideoCallback?) {
        this.giftPanelClickListener = giftPanelClickListener
        mBinding.giftTabViewpager.setGiftPanelClickListener(giftPanelClickListener)
    }

    fun show() {
        // Each call builds a new animator with no running check. The margin starts at minus the
        // converted height, so the panel slides up from below.
        val animator =
            ValueAnimator.ofInt(-DensityUtil.toDp(height), 0)
        animator.duration = 200L
        animator.addUpdateListener { setBottomMargin(it.animatedValue as Int) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The panel becomes visible as the animation starts, so the slide can be seen.
                visibility = VISIBLE
            }
        })
        animator.start()
        if (PropManager.update) {
            mBinding.giftTabViewpager.propVisibility(true)
            mBinding.giftTabViewpager.mBinding.packageViewPager.notifyPackage()
        }
        if (propRemindEnabled) {
            mBinding.giftTabViewpager.showPropRemind()
        }
    }

    fun hide() {
        // A second hide during a running hide animation is ignored.
        if (animator != null && animator!!.isRunning) {
            return
        }
        animator =
            ValueAnimator.ofInt(0, -DensityUtil.toDp(height))
        animator?.duration = 200L
        animator?.addUpdateListener {
            setBottomMargin(it.animatedValue as Int)
        }
        animator?.addListener(object : AnimatorListenerAdapter() {
            // After the slide-out ends, the panel is gone and the callback gets the pager's
            // current gift.
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                val pager = mBinding.giftTabViewpager
                giftPanelClickListener?.onGiftSent(pager.currentGift)
            }
        })
        animator?.start()
    }

    fun setBottomMargin(bottomMargin: Int) {
        // The cast needs MarginLayoutParams from the parent. Assigning layoutParams back makes the
        // view lay out again with the new margin.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        layoutParams = params
    }

    fun onGiftSend(gift: Gift?) {
        // Gifts that already belong to the common tab are not added again.
        if (gift == null || gift.tabid == -100) {
            return
        }
        // Only the common gift tab (tab id -100) collects recently sent gifts.
        val firstTab = tabList?.get(0)
        // A null tabList gives a null firstTab, and the method goes on.
        if (firstTab != null && firstTab.tabid != -100) {
            return
        }
        // The clone carries tab id -100 without changing the caller's gift. contains and remove
        // rely on Gift equality.
        val commonGift = gift.clone()
        commonGift.tabid = -100

        val giftMap = this.giftMap ?: return
        val commonTab = tabList?.get(0)
        (giftMap[commonTab] as MutableList<Gift>?)?.run {
            if (size == 0) {
                add(commonGift)
            } else {
                if (contains(commonGift)) {
                    remove(commonGift)
                }
                // With eight gifts A to H, sending C removes it, puts it at the front and keeps
                // eight. Sending a new X makes nine, and removeAt(8) drops H.
                add(0, commonGift)
                if (size > 8) {
                    removeAt(8)
                }
            }
            // The adapter is reset only when a tab other than the first is selected.
            if (mBinding.giftTabViewpager.mBinding.tabLayout.selectedTabPosition == 0) {
                return
            }
            mBinding.giftTabViewpager.setCommonGiftAdapter(this)
        }
    }

    open fun updateSendUser() {
        // The panel gets a gray background, and the first recipient's nickname is shown when there
        // is one.
        mBinding.root.background = resources.getDrawable(R.color.gray_40)
        if (SendGiftByUserManager.getInstance().giftToUser.size > 0) {
            mBinding.giftToOld.text =
                SendGiftByUserManager.getInstance().giftToUser[0].nickname
        }
    }

    fun updateCash(currentCash: Long?) {
        // A null value is shown as the text "null".
        mBinding.billCount.text = currentCash.toString()
    }

    fun updatePropNum(task: UpdateProp) {
        mBinding.giftTabViewpager.updatePropNum(task)
    }

    fun notifyPackage() {
        mBinding.giftTabViewpager.notifyPackage()
    }

    fun updateGift(gift: Gift) {
        mBinding.giftTabViewpager.updateGift(gift)
    }

    fun selectTvGift() {
        mBinding.giftTabViewpager.selectTvGift()
    }

    fun updatePropItem(task: PropGift.PropModel) {
        // The red dot is shown when the panel is hidden or the prop reminder is off.
        val showRedDot = !isShowing || !propRemindEnabled
        mBinding.giftTabViewpager.propVisibility(showRedDot)
        mBinding.giftTabViewpager.packViewPager.updatePropItem(task)
    }

    /**
     * INVISIBLE and GONE both count as not showing.
     */
    val isShowing: Boolean
        get() = visibility == VISIBLE

    fun selectCurrentGift(): Gift? = mBinding?.giftTabViewpager?.getCurrentGift()
}

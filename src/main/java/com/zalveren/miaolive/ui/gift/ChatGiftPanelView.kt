/*
 * A gift panel for a multi-seat video chat that keeps a row of seated users, ties their selection
 * to the shared SendGiftByUserManager, and routes send, follow and seat actions to
 * giftPanelClickListener or LiveApi. Seat data arrives through setAnchorList, which filters it
 * into dataList and trims the manager's recipient list to match. Each selection change, whether
 * from a row tap, the all-seats icon or a manager callback, ends in refreshAllMicIcon and an
 * adapter refresh. The all-seats icon keeps its selected state in its view tag, so that tag must
 * hold an Int before any handler or setAnchorList runs.
 */
package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.manager.SendGiftByUserManager
import com.zalveren.miaolive.model.FollowCode
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.multiplayervideo.adapter.GiftAnchorAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.util.ToastUtil
import com.zalveren.wanfenglive.R
import com.umeng.analytics.MobclickAgent
import io.reactivex.functions.Consumer

class ChatGiftPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GiftPanelView(context, attrs, defStyleAttr) {

    /**
     * Seated users shown in the horizontal list. The same list object is handed to
     * GiftAnchorAdapter, so every change here is followed by notifyDataSetChanged.
     */
    var dataList: MutableList<VideoChatSeatInfo> = ArrayList()

    var giftAnchorListAdapter: GiftAnchorAdapter? = null

    init {
        initView()
        requestGiftList()
    }

    fun initView() {
        // Tag 0 means not all selected and 1 means all selected. It is set before anything else
        // because refreshAllMicIcon and setAnchorList cast the tag to Int, and a missing tag would
        // fail that cast.
        mBinding.ivAllmic.tag = 0
        loadGiftData()
    }

    private fun loadGiftData() {
        mBinding.sendButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The send is refused when the manager counts anchors, the mode is 0 or 1, and no
                // seat is listed. It is also refused when no recipient is selected.
                if (SendGiftByUserManager.getInstance()
                        .anchorCount != 0 && (SendGiftByUserManager.getInstance().sendMode == 0 || SendGiftByUserManager.getInstance().sendMode == 1) && dataList.size == 0
                ) {
                    ToastUtil.showToastRes(R.string.mic_no_anchor)
                    return
                }
                if (SendGiftByUserManager.getInstance().selectedUsers.size == 0) {
                    ToastUtil.showToastRes(R.string.pelease_select_send_gift)
                    return
                }

                val giftTabViewPager = mBinding.giftTabViewpager
                // The analytics event fires only while the package page is hidden.
                if (!giftTabViewPager.packageIsVisible) {
                    MobclickAgent.onEvent(context, "room_giveGift_click")
                }
                giftPanelClickListener?.onGiftSelected(giftTabViewPager.gift)
            }
        })

        // The adapter gets the dataList instance, and the row taps below read from that same list.
        giftAnchorListAdapter = GiftAnchorAdapter(dataList)
        mBinding.rvAnchor.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        mBinding.rvAnchor.adapter = giftAnchorListAdapter
        giftAnchorListAdapter?.setOnItemClickListener(object : OnItemClickListener<VideoChatSeatInfo> {
            override fun onItemClick(
                parent: ViewGroup,
                view: View,
                o: VideoChatSeatInfo,
                position: Int
            ) {
                // The tapped seat's user becomes the single recipient through the manager, and the
                // all-seats icon is then re-evaluated.
                val anchor = dataList[position].user
                SendGiftByUserManager.getInstance().setSingleSendUser(anchor)
                refreshAllMicIcon()
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
        })
    }

    private fun requestGiftList() {
        mBinding.ivSelectGiftBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no seats there is nothing to return to, so the first layout stays hidden
                // and a toast is shown instead.
                if (dataList.size <= 0) {
                    ToastUtil.showToastRes(R.string.mic_no_anchor)
                    return
                }
                mBinding.llGiftTager1.visibility = View.VISIBLE
                mBinding.llGiftTager2.visibility = View.GONE
                // The mode follows the visible page: 1 with the all-seats icon hidden while the
                // package page shows, otherwise 0 with the icon shown.
                if (mBinding.giftTabViewpager.packageIsVisible) {
                    mBinding.ivAllmic.visibility = View.GONE
                    SendGiftByUserManager.getInstance().setSendMode(1)
                } else {
                    mBinding.ivAllmic.visibility = View.VISIBLE
                    SendGiftByUserManager.getInstance().setSendMode(0)
                }
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
        })

        mBinding.ivAllmic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bindClickListeners()
            }
        })

        mBinding.btUserCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                giftPanelClickListener?.onGiftPanelShow()
            }
        })

        mBinding.btDownMic.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                giftPanelClickListener?.onGiftPanelHide()
            }
        })

        mBinding.upMicButton.setOnClickListener(FollowClickListener)

        // Registers a selection listener with the manager on every construction; no matching
        // removal appears in this class.
        SendGiftByUserManager.getInstance()
            .addSendGiftListener(SendGiftSelectionListener())
    }


    /**
     * Reacts to recipient changes made anywhere through the manager by refreshing the rows and
     * re-syncing header visibility.
     */
    private inner class SendGiftSelectionListener : SendGiftByUserManager.SendGiftListener {
        override fun onSendUserChanged() {
            giftAnchorListAdapter?.notifyDataSetChanged()
            val giftTabViewPager = mBinding.giftTabViewpager
            // The visibility update is queued on the view's message queue rather than run inline,
            // so it reads packageIsVisible when the runnable executes.
            post(PanelVisibilityRunnable(giftTabViewPager))
        }

        /**
         * Hides the type label and the all-seats icon while the package page is visible, and shows
         * them otherwise.
         */
        private inner class PanelVisibilityRunnable(private val giftTabViewPager: GiftTabViewPager) :
            Runnable {
            override fun run() {
                if (giftTabViewPager.packageIsVisible) {
                    mBinding.tvType.visibility = View.GONE
                    mBinding.ivAllmic.visibility = View.GONE
                } else {
                    mBinding.tvType.visibility = View.VISIBLE
                    mBinding.ivAllmic.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Toggles select-all: if the selected count equals the seat count the selection is cleared,
     * otherwise each seated user is added. For example, with 3 seats and 1 selected, all three are
     * added.
     */
    private fun bindClickListeners() {
        if (SendGiftByUserManager.getInstance().selectedUsers.size == dataList.size) {
            SendGiftByUserManager.getInstance().selectedUsers.clear()
        } else {
            for (anchor in dataList) {
                SendGiftByUserManager.getInstance().addSendUser(anchor.user)
            }
        }
        refreshAllMicIcon()
        giftAnchorListAdapter?.notifyDataSetChanged()
    }

    private fun refreshAllMicIcon() {
        if (SendGiftByUserManager.getInstance().sendMode != 0)//发送所有人
            return
        val ivAllmic = mBinding.ivAllmic
        // With no seats, the icon simply flips its own state: tag 0 becomes 1 with the selected
        // image, and 1 becomes 0.
        if (dataList.size.compareTo(0) == 0) {
            if (ivAllmic.tag as Int == 0) {
                ivAllmic.tag = 1
                ivAllmic.setImageResource(R.drawable.allmic_select)
                mBinding.tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
            } else {
                ivAllmic.tag = 0
                ivAllmic.setImageResource(R.drawable.allmic_unselect)
                mBinding.tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
            }
        } else {
            // With seats present, the state is derived instead: for example, 2 seats and 2
            // selected give tag 1 and the selected artwork, while 2 seats and 1 selected give tag
            // 0.
            if (SendGiftByUserManager.getInstance().selectedUsers.size.compareTo(dataList.size) == 0) {
                ivAllmic.tag = 1
                ivAllmic.setImageResource(R.drawable.allmic_select)
                mBinding.tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg)
            } else {
                ivAllmic.tag = 0
                ivAllmic.setImageResource(R.drawable.allmic_unselect)
                mBinding.tvType.setBackgroundResource(R.drawable.shape_gift_anchor_bg2)
            }
        }
    }

    /**
     * Modes 0 and 1 show the first layout. Mode 2 shows the single-recipient layout, filled from
     * the first entry of sengSingUser. Any other mode changes nothing.
     */
    override fun updateSendUser() {
        when (SendGiftByUserManager.getInstance().sendMode) {
            0 -> {
                mBinding.llGiftTager1.visibility = View.VISIBLE
                mBinding.llGiftTager2.visibility = View.GONE
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
            1 -> {
                mBinding.llGiftTager1.visibility = View.VISIBLE
                mBinding.llGiftTager2.visibility = View.GONE
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
            2 -> {
                mBinding.llGiftTager1.visibility = View.GONE
                mBinding.llGiftTager2.visibility = View.VISIBLE
                giftAnchorListAdapter?.notifyDataSetChanged()
                // With no single recipient, the layout switch stands but the name, photo and
                // buttons are left untouched.
                if (SendGiftByUserManager.getInstance().sengSingUser.size.compareTo(0) == 0) return
                val anchor =
                    SendGiftByUserManager.getInstance().sengSingUser[0]
                mBinding.giftToOld.setText(anchor.nickname)
                mBinding.ivAnchor.setImage(anchor.photo)


                mBinding.llGiftTager1.visibility = View.INVISIBLE
                mBinding.llGiftTager2.visibility = View.VISIBLE

                // When the recipient is the current user, only the down-seat button can appear,
                // and only if that user holds a seat.
                if (anchor.idx == User.get().idx) {
                    val isHas = dataList.any { r -> r.user.idx == User.get().idx }
                    mBinding.btDownMic.visibility = if (isHas) View.VISIBLE else View.GONE
                    mBinding.btUserCard.visibility = View.GONE
                    mBinding.upMicButton.visibility = View.GONE
                } else {
                    // For another user, the card button is shown, and the follow button is shown
                    // only when FansManager has no record of that user.
                    val isFollowing = FansManager.getInstance().hasFan(anchor.idx)
                    mBinding.btUserCard.visibility = View.VISIBLE
                    mBinding.upMicButton.visibility = if (!isFollowing) View.VISIBLE else View.GONE
                    mBinding.btDownMic.visibility = View.GONE
                }
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the seat list and brings the manager's recipient list in line with it.
     */
    fun setAnchorList(list: List<VideoChatSeatInfo>) {
        dataList.clear()
        // Entries whose user idx is 0 are dropped.
        dataList.addAll(list.filter { it.user.idx != 0 })
        // If select-all was on, the recipient list is rebuilt from every remaining seat, so new
        // seats join the selection.
        if (mBinding.ivAllmic.tag as Int == 1) {
            SendGiftByUserManager.getInstance().sendUserList?.apply {
                clear()
                for (r in dataList) {
                    add(r.user)
                }
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
        } else {
            // Otherwise, only recipients whose idx matches an idx in dataList are kept, so
            // departed users drop out.
            SendGiftByUserManager.getInstance().sendUserList?.apply {
                val sendUser: List<RoomUser> = filter { r ->
                    dataList.any { it.idx == r.idx }
                }
                clear()
                addAll(sendUser)
                giftAnchorListAdapter?.notifyDataSetChanged()
            }
        }

        // In mode 2, the single-recipient layout is redrawn because the down-seat button depends
        // on dataList.
        if (SendGiftByUserManager.getInstance().sendMode == 2) {
            updateSendUser()
        }
    }

    /**
     * In mode 2, re-reads the follow state of the single recipient and shows the follow button
     * only when FansManager reports no follow.
     */
    fun followNotify() {
        if (SendGiftByUserManager.getInstance().sendMode == 2) {
            val anchor =
                SendGiftByUserManager.getInstance().sengSingUser[0]
            if (anchor != null) {
                val isFollowing = FansManager.getInstance().hasFan(anchor.idx)
                mBinding.upMicButton.visibility = if (isFollowing) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * A single shared listener with no panel state. It always targets the first entry of
     * sengSingUser at click time.
     */
    private object FollowClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            val anchor =
                SendGiftByUserManager.getInstance().sengSingUser[0]
            // Sends a follow request with value 1 for that user's idx. The result goes to the two
            // consumers below.
            LiveApi.setFollowing(anchor.idx, 1).subscribe(FollowSuccessConsumer, FollowErrorConsumer)
        }


        // 粉丝请求成功
        private object FollowSuccessConsumer : Consumer<FollowCode> {
            /**
             * Nothing is done here; the button state is left to followNotify.
             */
            override fun accept(followCode: FollowCode) {
            }
        }

        // 粉丝请求失败
        private object FollowErrorConsumer : Consumer<Throwable> {
            /**
             * Any error in the follow request ends in the same toast.
             */
            override fun accept(throwable: Throwable) {
                ToastUtil.showToastRes(R.string.followedError)
            }
        }
    }

}

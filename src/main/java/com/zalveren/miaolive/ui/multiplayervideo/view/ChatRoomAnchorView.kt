/*
 * A ConstraintLayout that shows four chat seats in a two-column grid and keeps the seat list that
 * VideoChatSeatManager and ChatRoomAnchorAdapter are given at startup. Callers seat and unseat
 * users, then push volume, follow, cash, top-photo and audio changes. Each change is written into
 * dataList first, and then the adapter is asked to patch the matching child of rvList in place.
 * Two RxJava countdowns run on their own: a room timer shown in clRoot, and a per-user countdown
 * on the local user's seat. Both are held in separate CompositeDisposables and cleared on detach,
 * and seat clicks and timer ticks go out through OnSeatClickListener.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.ListItemBinding
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.multiplayervideo.VideoChatSeatManager
import com.zalveren.miaolive.ui.multiplayervideo.adapter.ChatRoomAnchorAdapter
import com.zalveren.miaolive.ui.multiplayervideo.model.MrTopPhotos
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrUserCountdown
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.util.StringUtil
import com.zalveren.wanfenglive.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class ChatRoomAnchorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mBinding: ListItemBinding? = null

    /**
     * Set by the host; while it is null, clicks and countdown ticks are silently dropped by the
     * safe calls.
     */
    var mHaveClickInterface: OnSeatClickListener? = null

    /**
     * Holds four entries after init, and index 0..3 matches nCash0..3 and szPhoto0..3. Reassigning
     * this property later would not hand the new list to the manager or the adapter.
     */
    var dataList: MutableList<VideoChatSeatInfo> = mutableListOf()
    /**
     * Kept apart from countdownDisposables so that restarting or stopping one timer never cancels
     * the other.
     */
    private val timerDisposables by lazy { CompositeDisposable() }
    private val countdownDisposables by lazy { CompositeDisposable() }
    private var chatRoomAnchorAdapter: ChatRoomAnchorAdapter? = null

    /**
     * Reused by the room timer for formatting; the seat countdown has its own buffer so that the
     * two never share text while formatting.
     */
    var stringBuffer = StringBuffer()
    var stringBuffer2 = StringBuffer()
    companion object {
        // Seat countdown values at or below this many seconds are forwarded to onTimeTick every
        // tick.
        const val LIMIT_TIME = 60L
    }

    /**
     * Order matters: initView needs the inflated binding, and initListeners needs the adapter that
     * initView creates, otherwise the safe calls would skip attaching listeners.
     */
    init {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chat_room_anchor_view, this, true)
        initView()
        initListeners()
    }

    private fun initView() {
        // Four empty RoomUser placeholders, so every later index 0..3 access is valid.
        repeat(4) { dataList.add(VideoChatSeatInfo(RoomUser())) }
        VideoChatSeatManager.getInstance().setSeatList(dataList)

        mBinding?.rvList?.layoutManager = GridLayoutManager(mBinding?.root?.context, 2)
        val adapter = ChatRoomAnchorAdapter(dataList)
        mBinding?.rvList?.adapter = adapter
        chatRoomAnchorAdapter = adapter
    }

    private fun initListeners() {
        // The cast throws if the adapter passes an item that is not a VideoChatSeatInfo; only the
        // view reaches the listener.
        chatRoomAnchorAdapter?.setOnItemClickListener { _: ViewGroup, view: View, o: Any, position: Int ->
            (o as VideoChatSeatInfo).let {
                mHaveClickInterface?.onViewClick(view)
            }
        }
        // The listed ids also report the seat's user, and then every click, listed or not, reaches
        // onViewClick, so a listed id notifies the host twice.
        chatRoomAnchorAdapter?.setItemClickListener { view, position ->
            when (view.id) {
                R.id.root_view, R.id.root_view2, R.id.tv_name, R.id.include_status_3,
                R.id.iv_up_chat, R.id.iv_optimum -> {
                    mHaveClickInterface?.onUserClick(view, position, dataList[position].user)
                }
                else -> Unit
            }
            mHaveClickInterface?.onViewClick(view)
        }
        mBinding?.rvList?.setOnClickListener { mHaveClickInterface?.onViewClick(it) }
    }

    /**
     * Returns null when the binding is missing or no laid-out child carries that tag.
     */
    fun getItem(index: Int): ViewGroup? {
        return mBinding?.rvList?.findViewWithTag("ChatRoomAnchorAdapter$index")
    }


    /**
     * A volume above 25 counts as talking. Empty seats are left untouched, and every other seat
     * that does not match is switched off. For example, with uid 0 and volume 40, the local user's
     * seat shows talking and every other occupied seat is hidden for this call.
     */
    fun audioVolume(uid: Int, volume: Int) {
        dataList.forEachIndexed { index, _ ->


            if (dataList[index].user.idx == 0) return@forEachIndexed


            if (uid == 0 && dataList[index].user.idx == User.get().idx && volume > 25) {
                chatRoomAnchorAdapter?.setTalkVisible(mBinding?.rvList, index, true)
                return@forEachIndexed
            }

            if (dataList[index].user.idx == uid && volume > 25) {
                chatRoomAnchorAdapter?.setTalkVisible(mBinding?.rvList, index, true)
            } else if (dataList[index].user.idx == uid && volume <= 25) {

                chatRoomAnchorAdapter?.setTalkVisible(mBinding?.rvList, index, false)
            } else {
                //本地说话是uid 是0
                chatRoomAnchorAdapter?.setTalkVisible(mBinding?.rvList, index, false)
            }
        }
    }

    /**
     * The maximum only counts non-zero cash. If every seat has 0, maxCash stays -1, nothing
     * matches, and every occupied seat loses its crown. With cash [0, 50, 50, 10], seat 1 gets the
     * crown, because hasJustSet stops seat 2 from tying, and seats 0, 2 and 3 are cleared.
     */
    fun notifyCrown() {
        var maxCash = -1L
        dataList.forEach {
            if (it.user.cashCount == 0L)
                return@forEach
            if (it.user.cashCount > maxCash)
                maxCash = it.user.cashCount
        }

        var hasJustSet = false
        dataList.forEachIndexed { index, it ->
            it.user.let { user ->
                if (user.idx > 0 && user.cashCount == maxCash && !hasJustSet) {
                    hasJustSet = true
                    chatRoomAnchorAdapter?.setCrownVisible(mBinding?.rvList, index, true)
                } else if (user.idx > 0)
                    chatRoomAnchorAdapter?.setCrownVisible(mBinding?.rvList, index, false)

            }
        }
    }

    /**
     * 下麦
     */
    fun downMicItemView(index: Int): ConstraintLayout? {

        // Zeroes the outgoing RoomUser object itself, so anything still holding it sees the
        // cleared values. The local-user check must run before the user is replaced below.
        dataList[index].user.topPhoto = ""
        dataList[index].user.cashCount = 0
        if (dataList[index].user.idx == User.get().idx) {
            countdownDisposables.clear()
        }

        dataList[index].type = VideoChatSeatInfo.SeatType.DOWN
        dataList[index].user = RoomUser()
        VideoChatSeatManager.getInstance().setSeatUser(index, dataList[index].user)

        // Crown is recomputed after the reset so that it moves to the highest remaining seat.
        val viewByIndex = chatRoomAnchorAdapter?.resetSeatLayout(mBinding?.rvList, index, dataList[index])
        notifyCrown()
        return viewByIndex
    }

    /**
     * 上麦
     */
    fun upMicItemView(
        index: Int,
        view: View?,
        roomUser: RoomUser?,
        wh: Array<Int>? = null
    ) {
        // A null user leaves the seat as it was; wh is passed straight to the adapter.
        if (roomUser == null) return
        dataList[index].type = VideoChatSeatInfo.SeatType.UP
        dataList[index].user = roomUser
        VideoChatSeatManager.getInstance().setSeatUser(index, dataList[index].user)
        chatRoomAnchorAdapter?.placeSeatView(mBinding?.rvList, index, view, dataList[index], wh)
        notifyCrown()
    }

    fun isHavaSurface(index: Int): Boolean {
        return chatRoomAnchorAdapter?.hasSeatContent(index, mBinding?.rvList) ?: false
    }

    fun hideSurface(index: Int) {
        chatRoomAnchorAdapter?.showPhotoSeatFor(index, mBinding?.rvList, dataList[index])
    }


    /**
     * Status 0 marks no camera and 1 marks up. Any other status keeps the current type but still
     * refreshes the seat.
     */
    fun notifyItem(index: Int, status: Int) {
        when (status) {
            0 -> {
                dataList[index].type = VideoChatSeatInfo.SeatType.NO_CAMERA
            }
            1 -> {
                dataList[index].type = VideoChatSeatInfo.SeatType.UP
            }

        }

        chatRoomAnchorAdapter?.refreshSeat(mBinding?.rvList, dataList[index], index)
    }

    /**
     * 纯音频布局
     */
    fun voiceView(index: Int, view: View?, roomUser: RoomUser?): ConstraintLayout? {
        // Returns null for a null user or a missing adapter; unlike upMicItemView, the crown is
        // not recomputed here.
        var viewInSlot: ConstraintLayout? = null
        if (roomUser == null) return viewInSlot
        dataList[index].type = VideoChatSeatInfo.SeatType.NO_CAMERA
        dataList[index].user = roomUser
        VideoChatSeatManager.getInstance().setSeatUser(index, dataList[index].user)
        viewInSlot = chatRoomAnchorAdapter?.attachSeatView(mBinding?.rvList, index, view, dataList[index])
        return viewInSlot
    }


    /**
     * Compares each seat user's userIdx with the local idx; false as soon as one matches.
     */
    fun isCanUpMic(): Boolean {
        for (myData in dataList) {
            if (myData.user.userIdx == User.get().idx)
                return false
        }
        return true
    }


    /**
     * 计时器
     */
    fun statTime(limitSec: Int) {
        // Zero or a negative value stops any running room timer and hides its panel.
        if (limitSec <= 0) {
            timerDisposables.clear()
            mBinding?.clRoot?.setVisibility(GONE)
            return
        }
        timerDisposables.clear()
        mBinding?.clRoot?.setVisibility(VISIBLE)
        // intervalRange emits 1..limitSec, starting at once, one per second, off the main thread,
        // so UI work is posted. For limitSec 3, the title shows 2, 1 and 0, and at 0 the panel
        // hides.
        val disposable = Observable.intervalRange(1, limitSec.toLong(), 0, 1, TimeUnit.SECONDS).subscribe { aLong ->
            val countdown = limitSec - aLong
            post {
                stringBuffer.setLength(0)
                mBinding?.tvTitle?.setText(StringUtil.getTime(countdown, stringBuffer))
                if (countdown == 0L) {
                    timerDisposables.clear()
                    mBinding?.clRoot?.setVisibility(GONE)
                }
            }
        }
        timerDisposables.add(disposable)
    }

    /**
     * Skips the local user's seat. The flag is false when the seat user is already a fan and true
     * otherwise; empty seats are queried too.
     */
    fun followNotify() {
        dataList.forEachIndexed { index, any ->

            if (User.get().idx != dataList[index].user.idx) {
                if (FansManager.getInstance().hasFan(dataList[index].user.idx))
                    chatRoomAnchorAdapter?.setSeatFlag(mBinding?.rvList, index, false)
                else if (!FansManager.getInstance().hasFan(dataList[index].user.idx))
                    chatRoomAnchorAdapter?.setSeatFlag(mBinding?.rvList, index, true)
            }
        }
    }

    /**
     * Seats marked DOWN are ignored; otherwise the user's audio flag and the talk icons change
     * together.
     */
    fun notifyIsVoice(index: Int, isOpenAudio: Boolean) {
        dataList[index].let {
            if (it.type == VideoChatSeatInfo.SeatType.DOWN) return
            it.user.setAudioOn(isOpenAudio)
            chatRoomAnchorAdapter?.updateTalkIcons(mBinding?.rvList, index, isOpenAudio)
        }

    }


    /**
     * 超级血洗消费榜
     */
    fun cashNotify(data: MrUpCountDown) {
        // Each seat takes its cash from the field with the same index. Seats at zero or below also
        // lose their top photo, and the crown is recomputed once after all four are set.
        dataList.forEachIndexed { index, mrSessionGiftInfo ->
            when (index) {
                0 -> {
                    mrSessionGiftInfo.user.cashCount = data.nCash0.toLong()
                }
                1 -> {
                    mrSessionGiftInfo.user.cashCount = data.nCash1.toLong()
                }
                2 -> {
                    mrSessionGiftInfo.user.cashCount = data.nCash2.toLong()
                }
                3 -> {
                    mrSessionGiftInfo.user.cashCount = data.nCash3.toLong()
                }
            }
            chatRoomAnchorAdapter?.setLoveNumber(mBinding?.rvList, index, mrSessionGiftInfo)
            if (mrSessionGiftInfo.user.cashCount <= 0) {
                mrSessionGiftInfo.user.topPhoto = ""
                chatRoomAnchorAdapter?.setOptimumPhoto(mBinding?.rvList, index, "")
            }
        }
        notifyCrown()
    }

    /**
     * Empty seats keep no photo because they are skipped before any assignment.
     */
    fun notifyTopPhotos(tgMrTopPhotos: MrTopPhotos) {
        dataList.forEachIndexed { index, any ->

            if (dataList[index].user.idx == 0) return@forEachIndexed
            when (index) {
                0 -> {
                    dataList[index].user.topPhoto = tgMrTopPhotos.szPhoto0
                    chatRoomAnchorAdapter?.setOptimumPhoto(mBinding?.rvList, index, tgMrTopPhotos.szPhoto0)
                }
                1 -> {
                    dataList[index].user.topPhoto = tgMrTopPhotos.szPhoto1
                    chatRoomAnchorAdapter?.setOptimumPhoto(mBinding?.rvList, index, tgMrTopPhotos.szPhoto1)

                }
                2 -> {
                    dataList[index].user.topPhoto = tgMrTopPhotos.szPhoto2
                    chatRoomAnchorAdapter?.setOptimumPhoto(mBinding?.rvList, index, tgMrTopPhotos.szPhoto2)

                }
                3 -> {
                    dataList[index].user.topPhoto = tgMrTopPhotos.szPhoto3
                    chatRoomAnchorAdapter?.setOptimumPhoto(mBinding?.rvList, index, tgMrTopPhotos.szPhoto3)
                }
            }
        }

    }


    /**
     * Tests the seat entry's own idx, not its user's idx, for 0.
     */
    fun isHaveEmptyMic(): Boolean {
        dataList.forEach {
            if (it.idx == 0)
                return true
        }
        return false
    }


    /**
     * Each call restarts the countdown and finds the local user's seat once. If the user is not
     * seated, it stops after clearing. Emissions are observed on the main thread. With nCountdown
     * 90 and nShowCountdown 30, timeBool turns true at 30, onTimeTick fires every second from 60,
     * and at 0 it fires twice before the timer clears.
     */
    fun notifyConsumTime(tgMrUserCountdown: TgMrUserCountdown) {
        countdownDisposables.clear()
        var indexOf = -1
        for (myData in dataList) {
            if (myData.user.idx == User.get().getIdx()) {
                indexOf = dataList.indexOf(myData)
                break
            }
        }
        if (indexOf == -1) return

        tgMrUserCountdown.run {
            val time: Long = tgMrUserCountdown.nCountdown.toLong()
            val disposable: Disposable =
                Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    Consumer { aLong ->
                        val countdown = tgMrUserCountdown.nCountdown - aLong

                        //nShowCountdown 大于等于 countdown, nShowCountdown是显示时间，countdown是倒数
                        val timeBool = tgMrUserCountdown.nShowCountdown >= countdown
                        stringBuffer2.setLength(0)
                        chatRoomAnchorAdapter?.setConsumTime(mBinding?.rvList, indexOf, StringUtil.getTime(countdown, stringBuffer2), timeBool)

                        if (countdown <= LIMIT_TIME) {
                            mHaveClickInterface?.onTimeTick(countdown)
                        }


                        if (countdown == 0L) {
                            countdownDisposables.clear()
                            mHaveClickInterface?.onTimeTick(countdown)
                        }

                    })
            countdownDisposables.add(disposable)


        }
    }


    /**
     * Clearing, not disposing, the composites stops all callbacks after detach while still letting
     * timers start again if the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposables.clear()
        countdownDisposables.clear()
    }


    /**
     * onTimeTick receives seconds left on the local user's seat countdown, down to 0.
     */
    interface OnSeatClickListener {
        fun onViewClick(view: View)
        fun onUserClick(view: View, position: Int, user: RoomUser)
        fun onTimeTick(countdown: Long)
    }
}

/*
 * Shows a room red packet banner with the sender's name, a pre-open countdown and a claim window,
 * and hides itself when the window ends. start() takes the packet's progress: with nTime seconds
 * still to wait, a per-second countdown runs first, then the claim timer; otherwise the claim
 * timer starts at once. Each countdown tick pushes its text, and the end pushes marker strings,
 * into the room view model's redPacketLiveData. Banner callbacks are told when counting runs and
 * when it stops. Both subscriptions are tied to this view through rxlife.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.life
import com.zalveren.miaolive.model.RedPacketProgress
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBannerCallback
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.wanfenglive.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class RoomRedPacketView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {
    /**
     * Claim-window timer; a new one replaces it in startEnableTimer.
     */
    var counterTime: Disposable? = null
    /**
     * Per-second countdown subscription; a new start disposes the old one first.
     */
    var notifyViewDisposable: Disposable? = null
    private lateinit var mRedProgress: RedPacketProgress
    private lateinit var timer: TextView
    /**
     * Seconds left on the countdown; it reaches 0 when the countdown completes.
     */
    private var lastTime: Long = 0L

    private lateinit var name: TextView
    private lateinit var tvPacket: ImageView

    private var mRoomViewModel: RoomViewModel? = null
    /**
     * Length of the claim window in seconds; start() always overwrites the ten-minute default.
     */
    private var enableTime: Long = 10 * 60L

    interface OnRedPacketClickListener {
        fun redPacketClick()
    }

    private var onRedPacketClickListener: OnRedPacketClickListener? = null

    private var notifyViewpagerListener: LotteryBannerCallback? = null

    fun getNotifyViewpagerListener(): LotteryBannerCallback? {
        return notifyViewpagerListener
    }

    fun setNotifyViewpagerListener(notifyViewpagerListener: LotteryBannerCallback?) {
        this.notifyViewpagerListener = notifyViewpagerListener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These fields are set only here, so start() requires that the view was inflated from a
        // layout.
        timer = findViewById<TextView>(R.id.tv_time)!!
        name = findViewById<TextView>(R.id.tv_name)!!
        tvPacket = findViewById<ImageView>(R.id.iv_packet)!!
        tvPacket.setOnClickListener {
            onRedPacketClickListener?.redPacketClick()
        }
    }

    fun getLastTime(): Long {
        return lastTime
    }

    fun getOnRedPacketClickListener(): OnRedPacketClickListener? {
        return onRedPacketClickListener
    }

    fun setOnRedPacketClickListener(onRedPacketClickListener: OnRedPacketClickListener?) {
        this.onRedPacketClickListener = onRedPacketClickListener
    }

    fun start(
        redProgress: RedPacketProgress,
        room: RoomViewModel
    ) {
        mRoomViewModel = room
        mRedProgress = redProgress
        visibility = View.VISIBLE
        setName(this.mRedProgress.nNickName)
        // Claim window is what remains after the wait: e.g. nDuration 600 and nTime 30 give a 570
        // s claim timer after a 30 s countdown.
        enableTime = (this.mRedProgress.nDuration - this.mRedProgress.nTime).toLong()
        if (this.mRedProgress.nTime > 0) {
            timer.visibility = View.VISIBLE
            startCountdown(this.mRedProgress.nTime.toLong())
        } else {
            timer.visibility = View.GONE
            startEnableTimer()
        }
    }

    private fun startCountdown(time: Long) {
        notifyViewDisposable?.dispose()
        //倒计时
        notifyViewDisposable = Observable.intervalRange(
            0, (time + 1),
            0,
            1,
            TimeUnit.SECONDS
        ).doOnComplete {
            //倒计时结束
            lastTime = 0
            // Sent after the final tick's text, so observers see the claim tip and then
            // "timer_end".
            mRoomViewModel?.redPacketLiveData?.value = "timer_end"
        }
            .life(this@RoomRedPacketView)
            .subscribe { l ->
                //计时
                lastTime = time - l
                // Minutes and seconds of lastTime, e.g. 75 gives "01:15".
                var format = String.format(Locale.getDefault(), "%02d:%02d", lastTime / 60, lastTime % 60)
                if (lastTime > 0) {
                    timer.text = format
                    notifyViewpagerListener?.onTurnStart()
                }
                // On the last tick (0) the countdown hands over to the claim timer, hides the
                // clock and posts the claim tip instead of "00:00".
                if (lastTime <= 0) {
                    startEnableTimer()
                    format = context.getString(R.string.red_tip_check)
                    timer.visibility = View.GONE
                }
                mRoomViewModel?.redPacketLiveData?.value = format
            }
    }

    private fun startEnableTimer() {
        counterTime?.dispose()
        // Fires once after enableTime seconds, then hides the banner and ends both subscriptions.
        counterTime = Observable.timer(enableTime, TimeUnit.SECONDS)
            .life(this@RoomRedPacketView)
            .subscribe {
                //红包可领取时间结束
                notifyViewpagerListener?.onTurnStop()
                visibility = GONE
                counterTime.disposeSafely()
                notifyViewDisposable.disposeSafely()
            }
    }

    fun setName(nickName: String) {
        name.text = nickName
    }

    /**
     * Skips null or already disposed subscriptions, so calling it on either field is harmless.
     */
    private fun Disposable?.disposeSafely() {
        if (this != null && !isDisposed) dispose()
    }
}

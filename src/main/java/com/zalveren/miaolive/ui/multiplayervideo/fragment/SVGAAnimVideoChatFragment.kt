/*
 * Plays SVGA gift effects for a video chat room one at a time, then removes its own fragment when
 * nothing is left. The first gift comes from the newInstance arguments and later ones from
 * enqueueGift. setupView adds a fresh SVGAImageView and starts loadSvgaVideo for that gift's type.
 * When the single loop ends, startGiftAnimation either shrinks the view toward a seat or fades it
 * out. Both paths clear the layout and call playNextOrFinish, which pops giftQueue or commits the
 * removal, with animating marking whether a gift is in progress.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalveren.miaolive.databinding.SvgaLayoutBaseBinding
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.SVGAGift
import com.zalveren.miaolive.ui.fragment.SVGABaseAniFragment
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomGift
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.wanfenglive.R
import java.net.MalformedURLException
import java.net.URL

class SVGAAnimVideoChatFragment : SVGABaseAniFragment() {
    private lateinit var mBinding: SvgaLayoutBaseBinding

    private lateinit var mSVGAImageView: SVGAImageView

    /**
     * Built on first use and then reused for every join-hands name text: white, 22 px.
     */
    private val textPaintLazy = lazy {
        TextPaint().apply {
            color = Color.parseColor("#FFFFFF")
            textSize = 22f
        }
    }

    /**
     * First in, first out: enqueueGift appends at the end and playNextOrFinish takes index 0.
     */
    private val giftQueue = mutableListOf<ChatRoomGift>()

    /**
     * Replaced on each queue pop and read again after playback by dispatchLuckyBag and
     * startGiftAnimation, so it must stay set until the exit animation ends.
     */
    private var currentGift: ChatRoomGift? = null
    /**
     * True from setupView until playNextOrFinish, so enqueueGift starts the queue
     * (playNextOrFinish) only when nothing is on screen.
     */
    private var animating = false

    /**
     * Given the lucky bag once its SVGA starts playing or fails to load; while null, bags are
     * dropped silently.
     */
    var luckyBagCallback: ((LuckyBag) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(
            gift: Gift?,
            luckyBag: LuckyBag?,
            isRoomSeat: Boolean,
            seatInfo: VideoChatSeatInfo?,
            mrJoinHands: MrJoinHands?
        ) = SVGAAnimVideoChatFragment().apply {
            // The key is the ChatRoomGift class's simple name, and onCreate reads with the same
            // key, so the two must change together.
            arguments = bundleOf(
                ChatRoomGift::class.java.simpleName to ChatRoomGift(
                    buildSvgaGift(gift, isRoomSeat, seatInfo),
                    luckyBag,
                    mrJoinHands
                )
            )
        }

        /**
         * Gives null for a null gift, so the ChatRoomGift then carries only bag or join-hands
         * data; otherwise it copies the seat flag and seat info that startGiftAnimation later
         * reads.
         */
        private fun buildSvgaGift(gift: Gift?, isRoomSeat: Boolean, seatInfo: VideoChatSeatInfo?) =
            gift?.let { g ->
                SVGAGift(g).also {
                    it.isVideoSeat = isRoomSeat
                    it.videoChatSeatInfo = seatInfo
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Only the first gift arrives this way; every later one comes through enqueueGift.
            currentGift = getParcelable(ChatRoomGift::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.svga_anim_fragment_video_chat,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first gift starts as soon as the view exists.
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 配置view
     */
    private fun setupView() {
        // Set before any asynchronous loading so that an enqueueGift call made meanwhile only
        // queues its gift and does not start a second one.
        animating = true
        mSVGAImageView = SVGAImageView(requireContext()).apply {
            // A single loop makes onFinished fire once per gift, and keeping the last frame leaves
            // something visible for the exit animation to move or fade.
            loops = 1
            clearsAfterStop = false
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            callback = object : SVGACallback {
                override fun onPause() {

                }

                override fun onStep(frame: Int, percentage: Double) {
                }

                override fun onFinished() {
                    // Hands over to the exit animation; the queue advances only after that
                    // animation ends.
                    startGiftAnimation()
                }

                override fun onRepeat() {

                }
            }
        }
        // Every gift adds its own view, and removeAllViews in the exit animations takes it away
        // again.
        mBinding.rootLayout.addView(mSVGAImageView)
        try {
            when (currentGift?.type) {
                ChatRoomGift.TYPE.GIFT -> {
                    val gift = currentGift?.svgaGift
                    gift?.let { giftInfo ->
                        val dynamicEntity = SVGADynamicEntity()
                        mBinding.includeSvgaHead.bigGiftView.showBigGift(giftInfo)
                        loadSvgaVideo(giftInfo.url, dynamicEntity)
                    }
                }

                ChatRoomGift.TYPE.LUCK_BAG -> {
                    val values = currentGift?.luckyBag
                    values?.let { bag ->
                        val dynamicEntity = SVGADynamicEntity()
                        // The "gift" layer is replaced only by an http image URL; otherwise the
                        // SVGA keeps its own artwork.
                        if (!TextUtils.isEmpty(bag.openGift.giftCartoon)
                            && bag.openGift.giftCartoon.startsWith("http")
                        ) {
                            dynamicEntity.setDynamicImage(bag.openGift.giftCartoon, "gift")
                        }
                        // The bag goes along so the callback fires at the moment this video starts
                        // or fails.
                        loadSvgaVideo(bag.sendGift.giftCartoon, dynamicEntity, bag)
                    }
                }

                ChatRoomGift.TYPE.JOIN_HANDS -> {
                    val value = currentGift?.mrJoinHands
                    value?.let {
                        playJoinHandsAnimation(it)
                    }
                }

                else -> {}
            }
        } catch (e: MalformedURLException) {
            // For the GIFT and LUCK_BAG paths, URL(...) throws here synchronously on a bad url;
            // the queue still moves on so one bad gift doesn't stall the rest.
            e.printStackTrace()
            // 播放失败也要发送幸运礼物消息
            dispatchLuckyBag(null)
            playNextOrFinish()
        }
    }

    private fun playJoinHandsAnimation(join: MrJoinHands) {
        loadHeadBitmaps(join.anchorPhoto, join.photo) { heads ->
            val dynamicEntity = createDynamicEntity(heads[0], heads[1])
            // Fills the "word" text layer; for names Ann and Bo it reads "Ann & Bo".
            dynamicEntity.setDynamicText(
                "${join.anchorNickName} & ${join.nickName}",
                getTextPaint(),
                "word"
            )
            loadSvgaVideo(join.svgaUrl, dynamicEntity)
        }
    }

    private fun loadSvgaVideo(
        url: String?,
        dynamicEntity: SVGADynamicEntity,
        bag: LuckyBag? = null
    ) {
        // A null url loads nothing, so the bag callback runs and the next gift plays.
        if (url == null) {
            dispatchLuckyBag(bag)
            playNextOrFinish()
            return
        }
        url?.let { url ->
            parser.decodeFromURL(
                URL(url),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // The decode can finish after the fragment is detached; in that case
                        // nothing is touched, the bag isn't sent and the queue doesn't advance.
                        if (!this@SVGAAnimVideoChatFragment.isAdded) return
                        mSVGAImageView.apply {
                            setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                            startAnimation()
                            // The bag is sent when playback starts, not when it ends.
                            dispatchLuckyBag(bag)
                        }
                    }

                    // A failed decode is treated like a null url.
                    override fun onError() {
                        dispatchLuckyBag(bag)
                        playNextOrFinish()
                    }
                })
        }
    }


    private fun dispatchLuckyBag(bag: LuckyBag?) {
        currentGift?.svgaGift?.let { svgaGift ->
            val chat = Chat(svgaGift)
            chat.toUserIdx = svgaGift.toIdx
            chat.giftCount = svgaGift.count
        }
        // Reaches the host only when both the bag and the callback are non-null.
        bag?.let { b -> luckyBagCallback?.invoke(b) }
    }

    fun enqueueGift(
        gift: Gift?,
        luckyBag: LuckyBag?,
        isRoomSeat: Boolean,
        seatInfo: VideoChatSeatInfo?,
        mrJoinHands: MrJoinHands?
    ) {
        // When a gift is already showing, this one waits until that gift's exit animation calls
        // playNextOrFinish.
        giftQueue += ChatRoomGift(buildSvgaGift(gift, isRoomSeat, seatInfo), luckyBag, mrJoinHands)
        if (!animating) playNextOrFinish()
    }

    private fun playNextOrFinish() {
        // Cleared first; if the fragment is no longer added, the queue is left untouched and
        // nothing further plays. An empty queue removes this fragment from its parent manager.
        animating = false
        if (!isAdded) return
        if (giftQueue.isNotEmpty()) {
            // Taking the head keeps arrival order, and setupView sets animating again.
            currentGift = giftQueue.removeAt(0)
            setupView()
        } else {
            (parentFragmentManager.beginTransaction()).remove(this).commit()
        }
    }

    private fun startGiftAnimation() {
        // Stays true through the exit animation so that new gifts only queue.
        animating = true
        try {
            // Only a GIFT with isVideoSeat set flies to its seat; bags, join-hands and other gifts
            // fade in place. Exceptions are only printed.
            if (currentGift?.type == ChatRoomGift.TYPE.GIFT &&
                currentGift?.svgaGift?.isVideoSeat!!
            ) {
                currentGift!!.svgaGift?.let { sg ->
                    runWhenLaidOut { animateToSeat(sg) }
                }
            } else {
                fadeOutAndRemove()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 宽为 0 时延迟到下一帧执行 */
    private fun runWhenLaidOut(block: () -> Unit) {
        if (mSVGAImageView.width > 0) block() else mSVGAImageView.post(block)
    }

    private fun animateToSeat(sg: SVGAGift) {
        val W = mSVGAImageView.width.toFloat()
        val H = mSVGAImageView.height.toFloat()

        val seat = sg.videoChatSeatInfo
        val seatW = seat.width
        val seatH = seat.height

        // The distance from the view's centre to the seat's centre: with W=1080, H=1920 and a
        // 360×480 seat at (0,0), endX = 540−180 = 360 and endY = 960−240 = 720. Translating by
        // −360 and −720 moves the centre to (180, 240), the seat's centre.
        val endX = W / 2 - (seat.xLocation + seatW / 2)
        val endY = H / 2 - (seat.yLocation + seatH / 2)

        val translateX = ObjectAnimator.ofFloat(mSVGAImageView, "translationX", 0f, -endX)
        val translateY = ObjectAnimator.ofFloat(mSVGAImageView, "translationY", 0f, -endY)
        // Scales down to the seat's share of the view width, e.g. 360/1080 ≈ 0.33.
        val scaleX = ObjectAnimator.ofFloat(mSVGAImageView, "scaleX", 1f, seatW / W)
        val scaleY = ObjectAnimator.ofFloat(mSVGAImageView, "scaleY", 1f, seatW / W)
        val alpha = ObjectAnimator.ofFloat(mSVGAImageView, "alpha", 1f, 0f).setDuration(800)

        // The set's 800 ms applies to each child: moving and shrinking run together for 800 ms,
        // then the fade takes another 800 ms.
        AnimatorSet().apply {
            duration = 800
            play(translateX).with(translateY).with(scaleX).with(scaleY).before(alpha)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // Clears this gift's view before the next one, or the removal, begins.
                    mBinding.rootLayout.removeAllViews()
                    playNextOrFinish()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
        }

    }

    private fun fadeOutAndRemove() {
        // Used when there is no seat to fly to: a 500 ms fade, then the same cleanup as
        // animateToSeat.
        ObjectAnimator.ofFloat(mSVGAImageView, "alpha", 1f, 0f).apply {
            duration = 500
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    mBinding.rootLayout.removeAllViews()
                    playNextOrFinish()
                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }

            })
        }
    }


    private fun getTextPaint(): TextPaint {
        return textPaintLazy.value
    }
}

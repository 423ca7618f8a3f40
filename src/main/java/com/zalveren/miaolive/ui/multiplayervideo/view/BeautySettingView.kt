/*
 * Builds a slide-up panel for a seat in a multi-user room, with beauty/filter settings, a
 * video/audio mode switch, a mic button and an optional camera preview. On construction it loads
 * saved beauty parameters and attaches itself as the filter view's callback. Each filter edit
 * changes that shared object and sends the whole object to beautyInfoCallback. show stores a seat
 * position and a RoomUser, then animates the bottom margin from -460dp to 0, and hide reverses
 * that. The audio and mode controls send socket messages keyed by the stored position, so show
 * must run before those clicks carry the right seat.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.callback.BeautyFilterListener
import com.zalveren.miaolive.callback.BeautyTypeListener
import com.zalveren.miaolive.databinding.BeautySettingBinding
import com.zalveren.miaolive.model.AnchorBeautyType
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.GsonUtils
import com.zalveren.miaolive.util.KeyValueStore
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

class BeautySettingView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr), View.OnClickListener, BeautyFilterListener {
    private val binding: BeautySettingBinding
    private var beautyType: AnchorBeautyType? = null
    private var showing = false
    private var videoModel = true
    /**
     * Seat index sent with every socket message; set by show through bindRoomUser.
     */
    var position = 0
    private var beautyInfoCallback: BeautyTypeListener? = null
    private var videoModelListener: VideoModelSelectListener? = null
    var roomUser: RoomUser? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_setting, this, true)
        initView()
        setupAudioClick()
    }

    private fun setupAudioClick() {
        binding.tvAudio.setOnClickListener {
            // Sends the opposite state of the current audio flag: 0 when audio is on, 1 when it is
            // off.
            val audioOn = roomUser?.isAudioOn
            when (audioOn) {
                true -> BaseSocket.getInstance().sendMsg(30020, position, 0)
                false -> BaseSocket.getInstance().sendMsg(30020, position, 1)
                else -> {
                    // roomUser == null, Do nothing
                }
            }
        }
    }

    private fun initView() {
        val beautyParams: String = KeyValueStore.getString("beauty_params", "")!!
        // Parsing may give null, for example when no parameters were saved, so a default object is
        // used.
        beautyType = GsonUtils.fromJson2(beautyParams, AnchorBeautyType::class.java)
        if (beautyType == null) {
            beautyType = AnchorBeautyType()
        }
        // No callback can be set during construction, so setBeautyInfoCallBack listeners only hear
        // later edits from the filter view.
        notifyBeautyParams()

        binding.beautyFilterSettingView.setSenceBeautyCallBack(this)
        binding.beautyFilterSettingView.show()

        binding.tvUp.setOnClickListener(this)
        // The checked state is set before the listener is attached, so this initial value fires no
        // callback.
        binding.videoSwitch.isChecked = videoModel
        setVideoModelView(videoModel)
        binding.videoSwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            videoModelListener?.onModelSelected(isChecked)
            // videoModel is updated before setVideoModel runs, so getViewType and onClick read the
            // new mode.
            setVideoModel(isChecked.also { videoModel = it })
        }
    }

    /**
     * Only the preview container toggles; the head image stays visible in both modes.
     */
    fun setVideoModelView(isVideoModel: Boolean) {
        if (isVideoModel) {
            binding.surfaceviewContainer.visibility = VISIBLE
            binding.ivHead.visibility = VISIBLE
        } else {
            binding.surfaceviewContainer.visibility = GONE
            binding.ivHead.visibility = VISIBLE
        }
    }

    private fun setVideoModel(isVideoModel: Boolean) {
        setVideoModelView(isVideoModel)
        // The mode message is sent only for a user with idx > 0; otherwise the change is local.
        if (roomUser != null && roomUser!!.idx > 0) {
            BaseSocket.getInstance().sendMsg(30029, position, if (isVideoModel) 1 else 0)
        }
    }

    fun setBeautyInfoCallBack(callBack: BeautyTypeListener) {
        beautyInfoCallback = callBack
    }

    fun show(position: Int, roomUser: RoomUser, view: GLSurfaceView, wh: Array<Int>? = null) {
        // Clears any previous preview so only one surface sits in the container.
        if (binding.surfaceviewContainer.childCount > 0)
            binding.surfaceviewContainer.removeAllViews()
        // A 0x0 size with all four edges constrained to the parent stretches the view to fill the
        // container unless a size is set below.
        val lp = ConstraintLayout.LayoutParams(0, 0).apply {
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        }
        when {
            wh == null -> {
                view.layoutParams = lp
                binding.surfaceviewContainer.addView(view)
                view.setZOrderMediaOverlay(true)
            }
            wh[0] == wh[1] -> {
                view.layoutParams = lp
                binding.surfaceviewContainer.addView(view)
                view.setZOrderMediaOverlay(true)
            }
            // Fixes the width at 230dp and scales the height by wh[0]/wh[1]. For wh = [1280, 720]
            // at 3x density: width 690px, height 690 * 1.777 ≈ 1226px.
            wh[0] > wh[1] -> {
                lp.width = dp2px(230)
                lp.height = (lp.width * (wh[0].toFloat() / wh[1].toFloat())).toInt()
                view.layoutParams = lp
                binding.surfaceviewContainer.addView(view)
                view.setZOrderMediaOverlay(true)
            }
            else -> {
                // Fixes the height at 230dp and scales the width by wh[1]/wh[0]. For wh = [720,
                // 1280] at 3x: height 690px, width ≈ 1226px.
                lp.height = dp2px(230)
                lp.width = (lp.height * (wh[1].toFloat() / wh[0].toFloat())).toInt()
                view.layoutParams = lp
                binding.surfaceviewContainer.addView(view)
                view.setZOrderMediaOverlay(true)
            }
        }
        show(position, roomUser)
    }

    fun show(position: Int, roomUser: RoomUser) {
        bindRoomUser(position, roomUser)
        // position need init first
        val hiddenHeight = -DensityUtil.dp2px(460f)
        // Slides in over 200ms from 460dp below the bottom edge to a zero margin.
        val animator = ValueAnimator.ofInt(hiddenHeight, 0).apply {
            duration = 200
            addUpdateListener { animation ->
                val h = animation.animatedValue as Int
                setBottomMargin(h)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Becomes visible and marks itself showing when the animation starts, so the slide
                // is seen and isShowing is true from then on.
                override fun onAnimationStart(animation: Animator) {
                    visibility = VISIBLE
                    showing = true
                }
            })
        }
        animator.start()
    }

    private fun bindRoomUser(position: Int, roomUser: RoomUser?) {
        this.position = position
        this.roomUser = roomUser
        if (roomUser != null) {
            // Shows the "down mic" label for the local user or any user with idx > 0; otherwise
            // the button offers "up mic".
            if (roomUser.idx == User.get().idx || roomUser.idx > 0) {
                binding.tvUp.text = resources.getString(R.string.down_mic)
            } else {
                binding.tvUp.text = resources.getString(R.string.up_mic)
            }

            if (roomUser.idx <= 0) {
                binding.tvAudio.visibility = View.GONE
            } else {
                binding.tvAudio.visibility = View.VISIBLE
            }
        }
        // Always shows the local user's photo, even when roomUser is null.
        binding.ivHead.setImage(User.get().photo)
    }

    fun hide() {
        // Same 460dp travel as show, run in reverse.
        val showHeight = -DensityUtil.dp2px(460f)
        val animator = ValueAnimator.ofInt(0, showHeight).apply {
            duration = 200
            addUpdateListener {
                val h = it.animatedValue as Int
                setBottomMargin(h)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Visibility and the showing flag change only once the slide ends, so isShowing
                // stays true during the animation.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    showing = false
                }
            })
        }
        animator.start()
    }

    private fun setBottomMargin(bottomMargin: Int) {
        // The cast assumes the parent supplies MarginLayoutParams; reassigning layoutParams
        // requests the new layout.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = bottomMargin
        layoutParams = params
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Passes the current mode and user to the listener if a user is bound, then hides the
            // panel either way.
            R.id.tv_up -> {
                if (roomUser != null) {
                    videoModelListener?.onUpMic(videoModel, roomUser!!)
                }
                hide()
            }
        }
    }

    fun removeView() {
        if (binding.surfaceviewContainer.childCount > 0) {
            binding.surfaceviewContainer.removeAllViews()
        }
    }

    fun surfaceviewContainerSize(): Int {
        return binding.surfaceviewContainer.childCount
    }

    fun setVodieModelSelectListerner(listerner: VideoModelSelectListener) {
        videoModelListener = listerner
    }

    /**
     * Changes only the button's label and background; no message is sent from here.
     */
    fun setStatue(muted: Boolean) {
        if (muted) {
            binding.tvAudio.text = resources.getString(R.string.mute_voice)
            binding.tvAudio.background = resources.getDrawable(R.drawable.shape_bg_ff6341_20)
        } else {
            binding.tvAudio.text = resources.getString(R.string.close_mute)
            binding.tvAudio.background = resources.getDrawable(R.drawable.shape_color_bababa_radius_20)
        }
    }

    fun isShowing() : Boolean{
        return showing
    }

    fun getViewType() : Boolean{
        return this.videoModel
    }

    private fun notifyBeautyParams() {
        beautyInfoCallback?.onBeautyTypeSelected(beautyType)
    }

    /**
     * The filter view calls each of these setters; each one updates the shared beautyType and
     * resends the whole object.
     */
    override fun setFilterStyle(name: String, path: String) {
        beautyType?.filterMode = path
        beautyType?.filterName = name
        notifyBeautyParams()
    }

    override fun setFilterStrength(value: Float) {
        beautyType?.filterValue = value
        notifyBeautyParams()
    }

    override fun setBeautyParam(index: Int, value: Float) {
        // Stores the value under its index; nothing happens if beautyType or its array is null.
        beautyType?.beautyArray?.put(index, value)
        notifyBeautyParams()
    }

    /**
     * onModelSelected fires on every switch toggle by the user; onUpMic fires from the mic button
     * only when a user is bound.
     */
    interface VideoModelSelectListener {
        fun onModelSelected(isVideoModel: Boolean)
        fun onUpMic(videoModel: Boolean, roomUser: RoomUser?)
    }
}

/*
 * Binds each video chat seat into a grid cell, and offers helpers that change an already-bound
 * cell in place by its position. convert tags each cell's root with a string built from the
 * position. Every public helper finds the cell again through RecyclerView.findViewWithTag using
 * that same string, so the helpers only reach cells that are currently attached, and they do
 * nothing when the cell is not found. bindViews picks which of the empty-seat layer, the photo
 * layer and the include_status_3 video container is visible from the seat type. The video helpers
 * then put a caller-supplied view into that container, or fall back to the blurred user photo.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter

import android.text.TextUtils
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.base.BindingAdapter
import com.zalveren.miaolive.databinding.ItemChatRoomAnchorBinding
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.miaolive.ui.view.CircleImageView
import com.zalveren.miaolive.ui.view.TalkShowView
import com.zalveren.miaolive.util.BlurUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.NumberFormatUtil
import com.zalveren.wanfenglive.R

class ChatRoomAnchorAdapter(data: List<VideoChatSeatInfo?>?) : BindingAdapter<VideoChatSeatInfo, ItemChatRoomAnchorBinding>(data, R.layout.item_chat_room_anchor) {

    override fun convert(binding: ItemChatRoomAnchorBinding, item: VideoChatSeatInfo?, position: Int) {
        // Every helper below searches for exactly this string, so changing its format here without
        // changing it there leaves all of them finding nothing.
        binding.root.tag = "ChatRoomAnchorAdapter$position"
        binding.itemClickListener = itemClickListener
        binding.position = position
        // A null item skips bindViews, so a recycled cell keeps whatever seat state it last
        // showed.
        item?.let {
            bindViews(binding.topRoot, it, position)
        }
    }

    /**
     * Called with binding.topRoot from convert, or with the tagged cell from the helpers. Each
     * lookup uses !!, so a layout missing any of these ids throws a NullPointerException.
     */
    private fun bindViews(root: ViewGroup, item: VideoChatSeatInfo, position: Int){
        val viewLocation = root.findViewById<TextView>(R.id.tv_location)!!
        val layoutVideo = root.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        val ivOptimum = root.findViewById<CircleImageView>(R.id.iv_optimum)!!
        val blackIv = root.findViewById<ImageView>(R.id.iv_talk)!!
        val yellowIv = root.findViewById<ImageView>(R.id.iv_no_talk)!!
        val rootView = root.findViewById<ConstraintLayout>(R.id.root_view)!!
        val userPhotoView = root.findViewById<ConstraintLayout>(R.id.root_view2)!!
        val userPhotoRoot = root.findViewById<ConstraintLayout>(R.id.root_view3)!!
        val userNameTv = root.findViewById<TextView>(R.id.tv_name)!!
        val userLoveTv = root.findViewById<TextView>(R.id.tv_love_number)!!
        val crownIv = root.findViewById<ImageView>(R.id.iv_crown)!!
        // DOWN shows only the empty-seat layer; NO_CAMERA shows the photo layer; UP shows the
        // video container. Any other type leaves the layer visibility as it was.
        when (item.type) {
            VideoChatSeatInfo.SeatType.DOWN -> {
                rootView.visibility = View.VISIBLE
                userPhotoView.visibility = View.GONE
                layoutVideo.visibility = View.GONE
                userPhotoRoot.visibility = View.GONE
                blackIv.visibility = View.GONE
                yellowIv.visibility = View.GONE
                crownIv.visibility = View.GONE
            }
            VideoChatSeatInfo.SeatType.NO_CAMERA -> {
                rootView.visibility = View.GONE
                userPhotoView.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the video container's space in the constraint
                // layout while the photo is shown.
                layoutVideo.visibility = View.INVISIBLE
                userPhotoRoot.visibility = View.VISIBLE
                val photo = item.user.photo
                // With a null photo nothing is loaded, so the previous image stays in the view.
                photo?.apply {
                    loadHeadImage(root, this)
                }
                blackIv.visibility = View.GONE
                yellowIv.visibility = View.GONE
            }
            VideoChatSeatInfo.SeatType.UP -> {
                rootView.visibility = View.GONE
                userPhotoView.visibility = View.GONE
                layoutVideo.visibility = View.VISIBLE
                userPhotoRoot.visibility = View.VISIBLE
                blackIv.visibility = View.GONE
                yellowIv.visibility = View.GONE
                val photo = item.user.photo
                photo?.apply {
                    ivOptimum.setImage(this)
                }
            }
            else -> {
            }
        }
        val user = item.user
        userNameTv.text = user.nickname
        if (!TextUtils.isEmpty(item.user.topPhoto)) {
            ivOptimum.visibility = View.VISIBLE
            ivOptimum.setImage(item.user.topPhoto)
        } else {
            ivOptimum.visibility = View.GONE
        }
        userLoveTv.text = NumberFormatUtil.formatCount(root.context, item.user.cashCount)
        // The muted icon shows only for a user with audio off and idx above 0. For example, idx 0
        // with audio off still hides it.
        if (!user.isAudioOn && user.idx > 0) {
            yellowIv.visibility = View.VISIBLE
        } else {
            yellowIv.visibility = View.GONE
        }
        if (TextUtils.isEmpty(user.topPhoto)) {
            ivOptimum.visibility = View.GONE
        } else {
            ivOptimum.visibility = View.VISIBLE
            ivOptimum.setImage(user.topPhoto)
        }
        // Position 0 is the host seat and gets a fixed label and background. Any other position
        // shows its own number, so position 3 shows "3".
        if (position != 0) {
            viewLocation.text = position.toString()
            viewLocation.setBackgroundResource(R.drawable.position_bg)
        } else {
            viewLocation.text = "主持人"
            viewLocation.setBackgroundResource(R.drawable.shape_up_chat_location2)
        }
    }


    /**
     * Sets the circular head image, then hands the same url and cell to BlurUtil.loadHeadBlur with
     * 70.0 for the blurred photo layer.
     */
    private fun loadHeadImage(root: ViewGroup, url: String){
        val imageView = root.findViewById<CircleImageView>(R.id.iv_user)!!
        if (imageView != null) {
            imageView.setImage(url)
        }
        BlurUtil.loadHeadBlur(url, root, 70.0)
    }

    /**
     *
     * 设置消耗的爱心时间
     */
    fun setConsumTime(recyclerView: RecyclerView?, position: Int, time: String, visible: Boolean) {
        // The text is written even when visible is false, so a later call that shows the view
        // needs to pass the text again.
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        val timeTv = view?.findViewById<TextView>(R.id.tv_consum_time)
        timeTv?.visibility= if (visible) View.VISIBLE else View.GONE
        timeTv?.text = time
    }

    /**
     *
     * 显示主播皇冠
     */
    fun setCrownVisible(recyclerView: RecyclerView?, position: Int, value: Boolean) {
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        val imageView = view?.findViewById<ImageView>(R.id.iv_crown)
        imageView?.visibility=if (value) View.VISIBLE else View.GONE
    }

    /**
     * 设置最佳头像图标
     */
    fun setOptimumPhoto(recyclerView: RecyclerView?, position: Int, icon: String) {
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        val ivOptimum = view?.findViewById<CircleImageView>(R.id.iv_optimum)
        ivOptimum?.apply {
            if (!TextUtils.isEmpty(icon)) {
                this.visibility = View.VISIBLE
                this.setImage(icon)
            } else {
                this.visibility = View.GONE
            }
        }

    }

    /**
     *
     * 设置开麦关麦的显示隐藏
     */
    fun setTalkVisible(recyclerView: RecyclerView?, position: Int, value: Boolean) {
        // A false value changes nothing here; hiding the speaking indicator is done by
        // updateTalkIcons.
        if (!value) return
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        val ivTalk = view?.findViewById<TalkShowView>(R.id.iv_talk)
        val ivNoTalk = view?.findViewById<ImageView>(R.id.iv_no_talk)
        // A visible muted icon wins over speaking, so the indicator is hidden instead of shown.
        if (ivNoTalk != null && ivNoTalk.visibility == View.VISIBLE) {
            ivTalk?.visibility = View.GONE
        }else{
            ivTalk?.showView()
        }
    }

    /**
     *
     * 根据开麦关麦显示图标状态
     */
    fun updateTalkIcons(recyclerView: RecyclerView?, position: Int, value: Boolean) {
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        val ivNoTalk = view?.findViewById<ImageView>(R.id.iv_no_talk)
        val ivTalk = view?.findViewById<TalkShowView>(R.id.iv_talk)
        // A true value only hides the muted icon. The speaking indicator is shown by
        // setTalkVisible, not here.
        if (value) {
            ivNoTalk?.visibility = View.GONE
        } else {
            ivNoTalk?.visibility = View.VISIBLE
            ivTalk?.visibility = View.GONE
        }
    }

    /**
     * 重新布局用户头像，如果没有视频的情况
     */
    fun resetSeatLayout(recyclerView: RecyclerView?, position: Int, item: VideoChatSeatInfo): ConstraintLayout? {
        // Returns null when the cell is not attached. Otherwise it rebinds the cell, hides the
        // consume time, clears the cell background and empties the video container, then returns
        // that container so the caller can attach a new view.
        var videoLayout: ConstraintLayout? = null
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return videoLayout
        videoLayout = view.findViewById(R.id.include_status_3)
        bindViews(view, item, position)
        val consumTimeTv = view.findViewById<TextView>(R.id.tv_consum_time)!!
        consumTimeTv.visibility = View.GONE
        view.background = null
        videoLayout?.apply {
            if (videoLayout?.childCount ?: 0 > 0) {
                videoLayout?.removeAllViews()
            }
        }
        return videoLayout
    }

    /**
     *
     * 设置用户视频
     */
    fun placeSeatView(recyclerView: RecyclerView?, position: Int, videoView: View?, item: VideoChatSeatInfo, videoSize:Array<Int>?) {
        // Rebinds the cell first, then replaces any existing child of the video container with
        // videoView.
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return
        bindViews(view, item, position)
        val videoLayout = view.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        videoView?.apply {
            if (videoLayout.childCount ?: 0 > 0) {
                videoLayout?.removeAllViews()
            }

            // A size of 0 with all four sides constrained to the parent makes the view fill the
            // container. That is the result when videoSize is null or both entries are equal.
            val videoViewLayoutParams = ConstraintLayout.LayoutParams(0, 0)
            videoViewLayoutParams.leftToLeft = 0
            videoViewLayoutParams.rightToRight = 0
            videoViewLayoutParams.topToTop = 0
            videoViewLayoutParams.bottomToBottom = 0
            // videoSize must hold at least two entries. With a screen 1080 wide, [640, 360] gives
            // a width of 540 and a height of 540 * 640 / 360 = 960. In the other direction, [360,
            // 640] gives a height of 540 and a width of 960.
            if(videoSize != null && videoSize[0] != videoSize[1]) {
                if (videoSize[0] > videoSize[1]) {
                    videoViewLayoutParams.width = DensityUtil.screenWidth(AppHolder.getInstance()) / 2
                    videoViewLayoutParams.height = (videoViewLayoutParams.width * (videoSize[0].toFloat() / videoSize[1].toFloat())).toInt()
                } else {
                    videoViewLayoutParams.height = DensityUtil.screenWidth(AppHolder.getInstance()) / 2
                    videoViewLayoutParams.width = (videoViewLayoutParams.height * (videoSize[1].toFloat() / videoSize[0].toFloat())).toInt()
                }
            }
            this.layoutParams = videoViewLayoutParams
            videoLayout.addView(this)
            // setZOrderMediaOverlay(true) layers this SurfaceView above other surfaces in the
            // window. It is applied only on the fill-container path.
            if(videoSize == null && this is SurfaceView) {
                this.setZOrderMediaOverlay(true)
            }
        }
        // With no new view and an empty container, the seat falls back to the user photo.
        if(videoView == null && videoLayout.childCount == 0) {
            showUserPhotoSeat(view, item, position)
        }
    }

    /**
     *
     * 设置视频View
     */
    fun attachSeatView(recyclerView: RecyclerView?, position: Int, videoView: View?, item: VideoChatSeatInfo): ConstraintLayout? {
        // Unlike placeSeatView, the view is added without new layout params, so the container
        // applies whatever params the view already carries. Returns null when the cell is not
        // attached.
        var videoLayout: ConstraintLayout? = null
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return videoLayout
        bindViews(view, item, position)
        videoLayout = view.findViewById(R.id.include_status_3)
        videoView?.apply {
            if (videoLayout?.childCount ?: 0 > 0) {
                videoLayout?.removeAllViews()
            }
            videoLayout?.addView(this)
        }
        return videoLayout
    }

    /**
     *
     * 刷新座位布局
     */
    fun refreshSeat(recyclerView: RecyclerView?, item: VideoChatSeatInfo, position: Int){
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return
        bindViews(view, item, position)
        val videoLayout = view.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        // An UP seat that has no video child yet shows the photo instead, so it is not left with
        // an empty container.
        if(item.type == VideoChatSeatInfo.SeatType.UP && videoLayout.childCount == 0) {
            showUserPhotoSeat(view, item, position)
        }
    }

    /**
     * 设置爱心数量
     */
    fun setLoveNumber(recyclerView: RecyclerView?, position: Int, item: VideoChatSeatInfo) {
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return
        val loveNumberTv = view.findViewById<TextView>(R.id.tv_love_number)!!
        loveNumberTv.text = NumberFormatUtil.formatCount(view.context, item.user.cashCount)
    }

    /**
     *
     * 显示图片
     */
    private fun showUserPhotoSeat(view: ViewGroup, item: VideoChatSeatInfo, position: Int) {
        // Applies the same layer visibility as the NO_CAMERA branch of bindViews, but does not
        // change the talk icons or the location label.
        val rootView = view.findViewById<ConstraintLayout>(R.id.root_view)!!
        val userPhotoView = view.findViewById<ConstraintLayout>(R.id.root_view2)!!
        val layoutVideo = view.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        val userPhotoRoot = view.findViewById<ConstraintLayout>(R.id.root_view3)!!
        rootView.visibility = View.GONE
        userPhotoView.visibility = View.VISIBLE
        layoutVideo.visibility = View.INVISIBLE
        userPhotoRoot.visibility = View.VISIBLE
        val photo = item.user.photo
        photo?.apply {
            loadHeadImage(view, this)
        }
    }

    /**
     *
     * 检索该座位是否有视频View或图片
     */
     fun hasSeatContent(position: Int, recyclerView :RecyclerView?):Boolean{
        // Returns false when the cell is not attached. Only children of the video container count;
        // a shown photo does not make this true.
        var isContent = false
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return isContent
        val videoLayout = view.findViewById<ConstraintLayout>(R.id.include_status_3)!!
        if(videoLayout.childCount>0){
            isContent = true
        }
        return isContent
    }

    /**
     *
     * 显示图片View
     */
    fun showPhotoSeatFor(position:Int, recyclerView :RecyclerView?, item: VideoChatSeatInfo){
        val view: ViewGroup? = recyclerView?.findViewWithTag("ChatRoomAnchorAdapter$position")
        view ?:return
        showUserPhotoSeat(view, item, position)
    }

    /**
     * 空实现
     */
    fun setSeatFlag(recyclerView: RecyclerView?, position: Int, value: Boolean) {
    }
}

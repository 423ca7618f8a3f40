/*
 * Shows a room card dialog with the room picture, name, fan and coin counts, a follow button and a
 * horizontal list of room admins. Once the view exists, setupViews wires the buttons and adapter
 * and starts observing roomFollowInfo on the activity-scoped RoomViewModel, and then
 * getFollowState is requested. Each emitted ChatRoomFollowInfo is rendered by bindRoomInfo, which
 * refills the admin list in place and sets the follow button from followState. Tapping an admin
 * closes the dialog and passes that admin to itemClickListener.
 */
package com.zalveren.miaolive.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.databinding.RoomCardDfBinding
import com.zalveren.miaolive.model.ChatRoomFollowInfo
import com.zalveren.miaolive.ui.voiceroom.adapter.RoomManagerAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.NumberFormatUtil
import com.zalveren.miaolive.util.SpanUtil
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R
import java.lang.ref.WeakReference

class RoomCardDF : BaseDialogFragment(), OnItemClickListener<ChatRoomFollowInfo.RoomAdminBean> {
    private var activity: Activity? = null

    /**
     * The adapter is given this same list instance, so it must be cleared and refilled in place,
     * never reassigned, or the adapter keeps showing the old entries.
     */
    private val roomAdmins = mutableListOf<ChatRoomFollowInfo.RoomAdminBean>()

    /**
     * Set by the caller; while it is null, tapping an admin only closes the dialog.
     */
    var itemClickListener: RoomAdminSelectListener? = null

    /**
     * Scoped to the host activity, so follow state and roomFollowInfo are shared with anything
     * else in that activity using RoomViewModel.
     */
    private val viewModelDelegate: RoomViewModel by activityViewModels()

    private lateinit var binding: RoomCardDfBinding

    interface RoomAdminSelectListener {
        fun itemClick(bean: ChatRoomFollowInfo.RoomAdminBean)
    }

    companion object {
        @JvmStatic
        fun newInstance() = RoomCardDF()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.room_card_df, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // The results are not returned here; they arrive later through the roomFollowInfo observer
        // that setupViews has just registered.
        viewModelDelegate.getFollowState()
    }

    private fun setupViews() {
        binding.ivClose.setOnClickListener { dismiss() }
        // The same call runs whether the button reads follow or unfollow; the label only changes
        // when a new followState comes back through roomFollowInfo.
        binding.tvFollow.setOnClickListener { viewModelDelegate.followChatRoom() }
        val layoutManager = LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false)
        binding.rvList.layoutManager = layoutManager
        val adapter = RoomManagerAdapter(roomAdmins)
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Tied to viewLifecycleOwner so updates stop when the view is destroyed and do not touch a
        // binding from an older view.
        viewModelDelegate.roomFollowInfo.observe(
            viewLifecycleOwner,
            Observer<ChatRoomFollowInfo> { roomInfo ->
                bindRoomInfo(roomInfo, adapter)
            })
    }

    override fun onItemClick(
        viewGroup: ViewGroup?,
        view: View?,
        bean: ChatRoomFollowInfo.RoomAdminBean?,
        position: Int
    ) {
        handleItemClick(viewGroup, view, bean, position)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is centred and sized from 300 by 280 passed through dp2px, so it keeps
        // the same size across screen densities.
        applyWindowLayout(Gravity.CENTER, 300.dp2px(), 280.dp2px())
    }

    @SuppressLint("SetTextI18n")
    private fun bindRoomInfo(roomInfo: ChatRoomFollowInfo, adapter: RoomManagerAdapter) {
        binding.ivRoomPic.setImage(roomInfo.roomPic)
        binding.tvRoomName.text = roomInfo.roomName
        binding.tvRoomId.text = "IDX:${roomInfo.roomid}"
        val fansCount = getString(R.string.fans_number, roomInfo.fansNum)
        val revealCount = getString(
            R.string.miao_cash2,
            NumberFormatUtil.formatCountForActivity(getActivity(), roomInfo.coinSum.toLong())
        )
        // The span covers index 2 up to the end of the text, so for a 10-character string,
        // characters 2 to 9 get #333333 at 12dp and the first two keep the TextView's own style.
        val fansSpan =
            SpanUtil.sizeAndColorSpan(fansCount, 2, fansCount.length, "#333333", DensityUtil.dp2px(12f))
        val revealSpan =
            SpanUtil.sizeAndColorSpan(revealCount, 2, revealCount.length, "#333333", DensityUtil.dp2px(12f))
        binding.tvRoomContent.text = fansSpan
        binding.tvRoomContent2.text = revealSpan
        // Clearing before adding stops admins from a previous emission from piling up, and
        // notifyDataSetChanged then redraws the whole row.
        roomAdmins.clear()
        roomAdmins.addAll(roomInfo.roomAdmin)
        adapter.notifyDataSetChanged()
        // Only 1 shows the unfollow label and background; 0 or any other value shows follow.
        if (roomInfo.followState == 1) {
            binding.tvFollow.setText(R.string.user_dialog_unfollow)
            binding.tvFollow.setBackgroundResource(R.drawable.bg_room_head_unfollow)
        } else {
            binding.tvFollow.setText(R.string.user_dialog_follow)
            binding.tvFollow.setBackgroundResource(R.drawable.bg_room_head_follow)
        }
    }

    fun handleItemClick(
        viewGroup: ViewGroup?,
        view: View?,
        item: ChatRoomFollowInfo.RoomAdminBean?,
        position: Int
    ) {
        // The dialog is dismissed first; a null item only closes it without calling the listener.
        dismiss()
        if (item != null) itemClickListener?.itemClick(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows the result of opening a red packet in a centered dialog. It reads the open result and
 * sender name from its arguments, then picks one of three panels from nCash: the won amount with a
 * gift icon and send button, the empty panel, or the member list. It then fetches the packet's
 * luck data, fills the shared member list and, if the list is showing, the summary text. The check
 * and back buttons switch between the list and the amount or empty panel.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.databinding.RedPacketReceiveBinding
import com.zalveren.miaolive.manager.ConfigManager
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RedPacketOpen
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.ui.adapter.MemberAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.NumberFormatUtil
import com.zalveren.miaolive.util.dp2px
import com.zalveren.miaolive.util.setImage
import com.zalveren.wanfenglive.R
import io.reactivex.functions.Consumer

/**
 * 获取红包后相关显示
 */
class RedPacketReceiveDF : BaseDialogFragment() {

    private lateinit var binding: RedPacketReceiveBinding
    private var redPacketOpen: RedPacketOpen? = null
    /**
     * Stays null until the response from loadRedPacketLuck arrives. A check click before that
     * shows null counts and zero cash.
     */
    private var luck: RedPacketLuck? = null
    private var senderName: String? = null
    private lateinit var  memberAdapter: MemberAdapter
    /**
     * The same list instance is handed to MemberAdapter. The response callback appends into it and
     * then notifies the adapter, so it must not be reassigned.
     */
    private val members: MutableList<RedPacketLuck.MemberLuck> = ArrayList()
    lateinit var room: RoomViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_packet_receive, container, false)
        // Null when the arguments are missing. The branch below then treats nCash as -1 and shows
        // the member list.
        redPacketOpen = arguments?.getSerializable(openInfoKey) as RedPacketOpen?
        senderName = arguments?.getString(senderNameKey)
        room = getViewModel(RoomViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivRedBack.visibility = View.GONE
        binding.rcvRedCheck.visibility = View.GONE
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rcvRedCheck.setLayoutManager(layoutManager)
        memberAdapter = MemberAdapter(context, members)
        binding.rcvRedCheck.setAdapter(memberAdapter)

        val redOwnerFormat = NumberFormatUtil.truncateWithEllipsis(senderName, 5) + "的红包"
        binding.tvRedTitle.text = redOwnerFormat

        // The configured switch value is used as a gift id. If no gift matches, the icon is left
        // unset and the send button returns without sending.
        val giftId = ConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_SEND)
        val giftManager = GiftManager.getInstance(context)
        val gift = giftManager.findGiftById(giftId.toInt())

        // A null nCash counts as -1 here. For example, nCash 30 shows the grab panel with "30",
        // nCash 0 shows the empty panel, and null or a negative value shows the list.
        if ((redPacketOpen?.nCash?:-1) > 0) {
            binding.clRedContentGrab.visibility = View.VISIBLE
            binding.clRedEmpty.visibility = View.GONE

            binding.tvRedTipMoney.text = "${redPacketOpen?.nCash}"
            gift?.let { binding.ivRedBell.setImage(it.icon) }
        } else if ((redPacketOpen?.nCash?:-1) == 0) {
            binding.clRedContentGrab.visibility = View.GONE
            binding.clRedEmpty.visibility = View.VISIBLE
        } else {
            binding.clRedContentGrab.visibility = View.GONE
            binding.clRedEmpty.visibility = View.GONE
            binding.rcvRedCheck.visibility = View.VISIBLE
            // The text is cleared here because the luck callback fills it in once data arrives
            // while the list is visible.
            binding.tvRedCheck.text = ""
        }

        binding.ivRedClose.setOnClickListener { dismiss() }

        binding.tvRedSendGift.setOnClickListener {
            val extraGift = gift ?: return@setOnClickListener
            val baseSocket: BaseSocket = BaseSocket.getInstance()
            // Sends one of the configured gift to the anchor the room is watching.
            baseSocket.sendGift(room.getWatchAnchorId(), extraGift.giftId,1, extraGift.giftType, 0, 1)
        }

        binding.tvRedCheck.setOnClickListener { //确认查看按钮
            binding.clRedContentGrab.visibility = View.GONE
            binding.clRedEmpty.visibility = View.GONE
            binding.ivRedBack.visibility = View.VISIBLE
            binding.rcvRedCheck.visibility = View.VISIBLE
            // If the luck data has not arrived yet, the cash falls back to 0 before formatting.
            val formatWon: String = NumberFormatUtil.formatUnitWon(context, luck?.result?.redCash?:0)
            binding.tvRedCheck.text = context?.getString(R.string.red_active_receive_state, luck?.result?.redCount, formatWon , luck?.result?.remainNum )
        }

        binding.ivRedBack.setOnClickListener {
            binding.ivRedBack.visibility = View.GONE

            binding.rcvRedCheck.visibility = View.GONE
            binding.tvRedCheck.text = context?.getString(R.string.red_tip_check)

            // Here a null nCash counts as 0, so going back shows the empty panel even when the
            // dialog first opened on the list.
            if ((redPacketOpen?.nCash?:0) > 0) {
                binding.clRedContentGrab.visibility = View.VISIBLE
                binding.clRedEmpty.visibility = View.GONE
            } else {
                binding.clRedContentGrab.visibility = View.GONE
                binding.clRedEmpty.visibility = View.VISIBLE
            }

        }
        loadRedPacketLuck()
    }

    private fun loadRedPacketLuck() {
        // Requests luck data for the opened packet's nRedId. lifeOnMain delivers results on the
        // main thread tied to this fragment's lifecycle, and the disposable is registered.
        addDisposable(HttpWrapper.getRedPacketLuck(redPacketOpen?.nRedId).lifeOnMain(this)
            .subscribe(Consumer { redPacketLuck: RedPacketLuck? ->
                luck = redPacketLuck
                // Entries are appended, not replaced, so each extra call adds duplicates.
                luck?.list?.let { members.addAll(it) }
                // The packet's redCount is passed to markTopHeat; it is 0 when the result is
                // missing.
                val topMember = redPacketLuck?.result?.redCount?:0

                memberAdapter.markTopHeat(topMember)
                memberAdapter.notifyDataSetChanged()

                // The text is only refreshed when the list is already visible. Otherwise the check
                // click builds it later from luck.
                if (binding.rcvRedCheck.visibility == View.VISIBLE) {
                    val formatWon: String = NumberFormatUtil.formatUnitWon(context, redPacketLuck?.result?.redCash?:0)
                    binding.tvRedCheck.text = context?.getString(R.string.red_active_receive_state, redPacketLuck?.result?.redCount, formatWon , redPacketLuck?.result?.remainNum)
                }
            }))
    }

    override fun onStart() {
        super.onStart()
        // The dialog is sized to 302 by 352 dp and centered, applied in onStart.
        applyWindowLayout(Gravity.CENTER, 302.dp2px, 352.dp2px)
    }

    companion object {
        /**
         * These bundle keys are written by newInstance and read back in onCreateView.
         */
        private var openInfoKey = "open_info"
        private var senderNameKey = "sender_name"

        @JvmStatic
        fun newInstance(redPacketOpen: RedPacketOpen, senderName: String?): RedPacketReceiveDF {
            val fragment = RedPacketReceiveDF()
            val bundle = Bundle()
            bundle.putSerializable(openInfoKey, redPacketOpen)
            bundle.putString(senderNameKey, senderName)
            fragment.arguments = bundle
            return fragment
        }
    }
}

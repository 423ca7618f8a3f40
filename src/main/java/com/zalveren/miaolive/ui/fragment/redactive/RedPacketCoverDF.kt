/*
 * Shows a red-packet dialog with two panels: a cover with the sender's name, avatar, a condition
 * tip and an open button, and a result panel listing the members who received a share. newInstance
 * packs the packet, anchor id and condition into arguments, and onCreateView unpacks them.
 * onViewCreated then fills the cover, sets up the member list, starts loadLuckData and wires the
 * clicks. The bottom tip is shared by two sources: the room's live data can overwrite its text,
 * and tapping it switches to the result panel only while it still shows red_tip_check. Opening is
 * handed to openListener.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.databinding.RedPacketCoverBinding
import com.zalveren.miaolive.model.RedPacketLuck
import com.zalveren.miaolive.model.RedPacketProgress
import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.ui.adapter.MemberAdapter
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.NumberFormatUtil
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

class RedPacketCoverDF : BaseDialogFragment() {
    private lateinit var dataBinding: RedPacketCoverBinding
    private lateinit var room: RoomViewModel
    private lateinit var memberAdapter: MemberAdapter
    private var mRedProgress: RedPacketProgress? = null
    private var anchorId: Int? = 0
    /**
     * Chooses the tip and open-button image in onViewCreated; it stays 0 when no arguments were
     * set, which falls into the else branch.
     */
    private var paramCondition: Int? = 0
    /**
     * Passed to memberAdapter when it is created; loadLuckData appends to it and then notifies the
     * adapter.
     */
    private val memberList: MutableList<RedPacketLuck.MemberLuck> = mutableListOf()
    /**
     * Set by the host; each tap on ivOpen calls clickOpen, and a tap does nothing while this is
     * null.
     */
    var openListener: OpenListener? = null

    interface OpenListener{
        fun clickOpen()
    }

    companion object {
        @JvmStatic
        fun newInstance(redPacketProgress: RedPacketProgress, anchorId: Int, paramCondition: Int) = RedPacketCoverDF().apply {
            arguments = Bundle().apply {
                putSerializable("red_info", redPacketProgress)
                putInt("anchor_id", anchorId)
                putInt("param_condition", paramCondition)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_packet_cover, container, false)
        arguments?.let {
            // The cast is nullable, so a missing entry leaves mRedProgress null, and every later
            // read goes through safe calls.
            mRedProgress = it.getSerializable("red_info") as RedPacketProgress?
            anchorId = it.getInt("anchor_id")
            paramCondition = it.getInt("param_condition")
        }
        // Obtained here so that it exists before onViewCreated observes its live data.
        room = getViewModel(RoomViewModel::class.java)
        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var title = NumberFormatUtil.truncateWithEllipsis(mRedProgress?.nNickName, 5).plus("的红包")
        dataBinding.tvRedTipPeople.text = title.plus("")
        dataBinding.tvRedTitle.text = title.plus("")
        dataBinding.ivAvatar.setImage(mRedProgress?.nPhoto)
        // Bound to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        room.redPacketLiveData.observe(viewLifecycleOwner) {
            // "timer_end" only marks the end of the countdown and is not shown
            if (!TextUtils.equals(it, "timer_end")){
                dataBinding.tvRedTipBottom.text = it
            }
        }
        // For example, 2 shows the give condition with the coin image, while 0 or 4 shows
        // red_tip_try with the open image.
        when (paramCondition) {
            1 -> {
                dataBinding.tvRedTip.setText(R.string.red_tip_condition_follow)
                // Every branch sets this text to red_tip_check, which is what later enables the
                // switch to the result panel.
                dataBinding.tvRedTipBottom.setText(R.string.red_tip_check)
                dataBinding.ivOpen.setBackgroundResource(R.drawable.icon_red_active_coin)
            }
            2 -> {
                dataBinding.tvRedTip.setText(R.string.red_tip_condition_give)
                dataBinding.tvRedTipBottom.setText(R.string.red_tip_check)
                dataBinding.ivOpen.setBackgroundResource(R.drawable.icon_red_active_coin)
            }
            3 -> {
                dataBinding.tvRedTip.setText(R.string.red_tip_condition_msg)
                dataBinding.tvRedTipBottom.setText(R.string.red_tip_check)
                dataBinding.ivOpen.setBackgroundResource(R.drawable.icon_red_active_coin)
            }
            else -> {
                dataBinding.tvRedTip.setText(R.string.red_tip_try)
                dataBinding.tvRedTipBottom.setText(R.string.red_tip_check)
                dataBinding.ivOpen.setBackgroundResource(R.drawable.icon_red_active_open)
            }
        }
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.rcvRedCheck.layoutManager = linearLayoutManager
        memberAdapter = MemberAdapter(context, memberList)
        dataBinding.rcvRedCheck.adapter = memberAdapter
        // Runs after the adapter is attached because the response handler calls memberAdapter.
        loadLuckData()
        dataBinding.ivClose.setOnClickListener {
            dismiss()
        }
        dataBinding.ivOpen.setOnClickListener {
            openListener?.clickOpen()
        }
        dataBinding.tvRedTipBottom.setOnClickListener {
            // switch from the cover to the result list
            if (dataBinding.tvRedTipBottom.text.toString() == context?.getString(R.string.red_tip_check)){
                dataBinding.viewBgCover.visibility = View.GONE
                dataBinding.viewBgResult.visibility = View.VISIBLE
                dataBinding.clCover.visibility = View.GONE
                dataBinding.clResult.visibility = View.VISIBLE
            }
        }
        // Undoes exactly the four visibility changes made by the bottom-tip handler.
        dataBinding.ivBack.setOnClickListener {
            dataBinding.viewBgCover.visibility  =View.VISIBLE
            dataBinding.viewBgResult.visibility = View.GONE
            dataBinding.clCover.visibility = View.VISIBLE
            dataBinding.clResult.visibility = View.GONE
        }
    }

    fun showOpenIcon() {
        // Touches dataBinding, so it must only be called after onCreateView has run.
        dataBinding.ivOpen.setBackgroundResource(R.drawable.icon_red_active_open)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, sizing the window to 302 by 352 dp and centring it.
        applyWindowLayout(Gravity.CENTER, dp2px(302), dp2px(352))
    }


    private fun loadLuckData() {


        // lifeOnMain ties the request to this fragment and delivers the result on the main thread;
        // only a success handler is given.
        HttpWrapper.getRedPacketLuck(mRedProgress?.nRedId).lifeOnMain(this)
            .subscribe({
                // A null response or list becomes empty, so nothing is added.
                val list = it?.list ?: listOf()
                memberList.addAll(list)
                // Falls back to 0 when the result or its count is missing.
                val topHeat = it?.result?.redCount ?: 0
                memberAdapter.markTopHeat(topHeat)
                memberAdapter.notifyDataSetChanged()
                val yuanStr = NumberFormatUtil.formatUnitWon(context, it?.result?.redCash ?: 0)
                // Fills the receive-state text with the count, the cash formatted as currency, and
                // the remaining number.
                dataBinding.tvResultTip.text = context?.getString(R.string.red_active_receive_state, it?.result?.redCount, yuanStr, it?.result?.remainNum)
            })

    }
}

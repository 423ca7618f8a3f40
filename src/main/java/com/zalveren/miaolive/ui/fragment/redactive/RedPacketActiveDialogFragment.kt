/*
 * Bottom-anchored dialog that collects a quantity, an amount, a rule code and a delay, then sends
 * them over the socket with the current user's id and the watched anchor's id. Every click in the
 * layout goes through onClick, which switches between the send and help panels, changes the rule
 * or delay, or sends and dismisses. Listeners on the two input views keep quantity and amount
 * current and enable sending only when both are positive. onViewCreated resets all fields, so a
 * reused instance starts from the defaults.
 */
package com.zalveren.miaolive.ui.fragment.redactive

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DialogRedActiveBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.view.RedActiveInputView
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

class RedPacketActiveDialogFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRedActiveBinding
    private lateinit var roomViewModel: RoomViewModel
    /**
     * Rule code 0 to 3, one per rule view; the default 1 matches tvRuleFollow being selected in
     * onViewCreated.
     */
    private var selectedRule: Int = 1
    private var quantity = 0
    private var amount = 0
    /**
     * 180 for the three-minute option and 0 for start now; sent unchanged with the request.
     */
    private var duration = 180

    companion object {
        @JvmStatic
        val instance: RedPacketActiveDialogFragment by lazy { RedPacketActiveDialogFragment() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_red_active, container, false)
        binding.setClickListener(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tv_send reads watchAnchorId from this model, so it must be set before any click can
        // reach onClick.
        roomViewModel = getViewModel(RoomViewModel::class.java)
        binding.ivMinuteSelect.isSelected = true
        binding.tvRuleFollow.isSelected = true
        selectedRule = 1
        duration = 180
        quantity = 0
        amount = 0
        binding.inputQuantity.initView(0)
        binding.inputAmount.initView(1)

        binding.inputQuantity.iInputChange = (object : RedActiveInputView.InputChangeListener {
            override fun onInputChanged(success: Boolean) {
                // Failed input stores 0. For example, with quantity 5 and the amount cleared,
                // amount becomes 0 and send is disabled.
                quantity = if (success) binding.inputQuantity.getValue().toInt() else 0
                binding.tvSend.isEnabled = quantity > 0 && amount > 0
            }
        })
        binding.inputAmount.iInputChange = (object : RedActiveInputView.InputChangeListener {
            override fun onInputChanged(success: Boolean) {
                amount = if (success) binding.inputAmount.getValue().toInt() else 0
                binding.tvSend.isEnabled = quantity > 0 && amount > 0
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; the height is 485dp converted
        // to pixels.
        applyWindowLayout(Gravity.BOTTOM, width, dp2px(485f))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_help -> {
                // Help and back swap the same four visibilities, so only one panel and one of the
                // two icons shows at a time.
                binding.clRedSend.visibility = View.GONE
                binding.clRedHelp.visibility = View.VISIBLE
                binding.ivHelp.visibility = View.GONE
                binding.ivRedBack.visibility = View.VISIBLE

            }
            R.id.iv_red_back -> {
                binding.clRedSend.visibility = View.VISIBLE
                binding.clRedHelp.visibility = View.GONE
                binding.ivHelp.visibility = View.VISIBLE
                binding.ivRedBack.visibility = View.GONE
            }

            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }

            R.id.tv_rule_no -> {
                updateRuleSelection(0)
            }
            R.id.tv_rule_follow -> {
                updateRuleSelection(1)
            }
            R.id.tv_rule_gift -> {
                updateRuleSelection(2)
            }
            R.id.tv_rule_msg -> {
                updateRuleSelection(3)
            }
            R.id.tv_start, R.id.iv_start_select -> {
                //即时更新
                duration = 0
                binding.ivStartSelect.isSelected = true
                binding.ivMinuteSelect.isSelected = false
            }
            R.id.tv_start_minute, R.id.iv_minute_select -> {
                //当前值为3分钟
                duration = 180
                binding.ivStartSelect.isSelected = false
                binding.ivMinuteSelect.isSelected = true
            }
            R.id.tv_send -> {
                // Sends the field values as last set by the listeners and clicks; the send button
                // is only enabled when quantity and amount are both above 0.
                BaseSocket.getInstance().sendMsg(
                    20911, User.get().idx, quantity, amount,
                    duration, selectedRule, roomViewModel.watchAnchorId
                )
                dismissAllowingStateLoss()
            }

        }
    }

    private fun updateRuleSelection(rule: Int) {
        val previousRule = selectedRule
        // Without this return, clicking the current rule would select its view and then clear it
        // again in the second when.
        if (rule == previousRule) {
            return
        }
        // The new view is selected before the old one is cleared. For example, going from 1 to 3
        // selects tvRuleMsg, clears tvRuleFollow and stores 3.
        when (rule) {
            0 -> binding.tvRuleNo.isSelected = true
            1 -> binding.tvRuleFollow.isSelected = true

            2 -> binding.tvRuleGift.isSelected = true

            3 -> binding.tvRuleMsg.isSelected = true
        }
        when (previousRule) {
            0 -> binding.tvRuleNo.isSelected = false
            1 -> binding.tvRuleFollow.isSelected = false

            2 -> binding.tvRuleGift.isSelected = false

            3 -> binding.tvRuleMsg.isSelected = false
        }
        selectedRule = rule
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

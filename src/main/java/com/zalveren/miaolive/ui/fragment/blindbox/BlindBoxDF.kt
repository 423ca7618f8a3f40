/*
 * Runs the blind box bottom sheet: the activity-scoped BlindBoxViewModel loads the box, and each
 * emission rebuilds the horizontal gift list and the card text. The help icon swaps the box layout
 * for a rules web page, and isBoxPage lets the back icon return from that page instead of closing
 * the dialog. The three buttons send socket message 1090, and the draw result comes back as an
 * EventBus event that opens BlindBoxDrawDF and updates the card count.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.miaolive.databinding.DialogBlindBoxBinding
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.ApiUrls
import com.zalveren.miaolive.util.dp2px
import com.zalveren.miaolive.util.setVisible
import com.zalveren.wanfenglive.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 盲盒礼物底部弹窗
 */
class BlindBoxDF : BaseDialogFragment(), View.OnClickListener {

    /**
     * Scoped to the activity, so a box loaded earlier is still held when this dialog is opened
     * again.
     */
    private val viewModel by activityViewModels<BlindBoxViewModel>()
    private var blindBox: BlindBox? = null
    private var adapter: GiftAdapter? = null
    private lateinit var binding: DialogBlindBoxBinding
    /**
     * True while the box layout is shown and false while the rules page is shown; the back icon
     * reads it to decide between going back and dismissing.
     */
    private var isBoxPage = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_blind_box, container, false)
        binding.clickListener = this
        viewModel.apply {
            // A fresh request is made each time the view is created, and the observer receives any
            // box the shared model already holds as well as the new one when it lands.
            loadBox()
            getBoxData().observe(viewLifecycleOwner) { bindBox(it) }
        }
        binding.webviewHelp.loadUrl(ApiUrls.buildLiveUrl("/Pages/blindboxExplain/index.html"))
        return binding.root
    }

    private fun bindBox(h: BlindBox) {
        blindBox = h
        adapter = GiftAdapter(h.gift).also { binding.recyclerViewGift.adapter = it }
        // With cardNum 3 the text is the card's updateTime plus an expiry suffix, while with
        // cardNum 0 a fixed prompt is shown instead.
        binding.ivTime.text = if (h.cardInfo.cardNum > 0) h.cardInfo.updateTime + "到期" else "送盲盒礼物获取喵喵卡"
        binding.ivNum.text = "X " + h.cardInfo.cardNum
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerViewGift.layoutManager =
            LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                if (isBoxPage) {
                    dismissAllowingStateLoss()
                } else {
                    binding.ivTopTitle.text = "疯狂盲盒"
                    setVisible(binding.ivHelp, true)
                    setVisible(binding.layoutBox, true)
                    setVisible(binding.webviewHelp, false)
                    isBoxPage = true
                }
            }
            R.id.iv_help -> {
                isBoxPage = false
                binding.ivTopTitle.text = "疯狂盲盒规则"
                setVisible(binding.ivHelp, false)
                setVisible(binding.layoutBox, false)
                setVisible(binding.webviewHelp, true)
            }
            // The buttons differ only in the last argument, 1, 10 or 100; blindBox is null until
            // the first box is observed, so a tap before then passes a null card id.
            R.id.iv_button_1 -> {
                BaseSocket.getInstance()
                    .sendMsg(1090, blindBox?.cardInfo?.cardId, 1)
            }
            R.id.iv_button_2 -> {
                BaseSocket.getInstance()
                    .sendMsg(1090, blindBox?.cardInfo?.cardId, 10)
            }
            R.id.iv_button_3 -> {
                BaseSocket.getInstance()
                    .sendMsg(1090, blindBox?.cardInfo?.cardId, 100)
            }
        }
    }


    override fun onStart() {
        super.onStart()
        applyWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, 362.dp2px)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(blindBoxDraw: BlindBoxDraw) {
        // The result dialog goes into the child fragment manager, so it is tied to this dialog,
        // and the count text is taken from the event rather than reloaded.
        BlindBoxDrawDF.newInstance(blindBoxDraw).showIfNotShowing(childFragmentManager)
        binding.ivNum.text = "X " + blindBoxDraw.cardNum
    }

}

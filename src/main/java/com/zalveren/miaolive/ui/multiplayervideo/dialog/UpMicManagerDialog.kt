/*
 * Shows a centered dialog that lists the room's pending mic-up requests from the shared
 * RoomViewModel and lets the user accept or reject each one with a socket message. The local list
 * is filled from the view model's upMicList LiveData and handed to the adapter, so list changes
 * followed by notifyDataSetChanged redraw the rows. When the current user's anchor entry has
 * nIndex 0, a countdown label and a button that sends another socket message are shown. Each
 * upCountDown emission restarts a one-second Rx timer through startCountDown, which clears the
 * previous timer first.
 */
package com.zalveren.miaolive.ui.multiplayervideo.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.UpperWheatDialogBinding
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.multiplayervideo.adapter.UpperWheatAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.miaolive.util.NumberFormatUtil
import com.zalveren.struct.StringField
import com.zalveren.wanfenglive.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class UpMicManagerDialog : BaseDialogFragment() {

    private val viewModel: RoomViewModel by activityViewModels()
    private lateinit var binding:UpperWheatDialogBinding

    /**
     * The adapter keeps this same instance, so every change must be made in place and followed by
     * a notify call.
     */
    private val upMicList = ArrayList<RoomUser>()

    /**
     * Reused on every tick and emptied before each format, so text from the previous tick never
     * carries over.
     */
    val timeBuffer = StringBuffer()

    private var upMicAdapter: UpperWheatAdapter? = null
    private var activity:FragmentActivity? = null


    companion object {

        @JvmStatic
        fun newInstance(): UpMicManagerDialog {
            return UpMicManagerDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
        val upMicList = viewModel.upMicList?.value
        upMicList?.let {
            this.upMicList.addAll(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Converts 300 by 380 dp to pixels before the window is sized.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dp2px(300f), DensityUtil.dp2px(380f))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_upperwheat,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initClickListeners()
    }

    private fun initObservers(){
        val currentUpMicList = viewModel.upMicList?.value
        currentUpMicList?.let {
            this@UpMicManagerDialog.upMicList.addAll(it)
            upMicAdapter?.notifyDataSetChanged()
        }
        // LiveData sends its current value when the view becomes active and on each change after
        // that. Every emission clears and refills the list, so the rows show only the latest
        // value.
        viewModel.upMicList?.observe(viewLifecycleOwner) { microphones->
            upMicList.clear()
            upMicList.addAll(microphones)
            upMicAdapter?.notifyDataSetChanged()
        }

        // The emitted value is ignored, and the countdown length is read from
        // viewModel.remainTime.
        viewModel.upCountDown?.observe(viewLifecycleOwner) {
            startCountDown(viewModel.remainTime)
        }
    }

    private fun initViews() {
        binding.rvList.layoutManager = LinearLayoutManager(getActivity())
        upMicAdapter = UpperWheatAdapter(upMicList)
        binding.rvList.adapter = upMicAdapter
        binding.tvTime.visibility = View.INVISIBLE
        binding.btReTime.visibility = View.INVISIBLE
        // The countdown controls stay invisible unless the current user's anchor entry exists and
        // has nIndex 0.
        val anchor = viewModel.getAnchorWithId(User.get().idx)
        if (anchor != null && anchor.nIndex == 0) {
            binding.tvTime.visibility = View.VISIBLE
            binding.btReTime.visibility = View.VISIBLE
        }
    }

    private fun initClickListeners() {
        binding.btClose.setOnClickListener {
            dismiss()
        }

        binding.btReTime.setOnClickListener {
            BaseSocket.getInstance().sendMsg(30025, 0)
            dismiss()
        }

        upMicAdapter?.setItemClickListener(object : ItemClickListener{
            // The position indexes upMicList, which is the list the adapter draws, so each button
            // acts on the request in its own row.
            override fun onClick(view: View, position: Int) {
                when(view.id){
                    R.id.bt_agree -> {
                        BaseSocket.getInstance().sendMsg(
                            30015,
                            User.get().idx,
                            upMicList[position].idx,
                            upMicList[position].nIndex,
                            upMicList[position].bShowVideo,
                            0,
                            StringField("", 32),
                            0
                        )
                    }
                    R.id.bt_noagree -> {
                        BaseSocket.getInstance().sendMsg(
                            30017,
                            viewModel.roomId,
                            upMicList[position].idx
                        )
                    }
                }
            }
        })
    }

    /**
     * Visibility is checked again on each call, so a zero remaining time hides the controls for
     * the slot-0 anchor.
     */
    fun startCountDown(remainTime: Long){
        val anchor = viewModel.getAnchorWithId(User.get().idx)
        anchor?.let {
            if (anchor.nIndex == 0 && remainTime > 0){
                binding.tvTime.visibility = View.VISIBLE
                binding.btReTime.visibility = View.VISIBLE
            }else{
                binding.tvTime.visibility = View.INVISIBLE
                binding.btReTime.visibility = View.INVISIBLE
            }
        }

        // With no time left, the method returns before any timer is cleared or started.
        if(remainTime <= 0) return

        // Clearing first means a repeated upCountDown emission does not leave two timers writing
        // to the same label.
        clearDisposables()

        // ticks once per second, counting 1..remainTime
        addDisposable(Observable.intervalRange(1, remainTime, 0, 1, TimeUnit.SECONDS).subscribe(
            Consumer {
                // With remainTime 3, the emitted values 1, 2 and 3 give 2, 1 and 0 seconds left.
                // The first value comes right away because the initial delay is 0.
                val expire = remainTime - it
                // The interval emits off the main thread, so the text update is posted to the
                // view's thread.
                binding.tvTime.post {
                    timeBuffer.setLength(0)
                    binding.tvTime.text =
                        resources.getString(R.string.down_time) + NumberFormatUtil.formatDuration(expire,timeBuffer)
                    // When zero is reached, the finished subscription is disposed along with any
                    // others held.
                    if (expire == 0L){
                        clearDisposables()
                    }
                }
            }))
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they are removed here without extra work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }


}

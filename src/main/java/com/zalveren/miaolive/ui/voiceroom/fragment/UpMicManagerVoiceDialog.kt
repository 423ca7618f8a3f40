/*
 * Shows the voice room's mic-request queue as a bottom sheet where the current user can approve or
 * reject queued users and withdraw their own request. The queue comes from the activity-scoped
 * RoomViewModel and is copied into upperWheatList, which the adapter renders by reference. On each
 * LiveData change the list, the title count and the cancel button are refreshed. Decisions go
 * straight to the server through BaseSocket, and the dialog waits for the next queue update rather
 * than editing the list itself.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.databinding.UpperWheatDialogBinding2
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.voiceroom.adapter.UpperWheatAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.struct.StringField
import com.zalveren.wanfenglive.R
import java.lang.ref.WeakReference

class UpMicManagerVoiceDialog : BaseBottomSheetDialogFragment() {

    private var adapter: UpperWheatAdapter? = null
    private var activity: FragmentActivity? = null
    /**
     * The adapter holds this exact instance, so it is changed in place and then notified, never
     * reassigned.
     */
    private val upperWheatList = ArrayList<RoomUser>()
    private val viewModel: RoomViewModel by activityViewModels()
    private lateinit var mBinding: UpperWheatDialogBinding2

    companion object {
        @JvmStatic
        fun newInstance(): UpMicManagerVoiceDialog{
            return UpMicManagerVoiceDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = WeakReference(getActivity()).get()
        viewModel.upMicList?.value?.let { upperWheatList.addAll(it) }
    }

    override fun onStart() {
        super.onStart()
        // Pins the sheet to the bottom, using the width and height supplied by the base class.
        applyWindowLayout(Gravity.BOTTOM,width,height)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_upperwheat_voice, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler must be set up first, because the observer and the click binding both go
        // through the adapter field, which is null until then.
        setupRecycler()
        observeUpMicList()
        setupAdapterClicks()
    }

    private fun observeUpMicList() {
        // Fills the list at once from the current value, and an empty queue closes the dialog
        // because there is nothing to manage.
        viewModel.upMicList?.value?.let { list ->
            upperWheatList.addAll(list)
            adapter?.notifyDataSetChanged()
            mBinding.wheatTitle.text = "上麦序列(${list.size})"
            updateCancelButton(list)

            if(list.size == 0){
                dismissAllowingStateLoss()
            }
        }
        // Each emission clears the list before copying, so the list shows the latest queue. A list
        // of 3 users sets the title count to 3, and a drop to 0 dismisses the sheet.
        viewModel.upMicList?.observe(viewLifecycleOwner) { list ->
            upperWheatList.clear()
            upperWheatList.addAll(list)
            adapter?.notifyDataSetChanged()
            mBinding.wheatTitle.text = "上麦序列(${list.size})"
            updateCancelButton(list)
            if(list.size == 0){
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Matching is by idx against User.get(), and when no entry matches, the button's visibility is
     * left untouched.
     */
    private fun updateCancelButton(list: List<RoomUser>) {
        for (roomUser in list) {
            if (roomUser.idx == User.get().idx) {
                mBinding.btCancel.visibility = View.VISIBLE
                mBinding.btCancel.setOnClickListener {
                    // withdraw the current user's own mic request
                    BaseSocket.getInstance()
                        .sendMsg(31019, viewModel.roomId, User.get().idx)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun setupRecycler() {
        mBinding.rvList.layoutManager = LinearLayoutManager(getActivity())
        val adapter = UpperWheatAdapter(upperWheatList)
        mBinding.rvList.adapter = adapter
        this.adapter = adapter
    }


    private fun setupAdapterClicks() {
        adapter?.setItemClickListener(object : ItemClickListener {
            override fun onClick(view: View, position: Int) {
                when (view.id) {
                    // Message 31016 carries the acting user's idx, then the target's idx and
                    // nIndex, then 1 or 0 from isAudioOn (a user with audio on sends 1), then
                    // fixed zeros and a 32-length string field.
                    R.id.bt_agree -> {
                        // approve the selected user's mic request
                        BaseSocket.getInstance()
                            .sendMsg(
                                31016,
                                User.get().idx,
                                upperWheatList[position].idx,
                                upperWheatList[position].nIndex,
                                if (upperWheatList[position].isAudioOn) 1 else 0,
                                0,
                                StringField("", 32),
                                0
                            )
                    }
                    // Sends the same message 31019 as the cancel button, but with the selected
                    // user's idx in place of the current user's.
                    R.id.bt_noagree -> {
                        // reject: remove the selected user from the queue
                        BaseSocket.getInstance().sendMsg(31019,
                            viewModel.roomId,
                            upperWheatList[position].idx
                        )
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

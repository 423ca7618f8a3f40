/*
 * Bottom dialog for choosing a time from the tagged child views of layoutTime, returning the
 * choice through a callback. newInstance puts the starting time in the arguments and keeps the
 * listener on the instance. onViewCreated reads that time, highlights the matching child and gives
 * every child a click listener. Confirm passes the current selection to the listener and closes
 * the dialog.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.RoomTimeSettingBaseBinding
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.wanfenglive.R

/**
 * @Description:聊天室计时设置
 */
class ChatRoomSetTimeDF : BaseDialogFragment() {
    private lateinit var mBinding: RoomTimeSettingBaseBinding
    /**
     * Stays 0 unless the arguments carry a "time" value or a child is clicked.
     */
    private var selectedTime = 0
    private var onTimeSelected: ((time: Int) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        showAtBottom()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate<RoomTimeSettingBaseBinding>(
            inflater,
            R.layout.df_chat_room_set_time,
            container,
            false
        )
        return mBinding.root
    }

    class ChildClickListener(private val childView: View, private val df: ChatRoomSetTimeDF) :
        View.OnClickListener {
        override fun onClick(v: View) {
            df.updateSelection(v)
            // Each child's tag must be a String holding an integer, otherwise the cast or toInt
            // throws.
            df.selectedTime = (childView.tag as String).toInt()
        }
    }

    private fun updateSelection(v: View) {
        // Clears every child before selecting v, so only one child is highlighted at a time.
        var childCount = mBinding.layoutTime.childCount
        //去除所有选中
        for (i in 0 until childCount) {
            val childAt = mBinding.layoutTime.getChildAt(i)
            childAt.isSelected = false
        }
        //设置单前选中状态
        v.isSelected = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            selectedTime = arguments.getInt("time", selectedTime)
        }
        var childCount = mBinding.layoutTime.childCount
        for (i in 0 until childCount) {
            val childAt = mBinding.layoutTime.getChildAt(i)
            // If no tag equals the starting time, no child is highlighted, but selectedTime still
            // keeps that value.
            if ((childAt.tag as String).toInt() == selectedTime)
                childAt.isSelected = true
            //设置点击事件 既可以更换UI，还可以更新数字
            childAt.setOnClickListener(ChildClickListener(childAt, this))
        }
        mBinding.btnConfirm.setOnClickListener {
            //  发送事件
            onTimeSelected?.invoke(selectedTime)
            dismiss()
        }
    }

    companion object {
        fun newInstance(time: Int, listener: ((time: Int) -> Unit)?): ChatRoomSetTimeDF {
            val df = ChatRoomSetTimeDF()
            val bundle = Bundle()
            bundle.putInt("time", time)
            df.arguments = bundle
            df.onTimeSelected = listener
            return df
        }
    }
}

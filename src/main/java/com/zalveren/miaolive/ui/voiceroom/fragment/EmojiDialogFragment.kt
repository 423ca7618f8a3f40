/*
 * Shows a bottom-anchored, undimmed dialog holding a paged emoji picker. On view creation it reads
 * EmojiManager's emoji list and derives the page count at fifteen per page. It then sizes the
 * radio-button indicator row and builds one five-column grid page per index. A page listener keeps
 * the checked indicator and selectedPage in step with the ViewPager. Tapping an emoji sends it
 * over BaseSocket and dismisses the dialog.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.databinding.EmojiPanelBinding
import com.zalveren.miaolive.manager.EmojiManager
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.view.GridDividerDecoration
import com.zalveren.miaolive.ui.voiceroom.adapter.EmojiAdapter
import com.zalveren.miaolive.ui.voiceroom.adapter.ViewPagerAdapter
import com.zalveren.miaolive.util.dp2px
import com.zalveren.wanfenglive.R

class EmojiDialogFragment : BaseDialogFragment() {
    private lateinit var mBinding: EmojiPanelBinding
    /**
     * Index of the current page; restored without animation when the pager is built and updated on
     * each page change.
     */
    private var selectedPage = 0
    private var pageCount = 0
    /**
     * Fifteen fills three full rows of the five-column grid used on each page.
     */
    private val emojiPerPage = 15


    companion object{

        @JvmStatic
        fun newInstance(isVoice: Boolean): EmojiDialogFragment {
            val args = Bundle()
            args.putBoolean("isVoice", isVoice)
            val emojiFragment = EmojiDialogFragment()
            emojiFragment.arguments = args
            return emojiFragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Zero dim keeps the screen behind the panel at full brightness.
        dialog.window?.setDimAmount(0f)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.emoji_panel_df, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val emojiList: List<EmojiBean> = EmojiManager.getInstance().emojiList
        pageCount = ceilDivide(emojiList.size, emojiPerPage)

        // An empty list builds nothing, and the indicator row keeps whatever children the layout
        // declares.
        if (emojiList.isEmpty() || pageCount <= 0) return

        // Indicators must exist before the pager is wired, since its listener looks up a radio
        // button by page index.
        updateRadioButtons()
        setupViewPager(emojiList)
    }


    private fun setupViewPager(emojiList: List<EmojiBean>){
        mBinding.emojiViewpager.apply {
            // Up to ten pages on each side of the current one stay alive, so small page counts are
            // never torn down while swiping.
            offscreenPageLimit = 10
            adapter = ViewPagerAdapter((0 until pageCount).map { createEmojiPage(emojiList, it) })
            setCurrentItem(selectedPage, false)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Child indexes match page indexes because updateRadioButtons leaves exactly
                    // pageCount buttons.
                    val radioButton = mBinding.radioGroupMain.getChildAt(position)
                    (radioButton as RadioButton).isChecked = true
                    selectedPage = position
                }
            })
        }
    }

    //调整控制点数量
    private fun updateRadioButtons() {
        mBinding.radioGroupMain.apply {
            val currentChildCount = childCount
            when {
                // Removing index pageCount repeatedly works because each removal shifts later
                // children down. For example, five children and three pages removes index 3 twice.
                currentChildCount > pageCount -> (pageCount until currentChildCount).forEach {
                    removeViewAt(pageCount)
                }
                // New buttons are inserted at their page index, each with the gift selector
                // drawable and ten dp of left padding.
                currentChildCount < pageCount -> (currentChildCount until pageCount).forEach {
                    val radioButton = AppCompatRadioButton(activity)
                    radioButton.setPadding(10.dp2px(), 0, 0, 0)
                    radioButton.setButtonDrawable(R.drawable.selector_gift_radiobutton)
                    addView(radioButton, it)
                }
            }
            (getChildAt(0) as RadioButton).isChecked = true
        }

    }


    private fun createEmojiPage(emojiList: List<EmojiBean>, position: Int) =
        LayoutInflater.from(context)
            .inflate(R.layout.view_recycleview_scroll, mBinding.emojiViewpager, false).let { page ->
                val recyclerView = page as RecyclerView
                recyclerView.layoutManager = GridLayoutManager(context, 5)
                // EmojiAdapter receives the full list plus this page's index rather than a slice.
                val emojiAdapter = EmojiAdapter(emojiList,position)
                recyclerView.adapter = emojiAdapter
                recyclerView.addItemDecoration(GridDividerDecoration(activity))
                emojiAdapter.setOnItemClickListener(object : OnItemClickListener<EmojiBean> {
                    override fun onItemClick(parent: ViewGroup?, view: View?, item: EmojiBean?, position: Int) {
                        val emojiBean: EmojiBean = item as EmojiBean
                        sendEmoji(parent,view,emojiBean,position)
                    }

                    private fun sendEmoji(parent: ViewGroup?, view: View?, emojiBean: EmojiBean, position: Int) {
                        // Sends message code 20910 with the current user's idx and the emoji's id
                        // and type, then closes the picker.
                        BaseSocket.getInstance().sendMsg(
                            20910,
                            User.get().idx,
                            emojiBean.id, emojiBean.type
                        )
                        dismiss()
                    }

                })
                recyclerView
            }

    override fun onStart() {
        super.onStart()
        // Runs on each start, once the dialog from onCreateDialog exists.
        showAtBottom()
    }

    /**
     * Rounds up: 31 emojis over 15 per page gives 2 remainder 1, so 3 pages; 30 gives exactly 2,
     * and 0 gives 0.
     */
    private fun ceilDivide(numerator: Int, denominator: Int): Int {
        val result = numerator / denominator
        return if (numerator % denominator != 0) {
            result + 1
        } else result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

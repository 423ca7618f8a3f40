/*
 * A LinearLayout that fetches the user's package gifts from LiveApi and keeps the nonzero ones in
 * propGiftList. It shows them eight per page in a ViewPager of 4-column grids, with a RadioGroup
 * of dots as the page indicator. notifyPackage refills the list and calls setupViewPager, which
 * rebuilds the indicators, the per-page adapters and the page listener. Clicking a grid item
 * selects a gift and cycles a send count from the GIFT_NUM config, capped at the gift's num;
 * getPackageGift returns that selection. updatePropNum and updatePropItem change counts in place
 * and push the list to the existing adapters without rebuilding pages. currentPage is written by
 * the page listener and read by the click handler to map a grid position to a list index.
 */
package com.zalveren.miaolive.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.zalveren.miaolive.databinding.PackageBinding2
import com.zalveren.miaolive.base.ItemClickListener
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.GiftList
import com.zalveren.miaolive.model.SwitchId
import com.zalveren.miaolive.model.prop.PropGift
import com.zalveren.miaolive.model.prop.PropManager
import com.zalveren.miaolive.model.prop.UpdateProp
import com.zalveren.miaolive.manager.AppConfigManager
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.view.PhotoView
import com.zalveren.miaolive.util.ListUtil
import com.zalveren.miaolive.util.DensityUtil
import com.zalveren.wanfenglive.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.util.ArrayList

class PackageViewpager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Starts at 0, so the first refreshDataIfStale call always runs initGiftData.
     */
    private var lastRefreshTime: Long = 0
    var mBinding: PackageBinding2
    /**
     * Index of the visible page; the click handler multiplies it by ONE_PAGER_MAX_COUNT to find
     * the clicked gift's list index.
     */
    private var currentPage: Int = 0
    /**
     * The running package fetch, disposed before each new fetch and on detach.
     */
    private var disposable: Disposable? = null
    /**
     * Grid item view clicked last; its badges are hidden and its icon shrunk when a different item
     * is clicked.
     */
    private var selectedView: View? = null
    // cycles through the configured send counts on repeated clicks
    private var clickPropCount: Int = 0
    /**
     * Gift chosen by the last click or left over from it; returned by getPackageGift and given the
     * send count.
     */
    private var selectedGift: Gift? = null
    private val disposables = CompositeDisposable()

    // this gift is kept while it has a count and gets no send count on click
    private val propGiftId = 99
    /**
     * Items per page, which is two rows of the 4-column grid. Page count is the ceiling of size /
     * 8, so 17 gifts give 2 + 1 = 3 pages.
     */
    val ONE_PAGER_MAX_COUNT = 8
    /**
     * One adapter per page, filled by createPageView and cleared when the pages are rebuilt.
     */
    private val adapters: MutableList<GiftPackageAdapter> = ArrayList()
    private var propGiftList = ArrayList<Gift>()
    /**
     * Kept so the next setupViewPager can remove it; otherwise every fetch would stack one more
     * listener on the same pager.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        mBinding =
            DataBindingUtil.inflate<PackageBinding2>(LayoutInflater.from(context), R.layout.package_viewpager, this, true)
        notifyPackage()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ListUtil.dispose(disposable)
    }

    private fun refreshDataIfStale() {
        // 30 * 60 * 1000 ms is 30 minutes, the minimum gap between initGiftData calls.
        if (System.currentTimeMillis() - lastRefreshTime > 30 * 60 * 1000) {
            PropManager.getPropManager(context).initGiftData()
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    private fun setupViewPager() {
        // The new adapter opens on page 0, so currentPage and the checked dot both start there.
        currentPage = 0


        updateIndicators(mBinding.packageRg, propGiftList, 0)
        adapters.clear()
        val pager = findViewById<ViewPager>(R.id.package_viewpager)!!
        val recyclerViewList: MutableList<RecyclerView> = ArrayList()
        val pageCount = (propGiftList.size / ONE_PAGER_MAX_COUNT) + (if (propGiftList.size % ONE_PAGER_MAX_COUNT != 0) 1 else 0)

        for (i in 0..<pageCount) {
            val recyclerView = createPageView(i, propGiftList)
            if (recyclerView != null) {
                recyclerViewList.add(recyclerView)
            }
        }

        // Every page adapter receives the same full list plus its own page index.
        pager.setAdapter(GiftPagerAdapter(recyclerViewList as List<ViewGroup>, null))
        pageChangeListener?.let { pager.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The new dot is widened to 10dp before the dot at currentPage is shrunk to 5dp.
                // currentPage still holds the previous page at this point and is updated only at
                // the end.
                val button =
                    (mBinding.packageRg.getChildAt(position) as RadioButton).apply {
                        val params = layoutParams as LayoutParams
                        params.width = DensityUtil.dpToPx(10f)
                        params.leftMargin = 10
                        layoutParams = params
                    }

                (mBinding.packageRg.getChildAt(currentPage) as RadioButton).apply {
                    val params = layoutParams as LayoutParams
                    params.width = DensityUtil.dpToPx(5f)
                    params.leftMargin = 10
                    layoutParams = params
                }

                button.setChecked(true)
                currentPage = position
            }
        }
        pageChangeListener = listener
        pager.addOnPageChangeListener(listener)
    }

    private fun updateIndicators(group: RadioGroup, list: MutableList<Gift>?, dotPosition: Int) {
        if (list == null || list.isEmpty()) {
            return
        }

        // Dots are matched to the page count. Surplus dots are removed by deleting index pageCount
        // repeatedly, since later children shift down: 5 dots for 3 pages removes index 3 twice.
        val pageCount = (list.size / ONE_PAGER_MAX_COUNT) + (if (list.size % ONE_PAGER_MAX_COUNT != 0) 1 else 0)
        var childCount = group.childCount
        if (childCount > pageCount) {
            var i = pageCount
            while (i < childCount) {
                group.removeViewAt(pageCount)
                i++
            }
        } else if (childCount < pageCount) {
            while (childCount < pageCount) {
                val button = AppCompatRadioButton(context)

                val params = LayoutParams(DensityUtil.dpToPx(10f), LayoutParams.WRAP_CONTENT)
                params.leftMargin = 10
                button.setLayoutParams(params)

                button.setButtonDrawable(R.drawable.selector_gift_radiobutton)
                group.addView(button, childCount)
                childCount++
            }
        }


        // The dot at dotPosition is 10dp wide and all others are 5dp. dotPosition must be below
        // the child count, and a non-empty list guarantees at least one dot.
        childCount = group.childCount
        for (i in 0..<childCount) {
            val button = group.getChildAt(i) as RadioButton
            val params = button.layoutParams as LayoutParams
            if (dotPosition == i) {
                params.width = DensityUtil.dpToPx(10f)
            } else {
                params.width = DensityUtil.dpToPx(5f)
            }
            params.leftMargin = 10
            button.layoutParams = params
        }

        val rb = group.getChildAt(dotPosition) as RadioButton
        rb.isChecked = true
    }

    private fun createPageView(pageIndex: Int, list: MutableList<Gift>): RecyclerView? {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.isVerticalScrollBarEnabled = false
        val b_ = GiftPackageAdapter(context, list, pageIndex)
        recyclerView.adapter = b_
        adapters.add(b_)
        b_.setItemClickListener(object : ItemClickListener {
            override fun onClick(newItemView: View, position: Int) {
                // Clicks do nothing while the list is empty.
                if (!ListUtil.isNotEmpty(this@PackageViewpager.propGiftList)) return
                // Clicking a different item resets the previous one. selectedGift still refers to
                // the old gift here, so its hot icon is restored at 55dp and the count cycle
                // restarts.
                if (selectedView != null && selectedView !== newItemView) {
                    selectedView!!.findViewById<View>(R.id.tv_giftNum)!!.visibility = View.INVISIBLE
                    selectedView!!.findViewById<View>(R.id.iv_select)!!.visibility = View.INVISIBLE
                    clickPropCount = 0

                    if (selectedView != null) {
                        val sdGIftIcon = selectedView!!.findViewById<PhotoView>(R.id.grid_item_img)!!
                        val params = sdGIftIcon.layoutParams
                        params.width = DensityUtil.dpToPx(55f)
                        params.height = DensityUtil.dpToPx(55f)
                        sdGIftIcon.layoutParams = params
                        sdGIftIcon.setImage(selectedGift?.getHotIcon())
                        selectedView!!.findViewById<View>(R.id.grid_item_price)!!.visibility = View.GONE
                    }
                }

                val ivGiftnum = newItemView.findViewById<TextView>(R.id.tv_giftNum)!!
                val ivSelect = newItemView.findViewById<ImageView>(R.id.iv_select)!!
                ivSelect.visibility = View.VISIBLE
                ivSelect.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@PackageViewpager.context,
                        R.anim.scale_big
                    )
                )

                // Maps the in-page position to a list index, so page 1, position 3 gives 1 * 8 + 3
                // = 11. The handler returns if the list has since shrunk below that index.
                val selectPosition =
                    this@PackageViewpager.currentPage * this@PackageViewpager.ONE_PAGER_MAX_COUNT + position
                if (selectPosition >= this@PackageViewpager.propGiftList.size) return
                val gift = this@PackageViewpager.propGiftList[selectPosition]

                // Only a newly chosen gift swaps the select flags, shows its price and grows its
                // icon to 70dp, using the webp icon when one is set.
                if (selectedGift !== gift) {
                    gift.isSelect = true
                    if (selectedGift != null) {
                        selectedGift!!.setSelect(false)
                    }
                    selectedGift = gift

                    newItemView.findViewById<View>(R.id.grid_item_price)!!.visibility = View.VISIBLE

                    val view = newItemView.findViewById<PhotoView>(R.id.grid_item_img)!!
                    if (ListUtil.hasText(selectedGift?.getWebpIcon())) {
                        view.setImage(selectedGift?.getWebpIcon())
                    }
                    val params = view.layoutParams
                    params.width = DensityUtil.dpToPx(70f)
                    params.height = DensityUtil.dpToPx(70f)
                    view.layoutParams = params
                }

                if (this@PackageViewpager.selectedView !== newItemView) {
                    this@PackageViewpager.selectedView = newItemView
                }

                // The propGiftId gift stops here, so it never gets a send count or the description
                // text.
                if (this@PackageViewpager.propGiftList[this@PackageViewpager.currentPage * this@PackageViewpager.ONE_PAGER_MAX_COUNT + position].getGiftId() == this@PackageViewpager.propGiftId)
                    return

                // GIFT_NUM is read as comma-separated integers; toInt throws NumberFormatException
                // on any entry that is not a number.
                val giftSendNum = AppConfigManager.getInstance().extract(SwitchId.GIFT_NUM).split(",")
                    .toTypedArray()


                // Each click moves to the next configured count and wraps to the first. With
                // "1,10,66" clicks give 1, 10, 66, 1. With num 5, the second click caps 10 to 5
                // and resets the cycle, so the next click gives 1 again.
                this@PackageViewpager.clickPropCount++
                if (this@PackageViewpager.clickPropCount > giftSendNum.size
                ) {
                    this@PackageViewpager.clickPropCount = 1
                }
                var sendNum = giftSendNum[this@PackageViewpager.clickPropCount - 1].toInt()
                if (selectedGift != null && sendNum >= selectedGift!!.getNum()) {
                    sendNum = selectedGift!!.getNum()
                    this@PackageViewpager.clickPropCount = 0
                }
                ivGiftnum.visibility = View.VISIBLE
                ivGiftnum.text = "X$sendNum"
                gift.setCount(sendNum)
                mBinding.tvText.visibility = View.VISIBLE
                mBinding.tvText.text = gift.getContent()
            }
        })
        return recyclerView
    }

    /**
     * A null or empty update keeps at most the first propGiftId gift with num above 0 and drops
     * everything else. The adapters are refreshed without rebuilding the pages.
     */
    fun updatePropNum(updateProp: UpdateProp?) {
        if (updateProp == null || updateProp.getPropItemModels() == null || updateProp.getPropItemModels().size == 0) {
            var betteryGift: Gift? = null
            var i = 0
            val size = propGiftList.size
            while (i < size) {
                if ((propGiftList[i].getGiftId() == propGiftId &&
                            propGiftList[i].getNum() > 0)
                ) {
                    betteryGift = propGiftList[i]
                    break
                }
                i++
            }

            mBinding.tvText.visibility = View.GONE
            propGiftList.clear()
            if (betteryGift != null) {
                propGiftList.add(betteryGift)
            }
            clearAndRefresh()
            return
        }

        val temp: MutableList<Gift> = ArrayList()
        val count = propGiftList.size
        for (i in 0..<count) {
            val gift = propGiftList
                .get(
                    i
                )
            // The propGiftId gift is kept only while its num is positive and is never matched
            // against the update.
            if (gift.getGiftId() == propGiftId) {
                if (gift.getNum() > 0) {
                    temp.add(gift)
                }
                continue
            }
            // A gift takes its num from the matching update entry and is dropped when that num is
            // 0. Gifts with no matching entry are dropped as well.
            for (j in updateProp.getPropItemModels().indices) {
                if ((gift.getGiftId() == updateProp.getPropItemModels()
                        .get(j).getId()) && gift.getGiftId() != propGiftId
                ) {
                    gift.setNum(updateProp.getPropItemModels().get(j).getNum())
                    if (gift.getNum() != 0) {
                        temp.add(gift)
                    }
                    break
                }
            }
        }
        val old = propGiftList.size
        propGiftList.clear()
        propGiftList.addAll(temp)


        // When the list size changed and the first gift is not propGiftId, that first gift is
        // marked auto-selected and the click cycle restarts.
        if (ListUtil.isNotEmpty(propGiftList)
            && old != propGiftList.size
        ) {
            if (propGiftList.get(0).getGiftId() != propGiftId) {
                propGiftList.get(0).isAutoSelect = true
                propGiftList.get(0).setSelect(true)
                clickPropCount = 0
            }
        }

        // Pages and dots are not rebuilt here, so their number stays what the last setupViewPager
        // made.
        refreshAdapters()
    }

    private fun refreshAdapters() {
        for (b in adapters) {
            b.updateGifts(propGiftList)
            // Each call gives every adapter a fresh listener that routes its clicks to
            // updateSendNum.
            b.setClickListener(object : GiftPackageAdapter.ClickListener {
                override fun onClick(view: View) {
                    updateSendNum(view)
                }
            })
        }
        if (propGiftList.size == 0) {
            mBinding.tvText.text = ""
            mBinding.tvText.visibility = View.GONE
        }
    }

    /**
     * Re-applies the current cycle step to a view without advancing it. It returns when
     * clickPropCount is 0, which happens before the first click or right after a cap, and caps the
     * count at the gift's num the same way the click handler does.
     */
    private fun updateSendNum(view: View?) {
        if (view == null || selectedGift == null) return
        selectedView = view

        val giftSendNum = AppConfigManager.getInstance().extract(SwitchId.GIFT_NUM).split(",")
            .toTypedArray()

        if (clickPropCount == 0) return
        var sendNum = giftSendNum[clickPropCount - 1].toInt()
        if (sendNum >= selectedGift!!.getNum()) {
            sendNum = selectedGift!!.getNum()
            clickPropCount = 0
        }
        val tvNum = view.findViewById<TextView>(R.id.tv_giftNum)!!
        tvNum.visibility = View.VISIBLE
        tvNum.text = "X$sendNum"
        val ivSelect = view.findViewById<ImageView>(R.id.iv_select)!!
        ivSelect.visibility = View.VISIBLE
        selectedGift!!.setCount(sendNum)
    }

    /**
     * Hides the description and pushes the list to every adapter; the adapters' click listeners
     * are left as they are.
     */
    private fun clearAndRefresh() {
        mBinding.tvText.text = ""
        mBinding.tvText.visibility = View.GONE
        for (b in adapters) {
            b.updateGifts(propGiftList)
        }
    }

    fun getPackageGift(): Gift? {
        return selectedGift
    }

    /**
     * Disposes any fetch still running before starting a new one. The map step keeps gifts whose
     * num is not 0 and flags them as package gifts. The first raw entry, checked before filtering,
     * is marked auto-selected unless it is the propGiftId gift.
     */
    fun notifyPackage() {
        ListUtil.dispose(disposable)
        disposable = LiveApi.fetchMyPackage()
            .map(object : Function<GiftList, List<Gift>> {
                override fun apply(giftList: GiftList): List<Gift> {
                    val giftTempList: MutableList<Gift> = ArrayList()
                    for (i in giftList.getGiftList().indices) {
                        if (giftList.getGiftList().get(i).getNum() != 0) {
                            giftList.getGiftList().get(i).setPackageGift(true)
                            giftTempList.add(giftList.getGiftList().get(i))
                        }
                        if (i == 0 && giftList.getGiftList().get(0).getGiftId() != propGiftId) {
                            giftList.getGiftList().get(0).isAutoSelect = true
                        }
                    }
                    return giftTempList
                }
            }).subscribe(object : Consumer<List<Gift>> {
                override fun accept(gifts: List<Gift>) {
                    // The list is replaced, not merged, and the pages are then rebuilt from it.
                    propGiftList.clear()
                    propGiftList.addAll(gifts)
                    refreshDataIfStale()
                    setupViewPager()
                }
            })
    }

    /**
     * Adds the update's number to the matching gift's num. A gift not yet in the list triggers a
     * full refetch, because only setupViewPager adds pages and dots.
     */
    fun updatePropItem(propModel: PropGift.PropModel) {
        var findByProp = false
        for (temp in propGiftList) {
            if (temp.getGiftId() == propModel.getId()) {
                temp.setNum(temp.getNum() + propModel.getNumber())
                findByProp = true
                break
            }
        }
        if (!findByProp) {
            notifyPackage()
        } else {
            clearAndRefresh()
        }
    }

    protected fun propVisibility(visibility: Boolean) {}
}

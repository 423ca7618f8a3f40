/*
 * Binds a user or anchor detail screen in which each row is a UserInfoBean and its item type picks
 * one of the layouts registered in the constructor. Holders are always PhotoViewHolder instances,
 * because holder creation is routed through createHolder. bindItem sets the shared title first and
 * then fills the fields for that type from the bean's content array, rank list or nested UserInfo.
 * Only the fan-rank row (type 8) is clickable, and a tap on it reports the row's adapter position
 * to an ImpressionListener registered from outside.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserInfoBean;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.miaolive.ui.view.AnchorLevelView;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.TwoLineTextView;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorDetailAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Gets the adapter position when the rank row is tapped; while it is null, taps on that row do
     * nothing.
     */
    private ImpressionListener impressionListener;

    /**
     * The list goes to the base adapter unchanged, and convert casts each element to UserInfoBean,
     * so any other element type fails at bind time.
     */
    public AnchorDetailAdapter(List data) {
        super(data);

        addItemType(1, R.layout.item_user_info_title);
        addItemType(2, R.layout.item_user_impression);
        addItemType(3, R.layout.item_user_info_content);
        addItemType(4, R.layout.item_user_evaluation_title);
        addItemType(5, R.layout.item_user_evaluation_content);
        addItemType(6, R.layout.item_user_empty);
        addItemType(8, R.layout.item_user_rank);
        addItemType(9, R.layout.item_user_level);

    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The holder cast holds because createBaseViewHolder always builds a PhotoViewHolder.
        bindItem((PhotoViewHolder) holder, (UserInfoBean) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return createHolder(view);
    }

    /**
     * Subclasses can override this to supply their own PhotoViewHolder subtype without changing
     * the binding code.
     */
    protected PhotoViewHolder createHolder(View view) {
        return new PhotoViewHolder(view);
    }

    protected void bindItem(PhotoViewHolder holder, UserInfoBean data) {

        // Types 6, 7 and 9 get no title. Every other type sets one, so those layouts need a view
        // with id tv_title.
        if (data.getItemType() == 6 || data.getItemType() == 7 || data.getItemType() == 9) {
        } else {
            holder.setText(R.id.tv_title, data.getTitle());
        }
        switch (data.getItemType()) {
            case 1:
                // getContent() must return a non-null array, and only the first entry is shown.
                if (data.getContent().length > 0)
                    holder.setText(R.id.tv_content, data.getContent()[0]);
                break;

            case 3:
                if (data.getContent().length > 0) {
                    holder.setText(R.id.tv_content, data.getContent()[0]);
                }
                break;
            case 4:
                // Both like and unlike texts need two entries; with only one entry, neither text
                // is set.
                if (data.getContent().length > 1) {
                    holder.setText(R.id.tv_like, data.getContent()[0]);
                    holder.setText(R.id.tv_unlike, data.getContent()[1]);
                }
                break;
            case 8:
                // There are three avatar slots. The loop indexes this list by rank position, so
                // rankInfo may hold at most three entries.
                List<ImageView> mCircleImageViews = new ArrayList<>();
                mCircleImageViews.add((CircleImageView) holder.getView(R.id.iv_fan1));
                mCircleImageViews.add((CircleImageView) holder.getView(R.id.iv_fan2));
                mCircleImageViews.add((CircleImageView) holder.getView(R.id.iv_fan3));
                List<Guard> rankInfo = data.getRankInfo();
                for (int j = 0; j < rankInfo.size(); j++) {
                    ((CircleImageView) mCircleImageViews.get(j)).setVisibility(View.VISIBLE);
                    ((CircleImageView) mCircleImageViews.get(j)).setImage(rankInfo.get(j).getSmallPic());
                }
                // The listener reads the holder's position at tap time, not bind time, so it stays
                // correct after rows move.
                holder.itemView.setOnClickListener(v -> onImpressionClick(holder,v));
                break;
            case 9:
                TwoLineTextView tvUserFollow = (TwoLineTextView) holder.getView(R.id.tv_user_follow);
                TwoLineTextView tvUserFans = (TwoLineTextView) holder.getView(R.id.tv_user_fans);
                GradeLevelView mUserGradeLevelView = (GradeLevelView) holder.getView(R.id.glv_user_level);
                AnchorLevelView mAnchorLevelView = (AnchorLevelView) holder.getView(R.id.alv_anchor_level);
                ImageView mPotentialImageView = (ImageView) holder.getView(R.id.iv_potential);

                // Type 9 needs getUserInfo() to hold a non-null UserOther and UserBase.
                UserInfo userInfo = data.getUserInfo();
                tvUserFollow.setTextNum(String.valueOf(userInfo.getUserOther().getFriendNum()));
                tvUserFans.setTextNum(String.valueOf(userInfo.getUserOther().getFansNum()));
                mUserGradeLevelView.initLevelRes(userInfo.getUserBase().getLevel(), userInfo.getUserBase().getGradeLevel());

                UserOther userOther = userInfo.getUserOther();
                // The potential badge appears only for a star level of 0 combined with a first-pay
                // state.
                if (userOther.getStarLevel() == 0 && userOther.isFirstPayState()) {
                    mPotentialImageView.setVisibility(View.VISIBLE);
                }
                mAnchorLevelView.initLevelRes(userOther.getAnchorLevel());

                break;
        }

    }

    /**
     * getAdapterPosition() returns RecyclerView.NO_POSITION (-1) when the holder is no longer
     * bound to a row, and that value is passed on unchanged.
     */
    private void onImpressionClick(PhotoViewHolder holder, View v) {
        if (impressionListener!=null){
            impressionListener.startImpression(holder.getAdapterPosition());
        }
    }

    public void setImpressionListener(ImpressionListener listener) {
        this.impressionListener = listener;
    }
    public interface ImpressionListener {
        void startImpression(int pos);
    }
}

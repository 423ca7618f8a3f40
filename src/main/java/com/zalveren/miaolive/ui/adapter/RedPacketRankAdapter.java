/*
 * Feeds a ListView ranking red-packet senders. Each row shows a 1-based rank, an avatar, a
 * nickname and a coin amount, and the first three rows are highlighted. Row views are recycled
 * through a RankHolder stored in each view's tag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveren.miaolive.model.RedPacketRank;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class RedPacketRankAdapter extends BaseAdapter {

    private Context context;

    private List<RedPacketRank> rankList;

    public RedPacketRankAdapter(Context context, List<RedPacketRank> redRankList) {
        this.context = context;
        rankList = redRankList;
    }


    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankHolder mHolder;
        // A recycled view without a holder tag is replaced by a fresh inflation.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_packet_rank, null);
            mHolder = createHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (RankHolder) convertView.getTag();
        }
        mHolder.rankNum.setText(String.valueOf(position + 1));
        // The first three rows get the rank background and accent colours. All other rows are
        // reset to white, so recycled rows do not keep the highlight.
        if (position < 3) {
            mHolder.rankBg.setVisibility(View.VISIBLE);
            mHolder.rankNum.setTextColor(context.getResources().getColor(R.color.packet_word));
            mHolder.nameText.setTextColor(context.getResources().getColor(R.color.vip_name));
        } else {
            mHolder.rankBg.setVisibility(View.GONE);
            mHolder.rankNum.setTextColor(Color.WHITE);
            mHolder.nameText.setTextColor(Color.WHITE);
        }
        String photo = rankList.get(position).getPhoto();
        // An empty photo string falls back to the default head drawable.
        if (ListUtil.isEmpty((CharSequence) photo)) {
            mHolder.headImage.setImageResource(R.drawable.default_head);
        } else {
            mHolder.headImage.setImage(photo);
        }
        mHolder.nameText.setText(rankList.get(position).getNickname());
        // A TextView runs a marquee only while it is selected.
        mHolder.nameText.setSelected(true);
        String coinText = context.getString(R.string.coin_num, rankList.get(position).getCash());
        // The split index is two characters before the end of the coin text, paired with size 16
        // in white and size 12 in vip_name_60.
        NumberFormatUtil.setTwoColorText(mHolder.cashText, coinText, coinText.length() - 2,
                16, Color.WHITE, 12, context.getResources().getColor(R.color.vip_name_60));
        return convertView;
    }

    /**
     * Caches the row's five views so getView skips repeated lookups.
     */
    static class RankHolder {

        private ImageView rankBg;

        private TextView rankNum;

        private CircleImageView headImage;

        private TextView nameText;

        private TextView cashText;

    }

    private RankHolder createHolder(View convertView) {
        RankHolder mHolder = new RankHolder();
        mHolder.rankBg = (ImageView) convertView.findViewById(R.id.bg_rank);
        mHolder.rankNum = (TextView) convertView.findViewById(R.id.rank_num);
        mHolder.headImage = (CircleImageView) convertView.findViewById(R.id.user_head);
        mHolder.nameText = (TextView) convertView.findViewById(R.id.user_name);
        mHolder.cashText = (TextView) convertView.findViewById(R.id.cash_num);
        return mHolder;
    }
}

/*
 * Binds a mixed anchor feed in which each row is an anchor card, a multiplayer room or a voice
 * room, all backed by the same Anchor model. The constructor registers a layout for each numeric
 * item type with MultiItemAdapter. convert then picks a bind method by the concrete class of the
 * inflated binding, not by the type number. Each bind method reads only the part of Anchor that
 * its card needs: getVoiceItem, getMultiplay or the anchor's own fields. Bindings of any other
 * class get no data here and show their layout as inflated.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.AnchorCardBinding3;
import com.zalveren.miaolive.databinding.OnlineAnchorBinding3;
import com.zalveren.miaolive.databinding.RoomCardBinding;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class AnchorAdapter extends MultiItemAdapter<Anchor> {

    /**
     * Pixel size of the anchor's big picture in both dimensions. It is computed once when the
     * class loads, from 120 dp, so a 2.0 density gives 240 px.
     */
    private static final int imageSize = DensityUtil.dp2px(120.0F);

    /**
     * Each addItemType call pairs an item type key with the layout that is inflated for it. Keys
     * 0, 1 and 2 lead to the three bound card kinds, and 5 and 6 map to layouts that convert does
     * not fill.
     */
    public AnchorAdapter(List<Anchor> dataList) {
        super(dataList);
        addItemType(0, R.layout.pussycat_hot_anchor_list_item);
        addItemType(1, R.layout.pussycat_item_multiplayer_video);
        addItemType(2, R.layout.pussycat_item_voice_room);
        addItemType(5, R.layout.item_recommend);
        addItemType(6, R.layout.item_empty);
    }

    /**
     * Dispatches on the binding's class, so a new layout needs both an addItemType entry and a
     * branch here before its views get data. Only the voice binder receives the position.
     */
    @Override
    protected void convert(ViewDataBinding binding, Anchor anchor, int position) {
        if (binding instanceof AnchorCardBinding3) {
            bindAnchorItem((AnchorCardBinding3) binding,anchor);
        } else if (binding instanceof OnlineAnchorBinding3) {
            bindMultiplayItem((OnlineAnchorBinding3) binding,anchor);
        } else if (binding instanceof RoomCardBinding) {
            bindVoiceItem((RoomCardBinding) binding,anchor,position);
        }
    }

    /**
     * Concatenating with an empty string turns the online count into text for the subtitle.
     */
    private void bindVoiceItem(RoomCardBinding voiceBinding,final Anchor anchor,int position) {
        voiceBinding.coverPhoto.setImage(anchor.getVoiceItem().getRoomPic());
        voiceBinding.subtitleText.setText(anchor.getVoiceItem().getAllNum() + "");
        voiceBinding.titleText.setText(anchor.getVoiceItem().getRoomName() + "");
    }

    /**
     * The online user list is handed whole to onlineLayout, which decides how to lay out the
     * avatars.
     */
    private void bindMultiplayItem(OnlineAnchorBinding3 multiplayBinding,Anchor anchor){
        Multiplay multiplay = anchor.getMultiplay();
        multiplayBinding.nameText.setText(multiplay.getRoomName());
        multiplayBinding.countText.setText(String.valueOf(multiplay.getAllNum()));
        multiplayBinding.coverPhoto.setImage(multiplay.getRoomPic());
        multiplayBinding.onlineLayout.setData(multiplay.getOnlineUser());
    }

    /**
     * When gameid is non-zero, the game icon URL is the image base for "/pic/game/" followed by
     * the id and ".png", so id 12 ends in "/pic/game/12.png". When it is zero, the icon view is
     * removed from layout.
     */
    private void bindAnchorItem(AnchorCardBinding3 anchorItemBinding,Anchor anchor){
        if (anchor.getGameid() != 0) {
            anchorItemBinding.coverPhoto.setVisibility(View.VISIBLE);
            anchorItemBinding.coverPhoto.setImage(ApiUrls.buildImgUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            anchorItemBinding.coverPhoto.setVisibility(View.GONE);
        }
        Context context = anchorItemBinding.getRoot().getContext();
        anchorItemBinding.bannerPhoto.setImage(anchor.getBigPic(), imageSize, imageSize);
        // Leveled anchors get 7 ems on a 1.5 density screen and 9 on any other density. Unsigned
        // anchors without a level get 5. A signed anchor with level 0 keeps whatever max width the
        // reused view already had.
        if (anchor.getAnchorLevel() > 0) {
            int ems = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            anchorItemBinding.tagText.setMaxEms(ems);
        } else if (anchor.getIsSign() == 0) {
            anchorItemBinding.tagText.setMaxEms(5);
        }
        anchorItemBinding.tagText.setText(anchor.getAnchorName());

        // Spaces are stripped from the family name before display, and the field is hidden when
        // the name is null or empty.
        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            anchorItemBinding.countText.setVisibility(View.GONE);
        } else {
            anchorItemBinding.countText.setVisibility(View.VISIBLE);
            anchorItemBinding.countText.setText(familyName.replace(" ", ""));
        }
        // The area line is hidden both when the area is empty and when it equals the app's default
        // location string, so placeholder locations never show.
        if (!TextUtils.isEmpty(anchor.getArea()) && !context.getString(R.string.default_location).equals(anchor.getArea())) {
            anchorItemBinding.infoLayout.setVisibility(View.VISIBLE);
            anchorItemBinding.titleText.setText(anchor.getArea());
        } else {
            anchorItemBinding.infoLayout.setVisibility(View.GONE);
        }
        anchorItemBinding.timeText.setText(NumberFormatUtil.formatCount(context, anchor.getTotalNum()));
    }

}

/*
 * Binds the hot list, in which one Anchor type carries anchor cards, ads, multiplayer rooms, voice
 * rooms or banners. The constructor picks one of two layout sets by app flavor. convert then sends
 * each binding class to a bind method that reads only the part of Anchor its layout needs: the
 * advertisement, the multiplay, the voice item, the home tab or the anchor fields. The three
 * anchor card methods share the game icon, cover, name width, family name and viewer count steps.
 * They differ in the level badge, the tag icon, how the area is shown and a national flag.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.AnchorCardBinding2;
import com.zalveren.miaolive.databinding.AnchorCardBinding3;
import com.zalveren.miaolive.databinding.AnchorItemBinding2;
import com.zalveren.miaolive.databinding.HomeBannerBinding;
import com.zalveren.miaolive.databinding.OnlineAnchorBinding;
import com.zalveren.miaolive.databinding.OnlineAnchorBinding2;
import com.zalveren.miaolive.databinding.PhotoAdBaseBinding;
import com.zalveren.miaolive.databinding.RoomCardBinding;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.model.mytask.Advertisement;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class HotAnchorAdapter extends MultiItemAdapter<Anchor> {
    /**
     * Cover and ad images are requested at 120dp square, converted to pixels once when the class
     * loads.
     */
    private static final int imageSize = DensityUtil.dp2px(120);

    public HotAnchorAdapter(List<Anchor> data) {
        super(data);
        // The grape and multiwater flavors share one layout set, and every other flavor uses the
        // second set. Both sets register the same keys 0 to 4, so an item's type key means the
        // same slot in either flavor.
        if (AppFlavor.isGrapeApp() || AppFlavor.isMultiwaterApp()) {
            addItemType(0, R.layout.grape_hot_anchor_list_item);
            addItemType(3, R.layout.hot_ad_list_item);
            addItemType(1, R.layout.grape_item_multiplayer_video);
            addItemType(2, R.layout.item_voice_room);
            addItemType(4, R.layout.item_ad_anchor);
        } else {
            addItemType(0, R.layout.pussycat_hot_anchor_list_item);
            addItemType(3, R.layout.hot_ad_list_item);
            addItemType(1, R.layout.item_multiplayer_video);
            addItemType(2, R.layout.pussycat_item_voice_room);
            addItemType(4, R.layout.pussycat_item_ad_anchor);
        }

    }

    @Override
    public void convert(ViewDataBinding binding, Anchor anchor, int position) {
        // Branches test binding classes, not type keys, so a layout whose binding class is not
        // listed here is inflated but never filled.
        if (binding instanceof AnchorCardBinding2) {
            AnchorCardBinding2 cardBinding = (AnchorCardBinding2) binding;
            bindGrapeAnchor(cardBinding, anchor);
        }else if (binding instanceof PhotoAdBaseBinding){
            PhotoAdBaseBinding homeAdBinding = (PhotoAdBaseBinding) binding;
            bindAd(homeAdBinding,anchor.getAdvertisement());
        }else if (binding instanceof OnlineAnchorBinding2){
            OnlineAnchorBinding2 multiBinding = (OnlineAnchorBinding2) binding;
            bindGrapeMultiplay(multiBinding,anchor);
        }else if (binding instanceof HomeBannerBinding){
            HomeBannerBinding bannerBinding = (HomeBannerBinding) binding;
            bindHomeBanner(bannerBinding, anchor,position);
        }else if (binding instanceof RoomCardBinding){
            RoomCardBinding roomCardBinding = (RoomCardBinding) binding;
            bindVoiceRoom(roomCardBinding, anchor,position);
        }else if (binding instanceof AnchorItemBinding2){
            AnchorItemBinding2 voiceBinding = (AnchorItemBinding2) binding;
            bindAnchorCard(voiceBinding, anchor);
        }else if (binding instanceof OnlineAnchorBinding){
            OnlineAnchorBinding hotMultiBinding = (OnlineAnchorBinding) binding;
            bindMultiplay(hotMultiBinding, anchor);
        }else if (binding instanceof AnchorCardBinding3){
            AnchorCardBinding3 anchorCardBinding3 = (AnchorCardBinding3) binding;
            bindAnchorDetail(anchorCardBinding3, anchor);
        }
    }

    /**
     * getMultiplay() must be non-null for rows bound here, since its fields are read without a
     * check.
     */
    private void bindMultiplay(OnlineAnchorBinding binding, Anchor anchor) {
        Multiplay multiplay = anchor.getMultiplay();
        binding.roomNameView.setText(multiplay.getRoomName());
        // Appending "" makes the count a String, so setText shows the number instead of treating
        // the int as a resource id.
        binding.onlineCountView.setText(multiplay.getAllNum() + "");
        binding.roomPicView.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());

    }

    private void bindAnchorCard(AnchorItemBinding2 binding, Anchor anchor) {
        // A non-zero game id shows its icon. The id and ".png" are appended to the URL built for
        // the game picture path, so id 12 ends in 12.png. A zero id hides the icon.
        if (anchor.getGameid() != 0) {
            binding.gameIconView.setVisibility(View.VISIBLE);
            binding.gameIconView.setImage(ApiUrls.buildImgUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.gameIconView.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();

        binding.coverView.setImage(anchor.getBigPic(), imageSize, imageSize);
        // The badge's visibility follows the star level, but the badge draws the anchor level.
        if (anchor.getStarLevel() > 0) {
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.initLevelRes(anchor.getAnchorLevel());
        } else {
            binding.levelView.setVisibility(View.GONE);
        }

        // Anchors with a level get a wider name: 7 ems at density 1.5 and 9 ems at any other
        // density. Anchors with no level and isSign 0 get 5 ems. Signed anchors with no level keep
        // whatever max ems the view already had.
        if (anchor.getAnchorLevel() > 0) {
            int maxEm;
            if (DensityUtil.getScreenDensity(context) == 1.5f) {
                maxEm = 7;
            } else {
                maxEm = 9;
            }
            binding.anchorNameView.setMaxEms(maxEm);
        } else if (anchor.getIsSign() == 0) {
            binding.anchorNameView.setMaxEms(5);
        }

        binding.anchorNameView.setText(anchor.getAnchorName());

        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.familyNameView.setVisibility(View.GONE);
        } else {
            binding.familyNameView.setVisibility(View.VISIBLE);
            // Spaces are removed before the family name is shown, so "A B" displays as "AB".
            binding.familyNameView.setText(familyName.replace(" ", ""));
        }

        // An empty area shows the default location string instead of hiding the field.
        binding.areaView.setText(TextUtils.isEmpty(anchor.getArea()) ? context.getString(R.string.default_location) : anchor.getArea() );

        binding.totalNumView.setText(NumberFormatUtil.formatCount(context,anchor.getTotalNum()));
    }

    /**
     * Follows bindAnchorCard's steps, but adds a tag icon, has no level badge, and hides the whole
     * area row instead of showing a fallback.
     */
    private void bindAnchorDetail(AnchorCardBinding3 binding, Anchor anchor) {
        if (anchor.getGameid() != 0) {
            binding.gameIconView.setVisibility(View.VISIBLE);
            binding.gameIconView.setImage(ApiUrls.buildImgUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.gameIconView.setVisibility(View.GONE);
        }
        // The tag icon is shown only when ListUtil reports getIcon() as non-empty.
        if (ListUtil.isNonEmpty(anchor.getIcon())) {
            binding.tagIconView.setVisibility(View.VISIBLE);
            binding.tagIconView.setImage(anchor.getIcon());
        } else {
            binding.tagIconView.setVisibility(View.GONE);
        }
        Context context = binding.getRoot().getContext();

        binding.coverView.setImage(anchor.getBigPic(), imageSize, imageSize);
        if (anchor.getAnchorLevel() > 0) {
            int maxEm;
            if (DensityUtil.getScreenDensity(context) == 1.5f) {
                maxEm = 7;
            } else {
                maxEm = 9;
            }
            binding.anchorNameView.setMaxEms(maxEm);
        } else if (anchor.getIsSign() == 0) {
            binding.anchorNameView.setMaxEms(5);
        }

        binding.anchorNameView.setText(anchor.getAnchorName());

        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.familyNameView.setVisibility(View.GONE);
        } else {
            binding.familyNameView.setVisibility(View.VISIBLE);
            binding.familyNameView.setText(familyName.replace(" ", ""));
        }
        // The area row is hidden both when the area is empty and when it equals the default
        // location text, so that placeholder is never shown.
        if (!TextUtils.isEmpty(anchor.getArea()) && !context.getString(R.string.default_location).equals(anchor.getArea())) {
            binding.areaLayout.setVisibility(View.VISIBLE);
            binding.areaView.setText(anchor.getArea());
        } else {
            binding.areaLayout.setVisibility(View.GONE);
        }

        binding.totalNumView.setText(NumberFormatUtil.formatCount(context,anchor.getTotalNum()));

    }

    /**
     * getVoiceItem() must be non-null, since it is read three times for the picture, the count and
     * the name.
     */
    private void bindVoiceRoom(RoomCardBinding binding, Anchor anchor,int position) {
        binding.roomPicView.setImage(anchor.getVoiceItem().getRoomPic());
        binding.onlineCountView.setText(anchor.getVoiceItem().getAllNum() + "");
        binding.roomNameView.setText(anchor.getVoiceItem().getRoomName() + "");
    }

    /**
     * The banner loops and turns automatically, with 3 as the interval argument and the image list
     * size as the page count. The same list also fills the image strip below it, so getHomeTab()
     * and its image list must be non-null.
     */
    private void bindHomeBanner(HomeBannerBinding binding, Anchor anchor,int position) {
        binding.bannerView.setAdapter(anchor.getHomeTab().getImgList());
        binding.bannerView.setCanLoop(true);
        binding.bannerView.startTurning(3L, anchor.getHomeTab().getImgList().size());
        binding.setCurrentPage(position);
        binding.imageListView.setData(anchor.getHomeTab().getImgList());
        // Fixed Chinese suffixes are appended directly to the tab name and to the online count.
        binding.tabNameView.setText(anchor.getHomeTab().getTabName() + "主播");
        binding.onlineNumView.setText(anchor.getHomeTab().getOnlineNum() + "人正在直播");
    }

    /**
     * The grape layout's counterpart of bindMultiplay, filling the same four fields from
     * getMultiplay().
     */
    private void bindGrapeMultiplay(OnlineAnchorBinding2 binding,Anchor anchor) {
        Multiplay multiplay = anchor.getMultiplay();
        binding.roomNameView.setText(multiplay.getRoomName());
        binding.onlineCountView.setText(multiplay.getAllNum() + "");
        binding.roomPicView.setImage(multiplay.getRoomPic());
        binding.onlineUserView.setData(multiplay.getOnlineUser());
    }

    /**
     * The fullest anchor card: it runs the same steps as bindAnchorDetail and adds a national flag
     * for the morein flavor.
     */
    private void bindGrapeAnchor(AnchorCardBinding2 binding, Anchor anchor) {
        if (anchor.getGameid() != 0) {
            binding.gameIconView.setVisibility(View.VISIBLE);
            binding.gameIconView.setImage(ApiUrls.buildImgUrl("/pic/game/") + anchor.getGameid() + ".png");
        } else {
            binding.gameIconView.setVisibility(View.GONE);
        }
        if (ListUtil.isNonEmpty(anchor.getIcon())) {
            binding.tagIconView.setVisibility(View.VISIBLE);
            binding.tagIconView.setImage(anchor.getIcon());
        } else {
            binding.tagIconView.setVisibility(View.GONE);
        }
        Context context = binding.getRoot().getContext();

        binding.coverView.setImage(anchor.getBigPic(), imageSize, imageSize);
        if (anchor.getAnchorLevel() > 0) {
            int maxEm;
            if (DensityUtil.getScreenDensity(context) == 1.5f) {
                maxEm = 7;
            } else {
                maxEm = 9;
            }
            binding.anchorNameView.setMaxEms(maxEm);
        } else if (anchor.getIsSign() == 0) {
            binding.anchorNameView.setMaxEms(5);
        }

        binding.anchorNameView.setText(anchor.getAnchorName());

        String familyName = anchor.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.familyNameView.setVisibility(View.GONE);
        } else {
            binding.familyNameView.setVisibility(View.VISIBLE);
            binding.familyNameView.setText(familyName.replace(" ", ""));
        }

        if (!TextUtils.isEmpty(anchor.getArea()) && !context.getString(R.string.default_location).equals(anchor.getArea())) {
            binding.areaLayout.setVisibility(View.VISIBLE);
            binding.areaView.setText(anchor.getArea());
        } else {
            binding.areaLayout.setVisibility(View.GONE);
        }

        binding.totalNumView.setText(NumberFormatUtil.formatCount(context,anchor.getTotalNum()));

        // In other flavors the flag layout keeps whatever visibility the layout file gives it.
        if (AppFlavor.isMoreinApp()) {
            if (!TextUtils.isEmpty(anchor.getNationFlag())) {
                binding.flagLayout.setVisibility(View.VISIBLE);
                binding.flagView.setImage(anchor.getNationFlag());
            } else {
                binding.flagLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * getAdvertisement() must be non-null for ad rows. Its image uses the same 120dp size as the
     * anchor covers.
     */
    private void bindAd(PhotoAdBaseBinding binding,Advertisement advertisement) {
        binding.adImageView.setImage(advertisement.getSmallPic(),imageSize,imageSize);
        binding.adTitleView.setText(advertisement.getAdTitle());
        binding.adContentView.setText(advertisement.getAdContent());
        binding.adTypeView.setText(advertisement.getAdType());
    }
}

/*
 * Binds Anchor entries into a hot-anchor list using one of two row layouts, picked once in the
 * constructor from the app flavor. convert dispatches on the generated binding class, so each
 * layout gets its own binder. Both binders show the same data: game icon, red-packet icon, cover,
 * name, family name, area and viewer count. The grape layout maps these onto differently named
 * views and also honours displayType.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.AnchorCardBinding3;
import com.zalveren.miaolive.databinding.AnchorItemBinding2;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;

public class AnchorListAdapter extends MultiItemAdapter<Anchor> {

    /**
     * Covers are decoded at a fixed 120dp square, converted to pixels once when the class loads.
     */
    private static final int ITEM_IMAGE_SIZE = DensityUtil.dpToPx(120.0F);
    private FragmentActivity activity;
    /**
     * Only the value 99 changes behaviour, and it does so only in the grape layout.
     */
    private int displayType;

    public AnchorListAdapter(FragmentActivity act, ArrayList<Anchor> data, int displayType) {
        super(data);
        this.activity = act;
        this.displayType = displayType;
        // Both flavors register under item type 0, so every row uses the same layout, and that
        // layout decides which binding class convert receives.
        if (AppFlavor.isGrapeApp() || AppFlavor.isMultiwaterApp()) {
            addItemType(0, R.layout.grape_hot_anchor_list_item);
        } else {
            addItemType(0, R.layout.pussycat_hot_anchor_list_item);
        }
    }

    @Override
    protected void convert(ViewDataBinding binding, Anchor item, int position) {
        // A binding of any other class is left unbound.
        if (binding instanceof AnchorCardBinding3) {
            bindGrapeItem((AnchorCardBinding3) binding, item, position);
        } else if (binding instanceof AnchorItemBinding2) {
            bindPussycatItem((AnchorItemBinding2) binding, item);
        }
    }

    private void bindPussycatItem(AnchorItemBinding2 binding, Anchor item) {
        // A game id of 0 means no game. Otherwise the icon URL is the built image base for
        // "/pic/game/" followed by the id and ".png", so id 12 ends in "12.png".
        if (item.getGameid() != 0) {
            binding.gameIcon.setVisibility(View.VISIBLE);
            binding.gameIcon.setImage(ApiUrls.buildImgUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.gameIcon.setVisibility(View.GONE);
        }

        if (ListUtil.isNotEmpty(item.getIcon())) {
            binding.redPacketIcon.setVisibility(View.VISIBLE);
            binding.redPacketIcon.setImage(item.getIcon());
        } else {
            binding.redPacketIcon.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();
        binding.anchorCover.setImage(item.getBigPic(), ITEM_IMAGE_SIZE, ITEM_IMAGE_SIZE);
        // Whether the badge shows depends on the star level, but the badge is filled with the
        // anchor level.
        if (item.getStarLevel() > 0) {
            binding.levelView.setVisibility(View.VISIBLE);
            binding.levelView.initLevelRes(item.getAnchorLevel());
        } else {
            binding.levelView.setVisibility(View.GONE);
        }

        if (item.getAnchorLevel() > 0) {
            // Name width: leveled anchors get 7 ems on a density of 1.5 and 9 ems on any other
            // density. Unsigned anchors with level 0 are capped at 5 ems, and signed ones with
            // level 0 keep whatever limit the view already had.
            int maxLength = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.nicknameText.setMaxEms(maxLength);
        } else {
            if (item.getIsSign() == 0) {
                binding.nicknameText.setMaxEms(5);
            }
        }

        binding.nicknameText.setText(item.getAnchorName());


        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.familyText.setVisibility(View.GONE);
        } else {
            binding.familyText.setVisibility(View.VISIBLE);
            // All spaces are removed, so "A B" shows as "AB".
            binding.familyText.setText(familyName.replace(" ", ""));
        }

        // An empty area falls back to the default location string.
        binding.areaText.setText(TextUtils.isEmpty(item.getArea()) ? context.getString(R.string.default_location) : item.getArea());
        binding.viewNumText.setText(NumberFormatUtil.formatCount(context, item.getTotalNum()));
    }

    /**
     * In the grape layout, coverPhoto holds the game icon, avatarPhoto the red-packet icon,
     * bannerPhoto the cover, tagText the name, countText the family name, titleText the area and
     * timeText the viewer count.
     */
    private void bindGrapeItem(AnchorCardBinding3 binding, Anchor item, int position) {
        if (item.getGameid() != 0) {
            binding.coverPhoto.setVisibility(View.VISIBLE);
            binding.coverPhoto.setImage(ApiUrls.buildImgUrl("/pic/game/") + item.getGameid() + ".png");
        } else {
            binding.coverPhoto.setVisibility(View.GONE);
        }

        if (ListUtil.isNotEmpty(item.getIcon())) {
            binding.avatarPhoto.setVisibility(View.VISIBLE);
            binding.avatarPhoto.setImage(item.getIcon());
        } else {
            binding.avatarPhoto.setVisibility(View.GONE);
        }

        Context context = binding.getRoot().getContext();
        binding.bannerPhoto.setImage(item.getBigPic(), ITEM_IMAGE_SIZE, ITEM_IMAGE_SIZE);

        if (item.getAnchorLevel() > 0) {
            int maxLength = DensityUtil.getDensity(context) == 1.5 ? 7 : 9;
            binding.tagText.setMaxEms(maxLength);
        } else {
            if (item.getIsSign() == 0) {
                binding.tagText.setMaxEms(5);
            }
        }

        binding.tagText.setText(item.getAnchorName());


        String familyName = item.getFamilyName();
        if (TextUtils.isEmpty(familyName)) {
            binding.countText.setVisibility(View.GONE);
        } else {
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(familyName.replace(" ", ""));
        }


        // With display type 99, the family label is hidden and iconImage shows only for items
        // whose newFlag is 1. Any other type reapplies the family-name rule.
        if (displayType == 99) {
            binding.countText.setVisibility(View.GONE);
            binding.iconImage.setVisibility(item.getNewFlag() == 1 ? View.VISIBLE : View.GONE);
        } else {
            if (TextUtils.isEmpty(familyName)) {
                binding.countText.setVisibility(View.GONE);
            } else {
                binding.countText.setVisibility(View.VISIBLE);
                binding.countText.setText(familyName.replace(" ", ""));
            }
        }

        // The area row is hidden both when the area is empty and when it equals the default
        // location placeholder, so that placeholder never appears in this layout.
        if (TextUtils.isEmpty(item.getArea())
               || context.getString(R.string.default_location).equals(item.getArea())) {
            binding.infoLayout.setVisibility(View.GONE);
        } else {
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(item.getArea());
        }

        binding.timeText.setText(NumberFormatUtil.formatCount(context, item.getTotalNum()));

    }
}

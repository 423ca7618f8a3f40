/*
 * Binds a two-sided PK contribution ranking: each PkContributionAllUser carries one contributor
 * shown on the "my" half and one shown on the "other" half, whose getters start with o. convert
 * first sets how the rank is displayed from the position, then fills each half separately. A half
 * shows its placeholder text instead of name, amount and level when that side has no data.
 */
package com.zalveren.miaolive.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.RankPkBinding;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class PkContributionAdapter extends BindingAdapter<PkContributionAllUser, RankPkBinding> {

    private Activity activity;

    public PkContributionAdapter(Activity activity, List<PkContributionAllUser> list) {
        super(list, R.layout.item_pk_contri);
        this.activity = activity;
    }

    @Override
    protected void convert(RankPkBinding binding, PkContributionAllUser item, int position) {
        // A null item leaves the row as it is.
        if (item == null) {
            return;
        }

        // Positions 0 to 2 show the rank image with its text, and later positions show only the
        // plain rank text; e.g. position 2 uses the image and position 3 shows plain "4".
        int pos1 = (position < 3) ? View.VISIBLE : View.GONE;
        int pos2 = (position < 3) ? View.GONE : View.VISIBLE;

        // Each half decides its own visibility, so one side can show data while the other shows
        // its placeholder.
        int haveData = (item.isHaveData()) ? View.VISIBLE : View.GONE;
        int oHaveData = (item.isoHaveData()) ? View.VISIBLE : View.GONE;

        binding.myPkRankText1.setVisibility(pos1);
        binding.myRankImage.setVisibility(pos1);
        binding.myPkRankText2.setVisibility(pos2);

        binding.otherPkRankText1.setVisibility(pos1);
        binding.otherRankImage.setVisibility(pos1);
        binding.otherPkRankText2.setVisibility(pos2);

        binding.myNameText.setVisibility(haveData);
        binding.myMbText.setVisibility(haveData);
        binding.myGradeLevel.setVisibility(haveData);
        binding.myNoText.setVisibility(item.isHaveData() ? View.GONE : View.VISIBLE);

        binding.otherNameText.setVisibility(oHaveData);
        binding.otherMbText.setVisibility(oHaveData);
        binding.otherGradeLevel.setVisibility(oHaveData);
        binding.otherNoText.setVisibility(item.isoHaveData() ? View.GONE : View.VISIBLE);

        // Positions 0 and 2 get pk_contri_first and every other position pk_contri_second, though
        // the image is only visible below position 3.
        int resRankId = R.drawable.pk_contri_second;
        if (position == 0 || position == 2) {
            resRankId = R.drawable.pk_contri_first;
        }

        binding.myRankImage.setBackgroundResource(resRankId);
        // Displayed ranks are 1-based: position 0 shows "1".
        binding.myPkRankText1.setText(String.valueOf((position + 1)));
        binding.myPkRankText2.setText(String.valueOf((position + 1)));
        binding.myHeadImage.setImage(item.getSmallPic());
        binding.myNameText.setText(item.getName());
        // The total is formatted by NumberFormatUtil.formatCountWithDecimals and inserted into the
        // pk_contribution_mb string.
        binding.myMbText.setText(activity.getString(R.string.pk_contribution_mb, NumberFormatUtil.formatCountWithDecimals(activity, item.getTotal())));
        binding.myGradeLevel.initLevelRes(item.getLevel(), item.getGrade());

        // The other half repeats the same background choice for the same position, so both halves
        // always match.
        resRankId = R.drawable.pk_contri_second;
        if (position == 0 || position == 2) {
            resRankId = R.drawable.pk_contri_first;
        }

        binding.otherRankImage.setBackgroundResource(resRankId);
        binding.otherPkRankText1.setText(String.valueOf((position + 1)));
        binding.otherPkRankText2.setText(String.valueOf((position + 1)));
        binding.otherHeadImage.setImage(item.getoSmallPic());
        binding.otherNameText.setText(item.getoName());
        binding.otherMbText.setText(activity.getString(R.string.pk_contribution_mb, NumberFormatUtil.formatCountWithDecimals(activity, item.getoTotal())));
        binding.otherGradeLevel.initLevelRes(item.getoLevel(), item.getoGrade());
    }
}

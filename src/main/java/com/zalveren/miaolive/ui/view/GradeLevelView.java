/*
 * Shows a user level icon plus an optional grade badge. The badge's number is drawn as up to three
 * digit images over a background chosen for that grade. The constructor inflates view_grade_level
 * into this view and looks up the child views. initLevelRes then chooses all drawables through
 * LevelResUtil.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.wanfenglive.R;

public class GradeLevelView extends RelativeLayout {


    private ImageView userLevel, gradeLevel1, gradeLevel2, gradeLevel3;

    private LinearLayout levelLayout;

    public GradeLevelView(Context context) {
        this(context, null);
    }

    public GradeLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // 2 dp of horizontal padding on both sides.
        int dp = DensityUtil.dp2px(2);
        setPadding(dp, 0, dp, 0);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_grade_level, this, true);

        // This calls the class's own no-argument findViewById, which fills the fields, so it must
        // run after inflation.
        findViewById();
    }

    protected void findViewById() {
        userLevel = (ImageView) findViewById(R.id.user_level);
        gradeLevel1 = (ImageView) findViewById(R.id.user_grade_level1);
        gradeLevel2 = (ImageView) findViewById(R.id.user_grade_level2);
        gradeLevel3 = (ImageView) findViewById(R.id.user_grade_level3);
        levelLayout = (LinearLayout) findViewById(R.id.ll_level);
    }

    public void initLevelRes(int userTop, int grandLevel) {
        userLevel.setImageResource(LevelResUtil.levelIcon(userTop));

        // A grade of 0 hides the whole badge, digits included.
        if (grandLevel != 0) {
            levelLayout.setVisibility(View.VISIBLE);
            levelLayout.setBackgroundResource(LevelResUtil.grandLevelBackground(grandLevel));
            // There is one drawable per digit of grandLevel, in display order.
            int[] numberDrawable = LevelResUtil.toDigitDrawables(grandLevel);
            // Unused digit slots are set to GONE so that a shorter number does not leave older
            // digits showing. An array length outside 1 to 3 leaves the digit views as they were.
            if (numberDrawable.length == 1) {
                gradeLevel1.setImageResource(numberDrawable[0]);
                gradeLevel1.setVisibility(View.VISIBLE);
                gradeLevel2.setVisibility(View.GONE);
                gradeLevel3.setVisibility(View.GONE);
            } else if (numberDrawable.length == 2) {
                gradeLevel1.setImageResource(numberDrawable[0]);
                gradeLevel1.setVisibility(View.VISIBLE);

                gradeLevel2.setImageResource(numberDrawable[1]);
                gradeLevel2.setVisibility(View.VISIBLE);
                gradeLevel3.setVisibility(View.GONE);
            } else if (numberDrawable.length == 3) {
                gradeLevel1.setImageResource(numberDrawable[0]);
                gradeLevel1.setVisibility(View.VISIBLE);

                gradeLevel2.setImageResource(numberDrawable[1]);
                gradeLevel2.setVisibility(View.VISIBLE);

                gradeLevel3.setImageResource(numberDrawable[2]);
                gradeLevel3.setVisibility(View.VISIBLE);
            }
        } else {
            levelLayout.setVisibility(View.GONE);
        }
    }


    public ImageView getUserLevel() {
        return userLevel;
    }


}

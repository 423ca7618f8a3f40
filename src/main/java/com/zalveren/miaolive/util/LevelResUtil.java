/*
 * Maps user, VIP, anchor and grand levels to drawable or color resource ids and to short display
 * strings. Each method is a pure lookup on its int argument, with a fallback for levels it does
 * not list. Only toDigitDrawables combines results, splitting a number into per-digit icons
 * through grandLevelIcon.
 */
package com.zalveren.miaolive.util;

import com.zalveren.wanfenglive.R;

public class LevelResUtil {
    /**
     * Splits level into decimal digits and maps each to its digit drawable, most significant
     * first. 7 gives one icon, 45 gives icons for 4 and 5, and 123 gives icons for 1, 2 and 3.
     */
    public static int[] toDigitDrawables(int level) {
        int[] drawables = {0};
        if (level < 10) {
            drawables = new int[]{grandLevelIcon(level)};
        } else if (level < 100) {
            drawables = new int[]{grandLevelIcon(level / 10), grandLevelIcon(level % 10)};
        } else if (level >= 100) {
            // Only three digits fit. For 1234, level / 100 is 12, which has no digit icon, so the
            // array holds 0 and then the icons for 3 and 4. A negative level takes the first
            // branch and yields a single 0.
            drawables = new int[]{grandLevelIcon(level / 100), grandLevelIcon(level % 100 / 10), grandLevelIcon(level % 10)};
        }
        return drawables;
    }

    /**
     * Only the ten listed levels have their own badge; every other level, 0 included, falls back
     * to the level1 drawable.
     */
    public static int levelIcon(int level) {
        switch (level) {
            case 15:
                return R.drawable.level15;
            case 30:
                return R.drawable.level30;
            case 39:
                return R.drawable.level39;
            case 11:
                return R.drawable.level11;
            case 31:
                return R.drawable.level31;
            case 32:
                return R.drawable.level32;
            case 34:
                return R.drawable.level34;
            case 35:
                return R.drawable.level35;
            case 36:
                return R.drawable.level9;
            case 130:
                return R.drawable.level130;
            default:
                return R.drawable.level1;
        }
    }

    /**
     * Six levels count as special; isVipLevel accepts the same six plus 15.
     */
    public static boolean isSpecialLevel(int level) {
        return level == 30 || level == 31 || level == 32
                || level == 34 || level == 35 || level == 39;
    }


    /**
     * Covers five of those six levels; 31 and every unlisted level get the icon_charge_level0
     * drawable.
     */
    public static int chargeLevelIcon(int level) {
        switch (level) {
            case 30:
                return R.drawable.icon_charge_level30;
            case 32:
                return R.drawable.icon_charge_level32;
            case 39:
                return R.drawable.icon_charge_level39;
            case 34:
                return R.drawable.icon_charge_level34;
            case 35:
                return R.drawable.icon_charge_level35;
            default:
                return R.drawable.icon_charge_level0;
        }
    }

    /**
     * Returns 0 for any level outside the six, so callers must treat 0 as no icon rather than use
     * it as a resource.
     */
    public static int vipCheckIcon(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip_check30;
            case 31:
                return R.drawable.vip_check31;
            case 32:
                return R.drawable.vip_check32;
            case 39:
                return R.drawable.vip_check39;
            case 34:
                return R.drawable.vip_check34;
            case 35:
                return R.drawable.vip_check35;
            default:
                return 0;
        }
    }

    /**
     * Gives the full crown name for the five crown levels; any other level, 31 included, gets the
     * default text.
     */
    public static String crownName(int level) {
        switch (level) {
            case 30:
                return "蓝色皇冠";
            case 32:
                return "超级皇冠";
            case 39:
                return "至尊皇冠";
            case 34:
                return "钻石皇冠";
            case 35:
                return "王者皇冠";
            default:
                return "未拥有";
        }
    }

    /**
     * Covers the same five levels as crownName, with shorter labels and its own default.
     */
    public static String crownShortName(int level) {
        switch (level) {
            case 30:
                return "蓝冠";
            case 32:
                return "超冠";
            case 39:
                return "至尊";
            case 34:
                return "钻石";
            case 35:
                return "王者";
            default:
                return "无";
        }
    }

    /**
     * Returns a code string per crown level. 32 and 34 share one code, and any unlisted level gets
     * the same code as 30.
     */
    public static String crownLevelCode(int level) {
        switch (level) {
            case 30:
                return "9";
            case 32:
                return "13";
            case 39:
                return "15";
            case 34:
                return "13";
            case 35:
                return "14";
            default:
                return "9";
        }
    }

    public static boolean isVipLevel(int level) {
        switch (level) {
            case 15:
            case 30:
            case 31:
            case 39:
            case 32:
            case 34:
            case 35:
                return true;
            default:
                return false;
        }
    }

    /**
     * Covers the same six levels as isSpecialLevel; 15, though a VIP level in isVipLevel, gets 0
     * here.
     */
    public static int vipIcon(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip30;
            case 31:
                return R.drawable.vip31;
            case 32:
                return R.drawable.vip32;
            case 39:
                return R.drawable.vip39;
            case 34:
                return R.drawable.vip34;
            case 35:
                return R.drawable.vip35;
            default:
                return 0;
        }
    }


    /**
     * Levels outside the six fall back to the user_card_family_name drawable, not to 0.
     */
    public static int vipTitleIcon(int level) {
        switch (level) {
            case 30:
                return R.drawable.vip_title_30;
            case 31:
                return R.drawable.vip_title_31;
            case 32:
                return R.drawable.vip_title_32;
            case 39:
                return R.drawable.vip_title_39;
            case 34:
                return R.drawable.vip_title_34;
            case 35:
                return R.drawable.vip_title_35;
            default:
                return R.drawable.user_card_family_name;

        }
    }

    /**
     * Only 0 means no icon. The bands close at 30, 45, 60 and 75, so 46 gives icon_anchor_level3,
     * 100 gives icon_anchor_level5, and negative values take the first band.
     */
    public static int anchorLevelIcon(int level) {
        if (level == 0) {
            return 0;
        } else if (level <= 30) {
            return R.drawable.icon_anchor_level1;
        } else if (level <= 45) {
            return R.drawable.icon_anchor_level2;
        } else if (level <= 60) {
            return R.drawable.icon_anchor_level3;
        } else if (level <= 75) {
            return R.drawable.icon_anchor_level4;
        } else {
            return R.drawable.icon_anchor_level5;
        }
    }


    /**
     * Uses bands of 40: 40 gives background1, 41 gives background2, and 201 and above give
     * background6; zero and negative values take the first band.
     */
    public static int grandLevelBackground(int grandLevel) {
        if (grandLevel <= 40) {
            return R.drawable.grand_level_background1;
        } else if (grandLevel <= 80) {
            return R.drawable.grand_level_background2;
        } else if (grandLevel <= 120) {
            return R.drawable.grand_level_background3;
        } else if (grandLevel <= 160) {
            return R.drawable.grand_level_background4;
        } else if (grandLevel <= 200) {
            return R.drawable.grand_level_background5;
        } else {
            return R.drawable.grand_level_background6;
        }
    }

    /**
     * Uses the same 40-wide bands as grandLevelBackground but returns color resource ids; 150
     * falls in the band up to 160.
     */
    public static int headColorGrade(int grandLevel) {
        if (grandLevel <= 40) {
            return R.color.head_color_grade_40;
        } else if (grandLevel <= 80) {
            return R.color.head_color_grade_80;
        } else if (grandLevel <= 120) {
            return R.color.head_color_grade_120;
        } else if (grandLevel <= 160) {
            return R.color.head_color_grade_160;
        } else if (grandLevel <= 200) {
            return R.color.head_color_grade_200;
        } else {
            return R.color.head_color_grade_240;
        }
    }

    /**
     * The six listed levels get their own entry drawable and anything below 30 gets a shared one;
     * 33, 36 to 38 and anything above 39 return 0.
     */
    public static int levelInIcon(int level) {
        if (level == 30) {
            return R.drawable.level30_in;
        } else if (level == 31) {
            return R.drawable.level31_in;
        } else if (level == 32) {
            return R.drawable.level32_in;
        } else if (level == 34) {
            return R.drawable.level34_in;
        } else if (level == 35) {
            return R.drawable.level35_in;
        } else if (level == 39) {
            return R.drawable.level39_in;
        } else if (level < 30) {
            return R.drawable.level_liang_low;
        }
        return 0;
    }

    /**
     * Unlike levelInIcon, 31 is not listed here, so it returns 0 along with 33, 36 to 38 and
     * levels above 39.
     */
    public static int levelAniBackground(int level) {
        if (level < 30) {
            return R.drawable.level_short_ani_bg;
        } else if (level == 30) {
            return R.drawable.level_30_ani_bg;
        } else if (level == 32) {
            return R.drawable.level_32_ani_bg;
        } else if (level == 34) {
            return R.drawable.level_34_ani_bg;
        } else if (level == 35) {
            return R.drawable.level_35_ani_bg;
        } else if (level == 39) {
            return R.drawable.level_39_ani_bg;
        }
        return 0;
    }

    /**
     * Accepts only single digits 0 to 9; any other value returns 0.
     */
    private static int grandLevelIcon(int level) {
        switch (level) {
            case 0:
                return R.drawable.grand_level0;
            case 1:
                return R.drawable.grand_level1;
            case 2:
                return R.drawable.grand_level2;
            case 3:
                return R.drawable.grand_level3;
            case 4:
                return R.drawable.grand_level4;
            case 5:
                return R.drawable.grand_level5;
            case 6:
                return R.drawable.grand_level6;
            case 7:
                return R.drawable.grand_level7;
            case 8:
                return R.drawable.grand_level8;
            case 9:
                return R.drawable.grand_level9;
            default:
                return 0;
        }
    }
}

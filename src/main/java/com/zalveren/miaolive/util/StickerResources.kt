/*
 * Turns numbered resource name patterns into resource ids, looked up by name in the resources of
 * AppHolder.getInstance(). Each getter joins a fixed prefix with its argument. For example,
 * getHeartIconId(3) looks up the drawable "heart3" and getStatusStringId(2) the string "status_2".
 * getStatusStringId is the only lookup of type string; all the others are drawables. The companion
 * also holds three fixed two-entry name lists.
 */
package com.zalveren.miaolive.util

import com.zalveren.miaolive.AppHolder

/**
 * Resources are resolved by name at runtime in package com.zalveren.wanfenglive; getIdentifier
 * returns 0 when no resource of that name and type exists, so callers must handle 0.
 */
class StickerResources {
    companion object {
        @JvmStatic
        val emptyIcons: List<String> = listOf("", "")
        @JvmStatic
        val vipIcons: List<String> = listOf("icon_vip_small", "")
        @JvmStatic
        val vipIconsUnselected: List<String> = listOf("icon_vip_small_unselect", "")

        @JvmStatic
        fun getStickerHeaderId(iconName: Int): Int {
            // An argument of 12 gives "bg_sticker_template_header_12"; getStickerContentId uses
            // the same number with the content prefix.
            return AppHolder.getInstance().resources.getIdentifier("bg_sticker_template_header_$iconName", "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getStickerContentId(iconName: Int): Int {
            return AppHolder.getInstance().resources.getIdentifier("bg_sticker_template_content_$iconName", "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getLuckyNumId(iconName: Int): Int {
            return AppHolder.getInstance().resources.getIdentifier("lucky_num$iconName", "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getBrightnessIconId(level: Int): Int {
            // Level 5 is the one exception to the pattern and maps to "ic_brightness_5_1"; level
            // 3, for example, maps to "ic_brightness_3".
            return AppHolder.getInstance().resources.getIdentifier(if (level == 5) "ic_brightness_5_1" else "ic_brightness_$level", "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getStatusStringId(status: Int): Int {
            return AppHolder.getInstance().resources.getIdentifier("status_$status", "string", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getVolumeIconId(iconName: Int): Int {
            return AppHolder.getInstance().resources.getIdentifier("vol$iconName", "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getIconIdByName(iconName: String): Int {
            // Takes the full name unchanged, so it can resolve names such as the first entry of
            // vipIcons or vipIconsUnselected.
            return AppHolder.getInstance().resources.getIdentifier(iconName, "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getHeartIconId(iconName: Int): Int {
            return AppHolder.getInstance().resources.getIdentifier("heart$iconName", "drawable", "com.zalveren.wanfenglive")
        }

        @JvmStatic
        fun getNumIconId(iconName: Int): Int {
            return AppHolder.getInstance().resources.getIdentifier("num$iconName", "drawable", "com.zalveren.wanfenglive")
        }
    }
}

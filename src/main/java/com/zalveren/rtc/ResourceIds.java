/*
 * Holds named int constants in the nested StringIds class, and all but one of them are
 * compile-time constants.
 */
package com.zalveren.rtc;

public final class ResourceIds {

    public static final class StringIds {
        public static final int other_close_tip = 2131821749;
        /**
         * Assigned in a static initializer rather than at its declaration, so it is not a constant
         * variable: callers read it at run time instead of having its value inlined.
         */
        public static final int private_app_id;

        static {
            private_app_id = 2131821861;
        }

        public static final int agora_not_see_user = 2131820633;
        public static final int already_close_camera = 2131820645;
        public static final int app_name = 2131820695;
        public static final int nojurisdiction_video_anchor_tip = 2131821712;
        public static final int nojurisdiction_video_user_tip = 2131821713;
        public static final int status_bar_notification_info_overflow = 2131822132;
    }
}

package com.zalveren.page;

/**
 * Clicks on the security/privacy page: a row's explanation link (0 camera, 1 photo, 2 mic,
 * 3 position) or any row's status button (go to the system settings).
 */
public interface SecurityPageListener {
    /**
     * index must be 0 to 3; the activity uses it directly as an index into its explanation table.
     */
    void onLinkClick(int index);

    void onSettingClick();
}

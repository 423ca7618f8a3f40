package com.zalveren.page;

/**
 * Answer of the location-permission request dialog.
 */
public interface ApplyPositionListener {
    /**
     * The user agreed to the location request; onCancel covers the refusal.
     */
    void onConfirm();

    void onCancel();
}

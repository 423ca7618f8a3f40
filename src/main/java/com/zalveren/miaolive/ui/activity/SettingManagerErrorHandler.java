/*
 * Implements OnError by forwarding the SettingManagerActivity captured at construction, together
 * with each throwable, to the static SettingManagerActivity.onRequestError and returning its
 * boolean.
 */
package com.zalveren.miaolive.ui.activity;

import com.zalveren.miaolive.net.callback.OnError;

public final class SettingManagerErrorHandler implements OnError {
    private final SettingManagerActivity activity;

    public SettingManagerErrorHandler(SettingManagerActivity settingManagerActivity) {
        this.activity = settingManagerActivity;
    }

    @Override
    public final boolean onError(Throwable th) {
        return SettingManagerActivity.onRequestError(this.activity, th);
    }
}

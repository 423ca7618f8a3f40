/*
 * Receives each login helper's result; argument meanings vary by provider.
 */
package com.zalveren.miaolive.third.auth;

public interface LoginCallback {
    void onSuccess(String openId, String accessToken, String username);

    void onError(String errMsg);

    void onCancel();
}

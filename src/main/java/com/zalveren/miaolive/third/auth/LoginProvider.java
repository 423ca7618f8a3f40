/*
 * Start and release contract implemented by the LINE, QQ, WeChat and Weibo helpers.
 */
package com.zalveren.miaolive.third.auth;

import android.app.Activity;

public interface LoginProvider {

    boolean login(Activity activity);

    void logout();
}

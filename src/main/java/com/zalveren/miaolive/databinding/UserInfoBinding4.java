/*
 * Declares an abstract binding for a user info panel with account, coin and level texts, two
 * icons, a level view, a money RecyclerView, an avatar and a nested banner binding. All fields are
 * set once in the constructor. The banner is also registered as a contained binding, so rebind
 * requests from it go through this parent.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;

public abstract class UserInfoBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView accountText;
    @NonNull
    public final ImageView accountIcon;
    @NonNull
    public final TextView coinNumText;
    @NonNull
    public final GradeLevelView levelView;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final ImageView memberSignIcon;
    @NonNull
    public final RecyclerView moneyList;
    @NonNull
    public final ActivityBannerBinding banner;
    @NonNull
    public final CircleImageView userHead;

    protected UserInfoBinding4(Object _bindingComponent, View _root, int _localFieldCount, TextView accountText, ImageView accountIcon, TextView coinNumText, GradeLevelView levelView, TextView levelText, ImageView memberSignIcon, RecyclerView moneyList, ActivityBannerBinding banner, CircleImageView userHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountText = accountText;
        this.accountIcon = accountIcon;
        this.coinNumText = coinNumText;
        this.levelView = levelView;
        this.levelText = levelText;
        this.memberSignIcon = memberSignIcon;
        this.moneyList = moneyList;
        this.banner = banner;
        // Links the banner to this binding as its container. The banner's requestRebind is then
        // routed to this parent instead of scheduling its own pass. Subclasses still invalidate
        // and execute the banner themselves.
        setContainedBinding(this.banner);
        this.userHead = userHead;
    }
}

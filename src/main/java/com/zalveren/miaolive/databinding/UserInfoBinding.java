/*
 * Declares the views of a user information layout and two bindable properties, level and userInfo,
 * whose setters a concrete subclass must implement. The constructor only stores the views it is
 * handed and, unlike the nested-layout bindings, registers no contained binding.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.UserStatusView;

public abstract class UserInfoBinding extends ViewDataBinding {
    public final CircleImageView avatarView;
    public final TextView ageText;
    public final ImageView badgeIcon;
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final ConstraintLayout infoLayout;
    public final TextView idText;
    public final GradeLevelView gradeLevelView;
    /**
     * A boxed Integer, so callers may pass null.
     */
    @Bindable
    protected Integer level;
    public final TextView levelText;
    public final TextView nameText;
    public final TextView signText;
    public final UserStatusView statusView;
    /**
     * Holds an ItemClickListener rather than user data, despite the field name.
     */
    @Bindable
    protected ItemClickListener userInfo;

    public abstract void setUserInfo(ItemClickListener itemClickListener);

    public abstract void setLevel(Integer integer);

    /**
     * Twelve views arrive in exactly this order, which differs from the field order. For example,
     * avatarView is the tenth argument, so a subclass passing views by position must keep this
     * sequence.
     */
    protected UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ImageView icon
            , ConstraintLayout infoLayout
            , TextView nameText
            , TextView idText
            , TextView signText
            , UserStatusView statusView
            , TextView ageText
            , GradeLevelView gradeLevelView
            , CircleImageView avatarView
            , TextView levelText
            , ImageView badgeIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.signText = signText;
        this.statusView = statusView;
        this.ageText = ageText;
        this.gradeLevelView = gradeLevelView;
        this.avatarView = avatarView;
        this.levelText = levelText;
        this.badgeIcon = badgeIcon;
    }
}

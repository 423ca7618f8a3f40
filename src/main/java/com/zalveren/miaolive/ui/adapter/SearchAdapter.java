/*
 * Binds search results into rows and routes taps to the matching screen. searchType drives the
 * row: 0 shows gender, grade level and signature, and other types hide them. A liveType of 1 shows
 * a live badge with a running frame animation. A row tap opens a video room for type 1, a voice
 * room for type 2, and the user center otherwise. A tap on a user's live badge first asks LiveApi
 * for that user's online room and opens it, and failures go to SearchAdapterOnError. Only the last
 * started animation is kept, for stopAnimation.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.LiveUserItemBaseBinding;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.Search;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class SearchAdapter extends BindingAdapter<Search, LiveUserItemBaseBinding> {

    /**
     * Avatar target size, 40 dp in pixels, computed once when the class loads.
     */
    private static final int avatarSize = DensityUtil.dp2px(40);

    private Context context;
    /**
     * Holds only the most recently started live animation; each startAnimation call replaces it.
     */
    private AnimationDrawable animation;

    public SearchAdapter(Context context, List<Search> list) {
        super(list, R.layout.item_search);
        this.context = context;
    }

    @Override
    protected void convert(LiveUserItemBaseBinding binding, Search search, int position) {
        String userIcon = search.getSmallPic();
        if (TextUtils.isEmpty(userIcon)) {
            binding.userHead.setImageResource(R.drawable.default_head);
        } else {
            binding.userHead.setImage(userIcon, avatarSize, avatarSize);
        }

        binding.nick.setText(search.getNickname());
        // A TextView's marquee scrolling runs only while the view is selected.
        binding.nick.setSelected(true);

        if (search.getSearchType() == 0) {
            binding.sex.setVisibility(View.VISIBLE);
            binding.gradeLevel.setVisibility(View.VISIBLE);
            binding.sex.setImageResource(search.getGender() == 1 ? R.drawable.boy : R.drawable.girl);
            binding.gradeLevel.initLevelRes(search.getLevel(),search.getGradeLevel());
        } else {
            binding.sex.setVisibility(View.GONE);
            binding.gradeLevel.setVisibility(View.GONE);
        }

        if (search.getSearchType() == 0) {
            // A whitespace-only signature trims to an empty string and is replaced by the default
            // sign text, e.g. "   " → default.
            String userSign = search.getSign().trim();
            if ("".equals(userSign)) {
                userSign = context.getString(R.string.default_sign);
            }
            binding.sign.setVisibility(View.VISIBLE);
            binding.sign.setText(userSign);
            binding.sign.setSelected(true);
        } else {
            binding.sign.setVisibility(View.GONE);
        }

        if (search.getLiveType() == 1) {
            binding.liveType.setVisibility(View.VISIBLE);
            binding.liveAnimation.setVisibility(View.VISIBLE);
            binding.liveAnimation.setImageResource(R.drawable.animation_search_user_living);
            // The drawable set just above is cast to AnimationDrawable, so that resource must be
            // an animation list.
            startAnimation(binding.liveAnimation);
        } else {
            binding.liveType.setVisibility(View.GONE);
            binding.liveAnimation.setVisibility(View.GONE);
        }

        binding.getRoot().setOnClickListener(v -> openRoom(search, v));
        // Unlike the row click, the badge click skips ClickThrottle, and for users it looks up the
        // live room before opening anything.
        binding.liveType.setOnClickListener(v -> handleClick(search, v));
    }

    private void openRoom(Search search, View view) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        // Type 1 builds a video room intent and type 2 a voice room intent, both from room id,
        // server id, nickname and picture. Any other type opens the user center for userIdx.
        if (search.getSearchType() == 1) {
            context.startActivity(RoomActivity.getIntent(context, search.getRoomid(), search.getServerid(), search.getNickname(), search.getSmallPic()));
        } else if (search.getSearchType() == 2) {
            context.startActivity(RoomActivity.getVoiceIntent(context, search.getRoomid(), search.getServerid(), search.getNickname(), search.getSmallPic()));
        } else {
            context.startActivity(UserCenterActivity.getIntent(context, search.getUserIdx()));
        }
    }

    private void handleClick(Search search, View view) {
        if (search.getSearchType() == 1) {
            context.startActivity(RoomActivity.getIntent(context, search.getRoomid(), search.getServerid(), search.getNickname(), search.getSmallPic()));
        } else if (search.getSearchType() == 2) {
            context.startActivity(RoomActivity.getVoiceIntent(context, search.getRoomid(), search.getServerid(), search.getNickname(), search.getSmallPic()));
        } else {
            loadOnlineAndOpen(search.getUserIdx(), search);
        }
    }

    private void loadOnlineAndOpen(int userIdx, Search search) {
        // The result arrives asynchronously. On success, openRoomFromOnline runs with this row's
        // search entry. On failure, the SearchAdapterOnError built from this adapter and the user
        // index receives the error.
        LiveApi.fetchOnlineUserInfo(userIdx).subscribe(online -> openRoomFromOnline(search, online),
                new SearchAdapterOnError(this, userIdx));
    }

    private void openRoomFromOnline(Search search, Online online) throws Exception {
        Intent intent = null;
        // roomType 0 builds an Anchor carrying only stream, room, user and server fields. Types 1
        // and 2 open video and voice rooms using the search entry's name and picture. Any other
        // value leaves intent null, so nothing opens.
        switch (online.getRoomType()) {
            case 0:
                Anchor anchor = new Anchor();
                anchor.setFlv(online.getFlv());
                anchor.setRoomId(online.getRoomId());
                anchor.setUserIdx(online.getUserIdx());
                anchor.setServerId(online.getServerId());
                intent = RoomActivity.getIntent(context, anchor);
                break;
            case 1:
                intent = RoomActivity.getIntent(context, online.getRoomId(), online.getServerId(), search.getNickname(), search.getSmallPic());
                break;
            case 2:
                intent = RoomActivity.getVoiceIntent(context, online.getRoomId(), online.getServerId(), search.getNickname(), search.getSmallPic());
                break;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the user center for userIdx without inspecting the throwable, and returns true in
     * every case.
     */
    boolean openUserCenterOnError(int userIdx, Throwable throwable) {
        context.startActivity(UserCenterActivity.getIntent(context, userIdx));
        return true;
    }

    public void startAnimation(ImageView imageView) {
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.start();
    }

    public void stopAnimation() {
        // Returns quietly when no animation has been started, and calls stop only while the
        // animation is running.
        if (null == animation) {
            return;
        }
        if (animation.isRunning()) {
            animation.stop();
        }
    }
}

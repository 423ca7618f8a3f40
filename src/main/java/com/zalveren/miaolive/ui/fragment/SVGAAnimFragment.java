/*
 * Plays SVGA gift animations one at a time from a queue and removes itself when the queue is
 * empty. The gift passed to newInstance starts when the view is built, and enqueueGift adds later
 * gifts. A finished animation, a bad URL or a final decode failure each call playNextGift, which
 * plays the next queued gift or removes the fragment. For gifts with a non-zero sender index, a
 * chat line is added and the big-gift overlay is shown.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.callback.SvgaCallbackAdapter;
import com.zalveren.miaolive.databinding.SvgaItemBinding;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SVGAGift;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SVGAAnimFragment extends SVGABaseAniFragment {

    /**
     * First in, first out: index 0 is the next gift to play; enqueueGift adds to the end and
     * playNextGift takes from the front.
     */
    private final List<SVGAGift> gifts = new ArrayList<>();
    /**
     * The gift now playing. loadSvga and showGift read this field instead of a parameter, so it
     * must be set before playGift runs.
     */
    private SVGAGift currentGift;
    private SvgaItemBinding binding;

    public static SVGAAnimFragment newInstance(Gift gift) {
        Bundle args = new Bundle();
        SVGAAnimFragment fragment = new SVGAAnimFragment();
        // onCreate reads with the key Gift.class's simple name, so the argument is found only when
        // gift's runtime class is exactly Gift.
        args.putParcelable(gift.getClass().getSimpleName(), new SVGAGift(gift));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentGift = arguments.getParcelable(Gift.class.getSimpleName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.svga_anim_fragment, container, false);
        binding.svgaView.setCallback(new SvgaCallbackAdapter() {
            @Override
            public void onFinished() {
                playNextGift();
            }


        });
        // Playback starts before the view is attached; currentGift must be non-null, so the
        // fragment needs its newInstance arguments.
        playGift(currentGift);
        return binding.getRoot();
    }

    /**
     * retryTimes counts decode failures. onError retries while it is below 3, so calls run with 0,
     * 1, 2 and 3, four attempts in all, before a toast and a move to the next gift. A malformed
     * URL skips to the next gift at once, with no toast.
     */
    private void loadSvga(Bitmap fromHead, Bitmap toHead, int retryTimes) {
        URL url;
        try {
            url = new URL(currentGift.getUrl());
        } catch (MalformedURLException e) {
            playNextGift();
            return;
        }
        this.getParser().decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@Nullable SVGAVideoEntity videoItem) {
                // A result that arrives after detaching is ignored: no drawable is set and the
                // queue does not advance.
                if (getActivity() == null) return;
                // Both head bitmaps go into the base class's createDynamicEntity, which fills the
                // animation's dynamic content.
                SVGADynamicEntity dynamicEntity = createDynamicEntity(fromHead, toHead);
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                binding.svgaView.setImageDrawable(drawable);
                // A single loop, so onFinished fires after one pass and moves the queue on.
                binding.svgaView.setLoops(1);
                binding.svgaView.startAnimation();
                showGift(currentGift);
            }

            @Override
            public void onError() {
                if (retryTimes < 3) {
                    loadSvga(fromHead, toHead, retryTimes + 1);
                } else {
                    ToastUtil.showToastText("礼物播放失败");
                    playNextGift();
                }
            }
        });
    }

    private void loadSvgaFromBitmaps(List<Bitmap> list) throws Exception {
        // Uses list entries 0 and 1 as the from and to heads, so the list needs at least two
        // entries.
        loadSvga(list.get(0),list.get(1),0);
    }

    private void playGift(SVGAGift gift) {
        loadHeadBitmaps(gift.getFromHead(), gift.getToHead(), list -> loadSvgaFromBitmaps(list));
    }


    /**
     * Only gifts with a non-zero from index add a chat line and show the big-gift overlay; other
     * gifts hide the overlay. The chat line goes only inside RoomActivity, to the
     * LiveBroadcastFragment found in the parent manager by its simple class name.
     */
    public void showGift(SVGAGift gift) {
        if (gift.getFromIdx() != 0) {
            Chat chat = new Chat(gift);
            if (getActivity() instanceof RoomActivity) {
                LiveBroadcastFragment liveFragment = (LiveBroadcastFragment)
                        getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (liveFragment != null) {
                    liveFragment.addChatMessage(chat);
                }
            }
            binding.bigGiftLayout.sdAnimLayout.setVisibility(View.VISIBLE);
            binding.bigGiftLayout.sdAnimLayout.showBigGift(currentGift);
        }else {
            binding.bigGiftLayout.sdAnimLayout.setVisibility(View.GONE);
        }
    }


    public void enqueueGift(Gift gift) {
        gifts.add(new SVGAGift(gift));
    }

    /**
     * Does nothing once detached. Otherwise it plays the next queued gift, or, once the queue is
     * empty, removes this fragment with state loss allowed.
     */
    private void playNextGift() {
        if (getActivity() == null) return;
        if (gifts.size() > 0) {
            currentGift = gifts.remove(0);
            playGift(currentGift);
        } else {
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }


}

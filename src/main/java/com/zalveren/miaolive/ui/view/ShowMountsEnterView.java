/*
 * Plays a full-screen SVGA entrance animation for room users arriving with a mount, one user at a
 * time from a queue. show() filters users through enqueue, which checks the cooldown and skips
 * duplicates, and starts playback only when the queue was empty. playEnter fills in the avatar and
 * name, gets the animation URL from MountManager, decodes it and plays it once. When it finishes,
 * stopAnim hides the view and drops the head of the queue, then playNext starts the next user.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalveren.miaolive.callback.SvgaCallbackAdapter;
import com.zalveren.miaolive.manager.MountManager;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShowMountsEnterView extends RelativeLayout {

    private SVGAImageView mountsImage;
    private TextView nameView;
    private CircleImageView headView;
    private com.opensource.svgaplayer.SVGAParser svgaParser;
    /**
     * Queue of users waiting to be shown; index 0 is always the user currently decoding or
     * playing.
     */
    private List<RoomUser> pendingUsers = new ArrayList<>();
    private Context context;

    /**
     * Zero means no type is set yet, so show() adopts the first type it receives; stopAnim sets it
     * to whatever value is passed in.
     */
    private int mountType;

    public ShowMountsEnterView(Context context) {
        this(context, null);
    }

    public ShowMountsEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMountsEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void initView() {
        mountsImage = findViewById(R.id.iv_mounts);
        nameView = findViewById(R.id.tv_name);
        headView = findViewById(R.id.iv_head);
        // Child views exist only after inflation, which is why this runs from onFinishInflate; the
        // view stays hidden until an animation has decoded.
        svgaParser = com.opensource.svgaplayer.SVGAParser.Companion.shareParser();
        setVisibility(GONE);

        mountsImage.setCallback(new SvgaCallbackAdapter() {
            @Override
            public void onFinished() {
                // Passing false keeps the waiting users; stopAnim removes only the finished head,
                // so playNext moves on to the next user.
                stopAnim(0, false);
                playNext();
            }
        });
    }

    public void show(RoomUser user, int type) {
        if (user != null && user.getCarsid() != 0) {
            if (mountType != type && mountType != 0 && user.getCarsid() == 0) {
                pendingUsers.clear();
                return;
            }
            if (mountType == 0) {
                mountType = type;
            }
            boolean pass = enqueue(user, type);
            // A size of 1 after a successful add means nothing else is queued, so playback starts
            // now. For example, while A plays and B arrives, the size becomes 2 and nothing
            // starts; when A finishes, A is removed and B plays.
            if (pendingUsers.size() == 1 && pass) {
                playNext();
            }
        }
    }

    private void playNext() {
        if (pendingUsers.size() > 0) {
            clearAnimation();
            playEnter(pendingUsers.get(0));
        }
    }

    private void playEnter(RoomUser user) {
        headView.setImage(user.getPhoto());
        nameView.setText(user.getNickname() + context.getString(R.string.enter_room4));
        MountInfo mountInfo = MountManager.getInstance().findMount(user.getCarsid());
        // The cast requires RelativeLayout.LayoutParams from the parent; the view is stretched to
        // the full screen height before each play.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.getScreenHeight(getContext());
        setLayoutParams(params);
        URL url = null;

        // If the URL is malformed or missing, this user is dropped and the next one is tried, so
        // the queue does not stall.
        try {
            url = new URL(mountInfo.getEnterCartoon());
        } catch (Exception e) {
            e.printStackTrace();
            removeFirst();
            playNext();
            return;
        }
        svgaParser.decodeFromURL(url, new com.opensource.svgaplayer.SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
                com.opensource.svgaplayer.SVGADynamicEntity textData = new com.opensource.svgaplayer.SVGADynamicEntity();
                TextPaint text1Paint = new TextPaint();
                text1Paint.setColor(ContextCompat.getColor(context, com.zalveren.wanfenglive.R.color.white));
                text1Paint.setAntiAlias(true);
                text1Paint.setTextSize(DensityUtil.spToPx(12.0F));
                // Draws the user's idx into the SVGA image slot keyed "font".
                textData.setDynamicText(String.valueOf(user.getIdx()), text1Paint, "font");

                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, textData);
                setVisibility(VISIBLE);
                mountsImage.setImageDrawable(drawable);
                mountsImage.clearAnimation();
                mountsImage.setLoops(1);
                mountsImage.startAnimation();
                // Runs only once playback has started, so a failed decode never reaches
                // recordMount.
                MountManager.getInstance().recordMount(user, mountType);
            }

            @Override
            public void onError() {
                // A decode failure drops the head and moves on, so later users still get their
                // entrance.
                removeFirst();
                playNext();
            }
        });
    }


    public void stopAnim(int type, boolean isRefresh) {
        mountType = type;
        // A refresh empties the whole queue; the removeFirst call that follows then does nothing.
        if (isRefresh) {
            pendingUsers.clear();
        }
        mountsImage.stopAnimation();
        mountsImage.clearAnimation();
        setVisibility(GONE);
        removeFirst();
    }

    private boolean enqueue(RoomUser user, int type) {
        // contains uses RoomUser equality, so a user who is already waiting is not added twice.
        if (MountManager.getInstance().isCooldownOver(user, type) && !pendingUsers.contains(user)) {
            pendingUsers.add(user);
            return true;
        }
        return false;
    }

    public void destroy() {
        // Resets the type to zero and discards everything that was queued.
        stopAnim(0, true);
    }

    private void removeFirst() {
        if (pendingUsers.size() > 0) {
            pendingUsers.remove(0);
        }
    }
}

/*
 * Draggable floating live-stream window. It plays an FLV stream into its child video view through
 * a TXLivePlayer and moves around the screen by changing its translation. Touches go from
 * onTouchEvent to a GestureDetector, whose listener shifts the view by each scroll step. On a
 * fling, the listener starts an OverScroller, and computeScroll applies its positions frame by
 * frame. When a fling ends with the view fully past a screen edge, the view reports outScreen to
 * its listener, pauses playback and hides itself; resetLocation moves it back. onFinishInflate
 * must have run before setVisibility or play, since those use the children it finds.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

public class AnchorView extends FrameLayout {

    /**
     * Fling thresholds in pixels per second from the system configuration. A fling below the
     * minimum on both axes is ignored, and the tracker caps speeds at the maximum.
     */
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private TXLivePlayer player;
    private VelocityTracker velocityTracker;

    private ImageView liveIcon;
    private CircleImageView avatarView;
    OutScreenListener onOutScreenListener;
    /**
     * Own size comes from onSizeChanged and screen size from the constructor. Both serve as the
     * fling bounds and the off-screen test.
     */
    private int width, height;
    private int screenWidth, screenHeight;
    private String currentUrl;

    private boolean outScreen;
    private OverScroller scroller;
    /**
     * lastX/lastY hold the previous position fed to moveBy: touch coordinates while dragging,
     * screen coordinates while a fling runs. downX/downY mark where the current gesture began.
     */
    private float lastX, lastY;
    private float downX, downY;

    public interface OutScreenListener {
        void outScreen();
    }

    public AnchorView(Context context) {
        this(context, null);
    }

    public AnchorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // gestureListener is already set here, because field initializers run before the
        // constructor body.
        gestureDetector = new GestureDetector(context, gestureListener);
        // One tracker is obtained per view and reused across gestures. It is cleared after a fling
        // or after an ACTION_UP the detector did not consume.
        velocityTracker = VelocityTracker.obtain();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        scroller = new OverScroller(context, interpolator);
        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight = DensityUtil.getScreenHeight(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain iv_living, sv_video and sd_head, and iv_living's drawable must
        // be an AnimationDrawable, because setVisibility casts it.
        liveIcon = (ImageView) findViewById(R.id.iv_living);
        TXCloudVideoView videoView = (TXCloudVideoView) findViewById(R.id.sv_video);
        player = new TXLivePlayer(getContext());
        player.setPlayerView(videoView);
        // Play events go to handlePlayEvent; network status updates are ignored.
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                handlePlayEvent(event);
            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        avatarView = (CircleImageView) findViewById(R.id.sd_head);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The live icon animation is tied to visibility, so it runs only while the window is
        // shown.
        AnimationDrawable anim = (AnimationDrawable) liveIcon.getDrawable();
        if (visibility == VISIBLE) {
            anim.start();
        } else {
            anim.stop();
        }
    }

    // Hides the avatar while the stream shows, shows it again otherwise
    private synchronized void handlePlayEvent(int event) {
        switch (event) {
            case 2004:
            case 2014:
                avatarView.setVisibility(GONE);
                break;
            case 2006:
            case 2007:
                avatarView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stores the new size for the fling bounds and for the off-screen check in computeScroll.
        width = w;
        height = h;
    }


    private GestureDetector gestureDetector;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A down event sets both the gesture origin and the last position to the touch point,
            // and it stops a running fling so the finger catches the view.
            velocityTracker.addMovement(e);
            downX = lastX = e.getX();
            downY = lastY = e.getY();
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            performClick();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Event coordinates are local to a view that has already moved by lastX - downX during
            // this gesture. Adding that offset puts them back in the view's starting frame, so
            // disX is the finger's real movement. Example: down at x 10, a 5px move reads 15 and
            // moves the view 5. The next 5px move reads 15 again, is offset to 20, and moves it 5
            // more.
            e2.offsetLocation(lastX - downX, lastY - downY);
            velocityTracker.addMovement(e2);
            float currentX = e2.getX();
            float currentY = e2.getY();
            float disX = currentX - lastX;
            float distY = currentY - lastY;
            moveBy(disX, distY);
            lastX = currentX;
            lastY = currentY;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The speed comes from this view's own tracker, fed the offset events, not from the
            // detector's arguments. It is in pixels per second, capped at maxFlingVelocity, and
            // the samples are cleared for the next gesture.
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            float xVelocity = velocityTracker.getXVelocity();
            float yVelocity = velocityTracker.getYVelocity();
            velocityTracker.clear();
            fling(xVelocity, yVelocity);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each event asks the parent chain not to intercept, so a scrolling parent cannot take the
        // drag. Returning true keeps the rest of the gesture coming here.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean isActionUp = event.getAction() == MotionEvent.ACTION_UP;
        // A drag that ends without a fling or tap leaves ACTION_UP unconsumed, so the tracker is
        // cleared there to start the next gesture without old samples.
        if (!gestureDetector.onTouchEvent(event) && isActionUp) {
            velocityTracker.clear();
        }
        return true;
    }

    private boolean scrolling;

    private void fling(float velocityX, float velocityY) {
        // With a minimum of 50, a velocity of 40 by -30 does nothing, while 40 by -80 flings.
        if (Math.abs(velocityX) < minFlingVelocity && Math.abs(velocityY) < minFlingVelocity) {
            return;
        }
        int[] positions = new int[2];
        // The fling runs in screen coordinates, starting from the view's current screen position,
        // so lastX/lastY switch to screen positions here. computeScroll turns each step into a
        // translation delta.
        getLocationOnScreen(positions);
        int startX = positions[0];
        int startY = positions[1];

        lastX = startX;
        lastY = startY;

        // These bounds let the view travel until it is just fully past an edge: its left from
        // -width to screenWidth, its top from -height to screenHeight.
        int minX = -width;
        int maxX = screenWidth;
        int minY = -height;
        int maxY = screenHeight;
        scrolling = true;
        scroller.fling(startX, startY, (int) velocityX, (int) velocityY, minX, maxX, minY, maxY);
        // The redraw calls computeScroll, which applies the first fling step.
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // computeScroll runs on every draw, and this flag limits the work to an active fling.
        if (!scrolling) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            float deltaX = currX - lastX;
            float deltaY = currY - lastY;
            moveBy(deltaX, deltaY);
            lastX = currX;
            lastY = currY;
            // Each step posts another redraw, so computeScroll keeps running until the scroller
            // finishes.
            postInvalidate();
        } else {
            scrolling = false;
            int[] positions = new int[2];
            getLocationOnScreen(positions);

            // Off screen means fully past one edge. On a 1080px-wide screen that is a left edge at
            // 1080 or more, or at -width or less.
            if (positions[0] <= -width ||
                    positions[0] >= screenWidth ||
                    positions[1] <= -height ||
                    positions[1] >= screenHeight) {
                outScreen = true;
                if (onOutScreenListener != null) {
                    onOutScreenListener.outScreen();
                }
                // stop() pauses rather than stopping playback, so a later play() with the same URL
                // can resume.
                stop();
                setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Playback is stopped when the view leaves the window; the next play() starts it again.
        player.stopPlay(true);
        currentUrl = null;
        super.onDetachedFromWindow();
    }

    /**
     * Clears the off-screen mark and undoes every drag and fling translation, returning the view
     * to its laid-out place. Making it visible again is left to the caller.
     */
    public void resetLocation() {
        outScreen = false;
        setTranslationX(0);
        setTranslationY(0);
    }

    public boolean isOutScreen() {
        return outScreen;
    }

    /**
     * Moves by translation only, so the layout position stays and no relayout is needed.
     */
    private void moveBy(float disX, float distY) {
        setTranslationX(getTranslationX() + disX);
        setTranslationY(getTranslationY() + distY);
    }

    /**
     * Pauses only while playing, and currentUrl is kept so play() can resume the same stream.
     */
    public void stop() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * The avatar is always loaded from avatarUrl and shown first. The stream is touched only when
     * the SHOW_PUBLIC_ANCHOR switch is on.
     */
    public void play(String src, String avatarUrl) {
        avatarView.setImage(avatarUrl);
        avatarView.setVisibility(VISIBLE);
        if (ConfigManager.getInstance().isSwitchOn(SwitchId.SHOW_PUBLIC_ANCHOR)) {
            // The comparison uses the URL after appendUserParams, so currentUrl holds that form.
            // The same stream resumes, or just hides the avatar if it is already playing; a
            // different one starts fresh as live FLV.
            src = NumberFormatUtil.appendUserParams(src);
            if (TextUtils.equals(src, currentUrl)) {
                if (player.isPlaying()) {
                    avatarView.setVisibility(GONE);
                } else {
                    player.resume();
                }
            } else {
                player.startPlay(src, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            }
            currentUrl = src;
        }
    }

    public void setOnOutScreenListener(OutScreenListener onOutScreenListener) {
        this.onOutScreenListener = onOutScreenListener;
    }

}

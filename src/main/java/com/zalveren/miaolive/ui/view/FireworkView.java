/*
 * Hosts three overlay panels found after inflation: a transfer door to another room, a firecracker
 * countdown bar, and a gift sender panel. openTransfer shows the door with an HTML description
 * whose level icons are resolved by imageGetter, and hides that description after ten seconds.
 * startCountDown shrinks the firecracker bar over the given number of seconds, and endCountDown
 * stops it early. Tapping the door shows a tip while the user is live; otherwise it asks for
 * confirmation and posts an EventChangeRoom through EventBus. Tapping the gift panel passes the
 * sender index to FireworkClickListener. The panels exist only after onFinishInflate, and the open
 * dialog is dismissed on detach.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

public class FireworkView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout firecrackerLayout, transferLayout, giftLayout;

    private TextView transferDoorTip;
    /**
     * Kept for loading animations, resources and building the transfer dialog.
     */
    private Context context;
    /**
     * The last transfer accepted by openTransfer; it is read when the door is tapped.
     */
    private FireworkTransfer transfer;
    /**
     * Set by showFireworkDesc and read when the gift panel is tapped.
     */
    private Firework firework;
    private ValueAnimator countDownAnimator;
    private AlertDialog dialog;
    private FireworkClickListener clickListener;

    public FireworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public FireworkView(Context context) {
        this(context, null);
    }

    public FireworkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain each of these ids; the panel fields stay null until
        // this runs.
        firecrackerLayout = findViewById(R.id.rl_firecracker);
        transferLayout = findViewById(R.id.rl_firework_transfer);
        transferLayout.setOnClickListener(this);
        giftLayout = findViewById(R.id.rl_firework_gift);
        giftLayout.setOnClickListener(this);
        transferDoorTip = findViewById(R.id.tv_transfer_door_tip);
    }


    /**
     * A transfer to the current room is ignored: the door, and the room a tap leads to, stay as
     * they were.
     */
    public void openTransfer(final FireworkTransfer transfer) {
        if (transfer == null) return;
        // Compares the transfer's room id with the room id of the current anchor held by
        // AppHolder.
        if (transfer.getRoomid() == AppHolder.getInstance().getCurrentAnchor().getRoomId()) {
            return;
        }
        this.transfer = transfer;
        // If a door is already showing, it is hidden and its background reset before the new
        // transfer is shown.
        if (transferLayout.getVisibility() == VISIBLE) {
            transferLayout.setVisibility(GONE);
            transferLayout.setBackgroundResource(R.drawable.firework_transfer_bg);
        }
        transferLayout.setVisibility(VISIBLE);

        TextView tvFireworkDesc = (TextView) transferLayout.findViewById(R.id.tv_firework_desc);
        // A fromIdx of -1 shows the door alone, with no background and no description line.
        if (transfer.getFromIdx() == -1) {
            transferLayout.setBackgroundDrawable(null);
            tvFireworkDesc.setVisibility(GONE);
        } else {
            Animation in = AnimationUtils.loadAnimation(context, R.anim.right_to_left_in);
            transferLayout.startAnimation(in);
            transferLayout.setBackgroundResource(R.drawable.firework_transfer_bg);
            // The icon's resource id is written as the img src; imageGetter parses that number
            // back into a drawable.
            int fromUserIcon = LevelResUtil.levelIcon(transfer.getFromLevel());
            // htmlEncode makes markup characters in names show as text, and String.valueOf turns a
            // null name into the word null.
            String fromName = TextUtils.htmlEncode(String.valueOf(transfer.getFromName()));
            String hint = "&nbsp;&nbsp;" + getContext().getString(R.string.stay) + "&nbsp;&nbsp;";
            // Closes the font tag that is opened before fromName.
            hint += "</font>";
            int toUserIcon = LevelResUtil.levelIcon(transfer.getToLevel());
            String toName = TextUtils.htmlEncode(String.valueOf(transfer.getToName()));
            String hint1 = "&nbsp;&nbsp;" + getContext().getString(R.string.fireworks_hint4);
            hint1 += "</font>";
            String text = "<img src = '" + fromUserIcon + "'/>";
            text += "<font color =\"#772708\"  style =\"font-weight:bold;\">" + fromName + hint;
            text += "<img src = '" + toUserIcon + "'/>";
            text += "<font color =\"#772708\">" + toName + hint1;
            Spanned _text = Html.fromHtml(text, imageGetter, null);
            tvFireworkDesc.setText(new SpannableString(_text));
            tvFireworkDesc.setVisibility(VISIBLE);
        }

        // Start rotating the background animation
        RotateAnimation rotateAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(5000);
        rotateAnim.setRepeatCount(-1);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatMode(Animation.RESTART);
        transferLayout.findViewById(R.id.iv_firework_rotate).startAnimation(rotateAnim);

        // Fade in and out animations
        AlphaAnimation fadeAnim = new AlphaAnimation(1, .2f);
        fadeAnim.setDuration(500);
        fadeAnim.setStartOffset(300);
        fadeAnim.setRepeatCount(-1);
        fadeAnim.setRepeatMode(Animation.REVERSE);
        fadeAnim.setInterpolator(new LinearInterpolator());
        CircleImageView to = (CircleImageView) transferLayout.findViewById(R.id.iv_firework_head);
        to.setImage(transfer.getToPhoto());
        to.startAnimation(fadeAnim);

        // After 10 seconds only the description and background go away; the door and its
        // animations stay.
        postDelayed(() -> hideTransferDesc(), 10 * 1000);
    }

    private void hideTransferDesc() {
        transferLayout.findViewById(R.id.tv_firework_desc).setVisibility(GONE);
        transferLayout.setBackgroundDrawable(null);
    }

    /**
     * Does nothing before inflation or when the door is not showing; otherwise it cancels both
     * looping animations and hides the door.
     */
    public void closeTransfer() {
        if (transferLayout == null) {
            return;
        }
        if (transferLayout.getVisibility() != VISIBLE) {
            return;
        }
        // Stop animation
        View toHead = transferLayout.findViewById(R.id.iv_firework_head);
        Animation toHeadAnim = toHead.getAnimation();
        if (toHeadAnim != null) {
            toHeadAnim.cancel();
        }
        View head = transferLayout.findViewById(R.id.iv_firework_rotate);
        Animation anim = head.getAnimation();
        if (anim != null) {
            anim.cancel();
        }
        transferLayout.setVisibility(GONE);
    }

    public void startCountDown(FireworkFirecracker firecracker) {
        // A countdown and a transfer door are not shown together.
        closeTransfer();
        TextView tvFireCrackerDesc =
                (TextView) firecrackerLayout.findViewById(R.id.tv_firecracker_desc1);
        int fromUserIcon = LevelResUtil.levelIcon(firecracker.getFromLevel());
        String fromName = TextUtils.htmlEncode(String.valueOf(firecracker.getFromName()));
        String hint = "&nbsp;&nbsp;" + getContext().getString(R.string.fireworks_hint3);
        // Example: a last time of 10 puts 10 in the text and makes the bar shrink over 10000 ms.
        int count = firecracker.getLastTime();
        String hint1 = getContext().getString(R.string.fireworks_hint8);
        hint1 += "</font>";
        String text = "<img src = '" + fromUserIcon + "'/>";
        text += "<font color =\"#ffc600\">" + fromName + hint + count + hint1;
        Spanned _text = Html.fromHtml(text, imageGetter, null);
        tvFireCrackerDesc.setText(new SpannableString(_text));
        // While a countdown runs, a further call only refreshes the text and does not restart the
        // bar.
        if (firecrackerLayout.getVisibility() == VISIBLE) {
            return;
        }
        final View firecracker1 = firecrackerLayout.findViewById(R.id.iv_firecracker);
        // Width runs linearly from DensityUtil.dp(300) down to 0, so halfway through the bar is at
        // half of that value.
        countDownAnimator = ValueAnimator.ofInt(DensityUtil.dp(300), 0)
                .setDuration(firecracker.getLastTime() * 1000);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        countDownAnimator.addUpdateListener(animation -> updateWidth(firecracker1, animation));
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The panel becomes visible only when the animator actually starts, which is what
                // the visibility check above relies on.
                firecrackerLayout.setVisibility(VISIBLE);
                ImageView burn = (ImageView) findViewById(R.id.iv_firecracker_burn);
                // The burn image's drawable is cast to AnimationDrawable and started.
                AnimationDrawable drawable = (AnimationDrawable) burn.getDrawable();
                drawable.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the full width so the next countdown starts from a full bar; this also
                // runs after a cancel.
                ViewGroup.LayoutParams layoutParams = firecracker1.getLayoutParams();
                layoutParams.width = DensityUtil.dp(300);
                firecracker1.setLayoutParams(layoutParams);
                firecrackerLayout.setVisibility(GONE);
            }
        });
        countDownAnimator.start();
    }


    /**
     * Writes the animated int into the layout width, and setLayoutParams triggers a new layout on
     * each frame.
     */
    private static void updateWidth(View view, ValueAnimator animation) {
        int doubleValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = doubleValue;
        view.setLayoutParams(layoutParams);
    }

    public void endCountDown() {
        if (firecrackerLayout == null) {
            return;
        }
        ImageView imageView = (ImageView) firecrackerLayout.findViewById(R.id.iv_firecracker_burn);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        // Cancelling fires onAnimationEnd, which resets the bar width before the panel is hidden
        // below.
        if (countDownAnimator != null && countDownAnimator.isRunning()) {
            countDownAnimator.cancel();
            countDownAnimator = null;
        }

        firecrackerLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_firework_transfer:
                // Null until openTransfer has accepted a transfer.
                if (transfer == null) return;
                if (AppHolder.getInstance().isLive() && transferLayout != null) {
                    // A tip that is already showing is left alone, so only one hide is pending at
                    // a time.
                    if (transferDoorTip.getVisibility() == VISIBLE) {
                        return;
                    }
                    transferDoorTip.setText(getResources().getString(R.string.transfer_door_tip,
                            transfer.getToName()));
                    transferDoorTip.setVisibility(VISIBLE);
                    // The tip hides itself after 3 seconds.
                    transferDoorTip.postDelayed(this::hideTransferTip, 3000L);
                } else {
                    // Kept in a field so that onDismiss can close it.
                    dialog = new AlertDialog.Builder(context)
                            .setTitle(R.string.transport)
                            .setMessage(context.getString(R.string.transport_msg, transfer.getToName()))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.transport_go, (di, which) -> {
                                // The Anchor carries the target room, server and user index; the
                                // EventBus receiver performs the switch, and the door is hidden.
                                Anchor anchor = new Anchor();
                                anchor.setRoomId(transfer.getRoomid());
                                anchor.setServerId(transfer.getServerid());
                                anchor.setUserIdx(transfer.getToIdx());
                                EventBus.getDefault().post(new EventChangeRoom(anchor));
                                v.setVisibility(GONE);
                            })
                            .show();
                }
                break;
            case R.id.rl_firework_gift:
                if (clickListener != null) {
                    // Depends on showFireworkDesc having set firework first.
                    clickListener.showSendUserDetail(firework.getFromIdx());
                }
                break;
            default:
                break;
        }
    }

    private void hideTransferTip() {
        transferDoorTip.setVisibility(GONE);
    }


    /**
     * A src without a dot is parsed as a resource id and drawn at half its intrinsic size. A src
     * with a dot is loaded as a file path and drawn 20 dp square. An empty src or an id of 0
     * yields no image.
     */
    private Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            Drawable drawable;
            int rId;
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            if (!source.contains(".")) {
                rId = Integer.parseInt(source);
                if (rId != 0) {
                    drawable = null;
                    try {
                        drawable = context.getResources().getDrawable(rId);
                        if (drawable == null) {
                            return null;
                        } else {
                            // Example: an intrinsic size of 48 by 32 gives bounds of 24 by 16.
                            int width = (int) (0.5 * (double) drawable.getIntrinsicWidth());
                            int height = (int) (0.5 * (double) drawable.getIntrinsicHeight());
                            drawable.setBounds(0, 0, width, height);
                            return drawable;
                        }
                    } catch (OutOfMemoryError e) {
                        // On OutOfMemoryError it requests a garbage collection and returns the
                        // drawable variable, which is null if loading itself failed.
                        System.gc();
                        return drawable;
                    }
                } else {
                    return null;
                }
            } else {
                drawable = Drawable.createFromPath(source);
                if (drawable == null) return null;
                int w = DensityUtil.dp(20);
                drawable.setBounds(0, 0, w, w);
                return drawable;
            }
        }
    };

    public void showFireworkDesc(Firework firework) {
        if (firework == null) {
            return;
        }
        // Stored for the gift panel's click handler.
        this.firework = firework;
        TextView fromNameView = (TextView) giftLayout.findViewById(R.id.from_name);
        CircleImageView fromHeadView = (CircleImageView) giftLayout.findViewById(R.id.from_head);
        ImageView fromUserLevel = (ImageView) giftLayout.findViewById(R.id.from_user_level);
        fromNameView.setText(firework.getFromName());
        fromHeadView.setImage(firework.getFromPhoto());
        fromUserLevel.setImageResource(LevelResUtil.levelIcon(firework.getFromLevel()));
        giftLayout.setVisibility(VISIBLE);
    }

    public void closeFireworkDesc() {
        if (giftLayout == null) {
            return;
        }
        giftLayout.setVisibility(GONE);
    }

    public void setOnFireworkClickListener(FireworkClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Closes the transfer dialog if it is showing and drops the reference.
     */
    public void onDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing first keeps the dialog from outliving the view.
        onDismiss();
        super.onDetachedFromWindow();
    }

    /**
     * Receives the sender's user index when the gift panel is tapped.
     */
    public interface FireworkClickListener {
        void showSendUserDetail(int userIdx);
    }
}

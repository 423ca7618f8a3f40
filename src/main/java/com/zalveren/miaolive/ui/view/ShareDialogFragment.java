/*
 * Shows a bottom-anchored share sheet whose two share buttons pass a composed image to
 * WeChatShare, then closes itself and related red-packet dialogs when a share result arrives on
 * the event bus. onCreate reads the task id, red-packet flag and amount from the arguments, then
 * starts a background download of the base image into shareBitmap. The click handler passes
 * shareBitmap to ShareImageUtil. A child WaitDialog is shown while a share is pending and is
 * removed if registration fails or in onStop. The EventShare subscriber reports a successful share
 * for a set task id, then dismisses this sheet and the red-packet fragments it finds by tag.
 */
package com.zalveren.miaolive.ui.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.third.share.WeChatShare;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketSharDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment;
import com.zalveren.miaolive.ui.fragment.WaitDialog;
import com.zalveren.miaolive.util.AdClickReporter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.ShareImageUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;

public class ShareDialogFragment extends BaseDialogFragment {
  /**
   * Written by the download thread started in onCreate and read on the main thread when a share
   * button is clicked.
   */
  private Bitmap shareBitmap;
  private WaitDialog waitDialog;
  /**
   * -1 means no task; onEvent reports a promo share only for a successful share when this is not
   * -1.
   */
  private int taskId = -1;
  /**
   * Drawn onto the share image only when isRedPackShare is true.
   */
  private float money = 0;
  /**
   * Chooses both the download source (user photo or random background) and which createShareImage
   * overload the buttons call.
   */
  private boolean isRedPackShare;

  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Drops rapid repeat taps, so a double tap does not start two shares or two wait dialogs.
      if (ClickThrottle.isRepeatClick()) {
        return;
      }
      switch (v.getId()) {
        case R.id.btn_weixin: {
          // On success the wait dialog is left for onStop to clear; only a failed registration
          // dismisses it here.
          showWaitDialog();

          WeChatShare share;
          if (isRedPackShare) {
            share = new WeChatShare(getActivity(), "", "",
                "", "",
                ShareImageUtil.createShareImage(getActivity(), shareBitmap, money));
          } else {
            share = new WeChatShare(getActivity(), "", "",
                "", "", ShareImageUtil.createShareImage(getActivity(), shareBitmap));
          }

          // A false return is treated as failed registration, so the toast is shown and the wait
          // dialog removed.
          boolean registerSucc = share.share(0, 3);
          if (!registerSucc) {
            ToastUtil.showToastRes(R.string.register_weixin_fail);
            dismissWaitDialog();
          }
          break;
        }
        case R.id.btn_friend: {
          showWaitDialog();
          WeChatShare share;
          if (isRedPackShare) {
            share = new WeChatShare(getActivity(), "", "", "",
                "",
                ShareImageUtil.createShareImage(getActivity(), shareBitmap, money));
          } else {
            share = new WeChatShare(getActivity(), "", "", "",
                "", ShareImageUtil.createShareImage(getActivity(), shareBitmap));
          }
          // Same flow as the btn_weixin case, which differs only in the first argument passed to
          // share.
          boolean registerSucc = share.share(1, 3);
          if (!registerSucc) {
            ToastUtil.showToastRes(R.string.register_weixin_fail);
            dismissWaitDialog();
          }
          break;
        }
        case R.id.tv_cancel: {
          // Dismissal waits for the exit animation to end.
          hideWithAnimation();
          break;
        }
      }
    }
  };

  @Override
  public void onStop() {
    super.onStop();
    // Clears the wait dialog whenever the sheet stops, for instance when another activity covers
    // it.
    dismissWaitDialog();
  }

  /**
   * Lazily creates one WaitDialog and reuses it. It is added through the child fragment manager
   * only when it is neither showing nor already added, so repeated calls do not stack instances.
   */
  public void showWaitDialog() {
    if (waitDialog == null) {
      waitDialog = new WaitDialog();
    }

    if (!waitDialog.isShowing() && !waitDialog.isAdded()) {
      if (waitDialog.isAdded())
        return;
      if (waitDialog.isVisible() || waitDialog.isShowing())
        return;

      getChildFragmentManager().beginTransaction().add(waitDialog, "WaitDialog").commitAllowingStateLoss();
    }
  }

  public void dismissWaitDialog() {
    // dismissAllowingStateLoss avoids the state-loss exception when this runs from onStop after
    // state has been saved.
    if (waitDialog != null && waitDialog.isShowing()) {
      waitDialog.dismissAllowingStateLoss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers this fragment to receive the EventShare delivered to onEvent below.
    registerEventBus();
    // getArguments() must be non-null; a missing key reads as 0 or false, except taskId, which
    // defaults to -1.
    taskId = getArguments().getInt("redpack_taskid", -1);
    isRedPackShare = getArguments().getBoolean("redpack_shar");
    money = getArguments().getFloat("redpack_money");

    // Math.random() is in [0, 1), so index runs from 0 to 8; for example, 0.95 * 9 = 8.55
    // truncates to 8, which selects 8.png.
    final int index = (int) (Math.random() * 9);
    //下载背景图片
    new Thread() {
      @Override
      public void run() {
        try {
          URL url = new URL(isRedPackShare ?
              User.get().getPhoto() :
              ApiUrls.buildImgUrl("/pic/redbg/") + index + ".png");

          // 下载图片
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          InputStream is = conn.getInputStream();
          BitmapFactory.Options options = new BitmapFactory.Options();
          // A mutable bitmap can be modified in place, unlike the default decode result.
          options.inMutable = true;
          Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);

          // decodeStream returns null when the bytes are not a decodable image, so the bundled
          // drawable for the share type is used instead.
          if (bitmap == null) {
            if (isRedPackShare) {
              bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.default_profile);
            } else {
              bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.red_bg);
            }
          }
          // This runs off the main thread, and shareBitmap stays null until it is assigned; an
          // exception above falls back to the bundled drawable below.
          shareBitmap = isRedPackShare ? scaleBitmap(bitmap, 168, 168) : bitmap;
        } catch (Exception e) {
          e.printStackTrace();
          // The fragment may have detached while the download ran; without an activity,
          // shareBitmap is left unassigned.
          if (getActivity() != null) {
            Bitmap fallback = BitmapFactory.decodeResource(getActivity().getResources(),
                isRedPackShare ? R.drawable.default_profile : R.drawable.red_bg);
            shareBitmap = isRedPackShare ? scaleBitmap(fallback, 168, 168) : fallback;
          }
        }
      }
    }.start();
  }

  /**
   * Stretches origin to exactly newWidth by newHeight, ignoring aspect ratio. For example, a
   * 336x504 photo gets scale factors 0.5 and 0.333 and becomes 168x168.
   */
  public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
    int height = origin.getHeight();
    int width = origin.getWidth();
    float scaleWidth = ((float) newWidth) / width;
    float scaleHeight = ((float) newHeight) / height;
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
    Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    return newBM;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.share_dialog);
    dialog.setCanceledOnTouchOutside(true);

    Window window = dialog.getWindow();
    WindowManager.LayoutParams param = window.getAttributes();
    // Anchors the dialog to the bottom at full width; the attributes must be set back on the
    // window for the change to apply.
    param.gravity = Gravity.BOTTOM;
    param.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(param);

    // Listeners are wired on the dialog's own views because its content comes from setContentView
    // here.
    dialog.findViewById(R.id.btn_friend).setOnClickListener(onClickListener);
    dialog.findViewById(R.id.btn_weixin).setOnClickListener(onClickListener);
    dialog.findViewById(R.id.tv_cancel).setOnClickListener(onClickListener);

    return dialog;
  }

  public void hideWithAnimation() {
    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_view_out);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });


    // The animation runs only on the cancel view.
    View tvCancel = getDialog().findViewById(R.id.tv_cancel);
    tvCancel.startAnimation(anim);
  }

  @Subscribe
  public void onEvent(EventShare event) {
    // Events that arrive while the sheet is not showing are ignored entirely, including the
    // report.
    if (getDialog().isShowing()) {
      if (event.isSuccess() && taskId != -1) {
        int idx = User.get().getIdx();
        AdClickReporter.reportPromoShare(getActivity(), idx, 0, idx, "1", "WX", taskId);
      }
      getDialog().dismiss();

      // isAdded guards getParentFragmentManager, which throws when the fragment is detached. The
      // sibling dialogs are found only if they were added with their class simple names as tags.
      if (isAdded()){
        RedPacketSplitDialogFragment redPacketSplitDialogFragment = (RedPacketSplitDialogFragment) getParentFragmentManager().findFragmentByTag(RedPacketSplitDialogFragment.class.getSimpleName());
        RedPacketSharDialogFragment mActivityDialogFragment = (RedPacketSharDialogFragment) getParentFragmentManager().findFragmentByTag(RedPacketSharDialogFragment.class.getSimpleName());
        if (redPacketSplitDialogFragment!=null){
          redPacketSplitDialogFragment.dismiss();
        }
        if (mActivityDialogFragment!=null){
          mActivityDialogFragment.dismiss();
        }
      }
    }
  }
}

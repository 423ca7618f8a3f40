/*
 * Bottom-sheet share panel that lays out one button per sharing channel and, on a tap, sends the
 * current share content to WeChat, QQ, Weibo, Facebook, the clipboard or LINE. The constructors
 * store a shareType and an optional link, title, description and photo as arguments. onCreate
 * reads these back and, for types 1, 6 and 7, starts a LiveApi request whose response overwrites
 * title, photo, desc and shareUrl. onClick reads those fields at tap time, so a tap that comes
 * before the response sees the constructor values. Facebook, copy-link, LINE and several WeChat
 * and QQ paths pass the link through appendShareParams, which tags it with the channel and a
 * timestamp.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.ShareTracker;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Share;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.auth.LineLogin;
import com.zalveren.miaolive.third.share.FacebookShare;
import com.zalveren.miaolive.third.share.QqShare;
import com.zalveren.miaolive.third.share.WeChatShare;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

public class ShareBottomDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private int watchAnchorId;
    private int roomId;
    /**
     * Selects what content is shared and how each channel builds it. It is set only from the
     * "shareType" argument and is 0 when that argument is absent.
     */
    private int shareType;
    private Bitmap bitmap;
    private String title;
    private String photo = null;
    private String desc;
    /**
     * Raw link from the last share-info response; shareUrl is derived from it.
     */
    private String linkUrl;
    /**
     * Base link before appendShareParams adds the channel and time. When it is null or empty,
     * onClick blocks every tap unless shareType is 4.
     */
    private String shareUrl;
    private String pendingTitle;
    private FragmentActivity activity;
    /**
     * Reused across taps. Each analytics event sets the single room_sharePanel_click key,
     * overwriting the previous value.
     */
    private HashMap<String, String> eventParams = new HashMap<>();
    /**
     * Holds the QqShare created by the latest QQ or Qzone tap.
     */
    private QqShare shareHelper;
    /**
     * Pending share-info request started in onCreate and released in dismiss.
     */
    private Disposable requestDisposable;
    private View rootView;
    /**
     * Buttons per row. The first columnCount buttons go to shareLayout1 and the rest to
     * shareLayout2.
     */
    private int columnCount = 4;
    private LinearLayout shareLayout1;
    private LinearLayout shareLayout2;
    private TextView titleView;

    public ShareBottomDialogFragment() {
    }

    /**
     * Stores watchAnchorId 0, no link or title, and the given roomId. With type 6 or 7, that
     * roomId drives the share-info request.
     */
    public ShareBottomDialogFragment(int type, int roomId) {
        this(0, type, null, null, roomId);
    }

    /**
     * Always share type 1, so the link is built later in requestAnchorShare from the current
     * anchor. Passing -1 makes the signed-in user the owner.
     */
    public ShareBottomDialogFragment(int watchAnchorId) {
        this(watchAnchorId, 1, null, null);
    }

    /**
     * The values travel as arguments so onCreate can read them back, including after the fragment
     * is recreated through the no-argument constructor. No roomId is stored here, so it reads as
     * 0.
     */
    public ShareBottomDialogFragment(int watchAnchorId, int shareType, String shareUrl, String title) {
        Bundle args = new Bundle();
        args.putInt("watchAnchorId", watchAnchorId);
        args.putString("share_url", shareUrl);
        args.putString("title", title);
        args.putInt("shareType", shareType);
        setArguments(args);
    }

    public ShareBottomDialogFragment(int watchAnchorId, int shareType, String shareUrl, String title, int rootId) {
        Bundle args = new Bundle();
        args.putInt("watchAnchorId", watchAnchorId);
        args.putString("share_url", shareUrl);
        args.putString("title", title);
        args.putInt("shareType", shareType);
        args.putInt("roomId", rootId);
        setArguments(args);
    }

    public ShareBottomDialogFragment(String shareUrl, String title, String desc, String photo) {
        // share type 2: link with title, description and photo
        Bundle args = new Bundle();
        args.putString("share_url", shareUrl);
        args.putString("title", title);
        args.putInt("shareType", 2);
        args.putString("desc", desc);
        args.putString("photo", photo);
        setArguments(args);
    }

    /**
     * A dim amount of 0 leaves the screen behind the sheet undimmed. getDialog() returns null when
     * the fragment is not shown as a dialog, hence the check.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().getWindow().setDimAmount(0f);
        }
    }

    /**
     * Restores the share fields from the arguments, then starts the fetch that the shareType
     * needs. Any type without a branch here keeps the constructor values. activity is captured
     * after the branches, and initShareButtons, updateShareTaskRemind and onClick all rely on it
     * being set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            shareUrl = arguments.getString("share_url");
            watchAnchorId = arguments.getInt("watchAnchorId");
            // Image used by the shareType 4 paths; it is read only from the "bitmap" argument.
            bitmap = arguments.getParcelable("bitmap");
            photo = arguments.getString("photo");
            desc = arguments.getString("desc");
            shareType = arguments.getInt("shareType");
            title = arguments.getString("title");
            roomId = arguments.getInt("roomId");
            if (shareType == 1) {
                requestAnchorShare();
            } else if (shareType == 5) {
                // Type 5 replaces any passed description with a fixed localized text.
                desc = AppHolder.getInstance().getString(R.string.share_1v1_content);
            } else if (shareType == 6) {
                requestShareByRoom();
            } else if (shareType == 7) {
                requestShareByUser();
            }
        }
        activity = getActivity();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in rootView because updateShareTaskRemind looks up its views there.
        rootView = inflater.inflate(R.layout.share_popup, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews(view);
    }

    private void initViews(@NonNull View view) {
        shareLayout1 = view.findViewById(R.id.ll_share1);
        shareLayout2 = view.findViewById(R.id.ll_share2);
        titleView = view.findViewById(R.id.tv_share_title);
        // Both calls use activity, which onCreate has already set, since the lifecycle runs
        // onCreate before onViewCreated.
        initShareButtons();
        updateShareTaskRemind();

        if (pendingTitle != null) {
            titleView.setText(pendingTitle);
        }
    }


    /**
     * Picks one of three button tables by app flavor. It then creates one TextView per entry, with
     * the icon above the label and the table's tag for onClick. With columnCount 4, the five-entry
     * table puts share_weixin, share_friend, facebook and copylink in the first row and LINE alone
     * in the second. The four- and two-entry tables fill only the first row.
     */
    private void initShareButtons() {
        // each entry: icon, label, click tag
        final int data[][];
        if (AppFlavor.isMoreinApp())
            data = new int[][]{{R.drawable.share_weixin, R.string.share_weixin, 0},
                    {R.drawable.share_friend, R.string.share_friend, 1},
                    {R.drawable.share_facebook, R.string.facebook, 5},
                    {R.drawable.share_copylink, R.string.copylink, 6},
                    {R.drawable.line, R.string.line_name, 7}};
        else if (AppHolder.getInstance().isOverseas()) // 国际版App
            data = new int[][]{{R.drawable.share_weixin, R.string.share_weixin, 0},
                    {R.drawable.share_friend, R.string.share_friend, 1},
                    {R.drawable.share_facebook, R.string.facebook, 5},
                    {R.drawable.line, R.string.line_name, 7}};
        else
            data = new int[][]{{R.drawable.share_weixin, R.string.share_weixin, 0},
                    {R.drawable.share_friend, R.string.share_friend, 1}};

        TextView[] views = new TextView[data.length];
        TextView textView;
        int[] viewData;
        for (int i = 0; i < data.length; i++) {
            textView = new TextView(activity);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            textView.setTextColor(activity.getResources().getColor(R.color.black_60));
            viewData = data[i];
            textView.setCompoundDrawablesWithIntrinsicBounds(0, viewData[0], 0,
                    0);
            textView.setText(viewData[1]);
            // The tag is the number onClick switches on: 0 and 1 are WeChat, 5 is Facebook, 6 is
            // copy link and 7 is LINE.
            textView.setTag(viewData[2]);
            textView.setOnClickListener(this);
            // Each button is screen width / columnCount wide, e.g. 1080 px / 4 = 270 px, so four
            // buttons fill a row.
            textView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    DensityUtil.getScreenWidth(activity) / columnCount,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            views[i] = textView;
        }
        for (int i = 0; i < views.length; i++) {
            if (i < columnCount)
                shareLayout1.addView(views[i]);
            else
                shareLayout2.addView(views[i]);
        }
    }

    /**
     * The share-info requests' error handlers: each returns false, so OnError shows the error toast.
     */
    static boolean isNonFatal(Throwable throwable) {
        return false;
    }

    static boolean isRecoverable(Throwable throwable) {
        return false;
    }

    static boolean isTransient(Throwable throwable) {
        return false;
    }

    /**
     * Type 6: fetches room share info for roomId and the signed-in user. On success the response
     * overwrites the share fields; on failure ShareNonFatalErrorHandler receives the error.
     */
    private void requestShareByRoom() {
        requestDisposable = LiveApi.fetchRoomShareInfo(roomId, User.get().getIdx())
                .subscribe(this::applyTaskShareData, ShareNonFatalErrorHandler.INSTANCE);
    }

    /**
     * The response link becomes shareUrl unchanged; appendShareParams adds the channel and time
     * later, at tap time.
     */
    private void applyTaskShareData(Share shareBean) throws Exception {
        title = shareBean.getTitle();
        photo = shareBean.getPhoto();
        desc = shareBean.getDesc();
        linkUrl = shareBean.getLinkURL();
        shareUrl = linkUrl;
    }

    /**
     * Type 7 uses the voice-room endpoint with the same roomId and user index, and its own error
     * handler.
     */
    private void requestShareByUser() {
        requestDisposable = LiveApi.fetchVoiceRoomShare(roomId, User.get().getIdx())
                .subscribe(this::applyShareData, ShareRecoverableErrorHandler.INSTANCE);
    }

    private void applyShareData(Share shareBean) throws Exception {
        title = shareBean.getTitle();
        photo = shareBean.getPhoto();
        desc = shareBean.getDesc();
        linkUrl = shareBean.getLinkURL();
        shareUrl = linkUrl;
    }

    /**
     * Type 1 uses the current anchor's room; the local roomId shadows the field of the same name.
     * Without a current anchor no request is made, and shareUrl keeps its argument value.
     */
    private void requestAnchorShare() {
        Anchor anchor = AppHolder.getInstance().getCurrentAnchor();
        if (anchor == null) return;

        int roomId = anchor.getRoomId();
        int userIdx = User.get().getIdx();
        // watchAnchorId -1 means the signed-in user owns the shared room; any other value is used
        // as the owner index.
        int ownerUserIdx = watchAnchorId == -1 ? userIdx : watchAnchorId;
        requestDisposable = LiveApi.fetchShareIndex(roomId, ownerUserIdx)
                .subscribe(share -> applyAnchorShareData(roomId, ownerUserIdx, userIdx, anchor, share), ShareTransientErrorHandler.INSTANCE);
    }

    private void applyAnchorShareData(int roomId, int ownerUserIdx, int userIdx, Anchor anchor, Share shareBean) throws Exception {
        // Here the title comes from the response's user field, unlike types 6 and 7, which use its
        // title.
        title = shareBean.getUser();
        photo = shareBean.getPhoto();
        desc = shareBean.getDesc();
        linkUrl = shareBean.getLinkURL();
        // For a link L without a query, room 12, owner 34, viewer 56 and server 7, this gives
        // L?Idx=12&UserIdx=34&shareuseridx=56&serverid=7. The added ? makes appendShareParams join
        // its parameters with &.
        shareUrl = linkUrl + ("?Idx=" + roomId) + "&UserIdx=" + ownerUserIdx
                + "&shareuseridx=" + userIdx + "&serverid=" + anchor.getServerId();
    }

    @Override
    public void dismiss() {
        // After the sheet is dismissed, the share-info request is handed to ListUtil.dispose.
        super.dismiss();
        ListUtil.dispose(requestDisposable);
    }

    /**
     * Shows the share-task banner only for type 1 while the task has shares left, meaning
     * totalCount is greater than sharedCount; otherwise the banner is hidden. It reads rootView
     * and activity, so it works only once the view has been created.
     */
    public void updateShareTaskRemind() {
        RelativeLayout relShareRemind = rootView.findViewById(R.id.rl_share_remind);
        ShareTask shareTask = ShareTaskManager.getInstance().getShareTask();
        if (shareTask != null && shareTask.getTotalCount() > shareTask.getSharedCount() && shareType == 1) {
            relShareRemind.setVisibility(View.VISIBLE);
            TextView tvTitle = rootView.findViewById(R.id.tv_task_title);
            TextView tvTaskCount = rootView.findViewById(R.id.tv_task_count);
            // Progress is shown as shared/total, e.g. 2/5.
            tvTaskCount.setText(shareTask.getSharedCount() + "/" + shareTask.getTotalCount());
            // Whole seconds until nextShareTime. For example, 125000 ms ahead gives 125, shown as
            // 2 and 5 through leftSeconds / 60 and leftSeconds % 60. Zero or less falls back to
            // the plain title.
            long leftSeconds = (shareTask.getNextShareTime() - System.currentTimeMillis()) / 1000;
            if (leftSeconds > 0) {
                tvTitle.setText(activity.getResources().getString(R.string.share_task_time_title, (leftSeconds / 60), leftSeconds % 60));
            } else {
                tvTitle.setText(activity.getResources().getString(R.string.share_task_title));
            }
        } else {
            relShareRemind.setVisibility(View.GONE);
        }
    }

    /**
     * The guards run in order. A view without an Integer tag is ignored, repeated taps are
     * throttled, and no network shows a toast. An empty shareUrl blocks every share except type 4,
     * which sends a local bitmap and needs no link. Each channel then branches on shareType to
     * choose the link and content it passes on.
     */
    @Override
    public void onClick(View v) {
        int type = v.getTag() instanceof Integer ? (Integer) v.getTag() : -1;
        if (type == -1)
            return;
        if (ClickThrottle.isRepeatClick())
            return;
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToastRes(R.string.network_error);
            return;
        }
        if (TextUtils.isEmpty(shareUrl) && shareType != 4) {
            ToastUtil.showToastRes(R.string.shar_error);
            return;
        }

        switch (type) {
            case 0:// 微信好友
                ShareTracker.trackShareRoom("weixin");
                // These types send the share_wx-tagged link with mode 1. Type 2 sends its given
                // link without channel or time parameters.
                if (shareType == 5 || shareType == 1 || shareType == 6 || shareType == 7 || shareType == 3) {
                    eventParams.put("room_sharePanel_click", "moment");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    new WeChatShare(activity, appendShareParams(activity.getResources().getString(R.string.share_wx)), title, desc, photo)
                            .share(0, 1);
                } else if (shareType == 2) {
                    new WeChatShare(activity, shareUrl, title, desc, photo)
                            .share(0, 2);
                } else if (shareType == 4)
                    // 分享本地图片
                    new WeChatShare(activity, "", "", "", "", bitmap)
                            .share(0, 3);
                break;
            case 1:// 微信朋友圈
                ShareTracker.trackShareRoom("friend");
                if (shareType == 1 || shareType == 6 || shareType == 7) {
                    eventParams.put("room_sharePanel_click", "weixin");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    new WeChatShare(activity, appendShareParams(activity.getResources().getString(R.string.share_wx)), title, desc, photo)
                            .share(1, 1);
                } else if (shareType == 5 || shareType == 3) {
                    eventParams.put("room_sharePanel_click", "weixin");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    new WeChatShare(activity, appendShareParams(activity.getResources().getString(R.string.share_wx)), title, desc, photo)
                            .share(1, 4);
                } else if (shareType == 2) {
                    new WeChatShare(activity, shareUrl, title, desc, photo)
                            .share(1, 2);
                } else if (shareType == 4)
                    new WeChatShare(activity, "", "", "", "", bitmap)
                            .share(1, 3);
                break;
            case 2:// qq好友
                ShareTracker.trackShareRoom("qq");
                if (shareType == 1 || shareType == 6 || shareType == 7 || shareType == 3 || shareType == 5) {
                    eventParams.put("room_sharePanel_click", "qq");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    // QqShare takes title, photo, link and desc, an order different from
                    // WeChatShare's link, title, desc and photo.
                    shareHelper = new QqShare(activity, title, photo, appendShareParams(activity.getResources().getString(R.string.share_q)), desc);
                    shareHelper.share(0, 1);
                } else if (shareType == 2) {
                    shareHelper = new QqShare(activity, title, photo, shareUrl, desc);
                    shareHelper.share(0, 2);
                } else if (shareType == 4) {
                    eventParams.put("room_sharePanel_click", "qq");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    shareHelper = new QqShare(activity, bitmap);
                    shareHelper.share(3, 0);
                }
                break;
            case 3:// qq空间
                ShareTracker.trackShareRoom("qzone");
                if (shareType == 1 || shareType == 6 || shareType == 7 || shareType == 3 || shareType == 5) {
                    eventParams.put("room_sharePanel_click", "qzone");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    shareHelper = new QqShare(activity, title, photo, appendShareParams(activity.getResources().getString(R.string.share_q)), desc);
                    shareHelper.share(1, 1);
                } else if (shareType == 2) {
                    shareHelper = new QqShare(activity, title, photo, shareUrl, desc);
                    shareHelper.share(1, 2);
                } else if (shareType == 4) {
                    eventParams.put("room_sharePanel_click", "qzone");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    shareHelper = new QqShare(activity, bitmap);
                    shareHelper.share(4, 0);
                }
                break;
            case 4:// 微博
                ShareTracker.trackShareRoom("sina");
                Intent intent = new Intent(activity, WeiboShareActivity.class);
                // Weibo gets the plain shareUrl with no channel or time parameters. The extras
                // below tell WeiboShareActivity which fields to use.
                intent.putExtra("weibo_url", shareUrl);

                if (shareType == 1 || shareType == 6 || shareType == 7) {
                    intent.putExtra("weibo_type", 1);
                    eventParams.put("room_sharePanel_click", "weibo");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    intent.putExtra("weibo_desc", desc);
                    intent.putExtra("weibo_photo", photo);
                } else if (shareType == 3) {
                    intent.putExtra("weibo_type", 3);
                    eventParams.put("room_sharePanel_click", "weibo");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    intent.putExtra("weibo_desc", desc);
                    intent.putExtra("weibo_title", title);
                } else if (shareType == 4) {
                    // The bitmap goes to WeiboShareActivity through a static field rather than an
                    // intent extra.
                    WeiboShareActivity.bitmap = bitmap;
                    intent.putExtra("weibo_type", 4);
                } else {
                    intent.putExtra("weibo_type", 2);
                    intent.putExtra("weibo_title", title);
                }
                activity.startActivity(intent);
                break;
            case 5:// Facebook
                ShareTracker.trackShareRoom("facebook");
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToastRes(R.string.network_error);
                    return;
                }
                Intent fIntent = new Intent(activity, FacebookShare.class);
                // FacebookShare receives the raw shareType and the share_fb-tagged link. Types 1,
                // 6 and 7 add title and photo, while types 2 and 4 add only h5_title.
                fIntent.putExtra("type", shareType);
                fIntent.putExtra("share_url", appendShareParams(activity.getString(R.string.share_fb)));
                fIntent.putExtra("desc", desc);
                if (shareType == 6 || shareType == 1 || shareType == 7) {
                    eventParams.put("room_sharePanel_click", "facebook");
                    MobclickAgent.onEvent(activity, "room_sharePanel_click", eventParams);
                    fIntent.putExtra("title", title);
                    fIntent.putExtra("photo", photo);
                } else if (shareType == 2 || shareType == 4) {
                    fIntent.putExtra("h5_title", title);
                }
                activity.startActivity(fIntent);
                break;
            case 6:
                String shareTitle = title;
                // A missing title falls back to a fixed default. The copied text is the title, one
                // space, the copy-tagged link, two spaces and a localized suffix.
                if (shareTitle == null || shareTitle.isEmpty()) {
                    shareTitle = "猫播";
                }
                String copyStr = shareTitle + " " + appendShareParams("copy") + "  " + activity.getString(R.string.copy_from_maolive);
                boolean result = DensityUtil.copyToClipboard(activity, copyStr);
                // The toast and tracking happen only when the clipboard write reports success.
                if (result) {
                    ToastUtil.showToastRes(R.string.link_copyed);
                    ShareTracker.trackShareRoom("copy");
                }
                break;
            case 7:// line
                // Shares only when the LINE app package is installed. Otherwise a toast is shown
                // and nothing is tracked.
                if (LineLogin.isPackageInstalled(activity, "jp.naver.line.android")) {
                    ShareTracker.trackShareRoom("line");
                    shareToLine(appendShareParams(activity.getString(R.string.share_line)));
                } else {
                    ToastUtil.showToastRes(R.string.not_line);
                }
                break;
        }
    }

    private void shareToLine(String lineUrl) {
        try {
            String text = "line://msg/text/" + URLEncoder.encode(lineUrl, "UTF-8");
            Uri uri = Uri.parse(text);
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), 999);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when there is no link. It joins with & if the link already has a query and with
     * ? otherwise. With tag copy, U?Idx=1 becomes U?Idx=1&sharetype=copy&sharetime=T and U becomes
     * U?sharetype=copy&sharetime=T. T is DateUtils.toMillis of the current time divided by 1000.
     */
    private String appendShareParams(String shareTag) {
        if (shareUrl == null) return null;

        long lineTime = DateUtils.toMillis(new Date(System.currentTimeMillis())) / 1000;

        if (shareUrl.contains("?")) {
            return shareUrl + "&sharetype=" + shareTag + "&sharetime=" + lineTime;
        } else {
            return shareUrl + "?sharetype=" + shareTag + "&sharetime=" + lineTime;
        }
    }
}

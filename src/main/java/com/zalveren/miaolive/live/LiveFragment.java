/*
 * Runs a camera capture-and-push session inside a fragment. When the view is created it builds a
 * CameraEffectHost over the root frame, sized from LiveParameter, attaches a status and error
 * listener, starts it, and reapplies the saved beauty settings after 500 ms. A push goes through
 * startStream or playUrl: these store the URL in RTMPDeliver.pushUrl, resolve it to an IP list
 * through LiveApi, and after the given delay hand that list to the host and begin sampling the
 * frame rate. Shared flags gate the flow: ready blocks pushes after an error, stopped marks
 * standby, and streaming records that a push was requested.
 */
package com.zalveren.miaolive.live;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.BeautyTypeListener;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.stream.CameraEffectHost;
import com.zalveren.wanfenglive.R;

import java.util.HashMap;
import java.util.List;

public class LiveFragment extends BaseFragment implements BeautyTypeListener {

    private FrameLayout rootLayout = null;

    private CameraEffectHost liveDeliver = null;
    private boolean streaming = false;
    private boolean stopped = false;
    /**
     * Starts true and is set false only in the host's onError, so after any error playUrl and
     * retryWithDomain return early for the rest of this fragment's life.
     */
    private boolean ready = true;
    /**
     * fpsWarned and maxFps are never reset here, so the peak frame rate carries across every
     * monitorFps run, and the low-fps dialog appears at most once.
     */
    private boolean fpsWarned;
    private int maxFps;
    /**
     * Set from outside through setInBackground; while it is true, onStop skips pausing the stream
     * and the socket.
     */
    private boolean inBackground;
    private AnchorBeautyType beautyType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootLayout = view.findViewById(R.id.live_root);

        LiveParameter liveParameter = LiveParameter.getInstance();
        // A stored frame rate of 0 falls back to 20.
        liveDeliver = new CameraEffectHost(getActivity(), rootLayout, liveParameter.getCaptureWidth(), liveParameter.getCaptureHeight(),
                liveParameter.getMaxRate(),
                liveParameter.getFrame() == 0 ? 20 : liveParameter.getFrame());

        liveDeliver.configure(User.get().getIdx(), "", "", 3, AppFlavor.getChannel());

        liveDeliver.setListener(new CameraEffectHost.StatusListener() {
            @Override
            public void onStatus(int status) {
                // Status 6 pushes again using the last stored URL. Statuses 3 and 5, and any other
                // code, do nothing.
                switch (status) {
                    case 3:
                    case 5:
                        break;
                    case 6:
                        LogUtil.logMessage(ConfigManager.getInstance().getIp() + ":" + "RTMP_CONNECT_NEED_REQUEST_IP");
                        startStream(RTMPDeliver.pushUrl);
                        break;
                }
            }

            @Override
            public void onError(int what) {
                // ready is cleared before the activity check, so pushes are blocked even when no
                // dialog can be shown. The dialog itself is built on the UI thread.
                ready = false;
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> showPermissionDialog(what));
            }
        });
        liveDeliver.start();

        String content = KeyValueStore.getString("beauty_params", "");
        beautyType = GsonUtils.fromJson2(content, AnchorBeautyType.class);
        // If nothing was parsed from the stored JSON (null), applyBeautyParams substitutes a
        // default AnchorBeautyType.
        rootLayout.postDelayed(this::applyBeautyParams, 500);

        //监听网络变化
        AppHolder.getInstance().getConnectionLiveData().observe(getViewLifecycleOwner(), this::onConnectionStateChanged);
    }

    private void applyBeautyParams() {
        if (beautyType == null) {
            beautyType = new AnchorBeautyType();
        }
        onBeautyTypeSelected(beautyType);
    }

    private void onConnectionStateChanged(Boolean state) {
        if (state) {
            resumeStream();
        } else {
            pauseStream();
        }
    }

    /**
     * A value of 2 selects the recording-permission message; every other value shows the camera
     * message.
     */
    public void showPermissionDialog(int what) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(getString(what == 2 ? R.string.no_tape_jurisdiction : R.string.no_camera_jurisdiction))
                .setPositiveButton(R.string.ok, this::onPermissionDialogOk)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onPermissionDialogOk(DialogInterface dialog, int which) {
        FragmentManager fm = getParentFragmentManager();
        // The broadcast fragment is looked up by its simple class name as its tag. If none is
        // attached under that tag, the OK button only closes the dialog.
        LiveBroadcastFragment fragment = (LiveBroadcastFragment) fm.findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onStateReset();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //暂停采集视频数据
        if (!stopped && !inBackground) {
            pauseStream();
            BaseSocket.getInstance().pauseLive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        liveDeliver.stop();
    }

    /**
     * 关闭采集视频画面
     */
    public void pauseCapture() {
        if (liveDeliver != null) {
            liveDeliver.cycleEffect();
        }
    }

    public boolean isCaptureStopped() {
        // Also reports stopped when the host was never created.
        return liveDeliver == null || liveDeliver.isReleased();
    }

    public void resumeCapture() {
        if (liveDeliver != null) {
            liveDeliver.startCapture();
        }
    }

    public void setMuted(boolean muted) {
        if (liveDeliver != null) {
            liveDeliver.setMuted(muted);
        }
    }

    /**
     * Samples getFps every 100 ms for times 0 to 4 and keeps the peak. At times 5 it warns if the
     * peak is below 15. Example: monitorFps(0) samples at 0, 100, 200, 300 and 400 ms, then checks
     * at about 500 ms. A peak of 12 shows the dialog and sets fpsWarned; a peak of 25 shows
     * nothing, so a later run checks again. If the host is null at a sample, the chain ends.
     */
    private void monitorFps(int times) {
        if (fpsWarned) {
            return;
        }
        if (times >= 5) {
            if (maxFps < 15 && getActivity() != null) {
                fpsWarned = true;
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.fps_low)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } else {
            if (liveDeliver != null) {
                int frames = liveDeliver.getFps();
                if (frames > maxFps) {
                    maxFps = frames;
                }
                rootLayout.postDelayed(() -> {
                    monitorFps(times + 1);
                }, 100);
            }
        }
    }

    /**
     * 待机
     */
    public void stopStreaming() {
        // stopped is never cleared in this class, so after standby both onStop and resumeStream do
        // nothing.
        stopped = true;
        if (liveDeliver != null) {
            liveDeliver.pauseStream();
            liveDeliver.resume();
        }
    }

    /**
     * 关闭采集视频画面
     */
    public void startPreview() {
        if (liveDeliver != null) {
            liveDeliver.pause();
        }
    }

    /**
     * 开始推流
     */
    public boolean startStream(String urls) {
        return playUrl(urls, 0);
    }

    /**
     * 延迟开启
     */
    public boolean playUrl(String urls, int duration) {
        // Returns false without touching pushUrl. A return of true only means address resolution
        // was requested, not that the push succeeded.
        if (!ready) {
            return false;
        }
        fetchIpList(urls, duration);
        return true;
    }

    public void playDelayed(String urls) {
        playUrl(urls, 2000);
    }

    public void fetchIpList(String urls, int duration) {
        // The URL is stored before resolving so that status 6 and network recovery can reuse it.
        // streaming becomes true right after subscribing, before the IPs arrive.
        RTMPDeliver.pushUrl = urls;
        addDisposables(LiveApi.resolveIps(urls).subscribe(ips -> applyIpList(duration, ips)));
        streaming = true;
    }

    private void applyIpList(int duration, List ips) throws Exception {
        // The delay is 0 from startStream and 2000 ms from playDelayed.
        rootLayout.postDelayed(() -> startDeliver(ips), duration);
    }

    private void startDeliver(List ips) {
        // The resolved list is logged only when it holds more than one address.
        if (ips.size() > 1) {
            LogUtil.logMessage(GsonUtils.toJson2(ips));
        }
        liveDeliver.resume();
        liveDeliver.setUrls(ips);
        monitorFps(0);
    }

    /**
     * 域名更换后，重新推流
     *
     * @param domain domain
     */
    public void retryWithDomain(String domain) {
        String url = RTMPDeliver.pushUrl;
        String newUrl = null;
        // For the publish form, the publish host is replaced by the domain followed by "/" and
        // that host. For the push form, the push host is replaced by the domain and the old host
        // is appended as the domain parameter. Both forms append useridx and the socket token. If
        // neither prefix matches, newUrl stays null. RTMPDeliver.pushUrl is left unchanged.
        if (url.startsWith(ApiUrls.publishRtmpUrl)) {
            newUrl = url.replace(ApiUrls.publishHost, domain + "/" + ApiUrls.publishHost) + "?useridx=" + User.get().getIdx() + "&token=" + BaseSocket.getInstance().getToken();
        } else if (url.startsWith(ApiUrls.pushRtmpUrl)) {
            newUrl = url.replace(ApiUrls.pushHost, domain) + "?useridx=" + User.get().getIdx() + "&token=" + BaseSocket.getInstance().getToken() + "&domain=" + ApiUrls.pushHost;
        }
        if (!ready) {
            return;
        }
        liveDeliver.resume();
        String finalUrl = newUrl;
        // Unlike startDeliver, this passes one URL and skips IP resolution.
        rootLayout.postDelayed(() -> startWithUrl(finalUrl), 2000);
    }

    private void startWithUrl(String newUrl) {
        liveDeliver.setUrl(newUrl);
        monitorFps(0);
        streaming = true;
    }

    private void pauseStream() {
        // Acts only after a push has been requested and the host exists.
        if (streaming && liveDeliver != null) {
            liveDeliver.resume();
        }
    }

    private void resumeStream() {
        // In standby neither the push nor the socket resumes. The socket resumes even when no push
        // was started.
        if (!stopped) {
            if (streaming) {
                startStream(RTMPDeliver.pushUrl);
            }
            BaseSocket.getInstance().resumeLive();
        }
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    @Override
    public void onBeautyTypeSelected(AnchorBeautyType type) {
        // Returns before saving, so selections made while the host is null are not stored.
        if (liveDeliver == null) return;

        HashMap<Integer, Float> tmpBeauty = type.getBeautyArray();
        // Each beauty entry is forwarded as an effect key and value before the filter value and
        // mode are applied.
        for (int key : tmpBeauty.keySet()) {
            liveDeliver.setEffectParam(key, tmpBeauty.get(key));
        }

        liveDeliver.setBeautyLevel(type.getFilterValue());
        liveDeliver.setStickerPath(type.getFilterMode());

        beautyType = type;
        // Saved under the same key that onViewCreated reads, so the next session restores this
        // selection.
        KeyValueStore.putString("beauty_params", GsonUtils.toJson2(beautyType));
    }

}

/*
 * Shows diagnostic details for one live stream, identified by the dialog_idx and liveFlv
 * arguments. Each onResume, and the refresh control, calls refreshStreamInfo. It resets the
 * counters, fetches the streamer's phone type, and asks BaseSocket for RTMP, star-live and
 * server-IP data. Those replies arrive as EventBus events that the onEvent overloads write into
 * the view. A URL starting with ApiUrls.liveHdlUrl is checked through Qiniu Pili API calls for
 * stream stats, play count and publish nodes; any other URL goes to the stream-status statistics
 * endpoint. Client IPs found along the way are then looked up for their location.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.codec.util.QiniuSigner;
import com.zalveren.miaolive.codec.util.StringEncoder;
import com.zalveren.miaolive.crypto.SignUtil;
import com.zalveren.miaolive.databinding.SuperTubeKitBinding;
import com.zalveren.miaolive.model.IP;
import com.zalveren.miaolive.model.NetIp;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.QiniuAnchorInfo;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class SuperTubeKitDialogFragment extends BaseDialogFragment {
    private SuperTubeKitBinding binding;

    private String streamHost = "";
    private String streamName = "";
    private String streamUrl = "";

    /**
     * Set to true when the stream URL selects the Qiniu branch in refreshStreamInfo.
     */
    private boolean anchorPush;

    /**
     * Each publish-node reply adds one entry per item, each with a leading ';'; refreshStreamInfo
     * does not clear it.
     */
    private String hostList = "";
    /**
     * Holds the ninth comma-separated field of a nine-field star-live result.
     */
    private String extraInfo = "";

    /**
     * The user idx used for the socket lookups and the online-user request, and passed to
     * ChangeCdnFragment as "userIdx".
     */
    private int dialogIdx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate so the onEvent handlers are already subscribed before
        // onResume sends the socket lookups they answer.
        registerEventBus();
        // The arguments must be present and hold "dialog_idx" and "liveFlv"; streamUrl is later
        // read with startsWith and substring.
        dialogIdx = getArguments().getInt("dialog_idx");
        streamUrl = getArguments().getString("liveFlv");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The width is fixed at 300dp and the height wraps the content, on a custom background
        // drawable.
        window.setLayout(DensityUtil.dp2px(300f), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_guide_follow_dialog));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_supertube_kit, container, false);
        // Clicks bound in the layout go to onControlClick.
        binding.setClickListener(this::onControlClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindCopyListener();
    }

    private void bindCopyListener(){
        binding.streamUrlTv.setOnLongClickListener(this::onCopyLongClick);
    }

    /**
     * Copies the URL only when it is not empty. Returning false leaves the long click unconsumed.
     */
    private boolean onCopyLongClick(View v){
        if (!TextUtils.isEmpty(binding.streamUrlTv.getText().toString())) {
            DensityUtil.copyToClipboard(getActivity(), binding.streamUrlTv.getText().toString());
            ToastUtil.showToastRes(R.string.copy_success);
        }
        return false;
    }

    /**
     * Counters are reset to "0" first, and the requests below then fill the remaining fields as
     * their replies arrive, in no fixed order.
     */
    private void refreshStreamInfo(){
        binding.streamUrlTv.setText(streamUrl);
        binding.counterTv.setText("0");
        binding.secondCounterTv.setText("0");
        fetchOnlineType();
        BaseSocket.getInstance().lookupRTMPInfo(dialogIdx);
        BaseSocket.getInstance().getStarLiveInfo(dialogIdx);
        // 获取直播IP
        BaseSocket.getInstance().lookupServerIP(dialogIdx);

        binding.openNodeBtn.setOnClickListener(this::onUrlClick);

        // The URL prefix chooses the data source: URLs on liveHdlUrl are queried through Qiniu,
        // all others through the stream-status endpoint.
        if (streamUrl.startsWith(ApiUrls.liveHdlUrl)) {
            anchorPush = true;
            // 查询七牛直播流
            queryQiniuStream(streamUrl);
            // The deploy address comes from AppHolder's anchor push node and is left empty when
            // that node is empty.
            binding.deployAddressTv.setText(TextUtils.isEmpty(AppHolder.getInstance().getAnchorPushNode()) ? "" : AppHolder.getInstance().getAnchorPushNode());
        } else {
            fetchStreamStatus();
        }
    }

    /**
     * Opens the deploy address text as a URI with ACTION_VIEW. When the text is empty, a toast is
     * shown instead.
     */
    private void onUrlClick(View v){
        if (!TextUtils.isEmpty(binding.deployAddressTv.getText().toString())) {
            Uri uri = Uri.parse("" + binding.deployAddressTv.getText().toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            ToastUtil.showToastText("IP null");
        }
    }

    // 用于查询普通网宿流统计数据
    @SuppressLint("CheckResult")
    private void fetchStreamStatus(){
        // The current millisecond timestamp is signed by SignUtil. The request carries the
        // timestamp, push host and token joined in r, plus the channel pushHost + "/live/" +
        // stream name. For a stream named abc the channel is pushHost followed by "/live/abc".
        long timestamp = System.currentTimeMillis();
        String token = SignUtil.sign(timestamp + "");
        String channel = ApiUrls.pushHost + "/live/" + getStreamName();
        String urlStr = "http://qualiter.wscdns.com/api/streamStatusStatistic.jsp?n=your_account&r=" + timestamp + "" + ApiUrls.pushHost + "" + token + "&channel=" + channel + "&d=push&g=10";
        RxHttp.get(urlStr)
                .asString()
                .map(SuperTubeKitDialogFragment::parseStatusJson)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showStatusInfo, SuperTubeKitDialogFragment::logError);
    }

    /**
     * "dataValue" holds a JSON array, possibly as a string, and only its first element is used. An
     * empty array or a missing key throws, and logError handles it.
     */
    private static JSONObject parseStatusJson(String str) throws Exception {
        JSONObject obj = new JSONObject(str);
        JSONArray jsonArray = new JSONArray(obj.get("dataValue").toString());
        return jsonArray.getJSONObject(0);
    }

    /**
     * optString returns an empty string for missing keys, so absent fields show as blank. The
     * inbound address is then passed to the location lookup.
     */
    private void showStatusInfo(JSONObject data) throws Exception {
        binding.deployAddressTv.setText(data.optString("deployaddress"));
        binding.bandwidthTv.setText(data.optString("inbandwidth"));
        String ip = data.optString("inaddress");
        binding.clientIpTv.setText(ip);
        binding.delayTv.setText(data.optString("delay") + "");
        binding.playCountTv.setText(data.optString("hists"));
        binding.statusTv.setText(data.optString(""));
        binding.resolutionTv.setText(data.optString("resolution"));
        binding.fpsTv.setText(data.optString("fps"));
        // 查看归属地
        fetchNetIp(ip);
    }


    /**
     * Logs only the error message; the affected fields keep their previous text.
     */
    private static void logError(Throwable t) throws Exception{
        Log.i("log", t.getMessage());
    }


    /**
     * 获取网络ip
     */
    @SuppressLint("CheckResult")
    public void fetchNetIp(String ip) {
        // Sends the IP to the lookup service and shows the returned address text in ipLocationTv.
        RxHttp.get(ApiUrls.ipLookupUrl)
                .add("", (Object) ip)
                .asObject(NetIp.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showNetIp);
    }

    private void showNetIp(NetIp netIp) throws Exception {
        binding.ipLocationTv.setText(netIp.getAddr());

    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperTubeKitInfo superTubeKitInfo) {
        if (superTubeKitInfo == null) {
            return;
        }
        int validDuration = superTubeKitInfo.getValidDuration();
        int totalDuration = superTubeKitInfo.getTotalDuration();
        binding.totalDurationTv.setText(totalDuration == 0 ? "0" : String.valueOf(totalDuration));
        binding.validDurationTv.setText(validDuration == 0 ? "0" : String.valueOf(validDuration));
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<IP> superTubeKitInfo) {
        if (superTubeKitInfo == null) {
            return;
        }
        for (IP ip : superTubeKitInfo) {
            if (ip.getIpType() == 0) {
                binding.serverIpTv.setText(ip.getIp() + ":" + ip.getIpPort());

            } else if (ip.getIpType() == 1) {
                binding.secondServerIpTv.setText(ip.getIp() + ":" + ip.getIpPort());
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperGetAnchorPushInfo starLiveInfo) {
        if (starLiveInfo == null) {
            return;
        }
        // The number of comma-separated fields decides which ones are read. With 9 fields, fields
        // 6 and 7 give the node host and IP and field 8 goes to extraInfo. With 8 fields only 6
        // and 7 are read, and with 7 only 6. With 3 to 6 fields, fields 0 and 1 are used, so
        // "a,b,c" shows host a and IP b. With fewer than 3 fields nothing changes.
        String[] starLiveInfos = starLiveInfo.getResult().split(",");
        if (starLiveInfos.length == 9) {
            String tempNodeHost = (starLiveInfos[6] == null) ? "" : starLiveInfos[6];
            String tempIp = (starLiveInfos[7] == null) ? "" : starLiveInfos[7];
            binding.nodeHostTv.setText(tempNodeHost);
            binding.nodeIpTv.setText(tempIp);
            extraInfo = starLiveInfos[8];
        } else if (starLiveInfos.length == 8) {
            String tempNodeHost = (starLiveInfos[6] == null) ? "" : starLiveInfos[6];
            String tempIp = (starLiveInfos[7] == null) ? "" : starLiveInfos[7];
            binding.nodeHostTv.setText(tempNodeHost);
            binding.nodeIpTv.setText(tempIp);
        } else if (starLiveInfos.length == 7) {
            String tempNodeHost = (starLiveInfos[6] == null) ? "" : starLiveInfos[6];
            binding.nodeHostTv.setText(tempNodeHost);
        } else if (starLiveInfos.length > 2) {
            String tempNodeHost = (starLiveInfos[0] == null) ? "" : starLiveInfos[0];
            String tempIp = (starLiveInfos[1] == null) ? "" : starLiveInfos[1];
            binding.nodeHostTv.setText(tempNodeHost);
            binding.nodeIpTv.setText(tempIp);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is refreshed on every resume, not only the first time the dialog is shown.
        refreshStreamInfo();
    }

    /**
     * 控制按钮
     *
     * @param v v
     */
    public void onControlClick(View v) {
        // Refresh reloads everything and scrolls back to the top. Change CDN opens
        // ChangeCdnFragment as a child fragment; when that fragment is dismissed, this dialog
        // closes too, with state loss allowed.
        switch (v.getId()) {
            case R.id.refreshTv:
                refreshStreamInfo();
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            case R.id.changeCdnTv:
                ChangeCdnFragment fragment = new ChangeCdnFragment();
                fragment.setDismissListener(SuperTubeKitDialogFragment.this::dismissAllowingStateLoss);
                Bundle bundle = new Bundle();
                bundle.putInt("userIdx", dialogIdx);
                fragment.setArguments(bundle);
                fragment.showIfNotShowing(getChildFragmentManager());
                break;
            case R.id.closeTv:
                dismissAllowingStateLoss();
                break;

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void fetchOnlineType() {
        LiveApi.fetchOnlineUserInfo(dialogIdx)
                .as(RxLife.as(this))
                .subscribe(online -> showPlayType(online));
    }

    private void showPlayType(Online online) throws Exception {
        // Only the last decimal digit of the phone type matters: 0 shows iOS and any other value
        // shows Android. For example, 30 shows iOS and 21 shows Android.
        int type = online.getPhonetype() % 10;
        if (type == 0)
            binding.playTypeTv.setText(getString(R.string.ios_play));
        else if (type == 1) {
            binding.playTypeTv.setText(getString(R.string.android_play));
        } else {
            binding.playTypeTv.setText(getString(R.string.android_play));
        }
    }

    public void queryQiniuStream(String streamUrl) {
        QiniuSigner signer = QiniuSigner.create("", "");
        // The channel is the text between the last "/" and the last ".", so ".../live/abc.flv"
        // gives "abc".
        String channel = streamUrl.substring(streamUrl.lastIndexOf("/") + 1, streamUrl.lastIndexOf("."));
        String apiStreamPath = "http://pili.qiniuapi.com/v2/hubs/your_hub/streams/" + StringEncoder.encodeString(channel) + "/live";
        // Signs a GET request with an empty body and the form content type, and sends the result
        // as the Authorization header.
        String apiStreamUrl = signer.signRequest(apiStreamPath, "GET", "".getBytes(), "application/x-www-form-urlencoded");
        RxHttp.get(apiStreamPath)
                .addHeader("Host", "")
                .addHeader("Authorization", apiStreamUrl + "")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .asObject(QiniuAnchorInfo.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::showStreamInfo);

        // The play-count query is sent right away, alongside the stream-info request, without
        // waiting for its reply.
        queryPlayStats(signer, "", channel);
    }

    private void showStreamInfo(QiniuAnchorInfo qiniuAnchorInfo) throws Exception {
        binding.bandwidthTv.setText(String.valueOf(qiniuAnchorInfo.getBps()));
        QiniuAnchorInfo.FPS fps = qiniuAnchorInfo.getFps();
        binding.fpsTv.setText(TextUtils.isEmpty(String.valueOf(fps.getVideo())) ? "" : String.valueOf(fps.getVideo()));
        // A port after the last ':' is removed before the lookups, so "host:5678" becomes "host".
        // The bare IP is then used for the location lookup and the publish-node query.
        String ip = String.valueOf(qiniuAnchorInfo.getClientIP());
        binding.clientIpTv.setText((!TextUtils.isEmpty(ip)) ? ip : "");
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        if (!TextUtils.isEmpty(ip) && ip.contains(":")) {
            ip = ip.substring(0, ip.lastIndexOf(":"));
        }
        fetchNetIp(ip);
        queryPublishNodes(ip);
    }

    private void queryPlayStats(QiniuSigner signer, String nowTime, String channel) {
        String apiPlayPath = "http://pili.qiniuapi.com/v2/hubs/your_hub/stat/play";
        // nowTime is signed as the request body bytes.
        String apiPlayUrl = signer.signRequest(apiPlayPath, "GET", nowTime.getBytes(),
                "application/x-www-form-urlencoded");
        RxHttp.get(apiPlayPath)
                .addHeader("Host", "")
                .addHeader("Authorization", apiPlayUrl + "")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .asString()
                .map(body -> parseStreamObject(channel, body))
                .as(RxLife.asOnMain(this))
                .subscribe(this::showPlayCount);

    }

    /**
     * "streams" maps channel names to stats. optJSONObject returns null when this channel is not
     * in the map.
     */
    private static JSONObject parseStreamObject(String channel, String str) throws Exception {
        JSONObject obj = new JSONObject(str);
        JSONObject jsonObject = obj.getJSONObject("streams");
        return jsonObject.optJSONObject(channel);
    }

    private void showPlayCount(JSONObject data) throws Exception {
        binding.playCountTv.setText(data.optString("count"));
    }

    private void queryPublishNodes(String ip) {
        // Asks which publish nodes serve the configured publish URL for this client IP.
        String urlStr = "http://pili-ipswitch.qiniuapi.com/v1/query/publish?stream=" + ApiUrls.publishUrl + "/&clientIP=" + ip;
        RxHttp.get(urlStr)
                .asString()
                .map(SuperTubeKitDialogFragment::parseItemsArray)
                .as(RxLife.asOnMain(this))
                .subscribe(this::appendNodeHosts);
    }

    private static JSONArray parseItemsArray(String str) throws Exception {
        JSONObject obj = new JSONObject(str);
        return new JSONArray(obj.get("items").toString());
    }

    /**
     * Adds one ';'-prefixed entry to hostList for each item.
     */
    private void appendNodeHosts(JSONArray jsonArray) throws Exception {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject tmpObj = jsonArray.getJSONObject(i);
            hostList = hostList + ";" + tmpObj.get("");
        }
    }

    /**
     * 获取流名称
     *
     * @return 流名称
     */
    public String getStreamName() {
        // Returns null for an empty URL. Otherwise it takes the text after the last "/" and drops
        // the final four characters, so ".../live/abc.flv" gives "abc". This assumes a
        // four-character suffix such as ".flv".
        if (TextUtils.isEmpty(streamUrl)) {
            return null;
        }
        int idx = streamUrl.lastIndexOf("/") + 1;
        return streamUrl.substring(idx, streamUrl.length() - 4);
    }
}

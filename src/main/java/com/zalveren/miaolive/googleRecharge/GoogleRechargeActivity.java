/*
 * Runs the Google Play recharge screen. Server recharge items are fetched and keyed by channel
 * string, and those keys are queried as Play SKUs through BillingHelper, which reports back
 * through the PayCallback methods here. A request from the adapter's purchase listener enters
 * googlePurchase, which creates a server order, stores its id in productId and launches the Play
 * flow. Each completed purchase is consumed, then submitted to the server with that id. productId,
 * price, currencyCode and rechargeIndex are set during googlePurchase and read later for
 * submission and tracking. The screen also shows ad banners, level and cash.
 */
package com.zalveren.miaolive.googleRecharge;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.app.ui.activity.TitleConfig;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rxjava.rxlife.RxLife;
import com.zalveren.googlepay.BillingHelper;
import com.zalveren.googlepay.PayCallback;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.crypto.AesCipher;
import com.zalveren.miaolive.databinding.UserInfoBinding4;
import com.zalveren.miaolive.googleRecharge.adapter.RechargeAdapter;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Recharge;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.callback.NonEmptyListPredicate;
import com.zalveren.miaolive.third.pay.PayType;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.view.LineDividerDecoration;
import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.MajiaUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class GoogleRechargeActivity extends BaseActivity implements PayCallback, ItemClickListener, RechargeAdapter.PurchaseListener {
    private UserInfoBinding4 binding;
    /**
     * Wait dialog for order creation and purchase. closeDialog dismisses it and sets it to null,
     * so later calls do nothing and a dialog that was never shown causes no problem.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Server order id parsed in onOrderCreated. It is sent with each purchase submission and in
     * failure reports, and stays 0 until an order has been created.
     */
    private int productId = 0;
    /**
     * Play price in major units, converted from micros. Set in each googlePurchase and passed to
     * trackPurchase.
     */
    private float price = 0f;
    /**
     * Currency code of the SKU last chosen in googlePurchase; it is paired with price.
     */
    private String currencyCode = "";

    private RechargeAdapter adapter;
    private ViewPager2Banner bannerView;
    private List<AdInfo> adInfos;
    /* For google only */
    private BillingHelper billingHelper;
    /**
     * Maps a non-empty channel string, which also serves as the Play SKU id, to its server
     * Recharge. onQuerySuccess uses it to match SKU details back to items.
     */
    private Map<String, Recharge> rechargeMap;
    /**
     * List handed to the adapter. Rather than being replaced, it is cleared and refilled in place,
     * then notifyDataSetChanged is called.
     */
    private List<Recharge> recharges;
    /**
     * Set from the adapter index in googlePurchase and appended to the click, success and cancel
     * event names.
     */
    private int rechargeIndex;//充值的索引


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_recharge_new);
        // BillingHelper must exist before initView, which queries purchases and SKUs through it.
        // This activity serves as its PayCallback.
        billingHelper = new BillingHelper(this, this);
        initView();
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.recharge);
    }


    public void initView() {

        RecyclerView rvRecharge = findViewById(R.id.moneyRecyclerView);
        bannerView = findViewById(R.id.rechargeBanner);

        rechargeMap = new HashMap<>();
        recharges = new ArrayList<>();
        adapter = new RechargeAdapter(this, recharges);
        adapter.setPurchaseListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvRecharge.setLayoutManager(layoutManager);
        rvRecharge.addItemDecoration(new LineDividerDecoration(this, layoutManager.getOrientation()));
        rvRecharge.setAdapter(adapter);
        rvRecharge.setVisibility(View.VISIBLE);

        // Billing requires Google Play services to be available.
        GoogleApiAvailability play = GoogleApiAvailability.getInstance();
        int isAvalable = play.isGooglePlayServicesAvailable(this);
        // 0 is ConnectionResult.SUCCESS. Otherwise no purchases or SKUs are queried and the list
        // stays empty, though ads, level and the sign link still load.
        if (isAvalable == 0) {
            // Purchases already owned are reported through onQueryPurchases and go through the
            // same consume-and-submit path.
            billingHelper.queryInAppPurchases();
            loadRecharges();
        } else {
            ToastUtil.showToastRes(R.string.serviceUnabailble);
        }

        loadAds();

        loadLevel();

        setupSignClick();

        // Registration lets the @Subscribe onEvent method receive EventLoginCash posts.
        eventBusRegister();

    }

    private void loadLevel() {
        GradeLevelView level = findViewById(R.id.level);
        User u = User.get();
        level.initLevelRes(u.getLevel(), u.getGradeLevel());
    }

    private void setupSignClick() {
        findViewById(R.id.member_sign).setOnClickListener(v -> {
            Intent intent = new Intent(GoogleRechargeActivity.this, WebActivity.class);
            intent.putExtra("web_type", "web_level");
            startActivity(intent);
        });


    }

    private void loadRecharges() {
        // Requests items for platform 15 and typeId 1. Responses pass NonEmptyListPredicate first,
        // and RxLife ties the request to this activity on the main thread.
        RxHttp.get(ApiUrls.buildTw1Url("/Pay/Index"))
                .add("platform", (Object) "15")
                .add("typeId", (Object) "1")
                .asResponseList(Recharge.class)
                .filter(new NonEmptyListPredicate())
                .as(RxLife.asOnMain(this))
                .subscribe(this::onRechargeListLoaded, GoogleRechargeActivity::isIgnorableError);
    }

    /**
     * Serves as the error consumer of the list request. The boolean it returns is discarded, so a
     * failure ends here with no message shown.
     */
    static boolean isIgnorableError(Throwable throwable) throws Exception {
        return false;
    }

    /* Load recharge goods provided by us */
    private void onRechargeListLoaded(List<Recharge> recharges) throws Exception {
        // Cleared first so a reload does not keep old products. Items with a null or empty channel
        // are dropped, and for duplicate channels the last item is kept.
        rechargeMap.clear();
        for (Recharge r : recharges) {
            if (r.getChannelStr() != null && r.getChannelStr().length() > 0) {
                rechargeMap.put(r.getChannelStr(), r);
            }
        }

        // The map keys become the SKU id list for Play. The answer comes back asynchronously
        // through onQuerySuccess or onError.
        ArrayList<String> productList = new ArrayList<>(rechargeMap.keySet());
        billingHelper.querySkus(productList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so avatar and cash reflect changes made elsewhere.
        // Nothing is refreshed when there is no current user.
        User user = User.get();
        if (user == null) {
            return;
        }
        // Only an empty photo string uses the default image; any other value, including null, goes
        // to setImage.
        if ("".equals(user.getPhoto())) {
            binding.userHead.setImageResource(R.drawable.default_head);
        } else {
            binding.userHead.setImage(user.getPhoto());
        }
        binding.coinNumText.setText(String.valueOf(user.getCash()));
        // Asks the socket layer to refresh the cash balance.
        BaseSocket.getInstance().updateCash4Charge();
    }

    /**
     * Starts a purchase. It logs a per-item click event, shows the wait dialog and records price
     * data, then creates a server order whose result continues in onOrderCreated or onOrderError.
     */
    @Override
    public void googlePurchase(int index, String channel, int rechargeidx, String money, SkuDetails skuDetails) {
        rechargeIndex = index;
        // For index 2 the event name is click_pay_acfantastic_moreinlive2.
        String pay = "click_pay_acfantastic_moreinlive"+index;
        //数据统计
        Map<String, String> map = new HashMap<>();
        map.put("userIdx", String.valueOf(User.get().getIdx()));
        map.put("", String.valueOf(channel));
        MobclickAgent.onEvent(this, pay, map);
        AppsFlyerTracker.trackCustomEvent(pay);

        // ProgressDialog.show needs an attached window. Without focus no dialog appears, and
        // closeDialog later finds null.
        if (hasWindowFocus()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.Waiting));
            progressDialog.setCancelable(false);
        }
        // Micros are millionths, so 4990000 becomes 4.99. Price and currency are kept for
        // trackPurchase once the purchase returns.
        price = skuDetails.getPriceAmountMicros() / 1000000.0f;
        currencyCode = skuDetails.getPriceCurrencyCode();
        // The SkuDetails are captured in the success lambda, so the Play flow launches for the
        // same item that was ordered.
        LiveApi.createOrder(User.get().getIdx(), rechargeidx, PayType.GOOGLE, channel, String.class)
                .as(RxLife.asOnMain(this))
                .subscribe(res -> onOrderCreated(skuDetails, res),
                        this::onOrderError);
    }

    private void onOrderCreated(SkuDetails sku, String response) throws Exception {
        // Expects a JSON object with an orderId member.
        JsonElement jsonResult = JsonParser.parseString(response);
        JsonObject resultObject = jsonResult.getAsJsonObject();
        String orderId = resultObject.get("orderId").getAsString();
        // The id is parsed to an int and the Play flow launched only when isAlphaOrDigits accepts
        // it; otherwise the method returns without launching anything.
        if (NumberFormatUtil.isAlphaOrDigits(orderId)) {
            productId = Integer.parseInt(orderId);
            billingHelper.launchPurchaseFlow(sku);
        }
    }

    private void onOrderError(Throwable error) throws Exception {
        // Dismisses the wait dialog shown in googlePurchase before reporting.
        closeDialog();

        // For a plain Throwable, getLocalizedMessage returns the same text as getMessage. So a
        // message of exactly "111" picks the second branch and shows "111" followed by the
        // PP_MsgOfPayment111 text.
        String errorCode = error.getLocalizedMessage();
        String serverInfo = error.getMessage();

        // Default Error Message
        String errorMessage = getString(R.string.OrderFailInfo);

        if ("110".equals(errorCode)) {
            errorMessage = errorCode + getString(R.string.PP_MsgOfPayment110);
        } else if ("111".equals(errorCode)) {
            errorMessage = errorCode + getString(R.string.PP_MsgOfPayment111);
        } else if ("112".equals(errorCode)) {
            errorMessage = errorCode + getString(R.string.PP_MsgOfPayment112);
        } else if ("130".equals(errorCode)) {
            errorMessage = errorCode + getString(R.string.PP_MsgOfPayment113);
        } else if (ListUtil.isNotEmpty(serverInfo)) {
            errorMessage = errorMessage + " " + serverInfo;
        }

        ToastUtil.showToastText(errorMessage);

        //数据统计
        MobclickAgent.reportError(this, MajiaUtil.getAppName() + "" + User.get().getIdx() + "" + errorMessage + "\tchooseCurrencyCodes:" + currencyCode + "\tproductId:" + productId);

        {
            // The failure event records the user index, the productId of the last created order
            // and the message shown.
            Map<String, String> map = new HashMap<>();
            map.put("userIdx", String.valueOf(User.get().getIdx()));
            map.put("productId", String.valueOf(productId));
            map.put("msgTips", errorMessage);
            MobclickAgent.onEvent(this, "get_order_failed", map);
            AppsFlyerTracker.trackGetOrderFailed();
        }
    }

    private void updateCash(EventLoginCash event) {
        binding.coinNumText.setText(String.valueOf(event.getCash()));
    }

    /**
     * EventBus delivers on the posting thread by default, so the text update is moved to the UI
     * thread.
     */
    @Subscribe
    public void onEvent(EventLoginCash event) {
        runOnUiThread(() -> updateCash(event));
    }


    /**
     * Banner click: opens the tapped ad's link in WebActivity, with an encrypted Base64 parameter
     * string appended when encryption succeeds.
     */
    @Override
    public void onClick(View v, int position) {
        // Guards against clicks before ads load, an ad without a link, and a missing user.
        if (adInfos == null || adInfos.size() == 0) return;
        String url = adInfos.get(position).getLink();
        String urlParams = "";

        if (url == null || "".equals(url)) return;

        User user = User.get();
        if (user == null) return;

        // For user 123 at position 0 this gives useridx=123|token=<user
        // password>|from=androidpayad|index=1; index is 1-based.
        String params = "useridx=" + user.getIdx() + "|token=" + user.getPassword() + "|from=androidpayad|index=" + (position + 1);
        try {
            // AesCipher encrypts params, and NO_WRAP keeps the Base64 text on one line. On any
            // exception urlParams stays empty and the bare link opens.
            urlParams = Base64.encodeToString(AesCipher.getInstance().encrypt("".getBytes(), params), Base64.NO_WRAP);
            String queryParams = "?" + Base64.encodeToString(AesCipher.getInstance().encrypt("".getBytes(), "?useridx=" + user.getIdx()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("web_type", "web_ad");
        intent.putExtra("web_title", adInfos.get(position).getTitle());
        // The encoded text is concatenated directly after the link; no separator is added here.
        intent.putExtra("web_url", url + urlParams);
        startActivity(intent);
    }

    private void loadAds() {
        // Requests type 1 ads for this app code and user. Success fills the banner and failure
        // hides it.
        RxHttp.get(ApiUrls.buildLiveUrl("/Living/GetAD"))
                .add("appcode", (Object) "com.zalveren.wanfenglive")
                .add("useridx", User.get().getIdx())
                .add("curVersion", (Object) "1.0.0")
                .add("type", (Object) "1")
                .asResponseList(AdInfo.class)
                .filter(new NonEmptyListPredicate())
                .as(RxLife.asOnMain(this))
                .subscribe(this::onAdsLoaded, this::onAdsError);
    }

    private void onAdsLoaded(List<AdInfo> adInfos) throws Exception {
        this.adInfos = adInfos;
        bannerView.setVisibility(View.VISIBLE);
        // The banner shows this list, loops, and turns using the first ad's cutTime and the ad
        // count; get(0) requires a non-empty list.
        bannerView.setAdapter(this.adInfos);
        bannerView.setCanLoop(true);
        bannerView.startTurning(this.adInfos.get(0).getCutTime(), this.adInfos.size());
        // The activity becomes the banner's item click handler, which routes clicks to onClick.
        bannerView.setOnItemChildClickListener(this);
    }

    private void onAdsError(Throwable error) throws Exception {
        // Looping and turning stop before the banner is set to GONE, so a failed load leaves no
        // space for it.
        bannerView.setCanLoop(false);
        bannerView.stopTurning();
        bannerView.setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes any wait dialog and finishes the activity, yet the event still reaches
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeDialog();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void closeDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onQuerySuccess(List<? extends SkuDetails> skuList) {
        // Rebuilds the visible list from Play's answer. Only SKUs found in rechargeMap are kept,
        // in Play's order, and each Recharge takes the localized price, title, currency and
        // SkuDetails.
        recharges.clear();
        for (SkuDetails sku : skuList) {
            Recharge recharge = rechargeMap.get(sku.getSku());
            if (recharge == null) continue;
            recharge.setChannelStr(sku.getSku());
            recharge.setCashView(sku.getPrice());
            recharge.setVirtualCashView(sku.getTitle());
            recharge.setCurrencyCodes(sku.getPriceCurrencyCode());
            recharge.setSkuDetails(sku);
            recharges.add(recharge);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called for each purchase from billing and from onQueryPurchases. The submission carries
     * productId from the latest order, or 0 if none was made in this session. retry(2) allows up
     * to three submission attempts, and doFinally closes the dialog after success or final
     * failure.
     */
    @Override
    public void onPurchasesUpdated(Purchase purchase) {
        //先处理本地，再去和服务器对接
        billingHelper.consumePurchase(purchase);
        //这下面是和服务器对接的数据
        LiveApi.submitGooglePurchase(purchase, productId)
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2L)
                .doFinally(this::closeDialog)
                .as(RxLife.as(this))
                .subscribe(this::onPaySuccess, e -> onAddCoinError(purchase, e));

        // A null order id is tracked as an empty string.
        String orderId = purchase.getOrderId() != null ? purchase.getOrderId() : "";
        // Runs right after the submission is started, not after it succeeds. Price and
        // currencyCode are 0 and empty until googlePurchase has run.
        AppsFlyerTracker.trackPurchase(price, orderId, currencyCode);
    }

    private void onPaySuccess(String res) throws Exception {
        // Refreshes the balance after the server confirms the submission.
        BaseSocket.getInstance().updateCash4Charge();
        ToastUtil.showToastText(getString(R.string.OrderSuccess));

        /* 添加虚拟币成功，统计 */
        MobclickAgent.onEvent(this, "pay_success");
        AppsFlyerTracker.trackPaySuccess();


        String payEvent = "pay_acfantastic_moreinlive999_success";
        // Puts rechargeIndex into the template, so index 3 gives
        // pay_acfantastic_moreinlive3_success.
        payEvent = payEvent.replace("999",String.valueOf(rechargeIndex));
        MobclickAgent.onEvent(GoogleRechargeActivity.this,payEvent);
        AppsFlyerTracker.trackLoggedEvent(payEvent);
    }

    /**
     * 服务器添加虚拟币失败时的处理
     */
    boolean onAddCoinError(Purchase purchase, Throwable e) throws Exception {
        // Error path of the submission after retries; the calling lambda drops the returned false.
        String serverInfo = e.getMessage();
        String errorCode = e.getLocalizedMessage();

        Map<String, String> map = new HashMap<>();

        map.put("userIdx", String.valueOf(User.get().getIdx()));
        map.put("productId", String.valueOf(productId));

        // Server text is shown and reported when present. Otherwise the generic AddVirtualFail
        // message appears and the map has no error key.
        if (serverInfo != null) {
            ToastUtil.showToastText(serverInfo);
            MobclickAgent.reportError(this, MajiaUtil.getAppName() + "" + User.get().getIdx() + "\tproductId:" + productId + "\terror:" + serverInfo);
            map.put("error", serverInfo);
        } else {
            ToastUtil.showToastText(getString(R.string.AddVirtualFail));
        }

        MobclickAgent.onEvent(this, "add_coin_failed", map);
        AppsFlyerTracker.trackAddCoinFailed();

        // 错误码 130 时再次消费该购买
        if ("130".equals(errorCode)) {
            billingHelper.consumePurchase(purchase);
        }

        return false;
    }

    @Override
    public void onError(BillingResult result) {
        // Billing failure: the wait dialog closes and Play's debug message is shown.
        closeDialog();
        if (result != null) {
            ToastUtil.showToastText(result.getDebugMessage());
            // 7: 商品已拥有
            if (result.getResponseCode() == 7) {
                // Querying again lets the already-owned item pass through onQueryPurchases, where
                // it is consumed and submitted.
                billingHelper.queryInAppPurchases();
            } else {
                /* 支付未完成，统计 */
                AppsFlyerTracker.trackUserCancelPay();
                // Any other code is counted as a cancel; rechargeIndex 1 gives
                // cancel_pay_acfantastic_moreinlive1.
                String cancelString = "cancel_pay_acfantastic_moreinlive"+rechargeIndex;
                AppsFlyerTracker.trackCountedEvent(cancelString);
            }
        } else {
            ToastUtil.showToastText("");
        }
    }

    @Override
    public void onQueryPurchases(List<? extends Purchase> purchases) {
        // A null list is ignored. Each purchase reuses onPurchasesUpdated, so it is consumed and
        // submitted with the current productId.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                onPurchasesUpdated(purchase);
            }
        }
    }

    public void acknowledgePurchaseResponseListener(BillingResult result) {

    }
}

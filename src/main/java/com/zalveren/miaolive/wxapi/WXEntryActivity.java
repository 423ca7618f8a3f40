/*
 * Receives callbacks from the WeChat SDK: onCreate and onNewIntent hand each intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp. onResp forwards type 1 responses over
 * EventBus and turns share results into an EventShare. For mini program responses it shows a
 * payment toast, calls BaseSocket.updateCash4Charge on success and starts the launch activity of
 * the com.zalveren.wanfenglive package.
 */
package com.zalveren.miaolive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused
        // rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are accepted but not acted on, whatever their type.
        switch (baseReq.getType()) {
            case 3:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.getType()) {
            case 1:
                // Type 1 responses are posted unchanged, leaving their meaning to the EventBus
                // subscribers.
                EventBus.getDefault().post(baseResp);
                finish();
                break;
            case 2:
                handleShareResult(baseResp);
                break;
            case 19:
                // Type 19 responses are cast to WXLaunchMiniProgram.Resp, and their result arrives
                // as text in extMsg.
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
                String extra = launchMiniProResp.extMsg;

                // An empty extMsg closes the activity without a toast.
                if (TextUtils.isEmpty(extra)) {
                    finish();
                    break;
                }
                // Only "true", in any letter case, counts as success. Any other non-empty text,
                // such as "false", shows the cancel message.
                boolean isSuc = "true".equalsIgnoreCase(extra);

                ToastUtil.showToastText(getString(isSuc ? R.string.pay_success : R.string.pay_cancel));
                if (isSuc) {
                    BaseSocket.getInstance().updateCash4Charge();
                }

                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.zalveren.wanfenglive");
                // When the package has no launch intent, the method returns here, before finish()
                // and before the api.detach() call below.
                if (intent == null) {
                    return;
                }
                startActivity(intent);
                finish();
                break;
        }

        // Runs for every response type, handled or not, except when the type 19 branch returns
        // early.
        api.detach();
    }


    private void handleShareResult(BaseResp baseResp) {
        EventShare eventShare = new EventShare();
        eventShare.setType("wx");
        // Error codes without a case leave setResult uncalled, yet the event is still posted with
        // type "wx".
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                eventShare.setResult("success");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                eventShare.setResult("cancel");
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                eventShare.setResult("fail");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                eventShare.setResult("fail");
                break;
            default:
                break;
        }
        EventBus.getDefault().post(eventShare);
        finish();
    }
}

/*
 * Receives WeChat payment results: handleIntent passes each incoming intent's result to onResp.
 * onResp turns responses of type 5 into an EventPayResult, posts it on EventBus and then closes
 * the activity. Other response types and every request are ignored.
 */
package com.zalveren.miaolive.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types return here, with no event posted and no detach or finish.
        if (resp.getType() != 5) return;

        EventPayResult eventPayResult = new EventPayResult();

        // Only ERR_OK calls setSuccess(true). Cancel, denial and every other code, including a
        // send failure, set a localized message instead.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                eventPayResult.setSuccess(true);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                eventPayResult.setMsg(getString(R.string.pay_cancel));
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                eventPayResult.setMsg(getString(R.string.pay_deny));
                break;
            default:
                eventPayResult.setMsg(getString(R.string.pay_unknown));
                break;
        }
        EventBus.getDefault().post(eventPayResult);

        api.detach();
        finish();
    }
}

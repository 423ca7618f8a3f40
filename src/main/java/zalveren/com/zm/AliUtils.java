/*
 * Thin wrapper over the Alipay SDK: getPay runs a PayTask on a signed order string and returns its
 * result string, while install, getMetaInfos and verify drive ZIMFacade identity verification for
 * the given Activity.
 */
package zalveren.com.zm;

import android.app.Activity;

import com.alipay.mobile.security.zim.api.ZIMCallback;
import com.alipay.mobile.security.zim.api.ZIMFacade;
import com.alipay.mobile.security.zim.api.ZIMFacadeBuilder;
import com.alipay.sdk.app.PayTask;

public class AliUtils {

    public String getPay(Activity context, boolean isShowLoading, String sign) {
        PayTask task = new PayTask(context);
        return task.pay(sign, isShowLoading);
    }

    public void install(Activity context) {
        ZIMFacade.install(context);
    }

    public void verify(ZIMCallback callback, Activity context, String jsonObjectUtils) {
        // The second argument is left null, and the outcome comes back through callback rather
        // than as a return value.
        ZIMFacadeBuilder.create(context).verify(jsonObjectUtils, null, callback);
    }

    public String getMetaInfos(Activity context) {
       return ZIMFacade.getMetaInfos(context);
    }
}

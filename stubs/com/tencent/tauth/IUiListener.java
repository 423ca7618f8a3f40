// Stand-in for the QQ Connect open SDK (com.tencent.tauth, not served by Maven Central):
// the listener that receives a login or share result.
package com.tencent.tauth;

public interface IUiListener {

    /** Success; for a login the response is a JSONObject with openid, access_token and expires_in. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

// Stand-in for the old Weibo Android SDK 3.x (com.sina.weibo.sdk, not served by Maven Central): a response from
// the Weibo app; errCode 0 is success, 1 cancel, 2 failure.
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}

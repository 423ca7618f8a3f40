// Stand-in for the old Weibo Android SDK 3.x (com.sina.weibo.sdk, not served by Maven Central): the response to a
// share sent to the Weibo app.
package com.sina.weibo.sdk.api.share;

public class SendMessageToWeiboResponse extends BaseResponse {
}

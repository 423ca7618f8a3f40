// Stand-in for the LINE SDK (com.linecorp.linesdk, not served by Maven Central). The sign-in
// activity can't reach LINE here, so every sign-in returns an error result.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

public class LineLoginApi {
    private LineLoginApi() {
    }

    /** The intent to start for a result; it opens the SDK's sign-in activity. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        // params is ignored here, whereas the real SDK passes the requested scopes on to its
        // sign-in activity.
        return new Intent(context, LineAuthenticationActivity.class).putExtra("channel_id", channelId);
    }

    /**
     * Reads the sign-in activity's result intent: "response_code" (a LineApiResponseCode name), and on
     * success "user_id", "display_name" and "access_token". A missing intent is an internal error.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null);
        }
        String code = intent.getStringExtra("response_code");
        LineApiResponseCode responseCode;
        try {
            responseCode = code == null ? LineApiResponseCode.CANCEL : LineApiResponseCode.valueOf(code);
        } catch (IllegalArgumentException e) {
            responseCode = LineApiResponseCode.INTERNAL_ERROR;
        }
        if (responseCode != LineApiResponseCode.SUCCESS) {
            return new LineLoginResult(responseCode, null, null);
        }
        return new LineLoginResult(responseCode,
                new LineProfile(intent.getStringExtra("user_id"), intent.getStringExtra("display_name")),
                new LineCredential(new LineAccessToken(intent.getStringExtra("access_token"))));
    }
}

// Stand-in for the LINE SDK (com.linecorp.linesdk, not served by Maven Central): its sign-in
// activity. Neither the LINE app nor LINE's servers can be reached here, so it finishes at once
// with an AUTHENTICATION_AGENT_ERROR result.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LineAuthenticationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("response_code", "AUTHENTICATION_AGENT_ERROR")
                .putExtra("error_message", "LINE sign-in is not available"));
        finish();
    }
}

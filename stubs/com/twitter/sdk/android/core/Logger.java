// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central): the kit's log sink.
package com.twitter.sdk.android.core;

public interface Logger {

    void d(String tag, String text);

    void w(String tag, String text);

    void e(String tag, String text, Throwable throwable);
}

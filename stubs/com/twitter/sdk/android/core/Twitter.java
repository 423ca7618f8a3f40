// Stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central): the kit's
// process-wide set-up.
package com.twitter.sdk.android.core;

public class Twitter {
    private static volatile Twitter instance;

    private final TwitterConfig config;

    private Twitter(TwitterConfig config) {
        this.config = config;
    }

    public static void initialize(TwitterConfig config) {
        synchronized (Twitter.class) {
            if (instance == null) {
                instance = new Twitter(config);
            }
        }
    }

    public static Twitter getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must initialize Twitter before using getInstance()");
        }
        return instance;
    }

    public static Logger getLogger() {
        return instance == null ? new DefaultLogger(android.util.Log.INFO) : instance.config.logger;
    }
}

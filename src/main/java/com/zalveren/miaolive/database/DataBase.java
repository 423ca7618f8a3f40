package com.zalveren.miaolive.database;

import android.content.Context;

/**
 * Entry point the home pages use for the local database (system-message red dot and friends).
 */
public final class DataBase {

    /**
     * Static access only; never instantiated.
     */
    private DataBase() {
    }

    public static LocalDbManager getDbInstance(Context context) {
        // Callers get whatever LocalDbManager.getInstance returns for the context.
        return LocalDbManager.getInstance(context);
    }
}

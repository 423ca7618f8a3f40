// Stand-in for the OpenInstall SDK (com.fm.openinstall, vendor jar, not served by Maven Central): the
// parameters an install was attributed with.
package com.fm.openinstall.model;

public class AppData {
    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    /** The install parameters as JSON text; empty when none were found. */
    public String getData() {
        return data;
    }
}

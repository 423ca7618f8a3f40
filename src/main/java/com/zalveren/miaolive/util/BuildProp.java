/*
 * Loads the system partition's build.prop into a Properties object on each loadBuildProp call and
 * answers lookups from it. Construction throws IOException when the file can't be read, so callers
 * must handle that failure.
 */
package com.zalveren.miaolive.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {
    private final Properties properties;

    private BuildProp() throws IOException {
        properties = new Properties();
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    /**
     * Returns defaultValue when the key is absent from the loaded file.
     */
    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildProp loadBuildProp() throws IOException {
        return new BuildProp();
    }
}

/*
 * Reads the system build.prop file from Environment.getRootDirectory into a Properties object
 * once, at construction, and exposes read-only lookups that delegate to it. Instances come only
 * from newInstance, which throws IOException when the file cannot be opened or read.
 * MiuiPlayer.isMIUI creates a fresh instance for each check, so every check rereads the file.
 */
package com.raltavio.common.utils.music;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Set;

final class BuildProp {
    private final Properties properties;

    /**
     * The constructor is private, so newInstance is the only way to get an instance.
     */
    private BuildProp() throws IOException {
        this.properties = new Properties();
        final FileInputStream in = new FileInputStream(new File(
                Environment.getRootDirectory(), "build.prop"));
        try {
            this.properties.load(in);
        } finally {
            in.close();
        }
    }

    public static BuildProp newInstance() throws IOException {
        return new BuildProp();
    }

    public final boolean containsKey(final Object key) {
        return this.properties.containsKey(key);
    }

    public final boolean containsValue(final Object value) {
        return this.properties.containsValue(value);
    }

    public final Set entrySet() {
        return this.properties.entrySet();
    }

    public final String getProperty(final String key) {
        return this.properties.getProperty(key);
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public final String getProperty(final String key, final String defaultValue) {
        return this.properties.getProperty(key, defaultValue);
    }

    public final boolean isEmpty() {
        return this.properties.isEmpty();
    }

    public final Set keySet() {
        return this.properties.keySet();
    }

    public final Enumeration keys() {
        return this.properties.keys();
    }

    public final int size() {
        return this.properties.size();
    }

    public final Collection values() {
        return this.properties.values();
    }
}

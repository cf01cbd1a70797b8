// Stand-in for MMKV's native part (com.tencent:mmkv 1.3.9, whose libmmkv.so cannot load under
// Robolectric): a Robolectric shadow that keeps the default MMKV's values in an in-memory map, for the
// members the app calls (app.activity.MmkvStore). Registered in robolectric.properties
// "shadows=com.company.transport.stub.ShadowMMKV". Values start empty for each new Application (each test).
package com.company.transport.stub;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps every value in one static in-memory map behind a single default instance, unlike MMKV,
 * which writes values to memory-mapped files under its root directory so they outlive the process;
 * here they last only until the Application changes or the resetter runs.
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final Map<String, Object> VALUES = new LinkedHashMap<>();
    private static MMKV instance;
    private static String rootDir;
    private static Object lastApplication;

    @Resetter
    public static synchronized void reset() {
        VALUES.clear();
        instance = null;
        rootDir = null;
        lastApplication = null;
    }

    /** A new Application starts with empty values, like a fresh install; a second initialize keeps them. */
    @Implementation
    protected static synchronized String initialize(Context context) {
        Object app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different Application context clears all values here, whereas MMKV's initialize leaves
        // earlier stored data in place.
        if (lastApplication != app) {
            VALUES.clear();
            lastApplication = app;
        }
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        return rootDir;
    }

    @Implementation
    protected static synchronized MMKV defaultMMKV() {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        if (instance == null) instance = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
        return instance;
    }

    private static synchronized boolean put(String key, Object value) {
        if (value == null) VALUES.remove(key);
        else VALUES.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object value = VALUES.get(key);
        return type.isInstance(value) ? (T) value : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, double value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, Boolean.class, defaultValue);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, Integer.class, defaultValue);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, Long.class, defaultValue);
    }

    @Implementation
    protected float decodeFloat(String key, float defaultValue) {
        return get(key, Float.class, defaultValue);
    }

    @Implementation
    protected double decodeDouble(String key, double defaultValue) {
        return get(key, Double.class, defaultValue);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, String.class, defaultValue);
    }

    @Implementation
    protected synchronized boolean containsKey(String key) {
        synchronized (ShadowMMKV.class) {
            return VALUES.containsKey(key);
        }
    }

    @Implementation
    protected void removeValueForKey(String key) {
        put(key, null);
    }

    @Implementation
    protected void clearAll() {
        synchronized (ShadowMMKV.class) {
            VALUES.clear();
        }
    }
}

// Stand-in for MMKV's native part (com.tencent:mmkv 1.3.9, whose libmmkv.so cannot load under
// Robolectric): a Robolectric shadow that keeps every MMKV instance's values in an in-memory map.
// Use with @Config(shadows = ShadowMMKV.class) or robolectric.properties
// "shadows=com.company.transport.stub.ShadowMMKV". Values start empty for each new Application (each Robolectric test).
package com.company.transport.stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVContentChangeNotification;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, Map<String, Object>> STORES = new LinkedHashMap<>();
    private static final Map<String, MMKV> INSTANCES = new LinkedHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong(1);
    private static String rootDir;
    private static Object lastApplication;

    @RealObject
    private MMKV realMMKV;

    /** The mmapID of the MMKV object this shadow belongs to. */
    private String mmapId = DEFAULT_ID;

    @Resetter
    public static synchronized void reset() {
        STORES.clear();
        INSTANCES.clear();
        rootDir = null;
        lastApplication = null;
    }

    // ---- initialisation and instances -------------------------------------------------------

    /**
     * A new Application (Robolectric makes one per test) starts with empty values, like a fresh
     * install; a second initialize from the same Application keeps them.
     */
    @Implementation
    protected static String initialize(Context context) {
        synchronized (ShadowMMKV.class) {
            Object app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (lastApplication != app) {
                STORES.clear();
                lastApplication = app;
            }
        }
        return init(new File(context.getFilesDir(), "mmkv").getAbsolutePath());
    }

    @Implementation
    protected static String initialize(Context context, MMKVLogLevel logLevel) {
        return initialize(context);
    }

    @Implementation
    protected static String initialize(Context context, MMKV.LibLoader loader) {
        return initialize(context);
    }

    @Implementation
    protected static String initialize(Context context, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        return initialize(context);
    }

    @Implementation
    protected static String initialize(Context context, String dir) {
        initialize(context);
        return init(dir);
    }

    @Implementation
    protected static String initialize(Context context, String dir, MMKVLogLevel logLevel) {
        initialize(context);
        return init(dir);
    }

    @Implementation
    protected static String initialize(Context context, String dir, MMKV.LibLoader loader) {
        initialize(context);
        return init(dir);
    }

    @Implementation
    protected static String initialize(Context context, String dir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        initialize(context);
        return init(dir);
    }

    @Implementation
    protected static String initialize(Context context, String dir, MMKV.LibLoader loader, MMKVLogLevel logLevel, MMKVHandler handler) {
        initialize(context);
        return init(dir);
    }

    @Implementation
    protected static String initialize(String dir) {
        return init(dir);
    }

    @Implementation
    protected static String initialize(String dir, MMKVLogLevel logLevel) {
        return init(dir);
    }

    @Implementation
    protected static String initialize(String dir, MMKV.LibLoader loader) {
        return init(dir);
    }

    @Implementation
    protected static String initialize(String dir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        return init(dir);
    }

    private static synchronized String init(String dir) {
        rootDir = dir;
        return dir;
    }

    @Implementation
    protected static String getRootDir() {
        return rootDir;
    }

    @Implementation
    protected static void setLogLevel(MMKVLogLevel level) {
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return instance(DEFAULT_ID);
    }

    @Implementation
    protected static MMKV defaultMMKV(int mode, String cryptKey) {
        return instance(DEFAULT_ID);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode, long expectedCapacity) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode, String cryptKey) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, String rootPath) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, String rootPath, long expectedCapacity) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithID(String id, int mode, String cryptKey, String rootPath) {
        return instance(id);
    }

    @Implementation
    protected static MMKV backedUpMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithAshmemID(Context context, String id, int size, int mode, String cryptKey) {
        return instance(id);
    }

    @Implementation
    protected static MMKV mmkvWithAshmemFD(String id, int fd, int metaFD, String cryptKey) {
        return instance(id);
    }

    @Implementation
    protected static boolean isFileValid(String id) {
        return true;
    }

    @Implementation
    protected static boolean isFileValid(String id, String rootPath) {
        return true;
    }

    @Implementation
    protected static synchronized boolean removeStorage(String id) {
        STORES.remove(id);
        return true;
    }

    @Implementation
    protected static boolean removeStorage(String id, String rootPath) {
        return removeStorage(id);
    }

    @Implementation
    protected static void onExit() {
    }

    @Implementation
    protected static int pageSize() {
        return 4096;
    }

    @Implementation
    protected static String version() {
        return "1.3.9-robolectric";
    }

    @Implementation
    protected static void registerHandler(MMKVHandler handler) {
    }

    @Implementation
    protected static void unregisterHandler() {
    }

    @Implementation
    protected static void registerContentChangeNotify(MMKVContentChangeNotification notify) {
    }

    @Implementation
    protected static void unregisterContentChangeNotify() {
    }

    private static synchronized MMKV instance(String id) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        String key = id == null ? DEFAULT_ID : id;
        MMKV known = INSTANCES.get(key);
        if (known != null) return known;
        MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, HANDLES.getAndIncrement()));
        ShadowMMKV shadow = Shadow.extract(mmkv);
        shadow.mmapId = key;
        INSTANCES.put(key, mmkv);
        return mmkv;
    }

    private Map<String, Object> map() {
        synchronized (ShadowMMKV.class) {
            return STORES.computeIfAbsent(mmapId, k -> new LinkedHashMap<>());
        }
    }

    private boolean put(String key, Object value) {
        synchronized (ShadowMMKV.class) {
            if (value == null) map().remove(key);
            else map().put(key, value);
        }
        return true;
    }

    private Object get(String key) {
        synchronized (ShadowMMKV.class) {
            return map().get(key);
        }
    }

    // ---- encode / decode ---------------------------------------------------------------------

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, boolean value, int expireDuration) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).longValue() != 0;
        return defaultValue;
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value, int expireDuration) {
        return put(key, value);
    }

    @Implementation
    protected int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).intValue();
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        return defaultValue;
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value, int expireDuration) {
        return put(key, value);
    }

    @Implementation
    protected long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        return defaultValue;
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, float value, int expireDuration) {
        return put(key, value);
    }

    @Implementation
    protected float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    @Implementation
    protected float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, double value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, double value, int expireDuration) {
        return put(key, value);
    }

    @Implementation
    protected double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    @Implementation
    protected double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, String value, int expireDuration) {
        return put(key, value);
    }

    @Implementation
    protected String decodeString(String key) {
        return decodeString(key, null);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    @Implementation
    protected boolean encode(String key, Set<String> value, int expireDuration) {
        return encode(key, value);
    }

    @Implementation
    protected Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @Implementation
    protected Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        return decodeStringSet(key, defaultValue, HashSet.class);
    }

    @Implementation
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected Set<String> decodeStringSet(String key, Set<String> defaultValue, Class<? extends Set> cls) {
        Object v = get(key);
        if (!(v instanceof Set)) return defaultValue;
        try {
            Set<String> out = cls.getDeclaredConstructor().newInstance();
            out.addAll((Set<String>) v);
            return out;
        } catch (ReflectiveOperationException e) {
            return new HashSet<>((Set<String>) v);
        }
    }

    @Implementation
    protected boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    @Implementation
    protected boolean encode(String key, byte[] value, int expireDuration) {
        return encode(key, value);
    }

    @Implementation
    protected byte[] decodeBytes(String key) {
        return decodeBytes(key, null);
    }

    @Implementation
    protected byte[] decodeBytes(String key, byte[] defaultValue) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, p.marshall());
        } finally {
            p.recycle();
        }
    }

    @Implementation
    protected boolean encode(String key, Parcelable value, int expireDuration) {
        return encode(key, value);
    }

    @Implementation
    protected <T extends Parcelable> T decodeParcelable(String key, Class<T> cls) {
        return decodeParcelable(key, cls, null);
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected <T extends Parcelable> T decodeParcelable(String key, Class<T> cls, T defaultValue) {
        Object v = get(key);
        if (!(v instanceof byte[]) || cls == null) return defaultValue;
        byte[] bytes = (byte[]) v;
        Parcel p = Parcel.obtain();
        try {
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) cls.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        } finally {
            p.recycle();
        }
    }

    // ---- keys and housekeeping ---------------------------------------------------------------

    @Implementation
    protected boolean containsKey(String key) {
        synchronized (ShadowMMKV.class) {
            return map().containsKey(key);
        }
    }

    @Implementation
    protected String[] allKeys() {
        synchronized (ShadowMMKV.class) {
            return map().keySet().toArray(new String[0]);
        }
    }

    @Implementation
    protected String[] allNonExpireKeys() {
        return allKeys();
    }

    @Implementation
    protected long count() {
        synchronized (ShadowMMKV.class) {
            return map().size();
        }
    }

    @Implementation
    protected long countNonExpiredKeys() {
        return count();
    }

    @Implementation
    protected long totalSize() {
        return actualSize();
    }

    @Implementation
    protected long actualSize() {
        long n = 0;
        for (String k : allKeys()) n += k.length() + getValueActualSize(k);
        return n;
    }

    @Implementation
    protected int getValueSize(String key) {
        return getValueActualSize(key);
    }

    @Implementation
    protected int getValueActualSize(String key) {
        Object v = get(key);
        if (v == null) return 0;
        if (v instanceof byte[]) return ((byte[]) v).length;
        if (v instanceof String) return ((String) v).getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
        if (v instanceof Set) return String.join("", (Set<String>) v).length();
        if (v instanceof Boolean) return 1;
        if (v instanceof Integer || v instanceof Float) return 4;
        return 8;
    }

    @Implementation
    protected void removeValueForKey(String key) {
        put(key, null);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        if (keys != null) for (String k : keys) put(k, null);
    }

    @Implementation
    protected void clearAll() {
        synchronized (ShadowMMKV.class) {
            map().clear();
        }
    }

    @Implementation
    protected void clearAllWithKeepingSpace() {
        clearAll();
    }

    @Implementation
    protected String mmapID() {
        return mmapId;
    }

    @Implementation
    protected String cryptKey() {
        return null;
    }

    @Implementation
    protected boolean reKey(String cryptKey) {
        return true;
    }

    @Implementation
    protected void checkReSetCryptKey(String cryptKey) {
    }

    @Implementation
    protected void trim() {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void clearMemoryCache() {
    }

    @Implementation
    protected void sync() {
    }

    @Implementation
    protected void async() {
    }

    @Implementation
    protected void lock() {
    }

    @Implementation
    protected void unlock() {
    }

    @Implementation
    protected boolean tryLock() {
        return true;
    }

    @Implementation
    protected void checkContentChangedByOuterProcess() {
    }

    @Implementation
    protected boolean enableAutoKeyExpire(int expireDurationInSecond) {
        return true;
    }

    @Implementation
    protected boolean disableAutoKeyExpire() {
        return true;
    }

    @Implementation
    protected void enableCompareBeforeSet() {
    }

    @Implementation
    protected void disableCompareBeforeSet() {
    }

    @Implementation
    protected int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Set) {
                @SuppressWarnings("unchecked") Set<String> set = (Set<String>) v;
                put(e.getKey(), new HashSet<>(set));
            } else {
                put(e.getKey(), v);
            }
        }
        return all.size();
    }

    // ---- SharedPreferences / Editor ----------------------------------------------------------

    @Implementation
    protected String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        encode(key, value);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putString(String key, String value, int expireDuration) {
        return putString(key, value);
    }

    @Implementation
    protected Set<String> getStringSet(String key, Set<String> defValues) {
        return decodeStringSet(key, defValues);
    }

    @Implementation
    protected SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        encode(key, values);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putStringSet(String key, Set<String> values, int expireDuration) {
        return putStringSet(key, values);
    }

    @Implementation
    protected SharedPreferences.Editor putBytes(String key, byte[] bytes) {
        encode(key, bytes);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putBytes(String key, byte[] bytes, int expireDuration) {
        return putBytes(key, bytes);
    }

    @Implementation
    protected byte[] getBytes(String key, byte[] defValue) {
        return decodeBytes(key, defValue);
    }

    @Implementation
    protected int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value) {
        encode(key, value);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putInt(String key, int value, int expireDuration) {
        return putInt(key, value);
    }

    @Implementation
    protected long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value) {
        encode(key, value);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putLong(String key, long value, int expireDuration) {
        return putLong(key, value);
    }

    @Implementation
    protected float getFloat(String key, float defValue) {
        return decodeFloat(key, defValue);
    }

    @Implementation
    protected SharedPreferences.Editor putFloat(String key, float value) {
        encode(key, value);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putFloat(String key, float value, int expireDuration) {
        return putFloat(key, value);
    }

    @Implementation
    protected boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    @Implementation
    protected SharedPreferences.Editor putBoolean(String key, boolean value) {
        encode(key, value);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor putBoolean(String key, boolean value, int expireDuration) {
        return putBoolean(key, value);
    }

    @Implementation
    protected SharedPreferences.Editor remove(String key) {
        removeValueForKey(key);
        return self();
    }

    @Implementation
    protected SharedPreferences.Editor clear() {
        clearAll();
        return self();
    }

    @Implementation
    protected boolean commit() {
        return true;
    }

    @Implementation
    protected void apply() {
    }

    @Implementation
    protected boolean contains(String key) {
        return containsKey(key);
    }

    @Implementation
    protected SharedPreferences.Editor edit() {
        return self();
    }

    private MMKV self() {
        return realMMKV;
    }

    @Override
    public String toString() {
        return "ShadowMMKV[" + mmapId + "=" + Arrays.toString(allKeys()) + "]";
    }
}

package app.activity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;

@Metadata(d1 = "\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\t\u001a\u00020\nH\u0007J#\u0010\u000b\u001a\u0002H\f\"\u0004\b\0\u0010\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u000f\u001a\u0002H\fH\u0007\u00a2\u0006\u0002\u0010\u0010J#\u0010\u0011\u001a\u00020\n\"\u0004\b\0\u0010\f2\u0006\u0010\r\u001a\u00020\u000e2\u0006\u0010\u0012\u001a\u0002H\fH\u0007\u00a2\u0006\u0002\u0010\u0013J\u0010\u0010\u0014\u001a\u00020\n2\u0006\u0010\r\u001a\u00020\u000eH\u0007R\u001a\u0010\u0003\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\b\u00a8\u0006\u0015", d2 = {"Lcom/company/common/helper/MMKVHelper;", "", "()V", "myMMKV", "Lcom/tencent/mmkv/MMKV;", "getMyMMKV", "()Lcom/tencent/mmkv/MMKV;", "setMyMMKV", "(Lcom/tencent/mmkv/MMKV;)V", "clearAllMMKVValue", "", "getMMKVValue", "T", "key", "", "defaultVal", "(Ljava/lang/String;Ljava/lang/Object;)Ljava/lang/Object;", "putMMKVValue", "value", "(Ljava/lang/String;Ljava/lang/Object;)V", "removeMMKVValue", "app_release"}, mv = {1, 5, 1}, xi = 48)
public final class MmkvStore {
    public static final MmkvStore INSTANCE = null;

    // Shared default MMKV instance.
    public static MMKV store;

    static {
        MMKV mmkv = MMKV.defaultMMKV();
        Intrinsics.checkNotNullExpressionValue(mmkv, "defaultMMKV()");
        store = mmkv;
    }

    /** Stores [value] under [key] (Boolean, Integer, Long, Float, Double, String; anything else as its text). */
    public static <T> void put(String key, T value) {
        if (value instanceof Boolean) {
            store.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            store.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            store.encode(key, (Long) value);
        } else if (value instanceof Float) {
            store.encode(key, (Float) value);
        } else if (value instanceof Double) {
            store.encode(key, (Double) value);
        } else {
            store.encode(key, value == null ? null : value.toString());
        }
    }

    /** The value under [key], read as the type of [defaultVal]; [defaultVal] when there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultVal) {
        if (!store.containsKey(key)) {
            return defaultVal;
        }
        Object value;
        if (defaultVal instanceof Boolean) {
            value = store.decodeBool(key, (Boolean) defaultVal);
        } else if (defaultVal instanceof Integer) {
            value = store.decodeInt(key, (Integer) defaultVal);
        } else if (defaultVal instanceof Long) {
            value = store.decodeLong(key, (Long) defaultVal);
        } else if (defaultVal instanceof Float) {
            value = store.decodeFloat(key, (Float) defaultVal);
        } else if (defaultVal instanceof Double) {
            value = store.decodeDouble(key, (Double) defaultVal);
        } else {
            value = store.decodeString(key, (String) defaultVal);
        }
        return (T) value;
    }

    public static void remove(String key) {
        store.removeValueForKey(key);
    }

    public static void clear() {
        store.clearAll();
    }
}

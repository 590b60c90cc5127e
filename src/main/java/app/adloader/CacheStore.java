/*
 * Static access to the default MMKV store. The store is opened and startTimeMillis is stamped
 * once, when the class is initialized. The getters turn a missing key into an empty string, and
 * other classes write through store directly. INSTANCE is null, so only the static members are
 * usable.
 */
package app.adloader;

import com.tencent.mmkv.MMKV;

public final class CacheStore {
    public static final CacheStore INSTANCE = null;

    public static int counter;

    public static final MMKV store;

    public static long startTimeMillis;

    static {
        MMKV mmkv = MMKV.defaultMMKV();
        store = mmkv;
        // This is the class initialization time, not a per-call value. The code shown never
        // updates it.
        startTimeMillis = System.currentTimeMillis();
    }

    public static final String getAvionic() {
        String value = store.decodeString("avionic");
        // A missing key and a stored empty string both return "", so callers cannot tell them
        // apart.
        if (value == null) {
            return "";
        }
        return value;
    }

    public static final String getCountryIp() {
        String value = store.decodeString("countryIp");
        if (value == null) {
            return "";
        }
        return value;
    }

    public static final String getKang() {
        String value = store.decodeString("kang");
        if (value == null) {
            return "";
        }
        return value;
    }
}

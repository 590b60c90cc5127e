// Stand-in for the Facebook SDK's crash shield (obfuscated w3, not served by Maven Central). A
// stand-in: handleThrowable logs the failure and marks the object, which then counts as crashing.
package w3;

import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class CrashShield {
    private static final Map<Object, Boolean> crashing = Collections.synchronizedMap(new WeakHashMap<>());

    private CrashShield() {
    }

    public static boolean isObjectCrashing(Object o) {
        return crashing.containsKey(o);
    }

    public static void handleThrowable(Throwable e, Object o) {
        crashing.put(o, Boolean.TRUE);
        Log.w("CrashShield", "Failure in " + o, e);
    }
}

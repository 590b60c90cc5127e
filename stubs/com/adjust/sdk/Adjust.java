// Stand-in for the Adjust SDK's Adjust (not served by Maven Central). A stand-in without network:
// onCreate reports an "Organic" attribution to the config's listener on the main thread;
// onPause/onResume and session callback parameters are only held.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Adjust {
    private static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    private static AdjustConfig config;
    private static boolean paused = true;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        final OnAttributionChangedListener listener = adjustConfig.onAttributionChangedListener;
        if (listener != null) {
            final AdjustAttribution attribution = new AdjustAttribution("Organic");
            new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(attribution));
        }
    }

    public static synchronized void onResume() {
        paused = false;
    }

    public static synchronized void onPause() {
        paused = true;
    }

    public static synchronized void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }
}

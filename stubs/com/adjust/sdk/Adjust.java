// Stand-in for the Adjust SDK's Adjust (not served by Maven Central). A stand-in without network:
// onCreate reports an "Organic" attribution to the config's listener on the main thread;
// onPause/onResume and session callback parameters do nothing.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

public final class Adjust {
    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        final OnAttributionChangedListener listener = adjustConfig.onAttributionChangedListener;
        if (listener != null) {
            // Always reports Organic, with no server call; the real SDK reports what its backend
            // attributes.
            final AdjustAttribution attribution = new AdjustAttribution("Organic");
            new Handler(Looper.getMainLooper()).post(() -> listener.onAttributionChanged(attribution));
        }
    }

    public static synchronized void onResume() {
    }

    public static synchronized void onPause() {
    }

    public static synchronized void addSessionCallbackParameter(String key, String value) {
    }
}

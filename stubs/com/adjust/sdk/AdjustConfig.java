// Stand-in for the Adjust SDK's AdjustConfig (not served by Maven Central). A stand-in: it holds the
// attribution listener; with no network, the app token and environment change nothing.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    OnAttributionChangedListener onAttributionChangedListener;

    /**
     * Ignores its arguments; the SDK's config keeps and checks them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }
}

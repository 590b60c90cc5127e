// Stand-in for Google Mobile Ads' MobileAds (not served by Maven Central). A stand-in: there is no
// network and no SDK; initialize and setRequestConfiguration only hold what they are given.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static Context context;
    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static synchronized void initialize(Context context) {
        MobileAds.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        MobileAds.requestConfiguration = requestConfiguration;
    }
}

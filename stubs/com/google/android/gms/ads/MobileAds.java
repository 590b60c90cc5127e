// Stand-in for Google Mobile Ads' MobileAds (not served by Maven Central). A plain stand-in: there is
// no network and no SDK to set up, so initialize and setRequestConfiguration do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Empty here; the SDK's call starts its initialization.
     */
    public static void initialize(Context context) {
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}

// Stand-in for Google Mobile Ads' app-open load callback wrapper (obfuscated n6.ng, not served by
// Maven Central). A stand-in: a = the app's callback.
package n6;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ng {
    public final AppOpenAd.a_3 a;

    public ng(AppOpenAd.a_3 callback, String adUnitId) {
        this.a = callback;
    }
}

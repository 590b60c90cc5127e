// Stand-in for Google Mobile Ads' native ad loader (obfuscated n6.lo, not served by Maven Central).
// A stand-in: H1(request) answers on the main thread with a placeholder NativeAd made from the ad
// unit id, or with a load error when the id ends in "fail".
package n6;

import com.google.android.gms.ads.nativead.NativeAd;

import j5.k_2;
import r5.r0_2;

public final class lo {
    private final mo settings;

    public lo(mo settings) {
        this.settings = settings;
    }

    public void H1(final eo request) {
        final mo s = settings;
        if (s.callbacks == null || s.adUnitId == null) {
            r0_2.k("The ad loader has no ad unit; the load is dropped.", null);
            return;
        }
        s.callbacks.execute(() -> {
            k_2 error = vl.f.loadError(s.adUnitId);
            if (error != null) {
                if (s.adListener != null) {
                    s.adListener.onAdFailedToLoad(error);
                }
                return;
            }
            NativeAd ad = new NativeAd(s.adUnitId, s.adListener, lo.class.getName());
            if (s.nativeAdListener != null) {
                s.nativeAdListener.onNativeAdLoaded(ad);
            }
        });
    }
}

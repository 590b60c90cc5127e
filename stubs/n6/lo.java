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
        if (settings.callbacks == null || settings.adUnitId == null) {
            r0_2.k("The ad loader has no ad unit; the load is dropped.", null);
            return;
        }
        settings.callbacks.execute(() -> {
            k_2 error = vl.f.loadError(settings.adUnitId);
            if (error != null) {
                if (settings.adListener != null) {
                    settings.adListener.onAdFailedToLoad(error);
                }
                return;
            }
            // The request is ignored, and the ad is built locally from the ad unit id, while the
            // SDK asks its ad server for one.
            NativeAd ad = new NativeAd(settings.adUnitId, settings.adListener, lo.class.getName());
            if (settings.nativeAdListener != null) {
                settings.nativeAdListener.onNativeAdLoaded(ad);
            }
        });
    }
}

// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (obfuscated n6.uz, not served by
// Maven Central). A stand-in: hands a loaded ad to the app's listener.
package n6;

import com.google.android.gms.ads.nativead.NativeAd;

public final class uz {
    private final NativeAd.c_2 listener;

    public uz(NativeAd.c_2 listener) {
        this.listener = listener;
    }

    public void onNativeAdLoaded(NativeAd ad) {
        listener.onNativeAdLoaded(ad);
    }
}

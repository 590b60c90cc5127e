// Stand-in for Google Mobile Ads' app-open ad manager (obfuscated n6.pm, not served by Maven
// Central). A stand-in: j4 = orientation (nothing to set on a placeholder), C2 = load callback, o1(request) answers on the main thread
// with a placeholder AppOpenAd, or a load error when the ad unit id ends in "fail".
package n6;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.Executor;

import j5.k_2;
import r5.r0_2;

public final class pm {
    private final Executor callbacks;
    private final String adUnitId;
    private ng loadCallback;

    pm(Executor callbacks, String adUnitId) {
        this.callbacks = callbacks;
        this.adUnitId = adUnitId;
    }

    public void j4(il orientation) {
    }

    public void C2(ng loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void o1(eo request) {
        final ng cb = loadCallback;
        if (cb == null) {
            r0_2.k("The app-open ad has no load callback; the load is dropped.", null);
            return;
        }
        callbacks.execute(() -> {
            k_2 error = vl.f.loadError(adUnitId);
            if (error != null) {
                cb.a.a(error);
            } else {
                // The request is ignored, and the ad is built locally without any network call,
                // while the SDK asks its ad server for one.
                cb.a.b(new AppOpenAd(new ResponseInfo(pm.class.getName())));
            }
        });
    }
}

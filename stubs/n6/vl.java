// Stand-in for Google Mobile Ads' client entry point (obfuscated n6.vl, reached as vl.f.b; not
// served by Maven Central). A stand-in without network: b delivers every load and show callback on
// the main thread; an ad unit id that ends in "fail" answers a load error.
package n6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import j5.AdCallbackBase;
import j5.AdValue;
import j5.k_2;
import j5.m_2;

public final class vl {
    public static final vl f = new vl();

    /** Runs each callback on the main thread, after the current message. */
    public final Executor b = command -> new Handler(Looper.getMainLooper()).post(command);

    private vl() {
    }

    /** The error a load of this ad unit answers, or null when the load succeeds. */
    public k_2 loadError(String adUnitId) {
        if (adUnitId != null && adUnitId.endsWith("fail")) {
            return new k_2("No ad to show for ad unit " + adUnitId + ".");
        }
        return null;
    }

    /** The value an impression of a placeholder ad earns: nothing, as no network serves it. */
    public AdValue impressionValue() {
        return new AdValue(0, "USD", 0L);
    }

    /** Shows a full-screen placeholder ad: shown (and its paid event), then dismissed. */
    public void showFullScreen(final AdCallbackBase callback, final m_2 paidListener) {
        b.execute(() -> {
            if (callback != null) {
                callback.onAdShown();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(impressionValue());
            }
            b.execute(() -> {
                if (callback != null) {
                    callback.onAdDismissed();
                }
            });
        });
    }
}

// Stand-in for Google Mobile Ads' InterstitialAd (not served by Maven Central). A stand-in: b(...)
// loads a placeholder interstitial (answered on the main thread; an ad unit id that ends in "fail"
// answers a load error); show(activity) reports shown, then dismissed, through the full-screen
// callback; e(listener) sets its paid event listener.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.ResponseInfo;

import j5.AdCallbackBase;
import j5.e_2;
import j5.k_2;
import j5.m_2;
import n6.vl;

public final class InterstitialAd {
    private final ResponseInfo responseInfo;
    private AdCallbackBase fullScreenContentCallback;
    private m_2 paidEventListener;

    public InterstitialAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public static void b(Context context, final String adUnitId, e_2 request, final s5.b_2 loadCallback) {
        // No request leaves the device; the SDK fetches ads from its servers.
        vl.f.b.execute(() -> {
            k_2 error = vl.f.loadError(adUnitId);
            if (error != null) {
                loadCallback.a(error);
            } else {
                loadCallback.b(new InterstitialAd(new ResponseInfo(InterstitialAd.class.getName())));
            }
        });
    }

    public void setFullScreenContentCallback(AdCallbackBase callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * The activity is ignored; the SDK shows the ad over it.
     */
    public void show(Activity activity) {
        vl.f.showFullScreen(fullScreenContentCallback, paidEventListener);
    }

    public void e(m_2 listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}

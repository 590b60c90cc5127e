// Stand-in for Google Mobile Ads' AppOpenAd (not served by Maven Central). A stand-in: a placeholder
// app-open ad; show(activity) reports shown, then dismissed, on the main thread through the
// full-screen callback. a_3 is its load callback, c(listener) sets its paid event listener.
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.ResponseInfo;

import j5.AdCallbackBase;
import j5.k_2;
import j5.m_2;
import n6.vl;

public final class AppOpenAd {
    private final ResponseInfo responseInfo;
    private AdCallbackBase fullScreenContentCallback;
    private m_2 paidEventListener;

    public AppOpenAd(ResponseInfo responseInfo) {
        this.responseInfo = responseInfo;
    }

    public void setFullScreenContentCallback(AdCallbackBase callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * The activity is ignored and nothing is drawn; the SDK opens the ad over that activity.
     */
    public void show(Activity activity) {
        vl.f.showFullScreen(fullScreenContentCallback, paidEventListener);
    }

    public void c(m_2 listener) {
        this.paidEventListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /** The load callback of an app-open ad: b(ad) = loaded (an AppOpenAd), a(error) = failed. */
    public abstract static class a_3 {

        public a_3() {
        }

        public void b(Object ad) {
        }

        public void a(k_2 error) {
        }
    }
}

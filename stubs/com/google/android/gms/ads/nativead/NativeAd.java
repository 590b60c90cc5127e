// Stand-in for Google Mobile Ads' NativeAd (not served by Maven Central). A stand-in: a placeholder
// native ad whose headline, body and call to action are made from its ad unit id, with a coloured
// icon and media image. A NativeAdView it is set on records one impression (ad listener, then paid
// event, on the main thread); a click on a registered asset view reports a click. c_2 is the
// native-ad-loaded listener.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.ResponseInfo;

import j5.m_2;
import n6.NativeAdImageImpl;
import n6.uk;
import n6.vl;

public final class NativeAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private uk adListener;
    private m_2 paidEventListener;
    private NativeAdImageImpl icon;
    private MediaContent mediaContent;
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(String adUnitId, uk adListener, String servedBy) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.responseInfo = new ResponseInfo(servedBy);
        // One colour per ad unit, fully opaque.
        int color = Color.HSVToColor(new float[]{(adUnitId.hashCode() & 0x7fffffff) % 360, 0.6f, 0.85f});
        // The icon and the media are a flat colour drawable in this stub, while the SDK's icon and
        // media come from the served ad.
        this.icon = new NativeAdImageImpl(new ColorDrawable(color));
        this.mediaContent = new MediaContent(new ColorDrawable(color));
    }

    /** The last part of the ad unit id ("ca-app-pub-0/0000000002" gives "0000000002"). */
    private String unitName() {
        int slash = adUnitId.lastIndexOf('/');
        return slash >= 0 ? adUnitId.substring(slash + 1) : adUnitId;
    }

    public String getHeadline() {
        // In this stub the headline, body and call to action are fixed text built from the ad unit
        // id, while the SDK returns the served ad's own assets.
        return "Ad " + unitName();
    }

    public String getBody() {
        return "Placeholder ad for ad unit " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAdImageImpl getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(m_2 listener) {
        this.paidEventListener = listener;
    }

    /** Drops the ad's listeners and images; a destroyed ad reports nothing more. */
    public void destroy() {
        destroyed = true;
        adListener = null;
        paidEventListener = null;
        icon = null;
        mediaContent = null;
    }

    /** Called by NativeAdView.setNativeAd: the first call reports an impression and its value. */
    void recordImpression() {
        if (destroyed || impressionRecorded) {
            return;
        }
        impressionRecorded = true;
        vl.f.b.execute(() -> {
            if (adListener != null) {
                adListener.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(vl.f.impressionValue());
            }
        });
    }

    /** Called when a registered asset view is clicked. */
    void reportClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdClicked();
        }
    }

    /** Gets each loaded native ad. */
    public interface c_2 {
        void onNativeAdLoaded(NativeAd ad);
    }
}

// Stand-in for Google Mobile Ads' NativeAdView (not served by Maven Central). A stand-in: a
// FrameLayout (inflatable from XML) that holds the asset views it is given; setNativeAd makes them
// report clicks to the ad and records the ad's impression.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View iconView;
    private View headlineView;
    private View bodyView;
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public void setNativeAd(final NativeAd ad) {
        OnClickListener click = v -> ad.reportClick();
        for (View asset : new View[]{mediaView, iconView, headlineView, bodyView, callToActionView}) {
            if (asset != null) {
                asset.setOnClickListener(click);
            }
        }
        // This stub records the impression as soon as the ad is set, whether or not the view is on
        // screen, while the SDK waits until the ad view is shown.
        ad.recordImpression();
    }
}

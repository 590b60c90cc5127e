// Stand-in for Google Mobile Ads' MediaContent (not served by Maven Central). A stand-in: the media
// of a placeholder native ad is one image.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public final class MediaContent {
    private final Drawable mainImage;

    public MediaContent(Drawable mainImage) {
        this.mainImage = mainImage;
    }

    public Drawable getMainImage() {
        return mainImage;
    }
}

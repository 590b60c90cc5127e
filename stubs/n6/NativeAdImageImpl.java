// Stand-in for Google Mobile Ads' native ad image (obfuscated n6, not served by Maven Central). A
// stand-in: the image of a placeholder native ad is a drawable.
package n6;

import android.graphics.drawable.Drawable;

public final class NativeAdImageImpl {
    private final Drawable drawable;

    public NativeAdImageImpl(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}

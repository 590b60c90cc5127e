// Stand-in for Google Mobile Ads' native ad loader settings (obfuscated n6.mo, not served by Maven
// Central). A stand-in: what lm collects and lo loads with; the empty one (no ad unit) loads nothing.
package n6;

import java.util.concurrent.Executor;

public final class mo {
    final Executor callbacks;
    final String adUnitId;
    uz nativeAdListener;
    uk adListener;

    public mo() {
        this(null, null);
    }

    mo(Executor callbacks, String adUnitId) {
        this.callbacks = callbacks;
        this.adUnitId = adUnitId;
    }
}

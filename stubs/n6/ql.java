// Stand-in for Google Mobile Ads' native ad loader builder call (obfuscated n6.ql, not served by
// Maven Central). A stand-in: d(context, ...) makes the builder (lm) for its ad unit.
package n6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ql {
    private final Executor callbacks;
    private final String adUnitId;

    public ql(Executor callbacks, Context context, String adUnitId, kx adapterCreator) {
        this.callbacks = callbacks;
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean unused) {
        return new lm(new mo(callbacks, adUnitId));
    }
}

// Stand-in for Google Mobile Ads' app-open ad manager call (obfuscated n6.nl, not served by Maven
// Central). A stand-in: d(context, ...) makes the manager (pm) for its ad unit.
package n6;

import android.content.Context;

import java.util.concurrent.Executor;

public final class nl {
    private final Executor callbacks;
    private final String adUnitId;

    public nl(Executor callbacks, Context context, dl adSize, String adUnitId, kx adapterCreator, int format) {
        this.callbacks = callbacks;
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean unused) {
        return new pm(callbacks, adUnitId);
    }
}

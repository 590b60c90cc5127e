// Stand-in for Google Mobile Ads' client logger (obfuscated r5.r0_2, not served by Maven Central).
// A stand-in: k and l log a warning, h an error, through Timber.
package r5;

import timber.log.Timber;

public final class r0_2 {
    private static final String TAG = "Ads";

    private r0_2() {
    }

    public static void k(String message, Throwable error) {
        Timber.tag(TAG).w(error, message);
    }

    public static void h(String message, Throwable error) {
        Timber.tag(TAG).e(error, message);
    }

    public static void l(String message, Throwable error) {
        Timber.tag(TAG).w(error, message);
    }
}

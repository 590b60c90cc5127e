// Stand-in for the holder of the shared FirebaseAnalytics instance (firebase-analytics-ktx, not
// served by Maven Central). A stand-in: instance is created once under LOCK by its caller.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public static volatile FirebaseAnalytics instance;
    public static final Object LOCK = new Object();

    private AnalyticsHolder() {
    }
}

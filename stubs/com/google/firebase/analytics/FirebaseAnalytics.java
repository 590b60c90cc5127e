// Stand-in for Firebase's FirebaseAnalytics (not served by Maven Central). A stand-in: logEvent logs
// the event through Timber and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import timber.log.Timber;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // This stub only logs the event locally, while Firebase Analytics records and uploads it.
        Timber.tag("FirebaseAnalytics").i("event %s %s", name, params);
    }
}

// Stand-in for Firebase's FirebaseApp (not served by Maven Central). A stand-in: initializeApp holds
// the application context as the default app; getInstance before that throws, as Firebase does.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // Each call replaces the default app in this stub, while Firebase returns the existing
        // default app.
        defaultApp = new FirebaseApp(app != null ? app : context);
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("initializeApp has not run in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}

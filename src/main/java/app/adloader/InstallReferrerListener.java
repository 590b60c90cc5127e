/*
 * Reads the install referrer once the referrer service connects and saves a non-empty value in
 * CacheStore under installReferrer, where AnalyticsTracker reads it. An empty referrer or a lost
 * service connection starts a fresh client with a new listener. That happens only while
 * AnalyticsTracker.referrerRetryCount is above zero, and each retry decrements it.
 */
package app.adloader;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.ResultKt;

public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final Context context;

    public InstallReferrerListener(InstallReferrerClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerClient client = this.client;
        Context context = this.context;
        try {
            // Response code 0 is the library's OK result. Any other code skips reading and just
            // ends the connection.
            if (responseCode == 0) {
                ReferrerDetails referrerDetails = client.getInstallReferrer();
                if (referrerDetails != null) {
                    // The details are reported before the empty check, so each successful read
                    // reports once, even when the referrer is empty.
                    AnalyticsLogger.INSTANCE.reportReferrer(referrerDetails);
                    String referrer = referrerDetails.getInstallReferrer();
                    if (referrer.length() > 0) {
                        CacheStore cacheStore = CacheStore.INSTANCE;
                        CacheStore.store.encode("installReferrer", referrer);
                    } else {
                        int retries = AnalyticsTracker.referrerRetryCount;
                        // The budget is shared with the disconnect path, so retries from both
                        // causes together stop at zero. At zero an empty referrer is left unsaved.
                        if (retries != 0) {
                            AnalyticsTracker.referrerRetryCount = retries - 1;
                            InstallReferrerClient retryClient = InstallReferrerClient.newBuilder(context).build();
                            retryClient.startConnection(new InstallReferrerListener(retryClient, context));
                        }
                    }
                }
            }
            // The connection is ended on every path that does not throw, including the retry path.
            // If getInstallReferrer throws, the catch below ends it.
            client.endConnection();
        } catch (Throwable th) {
            client.endConnection();
            ResultKt.createFailure(th);
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        Context context = this.context;
        int retries = AnalyticsTracker.referrerRetryCount;
        if (retries != 0) {
            AnalyticsTracker.referrerRetryCount = retries - 1;
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerListener(client, context));
        }
    }
}

// Stand-in for the Facebook SDK's app events logger (obfuscated e3, not served by Maven Central). A
// stand-in: logPurchase only logs.
package e3;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public final class EventLogger {
    public static final String TAG = "EventLogger";

    public EventLogger(Context context, String applicationId, Object accessToken) {
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters, boolean implicitlyLogged) {
        // This stub only writes to logcat, while the Facebook SDK logs a purchase app event.
        Log.i(TAG, "purchase " + amount + " " + currency + " " + parameters + (implicitlyLogged ? " (implicit)" : ""));
    }
}

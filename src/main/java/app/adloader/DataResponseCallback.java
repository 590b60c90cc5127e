/*
 * Handles an OkHttp config request. Either outcome sets AnalyticsLogger.finished. For an HTTP 200
 * response with a non-empty body, it decodes the payload, and if the inner JSON "code" is 200 it
 * logs two analytics events, saves the "data" object under "daD" in CacheStore and passes it to
 * AnalyticsLogger.applyServerData. Transport failures, other statuses, empty bodies and
 * undecodable payloads store nothing.
 */
package app.adloader;

import android.os.Bundle;
import android.util.Base64;

import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DataResponseCallback implements Callback {
    public final long startTime;

    public DataResponseCallback(long j) {
        this.startTime = j;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        // finished is set on failure too, so it means only that the call ended, not that data
        // arrived.
        AnalyticsLogger.finished = true;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        boolean z;
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        // Set before the status check, so any response, including a non-200 one, also marks the
        // call finished.
        AnalyticsLogger.finished = true;
        if (response.code() == 200) {
            ResponseBody responseBody = response.body();
            // string() reads the whole body in one go. A null body returns early.
            String string = responseBody == null ? null : responseBody.string();
            if (string == null) {
                return;
            }
            if (string.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                long j = this.startTime;
                try {
                    // Payload: reversed Base64 JSON followed by a 40-character suffix.
                    String substring = string.substring(0, string.length() - 40);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    StringBuilder reverse = new StringBuilder((CharSequence) substring).reverse();
                    Intrinsics.checkNotNullExpressionValue(reverse, "StringBuilder(this).reverse()");
                    // Flag 0 is Base64.DEFAULT.
                    byte[] decoded = Base64.decode(reverse.toString(), 0);
                    Intrinsics.checkNotNullExpressionValue(decoded, "decode(data.substring(0,\u2026versed(), Base64.DEFAULT)");
                    JSONObject jSONObject = new JSONObject(new String(decoded, Charsets.UTF_8));
                    // optInt returns 0 when "code" is missing or not numeric, so such a payload
                    // stores nothing and logs nothing.
                    if (jSONObject.optInt("code") == 200) {
                        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                        AnalyticsTracker.logEvent$default(analyticsTracker, "dai_tfc", null, 2);
                        Bundle bundle = new Bundle();
                        // Elapsed whole seconds since startTime, truncated by integer division.
                        // For example, 2500 ms gives "2".
                        bundle.putString("time", String.valueOf((System.currentTimeMillis() - j) / 1000));
                        analyticsTracker.logEvent("dai_esz", bundle);
                        CacheStore cacheStore = CacheStore.INSTANCE;
                        String string2 = jSONObject.getJSONObject("data").toString();
                        Intrinsics.checkNotNullExpressionValue(string2, "jsonObject.getJSONObject(\"data\").toString()");
                        // getJSONObject throws if "data" is missing or not an object. In that case
                        // nothing is stored, but the two events above have already been logged.
                        CacheStore.store.encode("daD", string2);
                        JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                        Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObject.getJSONObject(\"data\")");
                        // The data is cached before it is applied, so an exception in
                        // applyServerData still leaves the stored copy.
                        analyticsLogger.applyServerData(jSONObject2);
                    }
                } catch (Throwable th) {
                    // Any decode or JSON error goes to ResultKt.createFailure, and nothing is stored.
                    ResultKt.createFailure(th);
                }
            }
        }
    }
}

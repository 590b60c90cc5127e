package app.adloader;

import com.tencent.mmkv.MMKV;

import errors.ErrorLogger;

import http.HttpBody;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Saves the country and IP from a JSON response into MMKV storage.
 */
public final class CountryLookupCallback implements HttpCallback {
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        try {
            HttpBody body = response.body;
            String text;
            if (body == null || (text = body.readText()) == null) {
                text = "";
            }
            // An empty or missing body leaves the stored values as they were. A missing key stores
            // "", which replaces the earlier value. Parse errors are only logged.
            if (text.length() > 0) {
                JSONObject jsonObject = new JSONObject(text);
                CacheStore cacheStore = CacheStore.INSTANCE;
                String country = jsonObject.optString("country", "");
                MMKV storage = CacheStore.storage;
                storage.encode("countryCode", country);
                String ip = jsonObject.optString("ip", "");
                storage.encode("countryIp", ip);
            }
        } catch (Throwable th) {
            ErrorLogger.capture(th);
        }
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        // failures are ignored
    }
}

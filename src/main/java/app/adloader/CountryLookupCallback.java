/*
 * Stores the country code and IP from a lookup response in CacheStore's MMKV under countryCode and
 * countryIp; failed requests change nothing.
 */
package app.adloader;

import com.tencent.mmkv.MMKV;

import kotlin.ResultKt;

import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public final class CountryLookupCallback implements Callback {
    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String text;
            if (body == null || (text = body.string()) == null) {
                text = "";
            }
            // An empty or missing body stores nothing, and missing fields store empty strings.
            // Malformed JSON is caught, which leaves earlier values in place.
            if (text.length() > 0) {
                JSONObject jsonObject = new JSONObject(text);
                CacheStore cacheStore = CacheStore.INSTANCE;
                String country = jsonObject.optString("country", "");
                MMKV storage = CacheStore.store;
                storage.encode("countryCode", country);
                String ip = jsonObject.optString("ip", "");
                storage.encode("countryIp", ip);
            }
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // failures are ignored
    }
}

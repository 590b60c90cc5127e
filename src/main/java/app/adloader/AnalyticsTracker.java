/*
 * Sends named events with their bundle parameters to Firebase Analytics and, as a JSON object, to
 * AnalyticsLogger. It also decides from the stored install referrer whether an install came from a
 * paid source. Those referrer checks read per-source switches from ConnectionHelper.coachFlags,
 * which loadDailyConfig fills, so until then every switch reads as off. parseProfiles turns a JSON
 * array into LoadSpecific entries ordered by number, highest first.
 */
package app.adloader;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import analytics.AnalyticsHolder;

import beans.LoadSpecific;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsTracker {

    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();
    /**
     * Shared retry budget for InstallReferrerListener. Its setup and disconnect paths both
     * decrement it and stop reconnecting at zero, so starting from 3 allows at most three extra
     * connections.
     */
    public static int referrerRetryCount = 3;

    public static void logEvent(String key, Bundle bundle) {
        try {
            DailyUtilKt.log("fbEvent  " + key + "    " + bundle, null, 1);
            // Creates the shared FirebaseAnalytics instance lazily, checked twice around the lock.
            // It needs the default FirebaseApp to exist, and getInstance throws otherwise.
            if (AnalyticsHolder.instance == null) {
                synchronized (AnalyticsHolder.LOCK) {
                    if (AnalyticsHolder.instance == null) {
                        AnalyticsHolder.instance = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
                    }
                }
            }
            FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.instance;
            firebaseAnalytics.logEvent(key, bundle);
            AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
            // The JSON event carries the name under nostrand and the parameters under a key equal
            // to the name. For example, logEvent("open", {slot="a"}) adds "nostrand":"open" and
            // "open":{"slot":"a"}; an empty bundle adds no nested object.
            JSONObject jsonEvent = analyticsLogger.createEventJson();
            jsonEvent.put("nostrand", key);
            if (!bundle.keySet().isEmpty()) {
                JSONObject jsonParams = new JSONObject();
                Set<String> keys = bundle.keySet();
                for (String name : keys) {
                    jsonParams.put(name, bundle.get(name));
                }
                jsonEvent.put(key, jsonParams);
            }
            String string = jsonEvent.toString();
            analyticsLogger.send(string, UnitSupplier.INSTANCE);
        } catch (Throwable undeclared) {
            // Checked exceptions such as JSONException leave logEvent undeclared through
            // sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    public final boolean isAdReferral() {
        CacheStore cacheStore = CacheStore.INSTANCE;
        String referrer = CacheStore.store.decodeString("installReferrer");
        if (referrer == null) {
            referrer = "";
        }
        // True when isFacebookReferral passes, or when a switch from 1 to 6 is on and the referrer
        // contains that switch's substring, or when getKang is non-empty and lacks organic in any
        // case. With every switch off, getKang "Organic" gives false and getKang "abc" gives true.
        return isFacebookReferral() || (isDailyCoachEnabled(1) && containsIgnoreCase(referrer, "gclid")) || ((isDailyCoachEnabled(2) && containsIgnoreCase(referrer, "not%20set")) || ((isDailyCoachEnabled(3) && containsIgnoreCase(referrer, "youtubeads")) || ((isDailyCoachEnabled(4) && containsIgnoreCase(referrer, "%7B%22")) || ((isDailyCoachEnabled(5) && containsIgnoreCase(referrer, "adjust")) || ((isDailyCoachEnabled(6) && containsIgnoreCase(referrer, "bytedance")) || (CacheStore.getKang().length() > 0 && !containsIgnoreCase(CacheStore.getKang(), "organic")))))));
    }

    public final boolean isFacebookReferral() {
        CacheStore cacheStore = CacheStore.INSTANCE;
        String referrer = CacheStore.store.decodeString("installReferrer");
        if (referrer == null) {
            referrer = "";
        }
        // Only switch 0 enables this check; with it off or not yet loaded, the result is false
        // whatever the referrer holds.
        if (isDailyCoachEnabled(0)) {
            return containsIgnoreCase(referrer, "fb4a") || containsIgnoreCase(referrer, "facebook");
        }
        return false;
    }

    public final boolean isDailyCoachEnabled(int i) {
        List<Boolean> flags = ConnectionHelper.coachFlags;
        // An index outside the loaded list counts as off, so an empty coachFlags makes every
        // switch false.
        Boolean flag = i >= 0 && i < flags.size() ? flags.get(i) : null;
        if (flag != null) {
            return flag.booleanValue();
        }
        return false;
    }

    public final List<LoadSpecific> parseProfiles(JSONArray array) throws JSONException {
        int length = array.length();
        ArrayList arrayList = new ArrayList();
        if (length > 0) {
            int i = 0;
            do {
                int next = i + 1;
                JSONObject jsonObject = array.getJSONObject(i);
                String firm = jsonObject.optString("firm");
                String brand = jsonObject.optString("brand");
                String model = jsonObject.optString("model");
                // Missing fields become empty strings and a missing number becomes 0. An element
                // that is not an object makes getJSONObject throw JSONException.
                arrayList.add(new LoadSpecific(firm, brand, model, jsonObject.optInt("number")));
                i = next;
            } while (i < length);
        }
        // Puts the highest number first, e.g. numbers 2, 9, 5 come out as 9, 5, 2.
        if (arrayList.size() > 1) {
            Collections.sort(arrayList, new DescendingNumberComparator());
        }
        return arrayList;
    }

    // Kotlin callers' logEvent(key): the bundle defaults to an empty one.
    public static void logEvent(String key) {
        logEvent(key, new Bundle());
    }

    // Java callers of the defaulted form pass the same arguments as logEvent$default.
    public static void logEvent(AnalyticsTracker analyticsTracker, String str, Bundle bundle, int i) {
        logEvent$default(analyticsTracker, str, bundle, i);
    }

    public static void logEvent$default(AnalyticsTracker analyticsTracker, String str, Bundle bundle, int i) {
        // When bit 2 of i is set, a new empty Bundle is passed. Otherwise the caller's bundle is.
        analyticsTracker.logEvent(str, (i & 2) != 0 ? new Bundle() : bundle);
    }

    // Case-insensitive substring check.
    private static boolean containsIgnoreCase(String text, String part) {
        // An empty part matches at start 0, because a zero-length region always matches. A part
        // longer than the text runs the loop zero times and returns false.
        for (int start = 0; start <= text.length() - part.length(); start++) {
            if (text.regionMatches(true, start, part, 0, part.length())) {
                return true;
            }
        }
        return false;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

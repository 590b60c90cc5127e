// Stand-in for Firebase Remote Config (not served by Maven Central). A stand-in without a server: it
// holds fetched and activated values (no defaults: "" for a missing key); fetch and activate complete through real
// gms Tasks. A fetch brings no new values: putFetchedValues puts some as if a fetch had brought them.
// a = A/B testing, b = the executor of its continuations, c = fetched store, d = activated store
// (the members RemoteConfigUpdater reads).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.FirebaseABTesting;

import app.ui.RemoteConfigUpdater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import q9.c_2;
import q9.d_2;
import q9.f_2;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final FirebaseABTesting a;
    public final Executor b;
    public final c_2 c;
    public final c_2 d;
    private final FirebaseApp app;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.a = new FirebaseABTesting();
        // Nothing here does I/O, so continuations run on the thread that completes a task.
        this.b = Runnable::run;
        this.c = new c_2(new f_2(app.getApplicationContext(), "frc_fetched.json"));
        this.d = new c_2(new f_2(app.getApplicationContext(), "frc_activated.json"));
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp current = FirebaseApp.getInstance();
        if (instance == null || instance.app != current) {
            instance = new FirebaseRemoteConfig(current);
        }
        return instance;
    }

    /** The activated value of key, else "". */
    public FirebaseRemoteConfigValue getValue(String key) {
        d_2 activated = d.b().getResult();
        if (activated != null && activated.configs.has(key)) {
            return new FirebaseRemoteConfigValue(activated.configs.optString(key));
        }
        return new FirebaseRemoteConfigValue("");
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    /**
     * No server: the fetch keeps what the fetched store holds. The activation's continuations are the
     * app's RemoteConfigUpdater (the program merged them into that class): then(Object) starts it,
     * c5.a_2 stores the container, then(Task) empties the fetched store and updates the experiments.
     */
    @SuppressWarnings("unchecked")
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult((Void) null).onSuccessTask(b, new RemoteConfigUpdater(this, 0));
    }

    /** Puts values into the fetched store, as a fetch from a server would. */
    public void putFetchedValues(Map<String, String> values) {
        c.d(new d_2(new JSONObject(values), System.currentTimeMillis(), new JSONArray()));
    }

    /** Each experiment object as a map of its keys to their string values. */
    public static List<Map<String, String>> b(JSONArray experiments) throws JSONException {
        List<Map<String, String>> result = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, experiment.getString(k));
            }
            result.add(map);
        }
        return result;
    }
}

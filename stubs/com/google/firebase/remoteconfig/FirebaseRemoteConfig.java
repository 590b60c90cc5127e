// Stand-in for Firebase Remote Config (not served by Maven Central). A small replacement: it holds
// fetched and activated values (no defaults: "" for a missing key); fetch and activate complete through
// real gms Tasks. The remote-config server is a data file: a fetch reads the operator's values (one JSON
// object, key -> string value) from remote_config.json beside this file (relative to the working
// directory, the module root), or from the file that the system property "remoteconfig.file" names;
// no file, no values.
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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        // Continuations run directly on the thread that completes a task.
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
        // Only activated values are read. This stub keeps no defaults, so a missing key gives "",
        // while Firebase first looks in the values set with setDefaultsAsync.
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
     * The fetch puts the server's values into the fetched store. The activation's continuations are the
     * app's RemoteConfigUpdater (the program merged them into that class): then(Object) starts it,
     * c5.a_2 stores the container, then(Task) empties the fetched store and updates the experiments.
     */
    @SuppressWarnings("unchecked")
    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(b, new RemoteConfigUpdater(this, 0));
    }

    private Task<Void> fetch() {
        // Fetching reads a local JSON file on the calling thread instead of calling the Remote
        // Config server, and it ignores any minimum fetch interval. With no file, the fetch
        // succeeds and stores nothing.
        File server = new File(System.getProperty("remoteconfig.file", "stubs/com/google/firebase/remoteconfig/remote_config.json"));
        if (server.isFile()) {
            try {
                JSONObject values = new JSONObject(new String(Files.readAllBytes(server.toPath()), StandardCharsets.UTF_8));
                c.d(new d_2(values, System.currentTimeMillis(), new JSONArray()));
            } catch (IOException | JSONException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(null);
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

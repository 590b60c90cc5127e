package app.ui;

import android.util.Log;

import app.adloader.AdLoader;
import app.adloader.ConnectionHelper;

import com.torvavel.rapid.open.DailyApp;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import n6.qb_2;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Task callbacks for a remote config refresh: d starts the activation, g reports whether it
 * happened, and e applies the app config once it succeeds.
 */
public final class RemoteConfigUpdater implements b7.d_2, b7.h_2, b7.a_2 {
    public final p9.a_2 repository;

    @Override
    public b7.i_2 d(Object o) {
        p9.a_2 repository = this.repository;
        Void arg = (Void) o;
        b7.i_2<q9.d_2> fetchTask = repository.c.b();
        b7.i_2<q9.d_2> activateTask = repository.d.b();
        // Both tasks are handed to the continuation, which runs on repository.b.
        b7.i_2<Boolean> appActivateTask = b7.l_2.g(fetchTask, activateTask).i(repository.b, new c5.a_2(repository, fetchTask, activateTask));
        return appActivateTask;
    }

    @Override
    public void e(b7.i_2 task) {
        p9.a_2 repository = this.repository;
        DailyApp instance = DailyApp.instance;
        qb_2.e(repository, "$this_run");
        qb_2.e(task, "it");

        // The ad config is parsed before loadDailyConfig runs; a failed task leaves both
        // untouched.
        if (task.n()) {
            String adsParams = repository.a("da_a_content");
            AdLoader.parseConfig(adsParams);
            ConnectionHelper.instance.loadDailyConfig(repository);
        }
    }

    @Override
    public Object g(b7.i_2 activationTask) {
        p9.a_2 repository = this.repository;
        Objects.requireNonNull(repository);
        boolean changed;
        if (activationTask.n()) {
            q9.c_2 configBackend = repository.c;
            // Each store is reset under its own lock, so concurrent readers never see a
            // half-cleared state.
            synchronized (configBackend) {
                configBackend.c = b7.l_2.e(null);
            }
            q9.f_2 cacheDisk = configBackend.b;
            synchronized (cacheDisk) {
                cacheDisk.a.deleteFile(cacheDisk.b);
            }

            // A successful task can still carry a null result; that case is only logged.
            if (activationTask.k() != null) {
                JSONArray experimentsJson = ((q9.d_2) activationTask.k()).d;
                // Experiment parse or update failures are logged, not rethrown, so they never
                // change the result.
                if (repository.a != null) {
                    try {
                        List<Map<String, String>> experiments = p9.a_2.b(experimentsJson);
                        repository.a.c(experiments);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (g8.a_2 e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            // True for every successful task, even when the result was null or the experiments
            // could not be updated.
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    public RemoteConfigUpdater(p9.a_2 repository, int kind) {
        this.repository = repository;
    }
}

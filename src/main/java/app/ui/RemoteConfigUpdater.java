/*
 * Plays three roles in Firebase Remote Config's task chain; the constructor's kind argument is not
 * stored. As a SuccessContinuation it waits on two tasks from the repository and continues on its
 * executor. As a Continuation it turns an activation task into a changed flag while resetting
 * cached state. As an OnCompleteListener it feeds the activated ad and daily settings into the
 * app.
 */
package app.ui;

import android.util.Log;

import app.adloader.AdLoader;
import app.adloader.ConnectionHelper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torvavel.rapid.open.DailyApp;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

public final class RemoteConfigUpdater implements SuccessContinuation, Continuation, OnCompleteListener {
    public final FirebaseRemoteConfig repository;

    @Override
    public Task then(Object o) {
        FirebaseRemoteConfig repository = this.repository;
        Void arg = (Void) o;
        Task<q9.d_2> fetchTask = repository.c.b();
        Task<q9.d_2> activateTask = repository.d.b();
        // whenAllComplete completes even when either input fails, so the c5.a_2 continuation, run
        // on repository.b, receives both tasks and must inspect each one itself.
        Task<Boolean> appActivateTask = Tasks.whenAllComplete(fetchTask, activateTask).continueWithTask(repository.b, new c5.a_2(repository, fetchTask, activateTask));
        return appActivateTask;
    }

    @Override
    public void onComplete(Task task) {
        FirebaseRemoteConfig repository = this.repository;
        DailyApp instance = DailyApp.instance;
        Intrinsics.checkNotNullParameter(repository, "$this_run");
        Intrinsics.checkNotNullParameter(task, "it");

        // On a failed task neither config loader runs.
        if (task.isSuccessful()) {
            // The ad parameters arrive as the string value under key da_a_content and are handed
            // unparsed to AdLoader.
            String adsParams = repository.getString("da_a_content");
            AdLoader.parseConfig(adsParams);
            ConnectionHelper.INSTANCE.loadDailyConfig(repository);
        }
    }

    @Override
    public Object then(Task activationTask) {
        FirebaseRemoteConfig repository = this.repository;
        Objects.requireNonNull(repository);
        boolean changed;
        if (activationTask.isSuccessful()) {
            q9.c_2 configBackend = repository.c;
            // Only a successful activation clears state. Field c becomes an already completed null
            // task, and the file named by cacheDisk.b is deleted, each under a lock on its own
            // object.
            synchronized (configBackend) {
                configBackend.c = Tasks.forResult(null);
            }
            q9.f_2 cacheDisk = configBackend.b;
            synchronized (cacheDisk) {
                cacheDisk.a.deleteFile(cacheDisk.b);
            }

            if (activationTask.getResult() != null) {
                JSONArray experimentsJson = ((q9.d_2) activationTask.getResult()).d;
                // Experiments are forwarded only when repository.a exists; a parse or update error
                // is logged and the result stays true.
                if (repository.a != null) {
                    try {
                        List<Map<String, String>> experiments = FirebaseRemoteConfig.b(experimentsJson);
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
            changed = true;
        } else {
            changed = false;
        }
        return changed;
    }

    public RemoteConfigUpdater(FirebaseRemoteConfig repository, int kind) {
        this.repository = repository;
    }
}

// Stand-in for Firebase Remote Config's activate step (obfuscated c5.a_2, not served by Maven
// Central). A stand-in: once the fetched and activated reads complete, a fetched container not older
// than the activated one becomes the activated one (then the app's RemoteConfigUpdater.then(Task)); else false.
package c5;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.RemoteConfigUpdater;

import java.util.List;

import q9.d_2;

public final class a_2 implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final FirebaseRemoteConfig config;
    private final Task<d_2> fetchedTask;
    private final Task<d_2> activatedTask;

    public a_2(FirebaseRemoteConfig config, Task<d_2> fetchedTask, Task<d_2> activatedTask) {
        this.config = config;
        this.fetchedTask = fetchedTask;
        this.activatedTask = activatedTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> allComplete) {
        if (!fetchedTask.isSuccessful() || fetchedTask.getResult() == null) {
            return Tasks.forResult(false);
        }
        d_2 fetched = fetchedTask.getResult();
        d_2 activated = activatedTask.isSuccessful() ? activatedTask.getResult() : null;
        // A fetched container whose fetch time equals the activated one's is activated here,
        // whereas the library returns false for it.
        if (activated != null && fetched.fetchTime < activated.fetchTime) {
            return Tasks.forResult(false);
        }
        return config.d.d(fetched).continueWith(config.b, new RemoteConfigUpdater(config, 1));
    }
}

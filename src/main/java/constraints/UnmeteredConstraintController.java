/*
 * Decides, for WorkManager work that requires an unmetered network, whether the current network
 * state blocks it. Matching specs are handed to the base controller's tracking. A true result from
 * isConstrained makes the base class report them as not met.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.constraints.NetworkState;

/**
 *  Controller for \"unmetered\" network constraints.
 */
public class UnmeteredConstraintController
    extends ConstraintController<NetworkState> {

  public UnmeteredConstraintController(
      @NonNull Context context, @NonNull TaskExecutor taskExecutor) {
    super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
  }

  @Override
  public boolean matchesTask(@NonNull WorkSpec spec) {
    NetworkType type = spec.constraints.getRequiredNetworkType();
    // TEMPORARILY_UNMETERED work is matched only on API 30 and above; on lower levels this
    // controller does not track it.
    return type == NetworkType.UNMETERED
        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        && type == NetworkType.TEMPORARILY_UNMETERED);
  }

  @Override
  public boolean isConstrained(@NonNull NetworkState workConstraints) {
    // Example: connected on a metered network returns true, so the work waits. Disconnected also
    // returns true. Only connected and unmetered returns false.
    return !workConstraints.isConnected() || workConstraints.isMetered();
  }
}

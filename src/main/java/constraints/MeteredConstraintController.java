/*
 * Decides, for WorkManager work that requires a metered network, whether the current network state
 * blocks it. matchesTask selects the work specs that the base controller tracks. isConstrained
 * answers true when the work must wait; the base class then reports those ids as not met.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.constraints.NetworkState;

/**
 *  Controller for \"metered\" network constraints.
 */
public class MeteredConstraintController
    extends ConstraintController<NetworkState> {
  public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

  public MeteredConstraintController(
      @NonNull Context context, @NonNull TaskExecutor taskExecutor) {
    // Listens to the network-state tracker obtained from WorkManager's Trackers for this context.
    super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
  }

  @Override
  public boolean matchesTask(@NonNull WorkSpec workSpec) {
    return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
  }

  @Override
  public boolean isConstrained(@NonNull NetworkState workConstraints) {
    // Below API 26 the metered flag is not consulted, so any connected network lets the work run.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      Logger.get().debug(TAG,
          "Metered network constraint is not supported before API 26, only checking for connected state.");
      return !workConstraints.isConnected();
    }

    // Example: connected and metered gives false, so the constraint is met. Connected but
    // unmetered gives true, so the work waits.
    return !workConstraints.isConnected() || !workConstraints.isMetered();
  }
}

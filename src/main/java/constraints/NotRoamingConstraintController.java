/*
 * Decides, for WorkManager work that requires a network that is not roaming, whether the current
 * network state blocks it. Matching specs are tracked by the base controller. A true result from
 * isConstrained makes the base class report them as not met.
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
 *   Controller for \"not roaming\" network constraints.
 */
public class NotRoamingConstraintController
    extends ConstraintController<NetworkState> {
  public static final String TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr");

  public NotRoamingConstraintController(
      @NonNull Context context,
      @NonNull TaskExecutor taskExecutor) {
    // Uses the same network-state tracker source as the other network controllers.
    super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
  }

  @Override
  public boolean matchesTask(@NonNull WorkSpec workSpec) {
    return workSpec.constraints.getRequiredNetworkType() == NetworkType.NOT_ROAMING;
  }

  @Override
  public boolean isConstrained(@NonNull NetworkState workConstraints) {
    // Below API 24 roaming is not checked, so a connected roaming network still lets the work run.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      Logger.get().debug(TAG,
          "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
      return !workConstraints.isConnected();
    }

    // Example: connected while roaming makes isNotRoaming false, so this returns true and the work
    // waits. Connected and not roaming returns false.
    return !workConstraints.isConnected() || !workConstraints.isNotRoaming();
  }
}

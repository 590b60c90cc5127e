package constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import model.WorkSpec;
import taskexecutor.TaskExecutor;
import trackers.NetworkStateTracker;
import trackers.Trackers;
import workconstraints.NetworkState;

/**
 *  Controller for \"unmetered\" network constraints.
 */
public class UnmeteredConstraintController
    extends ConstraintController<NetworkState> {

  public UnmeteredConstraintController(
      @NonNull Context context, @NonNull TaskExecutor taskExecutor) {
    super((NetworkStateTracker) Trackers.getInstance(context, taskExecutor).networkStateTracker);
  }

  @Override
  public boolean matchesTask(@NonNull WorkSpec spec) {
    NetworkType type = spec.constraints.a;
    // TEMPORARILY_UNMETERED is accepted only on API 30 and up; below that such specs are not
    // tracked here.
    return type == NetworkType.UNMETERED
        || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        && type == NetworkType.TEMPORARILY_UNMETERED);
  }

  @Override
  public boolean isConstrained(@NonNull NetworkState workConstraints) {
    // There is no API check here; a disconnected or metered network blocks the spec.
    return !workConstraints.isConnected || workConstraints.isMetered;
  }
}

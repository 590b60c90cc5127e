package constraints;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.work.Logger;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;
import workconstraints.ConstraintsTracker;

/**
 *
 * @param <T> Type of Dependency/Data
 */

public abstract class ConstraintController<T> implements ConstraintListener<T> {

  /**
   * Holds the ids of work specs that match this controller and reports them to the owner each time
   * the tracked value changes.
   */
  public ConstraintTracker<T> tracker;
  public T value;
  public final List<String> matchedIds = new ArrayList<String>();
  public ControllerOwner owner;

  /**
   * Constructor for ConstraintController.
   *
   * @param tracker - DependencyTracker for T.
   */
  public ConstraintController(ConstraintTracker<T> tracker) {
    this.tracker = tracker;
  }

  /** @return {@code true} if {@link WorkSpec} matches the constraint */
  public abstract boolean matchesTask(@NonNull WorkSpec workSpec);

  /** @return {@code true} if the {@code value} matches the constraint */
  public abstract boolean isConstrained(@NonNull T value);

  /**
   * Rebuilds matchedIds from tasks. With no match the controller stops listening; otherwise it
   * joins the tracker's listeners.
   */
  public void trackTasks(@NonNull Iterable<WorkSpec> tasks) {
    matchedIds.clear();
    // Obtain the list of workSpecIds that match this controller.
    for (WorkSpec workSpec : tasks) {
      if (matchesTask(workSpec)) {
        matchedIds.add(workSpec.id);
      }
    }
    if (matchedIds.isEmpty()) {
      tracker.removeListener(this);
    } else {
      ConstraintTracker<T> constraintTracker = tracker;
      // The first listener starts the tracking; every newly added listener gets the current state.
      // add returns false for a listener already present, so a repeat call neither restarts
      // tracking nor pushes the state again.
      constraintTracker.addListener(this);
    }
    // With no matches this returns at once. After a fresh registration it reports a second time
    // with the value set by onChanged.
    notifyScheduler(owner, value);
  }

  @Override
  public void onConstraintChanged(T value) {
    this.value = value;
    notifyScheduler(owner, value);
  }

  /**
   * Reports the matched work spec ids to the owner as met or not met.
   *
   * @param owner is the {@link ControllerOwner} that is monitoring this controller
   * @param value can be the current state of the system, or {@code null}
   */
  public final void notifyScheduler(ControllerOwner owner, T value) {
    // There is nothing to report without ids or without an owner.
    if (matchedIds.isEmpty() || owner == null) {
      return;
    }

    // A null value counts as not met for every matched id.
    if (value == null || isConstrained(value)) {
      List<String> ids = matchedIds;
      // The owner must be a ConstraintsTracker; any other ControllerOwner throws
      // ClassCastException here.
      ConstraintsTracker constraintsTracker = (ConstraintsTracker) owner;
      synchronized (constraintsTracker.lock) {
        WorkConstraintsCallback callback = constraintsTracker.callback;
        if (callback != null) {
          callback.onAllConstraintsNotMet(ids);
        }
      }

    } else {
      List<String> ids = matchedIds;
      ConstraintsTracker constraintsTracker = (ConstraintsTracker) owner;
      synchronized (constraintsTracker.lock) {
        // This controller sees only its own constraint, so ids are passed on only when the owner
        // reports all of their constraints met.
        ArrayList<String> metIds = new ArrayList<>();
        for (String id : ids) {
          if (constraintsTracker.areAllConstraintsMet(id)) {
            Logger.get().debug(ConstraintsTracker.TAG, String.format("Constraints met for %s", id));
            metIds.add(id);
          }
        }
        WorkConstraintsCallback callback = constraintsTracker.callback;
        if (callback != null) {
          callback.onAllConstraintsMet(metIds);
        }
      }

    }
  }

  /** Marker for the object that receives this controller's met and not-met notifications. */
  public interface ControllerOwner {}
}

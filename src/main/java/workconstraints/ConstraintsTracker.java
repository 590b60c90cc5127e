/*
 * Combines several constraint controllers behind one check. The constructor installs this tracker
 * as the owner of every controller. areAllConstraintsMet then scans each controller's latest value
 * and matched ids under one lock, and reports the first controller that holds the work id back.
 */
package workconstraints;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;

import constraints.ConstraintController;

/**
 * Owner of a set of constraint controllers: they report met and not-met ids through it to the
 * callback, and it tells whether every constraint of a work spec is met.
 */
public class ConstraintsTracker implements ConstraintController.ControllerOwner {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    /**
     * Held for the whole scan, so one call reads every controller in a single pass.
     */
    public final Object lock = new Object();

    @Nullable
    public final WorkConstraintsCallback callback;

    private final ConstraintController<?>[] controllers;

    /** Keeps the controllers and registers itself as the owner of each. */
    public ConstraintsTracker(@Nullable WorkConstraintsCallback callback,
            @NonNull ConstraintController<?>... controllers) {
        this.callback = callback;
        // The array is stored as passed; the constructor does not copy it.
        this.controllers = controllers;
        for (ConstraintController<?> controller : controllers) {
            controller.owner = this;
        }
    }

    /**
     * Returns false if some controller tracks the id and its current value holds the id back;
     * otherwise true.
     */
    public boolean areAllConstraintsMet(@NonNull String id) {
        synchronized (lock) {
            for (ConstraintController<?> controller : controllers) {
                if (isConstrained(controller, id)) {
                    Logger.get().debug(TAG, String.format("Work %s constrained by %s", id,
                            controller.getClass().getSimpleName()));
                    // The first constraining controller decides the answer, and later controllers
                    // are not checked.
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Generic so the value is read once into a local of type T and passed back to the same
     * controller's isConstrained with matching type.
     */
    private static <T> boolean isConstrained(ConstraintController<T> controller, String id) {
        T value = controller.value;
        // A null value means the controller has no reading yet, so it never blocks. A non-null
        // constraining value blocks only ids in that controller's matchedIds.
        return value != null && controller.isConstrained(value) && controller.matchedIds.contains(id);
    }
}

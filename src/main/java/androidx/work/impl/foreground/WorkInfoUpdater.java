/*
 * Looks up one work spec by id and, if it exists and has constraints, adds it to the foreground
 * dispatcher's tracked specs. All dispatcher state it touches is changed while holding the
 * dispatcher's mLock, so concurrent updates cannot interleave between the map put, the set add and
 * the tracker refresh.
 */
package androidx.work.impl.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecDao_Impl;

public class WorkInfoUpdater implements Runnable {
    public final SystemForegroundDispatcher tracker;

    public final WorkDatabase database;

    public final String workSpecId;

    public WorkInfoUpdater(SystemForegroundDispatcher dispatcher, WorkDatabase database, String str) {
        this.tracker = dispatcher;
        this.database = database;
        this.workSpecId = str;
    }

    @Override
    public void run() {
        WorkSpecDao workSpecDao = this.database.workSpecDao();
        String workSpecId = this.workSpecId;
        // The cast requires the DAO to be WorkSpecDao_Impl; any other implementation makes run
        // throw ClassCastException.
        WorkSpec workSpec = ((WorkSpecDao_Impl) workSpecDao).getWorkSpec(workSpecId);
        // An unknown id (null spec) or a spec without constraints returns without touching the
        // dispatcher.
        if (workSpec != null && workSpec.hasConstraints()) {
            synchronized (this.tracker.mLock) {
                this.tracker.mWorkSpecById.put(this.workSpecId, workSpec);
                this.tracker.mTrackedWorkSpecs.add(workSpec);
                SystemForegroundDispatcher dispatcher = this.tracker;
                // The tracker gets the whole tracked set, including specs added earlier, not only
                // the new one.
                dispatcher.mConstraintsTracker.replace(dispatcher.mTrackedWorkSpecs);
            }
        }
    }
}

package app.work.tracker;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import c2.WorkSpec;
import c2.WorkSpecDao;
import c2.WorkSpecDao_Impl;

/**
 * Loads the work spec by id. Only a non-null spec for which b() is true gets registered with the
 * dispatcher.
 */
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
        WorkSpecDao workSpecDao = this.database.v();
        String workSpecId = this.workSpecId;
        WorkSpec workSpec = ((WorkSpecDao_Impl) workSpecDao).j(workSpecId);
        if (workSpec != null && workSpec.b()) {
            // x, y and the z update change together under lock u, so no reader holding u sees them
            // out of step.
            synchronized (this.tracker.u) {
                this.tracker.x.put(this.workSpecId, workSpec);
                this.tracker.y.add(workSpec);
                SystemForegroundDispatcher dispatcher = this.tracker;
                dispatcher.z.b(dispatcher.y);
            }
        }
    }
}

/*
 * Robolectric test checking that WorkInfoUpdater hands a spec to the foreground dispatcher and the
 * constraints tracker only when the spec exists and has constraints. Every executor runs tasks
 * inline, so each run() finishes before the assertions. An anonymous tracker records what replace
 * receives instead of tracking for real.
 */
package androidx.work.impl.foreground;

import static org.junit.Assert.*;

import android.content.Context;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkInfoUpdaterTest {
    @Test
    public void registersConstrainedSpec() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Runnable::run executes each task on the calling thread, which makes database and tracker
        // work synchronous.
        TaskExecutor te = new WorkManagerTaskExecutor(Runnable::run);
        WorkDatabase db = WorkDatabase.create(ctx, Runnable::run, true);
        WorkManagerImpl wm = new WorkManagerImpl(ctx, new Configuration.Builder().setExecutor(Runnable::run).build(), te, db);
        List<WorkSpec> replaced = new ArrayList<>();
        // Overriding replace captures the specs the dispatcher passes on, so the test can count
        // them.
        SystemForegroundDispatcher d = new SystemForegroundDispatcher(ctx, wm, new WorkConstraintsTracker(ctx, te, null) {
            @Override public void replace(Iterable<WorkSpec> specs) { specs.forEach(replaced::add); }
        });
        WorkSpec c = new WorkSpec("c", "W");
        c.constraints = new Constraints.Builder().setRequiresCharging(true).build();
        db.workSpecDao().insertWorkSpec(c);
        db.workSpecDao().insertWorkSpec(new WorkSpec("p", "W"));
        // A spec with no constraints and an id with no row must both leave the dispatcher maps and
        // the tracker untouched.
        new WorkInfoUpdater(d, db, "p").run();
        new WorkInfoUpdater(d, db, "none").run();
        assertTrue(d.mWorkSpecById.isEmpty() && d.mTrackedWorkSpecs.isEmpty() && replaced.isEmpty());
        // Only the charging-constrained spec is registered, and replace receives exactly that one
        // spec.
        new WorkInfoUpdater(d, db, "c").run();
        assertEquals("c", d.mWorkSpecById.get("c").id);
        assertEquals(1, d.mTrackedWorkSpecs.size());
        assertEquals(1, replaced.size());
        assertEquals("c", replaced.get(0).id);
    }
}

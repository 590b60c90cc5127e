/*
 * Checks the network constraint controllers in the constraints package. Each check sets a
 * connected active network of a given type and roaming state, attaches the controller to a
 * ConstraintsTracker, and has it track one work spec. The shared callback then sorts the spec's id
 * into met or notMet. notifyRules calls notifyScheduler by hand to check when the tracker is told:
 * not without a matching owner, and not while another controller still has the id matched and
 * unmet.
 */
package constraints;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import workconstraints.ConstraintsTracker;

@RunWith(RobolectricTestRunner.class)
public class NetworkControllersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Runnable::run makes every executor task run inline on the calling thread, so results are in
     * the lists as soon as a call returns.
     */
    private final TaskExecutor te = new WorkManagerTaskExecutor(Runnable::run);
    private final List<String> met = new ArrayList<>(), notMet = new ArrayList<>();
    private final WorkConstraintsCallback cb = new WorkConstraintsCallback() {
        // Both callbacks add to lists the test clears itself, so ids from earlier calls stay until
        // cleared.
        @Override public void onAllConstraintsMet(List<String> ids) { met.addAll(ids); }
        @Override public void onAllConstraintsNotMet(List<String> ids) { notMet.addAll(ids); }
    };

    /**
     * A work spec whose only constraint is the required network type, which decides which
     * controller matches it.
     */
    private static WorkSpec spec(String id, NetworkType type) {
        WorkSpec s = new WorkSpec(id, "W");
        s.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
        return s;
    }

    private boolean met(ConstraintController<NetworkState> c, NetworkType need, int netType, boolean roaming) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, netType, 0, true,
                NetworkInfo.State.CONNECTED);
        // Roaming is set on the NetworkInfo after it is built; the not-roaming check reads it from
        // there.
        info.setRoaming(roaming);
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        met.clear();
        notMet.clear();
        new ConstraintsTracker(cb, c);
        // Tracking the spec makes the controller judge it against the active network. The empty
        // list afterwards leaves the controller tracking nothing before the next call.
        c.trackTasks(List.of(spec("s", need)));
        c.trackTasks(List.of());
        // The id must land in exactly one of the two lists; being in both or neither fails the
        // check.
        assertNotEquals(met.contains("s"), notMet.contains("s"));
        return met.contains("s");
    }

    @Test
    public void networkControllers() {
        // Clears any Trackers instance left in the static, so the controllers here don't read an
        // earlier test's network state.
        Trackers.setInstance(null);
        // Metered needs a mobile network, unmetered needs Wi-Fi, and not-roaming fails only when
        // roaming is set.
        assertTrue(met(new MeteredConstraintController(ctx, te), NetworkType.METERED, TYPE_MOBILE, false));
        assertFalse(met(new MeteredConstraintController(ctx, te), NetworkType.METERED, TYPE_WIFI, false));
        assertTrue(met(new UnmeteredConstraintController(ctx, te), NetworkType.UNMETERED, TYPE_WIFI, false));
        assertFalse(met(new UnmeteredConstraintController(ctx, te), NetworkType.UNMETERED, TYPE_MOBILE, false));
        assertTrue(met(new NotRoamingConstraintController(ctx, te), NetworkType.NOT_ROAMING, TYPE_WIFI, false));
        assertFalse(met(new NotRoamingConstraintController(ctx, te), NetworkType.NOT_ROAMING, TYPE_WIFI, true));
    }

    @Test
    public void notifyRules() {
        MeteredConstraintController m = new MeteredConstraintController(ctx, te);
        UnmeteredConstraintController u = new UnmeteredConstraintController(ctx, te);
        // A spec that only needs a connection is not the metered controller's; a temporarily
        // unmetered spec is matched by the unmetered controller.
        assertFalse(m.matchesTask(spec("x", NetworkType.CONNECTED)));
        assertTrue(u.matchesTask(spec("x", NetworkType.TEMPORARILY_UNMETERED)));
        m.matchedIds.add("a");
        // No tracker has adopted m yet, so the call with a null owner reports nothing.
        m.notifyScheduler(null, null);
        assertTrue(notMet.isEmpty());
        new ConstraintsTracker(cb, m, u);
        // With m.owner and a null value, every id m has matched is reported as not met.
        m.notifyScheduler(m.owner, null);
        assertEquals(List.of("a"), notMet);
        // All four flags are true (connected, validated, metered, not roaming), so the metered
        // constraint holds on this state.
        NetworkState metered = new NetworkState(true, true, true, true);
        u.matchedIds.add("a");
        // u still has "a" matched and sees a metered network, so "a" is not all-met and met stays
        // empty. Once u's ids are cleared, the same call reports "a" as met.
        u.value = metered;
        m.notifyScheduler(m.owner, metered);
        assertTrue(met.isEmpty());
        u.matchedIds.clear();
        m.notifyScheduler(m.owner, metered);
        assertEquals(List.of("a"), met);
    }
}

/*
 * Checks the app's ActivityTracker. If the app is brought back within 3 s, it goes back to the
 * same activity. After a longer time away, the tracker records a pending restart and the next
 * resume starts the splash screen PulesOnActivity. The test also reads the manifest to confirm
 * that MainActivity is singleTask, so the splash leads back to the one main screen.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import app.adloader.ActivityTracker;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    @Test
    public void splashAgainAfterThreeSecondsAway() throws Exception {
        // The tracker is taken from the application's private callback list by reflection, since
        // the app keeps no other reference the test can reach.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        ActivityTracker tracker = (ActivityTracker) callbacks.stream().filter(c -> c instanceof ActivityTracker).findFirst().get();
        ActivityController<WwebActivity> c = Robolectric.buildActivity(WwebActivity.class).setup();
        c.pause().stop();
        // The activity comes back at once. The 3.3 s sleep after resuming does not count as time
        // away, so no splash start is recorded.
        c.restart().resume();
        Thread.sleep(3300);
        assertNull("back within 3 s", shadowOf(c.get()).getNextStartedActivity());

        c.pause().stop();
        // Host.until keeps stepping the looper and real time until the tracker sets its pending
        // restart, which is what the later resume acts on.
        assertTrue(Host.until(tracker::getPendingRestart, 5000));
        c.restart().resume();
        assertEquals(PulesOnActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo main = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        assertEquals("the splash hands back to the one main screen", ActivityInfo.LAUNCH_SINGLE_TASK, main.launchMode);
    }
}

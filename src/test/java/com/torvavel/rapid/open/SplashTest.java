/*
 * Checks the splash screen. Its progress ring stays partial until an ad config arrives, then it
 * reaches 100 and hands over to MainActivity. The second test recreates the activity while it is
 * loading. The view model must survive, and the first activity's loading must end with it, so only
 * the new one goes on to the main screen.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.adloader.AdLoader;
import app.connect.PulesOnViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void ringConfigThenMain() throws Exception {
        Host.setUp();
        PulesOnActivity p = Robolectric.buildActivity(PulesOnActivity.class).setup().get();
        PulesOnViewModel vm = (PulesOnViewModel) p.viewModel.getValue();
        // Two seconds of looper time without an ad config must leave progress strictly between 0
        // and 100.
        Host.idle(2000);
        int part = vm.getProgress().get();
        assertTrue(part > 0 && part < 100);
        assertFalse("waits for the ad config", DailyApp.isInitialized);
        // A config with one "appearance" entry is what lets DailyApp initialize; half a second of
        // looper time is enough for that.
        AdLoader.parseConfig("{\"appearance\":[{\"brand\":\"do\",\"model\":\"ca-app-pub-0/1\"}]}");
        Host.idle(500);
        assertTrue(DailyApp.isInitialized);
        assertTrue(Host.until(() -> shadowOf(p).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // Progress is 100 by the time the main screen starts, and the splash is finishing.
        assertEquals(100, vm.getProgress().get());
        assertTrue(p.isFinishing());
    }

    @Test
    public void recreatedWhileLoading() throws Exception {
        Host.setUp();
        ShadowChoreographer.setPaused(false);   // a recreated window lays out on the next frame
        // The controller is kept because recreate replaces the activity it holds; c.get()
        // afterwards returns the new one.
        ActivityController<PulesOnActivity> c = Robolectric.buildActivity(PulesOnActivity.class).setup();
        PulesOnViewModel vm = (PulesOnViewModel) c.get().viewModel.getValue();
        Host.idle(1000);
        c.recreate();
        PulesOnActivity p = c.get();
        assertSame(vm, p.viewModel.getValue());
        // No child jobs left in the view model scope means the loading started for the first
        // activity was not left running.
        assertFalse("the first loading ended with its activity",
                JobKt.getJob(ViewModelKt.getViewModelScope(vm).getCoroutineContext()).getChildren().iterator().hasNext());
        AdLoader.parseConfig("{\"appearance\":[{\"brand\":\"do\",\"model\":\"ca-app-pub-0/1\"}]}");
        assertTrue(Host.until(() -> shadowOf(p).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}

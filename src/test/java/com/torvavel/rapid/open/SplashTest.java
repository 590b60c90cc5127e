package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.adloader.AdLoader;
import app.connect.PulesOnViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void ringConfigThenMain() throws Exception {
        Host.setUp();
        PulesOnActivity p = Robolectric.buildActivity(PulesOnActivity.class).setup().get();
        PulesOnViewModel vm = (PulesOnViewModel) p.viewModel.getValue();
        Host.idle(2000);
        int part = vm.getProgress().get();
        assertTrue(part > 0 && part < 100);
        assertFalse("waits for the ad config", DailyApp.isInitialized);
        AdLoader.parseConfig("{\"appearance\":[{\"brand\":\"do\",\"model\":\"ca-app-pub-0/1\"}]}");
        Host.idle(500);
        assertTrue(DailyApp.isInitialized);
        assertTrue(Host.until(() -> shadowOf(p).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, vm.getProgress().get());
        assertTrue(p.isFinishing());
    }
}

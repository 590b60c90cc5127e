/*
 * Checks the main screen. On start it finds a stopped service and a failed link, and the
 * imageThree button opens the side menu. In group B with DailyApp enabled it connects on its own
 * and clears the flag. The menu opens a web page screen and a share chooser. main() builds the
 * screen and then runs it for 300 ms of looper time, which each test needs before it checks or
 * clicks.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.adloader.ConnectionHelper;
import app.adloader.ConnectionHelper.LinkState;
import app.ui.binding.WebViewBinding;
import com.github.shadowsocks.bg.BaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    static MainActivity main() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle(300);
        return a;
    }

    @Test
    public void bindAndMenu() throws Exception {
        MainActivity a = main();
        assertEquals(BaseService.State.Stopped, ConnectionHelper.state);
        assertEquals(LinkState.LINK_FAILED, a.getViewModel().getLinkState().get());
        // The menu opens through an animation, so closing state is polled with looper steps
        // instead of read once.
        a.binding.imageThree.performClick();
        assertTrue(Host.until(() -> !a.menuLayout.isMenuClosed(), 1000));
    }

    @Test
    public void groupBAutoConnects() throws Exception {
        // Both switches are set before the activity is built, because they are read during its
        // start.
        ConnectionHelper.abGroup = "B";
        DailyApp.isEnabled = true;
        main();
        assertTrue(Host.until(() -> ConnectionHelper.state == BaseService.State.Connected, 1000));
        // The flag is cleared once the auto connect has used it, so it does not fire again.
        assertFalse(DailyApp.isEnabled);
    }

    @Test
    public void webPageAndShare() {
        MainActivity a = main();
        // The menu item only records a start; the web screen is built by hand from that intent so
        // its WebView can be checked.
        a.menuLayout.getLayout().findViewById(R.id.tv_ww).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        WwebActivity w = Robolectric.buildActivity(WwebActivity.class, web).setup().get();
        WebView view = ((WebViewBinding) w.getBinding()).webView;
        assertEquals("https://app-site.example/home", shadowOf(view).getLastLoadedUrl());

        a.menuLayout.getLayout().findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent sits inside the chooser as EXTRA_INTENT; its text must end with the
        // app's package id.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.torvavel.rapid.open"));
    }
}

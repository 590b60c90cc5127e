/*
 * Checks the main screen's popup. With dailyEnabled off, the popup never shows and back finishes
 * the activity. With it on, the popup is hidden at first, shows after 300 ms of looper time, and
 * back only hides it and keeps the activity open.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.adloader.ConnectionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    @Test
    public void popupOnResumeAndBack() throws Exception {
        Host.setUp();
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle(300);
        assertFalse(plain.binding.aniBackground.isShown());
        plain.onBackPressed();
        assertTrue(plain.isFinishing());

        ConnectionHelper.dailyEnabled = true;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The popup needs the delay; straight after setup it is still hidden.
        assertFalse(a.binding.aniBackground.isShown());
        Host.idle(300);
        assertTrue("group A popup", a.binding.aniBackground.isShown());
        a.onBackPressed();
        assertFalse(a.binding.aniBackground.isShown());
        assertFalse(a.isFinishing());
    }
}

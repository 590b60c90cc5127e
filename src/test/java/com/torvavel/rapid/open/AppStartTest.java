/*
 * Starts the Robolectric application and checks what its onCreate leaves in place. It checks for
 * four notification channels, a non-empty "bypass-lan.acl" file in no-backup storage, and an
 * ActivityTracker among the registered lifecycle callbacks. It also checks that the first ACCIDENT
 * entry's brand is "di". No setup runs first, so these are the application's state straight after
 * creation.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import app.adloader.ActivityTracker;
import app.adloader.Screen;
import com.github.shadowsocks.Core;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void onCreateSetsUp() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Each channel id is also the assertion message, so a failure names the missing channel.
        for (String id : new String[]{"service-vpn", "service-proxy", "service-transproxy", "service-subscription"}) {
            assertNotNull(id, nm.getNotificationChannel(id));
        }
        assertTrue(new File(Core.INSTANCE.getDeviceStorage().getNoBackupFilesDir(), "bypass-lan.acl").length() > 0);
        // The callback list is a private field of Application and is read by reflection, because
        // the platform offers no getter for it.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof ActivityTracker));
        assertEquals("di", Screen.ACCIDENT.entries.get(0).brand);
    }
}

/*
 * Drives the connect button on the main screen through a full connect and disconnect, and through
 * the two early exits. The main screen is built after Host.setUp, which installs the VPN service
 * stub and two loopback servers. Host.until keeps the looper and the service starts in step. A
 * planted Timber tree copies every log message into events, so the test can look for the
 * connection-duration event. The tree is uprooted after each test so trees don't pile up across
 * tests.
 */
package com.torvavel.rapid.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import app.adloader.CacheStore;
import app.adloader.ConnectionHelper;
import app.adloader.ConnectionHelper.LinkState;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.preference.DataStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    final List<String> events = new ArrayList<>();
    MainActivity a;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int p, String tag, String msg, Throwable t) {
                // Only the message is kept; priority, tag and throwable are dropped.
                events.add(msg);
            }
        });
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 300 ms of looper time lets the main screen's delayed start-up work finish before a test
        // clicks anything.
        Host.idle(300);
    }

    @After
    public void tearDown() {
        Timber.uprootAll();
    }

    LinkState link() {
        return a.getViewModel().getLinkState().get();
    }

    Intent nextActivity() {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void connectThenDisconnect() throws Exception {
        // Clears earlier logs, so the EventLogger check further down sees only what this connect
        // logged.
        ShadowLog.clear();
        a.binding.linearProgress.performClick();
        // Running the posted click work moves the link state to the in-between value
        // LINK_SUCCESS_ING before the service has connected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LinkState.LINK_SUCCESS_ING, link());
        assertTrue(Host.until(() -> ConnectionHelper.state == BaseService.State.Connected, 2000));
        assertTrue(Host.until(() -> link() == LinkState.LINK_SUCCESS, 5000));
        // The profile the app stored must use the host of one of the auto-selected servers, so the
        // connect went through the server-picking path.
        assertTrue(ConnectionHelper.autoServers.stream().anyMatch(s ->
                s.os.equals(PrivateDatabase.p().f(DataStore.INSTANCE.getProfileId()).t)));
        assertFalse("connected ad shown", ShadowLog.getLogsForTag("EventLogger").isEmpty());
        Intent result = nextActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen reads "iii" for its title; "Connected" here and "Connect" after the
        // disconnect mark which way the link went.
        assertEquals("Connected", result.getStringExtra("iii"));

        // Back-dating the start by 5 s makes the duration that is reported on disconnect at least
        // 5 without waiting in real time.
        CacheStore.startTimeMillis = System.currentTimeMillis() - 5000;
        a.binding.linearProgress.performClick();
        assertEquals(LinkState.LINK_FAILED_ING, link());
        assertTrue(Host.until(() -> ConnectionHelper.state == BaseService.State.Stopped, 8000));
        Host.idle(100);
        assertEquals(LinkState.LINK_FAILED, link());
        assertEquals("Connect", nextActivity().getStringExtra("iii"));
        // The pattern accepts t=5 to t=9 or any value that starts with two digits, so a session of
        // 5 s or more. The event list is the assertion message, so a failure shows what was
        // logged.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.matches("event da_connect_t_event .*t=([5-9]|\\d\\d).*")));
    }

    @Test
    public void connectBranches() throws Exception {
        // No transports means no usable network, so the click stops at the toast and nothing
        // starts.
        Host.network();
        a.binding.linearProgress.performClick();
        assertEquals("Please check your network", ShadowToast.getTextOfLatestToast());

        Host.network(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        // With a cellular network and "CN" stored as the country code, the click shows the "Tips"
        // dialog instead of connecting. After serving pending starts, the link is still failed and
        // no result screen opens.
        CacheStore.store.encode("countryCode", "CN");
        a.binding.linearProgress.performClick();
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(tips);
        assertEquals("Tips", shadowOf(tips).getTitle().toString());
        Host.serve();
        assertEquals(LinkState.LINK_FAILED, link());
        assertNull(nextActivity());
    }
}

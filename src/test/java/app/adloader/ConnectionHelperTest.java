/*
 * Robolectric tests for ConnectionHelper. They check reading daily settings and coach flags from
 * remote config, judging ad referrals from the install referrer or kang against the flags, and
 * connect writing a proxy profile and starting or stopping the VPN service. Static state is shared
 * across tests, so setUp drains queued work and tearDown resets it.
 */
package app.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import beans.DailyServer;

import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.VpnService;
import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.e_2;
import com.github.shadowsocks.preference.DataStore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConnectionHelperTest {
    private final ConnectionHelper h = ConnectionHelper.INSTANCE;

    @After
    public void tearDown() {
        Host.reset();
    }

    @Before
    public void setUp() {
        Host.idle();
    }

    /**
     * Publishes both values through the fake remote config, then activates and drains so
     * loadDailyConfig reads them.
     */
    private static FirebaseRemoteConfig remote(String config, String coach) throws Exception {
        Map<String, String> v = new HashMap<>();
        v.put("daily_config", config);
        v.put("daily_coach", coach);
        Host.remoteValues(new JSONObject(v).toString());
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        rc.fetchAndActivate();
        Host.idle();
        return rc;
    }

    @Test
    public void dailyConfig() throws Exception {
        CacheStore.store.encode("installReferrer", null);
        CacheStore.store.encode("kang", "google_ads");
        h.loadDailyConfig(remote("{'daily_start':2,'daily_ratio':100,'daily_ref':1}",
                "{'daily_hain':1,'daily_sen':1,'daily_laci':2}"));
        assertEquals(2, ConnectionHelper.dailyStart);
        assertEquals(100, ConnectionHelper.dailyRatio);
        assertEquals(1, ConnectionHelper.dailyRef);
        // Ratio 100 with kang google_ads gives group B; the later case with kang Organic gives A
        // at the same ratio.
        assertEquals("B", ConnectionHelper.abGroup);
        List<Boolean> on = Arrays.asList(true, false, false, false, false, true, false);
        assertEquals(on, ConnectionHelper.coachFlags);

        // Truncated JSON in both values changes none of the stored settings.
        h.loadDailyConfig(remote("{'daily_ratio':", "{'daily_hain':"));
        assertEquals(2, ConnectionHelper.dailyStart);
        assertEquals(1, ConnectionHelper.dailyRef);
        assertEquals(on, ConnectionHelper.coachFlags);

        // With the keys missing, daily_start falls back to 1, daily_ref to 3, and ratio 0 gives
        // group A. An empty coach value keeps the current flags.
        h.loadDailyConfig(remote("{'daily_ratio':0}", ""));
        assertEquals("A", ConnectionHelper.abGroup);
        assertEquals(1, ConnectionHelper.dailyStart);
        assertEquals(3, ConnectionHelper.dailyRef);
        assertEquals(on, ConnectionHelper.coachFlags);

        CacheStore.store.encode("kang", "Organic");
        ConnectionHelper.coachFlags.clear();
        // With the flag list cleared, an empty coach value fills it with a default pattern.
        h.loadDailyConfig(remote("{'daily_ratio':100}", ""));
        assertEquals("A", ConnectionHelper.abGroup);
        assertEquals(Arrays.asList(true, false, false, false, false, true, true), ConnectionHelper.coachFlags);
    }

    @Test
    public void adReferral() {
        AnalyticsTracker t = AnalyticsTracker.INSTANCE;
        List<Boolean> flags = ConnectionHelper.coachFlags;
        String[] markers = {"FaceBook", "GCLID", "not%20set", "youtubeads", "%7B%22", "adjust", "bytedance"};
        CacheStore.store.encode("kang", null);
        for (int i = 0; i < 7; i++) {
            CacheStore.store.encode("installReferrer", "utm=" + markers[i] + "&x");
            flags.clear();
            // Marker i counts as an ad referral only while flag i is on. Rotating by one moves the
            // true flag away, so the same referrer then fails.
            for (int k = 0; k < 7; k++) flags.add(k == i);
            assertTrue(markers[i], t.isAdReferral());
            Collections.rotate(flags, 1);
            assertFalse(markers[i], t.isAdReferral());
        }
        CacheStore.store.encode("installReferrer", null);
        flags.clear();
        assertFalse(t.isAdReferral());
        CacheStore.store.encode("kang", "tracker");
        // With no referrer, a kang value counts on its own, but one containing "organic" does not.
        assertTrue(t.isAdReferral());
        CacheStore.store.encode("kang", "x organic");
        assertFalse(t.isAdReferral());
    }

    @Test
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains service starts from earlier work so the later checks see only this test's.
        while (shadowOf(app).getNextStartedService() != null) { }
        ConnectionHelper.state = BaseService.State.Idle;
        List<DailyServer> s = ConnectionHelper.servers;
        // Keeps the first server and adds Tokyo at index 1. Counter 1 picks index 1 and counter 2
        // picks index 0, as with counter modulo the list size of two.
        s.subList(1, s.size()).clear();
        s.add(new DailyServer("Japan - Tokyo", "10.0.0.2", 8388, "pw", "aes-256-gcm"));
        CacheStore.counter = 1;
        h.connect();
        // connect writes one profile row with host and port and makes it the DataStore profile. It
        // also sets the name after the dash as the current server and starts VpnService.
        List<e_2> rows = PrivateDatabase.p().c();
        assertEquals(1, rows.size());
        e_2 p = rows.get(0);
        assertEquals("10.0.0.2", p.t);
        assertEquals(8388, p.u);
        assertEquals(p.r_3, DataStore.INSTANCE.getProfileId());
        assertEquals("Tokyo", ConnectionHelper.currentServerName);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VpnService.class.getName(), started.getComponent().getClassName());

        s.set(1, new DailyServer("Japan - Osaka", "10.0.0.2", 9000, "pw2", "aes-256-gcm"));
        // Same host, new port: the existing row is updated and keeps its id, so the table still
        // has one row.
        h.connect();
        rows = PrivateDatabase.p().c();
        assertEquals(1, rows.size());
        assertEquals(9000, rows.get(0).u);
        assertEquals("Japan - Osaka", rows.get(0).s);
        assertEquals(p.r_3, rows.get(0).r_3);
        assertEquals("Osaka", ConnectionHelper.currentServerName);
        assertTrue(shadowOf(app).getNextStartedService() != null);

        CacheStore.counter = 2;
        assertSame(s.get(0), h.selectedProfile());

        ConnectionHelper.state = BaseService.State.Connected;
        // When already connected, connect starts no service and broadcasts ACTION_CLOSE instead.
        h.connect();
        assertNull(shadowOf(app).getNextStartedService());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(BaseService.ACTION_CLOSE, sent.get(sent.size() - 1).getAction());
    }
}

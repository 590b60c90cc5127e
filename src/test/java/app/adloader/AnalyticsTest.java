/*
 * Robolectric tests for analytics and remote data. Events go to a local backend. Server-list
 * responses are applied only when well formed. A country lookup stores its result. Install
 * referrer handling spends a retry budget. A remote config refresh updates ad entries and daily
 * settings. Shared state is kept in static fields and CacheStore, which tearDown resets.
 */
package app.adloader;

import static app.adloader.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import backend.BackendServer;
import beans.DailyServer;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ui.RemoteConfigUpdater;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * Builds a minimal OkHttp response so callbacks can be driven without a network call.
     */
    private static Response resp(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m").body(ResponseBody.create(body, null)).build();
    }

    private static String encode(String json) {
        String b64 = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        // Builds bodies in the form DataResponseCallback accepts here: Base64 of the JSON,
        // reversed, with 40 characters appended.
        return new StringBuilder(b64).reverse() + "0123456789012345678901234567890123456789";
    }

    @Test
    public void logEvent() throws Exception {
        BackendServer b = BackendServer.start(8089);
        try {
            Bundle p = new Bundle();
            p.putString("from", "menu");
            // With params, the event body holds an object under the event name; without them,
            // there is no such key.
            AnalyticsTracker.logEvent("dai_menu", p);
            AnalyticsTracker.logEvent("dai_plain");
            JSONObject e = Host.event(b, "dai_menu");
            assertEquals("menu", e.getJSONObject("dai_menu").getString("from"));
            assertFalse(Host.event(b, "dai_plain").has("dai_plain"));
        } finally {
            b.stop();
        }
    }

    @Test
    public void serverData() throws Exception {
        List<DailyServer> servers = ConnectionHelper.servers;
        DailyServer first = servers.get(0);
        // After the refresh, the list holds five entries and still starts with the same object.
        servers.add(new DailyServer("Old", "10.9.9.9", 1, "p", "m"));
        ConnectionHelper.autoServers.clear();
        CacheStore.store.encode("daD", null);
        BackendServer b = BackendServer.start(8089);
        try {
            AnalyticsLogger.requestServerList(AnalyticsLogger.INSTANCE, 0L, 1);
            // The request is answered asynchronously, hence the wait until autoServers reaches
            // four entries.
            Host.until(() -> ConnectionHelper.autoServers.size() == 4);
            assertEquals(5, servers.size());
            assertSame(first, servers.get(0));
            // The entry at index 2 comes from the backend, with name, host, port and password in
            // ne, os, or, ss.
            DailyServer jp = servers.get(2);
            assertEquals("Japan - Tokyo", jp.ne);
            assertEquals("127.0.0.12", jp.os);
            assertEquals(8388, jp.or);
            assertEquals("jp-made-up-pass", jp.ss);
            assertEquals("Singapore", ConnectionHelper.autoServers.get(0).ne);
            // The raw server data is also cached under daD.
            assertTrue(CacheStore.store.decodeString("daD").contains("Germany"));
            Host.event(b, "dai_tfc");
            // The dai_esz event carries a time field.
            assertTrue(Host.event(b, "dai_esz").getJSONObject("dai_esz").has("time"));
        } finally {
            b.stop();
        }
    }

    @Test
    public void serverDataErrors() throws Exception {
        // JSON tail shared by every case below; the prefixes differ only in code.
        String data = ",'data':{'servers':[{'ne':'X','os':'10.0.0.1','or':1,'ss':'p','od':'m'}]}}";
        ConnectionHelper.autoServers.clear();
        CacheStore.store.encode("daD", null);
        DataResponseCallback cb = new DataResponseCallback(System.currentTimeMillis());
        // An unencoded body is ignored.
        cb.onResponse(null, resp(200, "{'code':200}"));
        // Status 500 is ignored even with a correctly encoded body.
        cb.onResponse(null, resp(500, encode("{'code':200" + data)));
        // A body code other than 200 is rejected.
        cb.onResponse(null, resp(200, encode("{'code':201" + data)));
        idle();
        assertTrue(ConnectionHelper.autoServers.isEmpty());
        assertNull(CacheStore.store.decodeString("daD"));
        // Only status 200 with code 200 in an encoded body updates the list.
        cb.onResponse(null, resp(200, encode("{'code':200" + data)));
        idle();
        assertEquals("10.0.0.1", ConnectionHelper.autoServers.get(0).os);
    }

    @Test
    public void countryLookup() {
        CountryLookupCallback cb = new CountryLookupCallback();
        // Valid JSON stores the country code and IP. The empty and HTML bodies after it leave both
        // values in place.
        cb.onResponse(null, resp(200, "{\"country\":\"DE\",\"ip\":\"10.1.2.3\"}"));
        cb.onResponse(null, resp(200, ""));
        cb.onResponse(null, resp(200, "<html>"));
        assertEquals("DE", CacheStore.store.decodeString("countryCode"));
        assertEquals("10.1.2.3", CacheStore.getCountryIp());
    }

    /**
     * Stub client that returns the given referrer at once and counts endConnection calls.
     */
    static final class Client extends InstallReferrerClient {
        final String referrer;
        int ended;

        Client(String referrer) {
            this.referrer = referrer;
        }

        @Override public boolean isReady() { return true; }
        @Override public void startConnection(InstallReferrerStateListener l) { }
        @Override public void endConnection() { ended++; }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            Bundle b = new Bundle();
            b.putString("install_referrer", referrer);
            return new ReferrerDetails(b);
        }
    }

    @Test
    public void installReferrer() throws Exception {
        CacheStore.store.encode("installReferrer", null);
        // Retry budget of two, spent by empty referrers and disconnects.
        AnalyticsTracker.referrerRetryCount = 2;
        BackendServer b = BackendServer.start(8089);
        try {
            Client c = new Client("utm_source=x");
            // Code 0 with a non-empty referrer stores it and sends an install event. It also ends
            // the connection once and leaves the budget at two.
            new InstallReferrerListener(c, app).onInstallReferrerSetupFinished(0);
            assertEquals("utm_source=x", CacheStore.store.decodeString("installReferrer"));
            assertEquals("utm_source=x", Host.event(b, "install").getString("install_referrer"));
            assertEquals(1, c.ended);
            assertEquals(2, AnalyticsTracker.referrerRetryCount);
        } finally {
            b.stop();
        }
        Client empty = new Client("");
        InstallReferrerListener l = new InstallReferrerListener(empty, app);
        l.onInstallReferrerSetupFinished(0);
        // An empty referrer costs one retry, and the disconnect after it costs another.
        assertEquals(1, AnalyticsTracker.referrerRetryCount);
        l.onInstallReferrerServiceDisconnected();
        assertEquals(0, AnalyticsTracker.referrerRetryCount);
        l.onInstallReferrerSetupFinished(0);
        l.onInstallReferrerServiceDisconnected();
        l.onInstallReferrerSetupFinished(2);
        // At zero, the budget stays at zero through further setups and disconnects, including a
        // setup with code 2.
        assertEquals(0, AnalyticsTracker.referrerRetryCount);
        // Every setup ends the connection, three times in all. The empty referrer never overwrites
        // the stored one.
        assertEquals(3, empty.ended);
        assertEquals("utm_source=x", CacheStore.store.decodeString("installReferrer"));
    }

    @Test
    public void remoteConfigRefresh() throws Exception {
        idle();
        Map<String, String> v = new HashMap<>();
        // The updater applies both the ACCIDENT entries and the daily values.
        v.put("da_a_content", "{'accident':[{'brand':'di','model':'u/9','number':1}]}");
        v.put("daily_config", "{'daily_ref':2,'daily_start':0}");
        Host.remoteValues(new JSONObject(v).toString());
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        rc.fetchAndActivate().addOnCompleteListener(new RemoteConfigUpdater(rc, 0));
        idle();
        assertEquals("u/9", Screen.ACCIDENT.entries.get(0).model);
        assertEquals(2, ConnectionHelper.dailyRef);
        assertEquals(0, ConnectionHelper.dailyStart);

        ConnectionHelper.dailyRef = 5;
        // Truncated JSON leaves dailyRef at the value set just before.
        Host.remoteValues("{'daily_config':");
        rc.fetchAndActivate().addOnCompleteListener(new RemoteConfigUpdater(rc, 0));
        idle();
        assertEquals(5, ConnectionHelper.dailyRef);
    }
}

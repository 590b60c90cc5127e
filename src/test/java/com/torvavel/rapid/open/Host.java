/*
 * Host-side setup shared by the screen tests. setUp first lets the app start's remote-config
 * values land, then puts app statics back to fixed values and loads two loopback servers. It also
 * gives Wi-Fi as the network and binds a Robolectric-built VpnService, so a bind from the app
 * reaches a real service object. After setUp the tests move time only through idle and until. Both
 * call serve, which starts the service whenever the app has asked for a plain start since the last
 * call.
 */
package com.torvavel.rapid.open;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.adloader.AdLoader;
import app.adloader.AnalyticsLogger;
import app.adloader.CacheStore;
import app.adloader.ConnectionHelper;
import app.adloader.Screen;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.VpnService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVpnService;

/** The host's part for the screen tests: app statics a former test left, network, VPN stand-in, clock. */
final class Host {
    /**
     * Set by each setUp and used by serve; it is static, so a test that skips setUp gets the
     * previous test's service or null.
     */
    static ServiceController<VpnService> vpn;

    static Application setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();    // the app start's remote-config values land first
        // With frames paused, animations only move when the looper clock is moved, so idleFor
        // decides how far they get.
        ShadowChoreographer.setPaused(true);
        ConnectionHelper.state = BaseService.State.Idle;
        ConnectionHelper.abGroup = "A";
        ConnectionHelper.dailyEnabled = false;
        ConnectionHelper.dailyStart = 1;
        ConnectionHelper.dailyRef = 1;
        DailyApp.isInitialized = false;
        DailyApp.isEnabled = false;
        CacheStore.counter = 0;
        CacheStore.store.encode("countryCode", "");
        // An empty config string; tests that need ad placements pass a real config to parseConfig
        // later.
        AdLoader.parseConfig("");
        for (Screen s : Screen.values()) {
            s.visible = false;
            // Only the cached item is dropped here; the FactoryInfo objects are kept, unlike the
            // adloader Host's reset.
            s.defaults.universalTool = null;
        }
        AnalyticsLogger.INSTANCE.applyServerData(new JSONObject("{\"servers\":["
                + "{\"ne\":\"Singapore\",\"os\":\"127.0.0.11\",\"or\":8388,\"ss\":\"p\",\"od\":\"aes-256-gcm\"},"
                + "{\"ne\":\"Japan - Tokyo\",\"os\":\"127.0.0.12\",\"or\":8388,\"ss\":\"p\",\"od\":\"aes-256-gcm\"}]}"));
        shadowOf(Looper.getMainLooper()).idle();
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // A null prepare result means VpnService.prepare reports that no consent dialog is needed,
        // so the connect path goes straight on.
        ShadowVpnService.setPrepareResult(null);
        vpn = Robolectric.buildService(VpnService.class).create();
        // Any bindService for this component now gets the service's binder, which is needed before
        // the app can drive the service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VpnService.class),
                vpn.get().onBind(new Intent(BaseService.ACTION_SERVICE)));
        return app;
    }

    /** The active network's transports (none: no usable network). */
    static void network(int... transports) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int t : transports) shadowOf(caps).addTransportType(t);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper and the app's real-time threads in step until cond holds (at most ms). */
    static boolean until(BooleanSupplier cond, long ms) throws InterruptedException {
        // Moves in 10 ms steps, serving first and checking right after. For ms = 2000 that is at
        // most 200 rounds, each with 10 ms of real sleep and 10 ms of looper time. It returns as
        // soon as the condition holds, and the final check covers the last step.
        for (long t = 0; t < ms; t += 10) {
            serve();
            if (cond.getAsBoolean()) return true;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return cond.getAsBoolean();
    }

    static void idle(long ms) {
        // The looper clock moves first, so starts that delayed work asks for are served in the
        // same call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        serve();
    }

    /** Starts the VPN stand-in when the app starts it (its bind is recorded as a started service too). */
    static void serve() {
        Intent i;
        // Drains every recorded start; intents that carry an action are dropped, and only one
        // without an action starts the service.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (i.getAction() == null) vpn.startCommand(0, 1);
        }
    }
}
